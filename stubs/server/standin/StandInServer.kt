// Local stand-in for the app's outside servers (the club's API gateway and the other hosts the code and the
// remote config name), which cannot be had here. The start command and the tests run it on 127.0.0.1 and point
// the app at it through the `app.server` setting (api5/ServerOverrideInterceptor): a request for
// https://host/path arrives here as /host/path. Each endpoint does its real work on the data it holds.
package standin

import java.io.File
import java.net.InetAddress
import java.time.Instant
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull
import okhttp3.mockwebserver.RecordedRequest
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class StandInServer : Dispatcher() {
    private val server = MockWebServer()

    /** The remote app config it serves (JSON); starts as config.json beside this file. */
    @Volatile
    var config: String = File("stubs/server/standin/config.json").readText()

    /** The match-day settings it serves (JSON); starts as settings.json beside this file. */
    val settings: String = File("stubs/server/standin/settings.json").readText()

    /** The language files it serves (JSON key-to-text tables) by file name; start as language-<name> beside this file. */
    val languageFiles: MutableMap<String, String> = listOf("nl.json", "en.json")
        .associateWithTo(java.util.concurrent.ConcurrentHashMap()) { File("stubs/server/standin/language-$it").readText() }

    /**
     * The squads' upcoming matches, results and standings (one table per competition) by path on the fixtures host
     * (`upcoming`, `results`, `standings`, under `women/` and `youth/` for those squads); starts as fixtures.json beside this file.
     */
    val fixtures: Map<String, String> = Json.parseToJsonElement(File("stubs/server/standin/fixtures.json").readText())
        .jsonObject.mapValues { it.value.toString() }

    /** The video player's clips by video id (the ids the article and story data name); clips.json beside this file. */
    val clips: Map<String, String> = Json.parseToJsonElement(File("stubs/server/standin/clips.json").readText())
        .jsonObject.mapValues { it.value.toString() }

    /** The home's stories (each with its posts) by story id; stories.json beside this file. */
    val stories: JsonObject = Json.parseToJsonElement(File("stubs/server/standin/stories.json").readText()).jsonObject

    /** The clip JSON paths the player asked for. */
    val clipRequests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** The betting partner's offers (with their events) by participant id; starts as odds.json beside this file. */
    val odds: Map<String, String> = Json.parseToJsonElement(File("stubs/server/standin/odds.json").readText())
        .jsonObject.mapValues { it.value.toString() }

    /** The fan-care feed it serves (JSON: an id and its items); starts as fancare-feed.json beside this file. */
    @Volatile
    var fanCareFeed: String = File("stubs/server/standin/fancare-feed.json").readText()

    /** The ticket wallet's fans by the tokens it issued: refresh tokens and id tokens to the fan's customer id. */
    private val walletRefreshTokens = java.util.concurrent.ConcurrentHashMap<String, String>()
    private val walletIdTokens = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The ticket wallet's tickets (TIXnGO's groups of events with their tickets); starts as tickets.json beside this file. */
    @Volatile
    var walletTickets: String = File("stubs/server/standin/tickets.json").readText()

    /** The transfers the fans started (a ticket shared by e-mail, pending until its receiver takes it): e-mail by ticket id. */
    val walletTransfers: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /** The profiles the ticket wallet holds (the JSON put), by customer id. */
    val walletProfiles: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /**
     * The fans' profiles as the profile API answers them (one response element: club cards and the profile
     * entity), by the subject of the fan's sign-in token; start as profiles.json beside this file.
     */
    val profiles: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap(
        kotlinx.serialization.json.Json.parseToJsonElement(File("stubs/server/standin/profiles.json").readText())
            .jsonObject.mapValues { it.value.toString() },
    )

    /** The profile option lists (countries, players) of the options blob host; options.json beside this file. */
    val profileOptions: Map<String, String> = Json.parseToJsonElement(File("stubs/server/standin/options.json").readText())
        .jsonObject.mapValues { it.value.toString() }

    /** The fans' season-ticket files with their state, by the subject of the fan's sign-in token; start as reservations.json beside this file. */
    val reservations: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap(
        Json.parseToJsonElement(File("stubs/server/standin/reservations.json").readText()).jsonObject.mapValues { it.value.toString() },
    )

    /** The fans' tickets on the resale platform by event (offered or offerable), by the subject of the fan's sign-in token; start as resell.json beside this file. */
    val resellOffers: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap(
        Json.parseToJsonElement(File("stubs/server/standin/resell.json").readText()).jsonObject.mapValues { it.value.toString() },
    )

    /** The club's vouchers (partner offers with their state, status and end date); starts as vouchers.json beside this file. */
    @Volatile
    var vouchers: String = File("stubs/server/standin/vouchers.json").readText()

    /** The home feed it serves (the JSON list of page components); starts as home.json beside this file. */
    @Volatile
    var homeFeed: String = File("stubs/server/standin/home.json").readText()

    /**
     * The CMS's articles as the article API answers one (`system` and `fields`, with the blocks), newest first; the
     * home feed's articles are among them by slug. Starts as articles.json beside this file.
     */
    val articles: List<JsonObject> =
        Json.parseToJsonElement(File("stubs/server/standin/articles.json").readText()).jsonArray.map { it.jsonObject }

    /** The page views Dynamic Yield was told of (choose requests with an implicit page view): page type and data. */
    val dyPageViews: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /**
     * The sign-in service's fan accounts (e-mail, password and the fan's subject, the `sub` of the tokens it issues);
     * start as accounts.json beside this file.
     */
    val accounts: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList(
        Json.parseToJsonElement(File("stubs/server/standin/accounts.json").readText()).jsonArray.map { it.jsonObject },
    )

    /** The sign-in refresh tokens it issued, to the fan's subject. */
    private val signInRefreshTokens = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The authorization codes its sign-in pages gave, each to its sign-in (the account's subject and the request's fields). */
    private val signInCodes = java.util.concurrent.ConcurrentHashMap<String, Map<String, String>>()

    /** The events Dynamic Yield was sent (JSON bodies). */
    val dyEvents: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Dynamic Yield's campaigns by campaign key (choose's selector name): banners, banner blocks, product recommendations; dy.json beside this file. */
    val dyCampaigns: Map<String, JsonObject> =
        Json.parseToJsonElement(File("stubs/server/standin/dy.json").readText()).jsonObject.mapValues { it.value.jsonObject }

    /** The engagements Dynamic Yield was sent: type and decision or slot id (e.g. `CLICK decision-home-products`). */
    val dyEngagements: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** The user cookie (dyid) each of those page views came with; empty for a visitor it has not seen. */
    val dyPageViewUsers: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** The KOTM vote campaigns it serves: the current campaign id and the campaigns by id; starts as kotm.json beside this file. */
    val kotm: JsonObject = Json.parseToJsonElement(File("stubs/server/standin/kotm.json").readText()).jsonObject

    /** The KOTM votes cast at Leadfamly: by campaign id, each voter's e-mail to the player voted for. */
    val kotmVotes: MutableMap<String, MutableMap<String, String>> = java.util.concurrent.ConcurrentHashMap()

    /**
     * The CRM's push-token registrations, by the subject of the sign-in token each came with: the app id,
     * the fan's CRM contact id and the device's FCM token (one registration per device token).
     */
    val crmPushTokens: MutableMap<String, MutableList<JsonObject>> = java.util.concurrent.ConcurrentHashMap()

    /** The Close chat API's device registrations (setDeviceParameters: push token, permission), by push token. */
    val closeDevices: MutableMap<String, JsonObject> = java.util.concurrent.ConcurrentHashMap()
    // ---- AUTH: registration (the club's registration API behind APIM) and Pro6pp's address autocomplete ----

    /** The verification codes the registration API was asked to mail, by e-mail address (the last one sent). */
    val verificationCodes: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /** Pro6pp's Dutch addresses by six-position postcode (no space) and house number; addresses.json beside this file. */
    val addresses: JsonObject = Json.parseToJsonElement(File("stubs/server/standin/addresses.json").readText()).jsonObject

    /** Starts the server and points the app's setting at it. */
    fun start(): StandInServer {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(SETTING, server.url("/").toString())
        return this
    }

    /** Stops the server; the setting still points at it, so the app's calls fail as with a server that is down. */
    fun stop() = server.shutdown()

    /** Stops the server and clears the setting. */
    fun close() {
        runCatching { server.shutdown() }
        System.clearProperty(SETTING)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath.orEmpty()
        return when ("${request.method} $path") {
            // the club clock: whole seconds since the epoch
            "GET /api.club.example/api/ser" -> json(Instant.now().epochSecond.toString())
            // the remote app config
            "GET /api.club.example/api/app/config" -> json(config)
            // the match-day settings, for a caller that gives its API key
            "GET /api.club.example/api/app/settings" ->
                if (request.getHeader("Ocp-Apim-Subscription-Key").isNullOrBlank()) MockResponse().setResponseCode(401)
                else json(settings)
            // the club's exchange of the fan's sign-in token for a ticket-wallet token pair
            "POST /api.club.example/api/app/tixngo/token" -> {
                val customer = Regex("\"objectid\":\"([^\"]+)\"").find(request.body.readUtf8())?.groupValues?.get(1)
                if (request.getHeader("Authorization")?.startsWith("Bearer ") != true || customer == null) {
                    MockResponse().setResponseCode(401)
                } else {
                    json("{\"idToken\":\"${walletIdToken(customer)}\",\"refreshToken\":\"${walletToken(walletRefreshTokens, customer)}\"}")
                }
            }
            // the ticket wallet's token server: a refresh token it issued for a new id token
            "POST /auth.club.example/oauth2/token" -> {
                val form = request.body.readUtf8().split("&").associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                val customer = walletRefreshTokens[form["refresh_token"]]
                if (form["grant_type"] != "refresh_token" || customer == null) {
                    MockResponse().setResponseCode(400).setBody("{\"error\":\"invalid_grant\"}")
                } else {
                    json("{\"id_token\":\"${walletIdToken(customer)}\",\"refresh_token\":null,\"expires_in\":3600}")
                }
            }
            // the sign-in service's token endpoint (B2C, policy in p): a fan's e-mail and password (ROPC) or a refresh
            // token it issued give a new signed-in token (a JWT of the fan's account) and refresh token; else B2C's 400
            "POST /tenant.login.example/tenant.directory.example/oauth2/v2.0/token" -> {
                val form = form(request)
                val account = when (form["grant_type"]) {
                    "password" -> accounts.firstOrNull {
                        it["email"]!!.jsonPrimitive.content.equals(form["username"], ignoreCase = true) &&
                            it["password"]!!.jsonPrimitive.content == form["password"]
                    }
                    "refresh_token" -> signInRefreshTokens[form["refresh_token"]]?.let { sub ->
                        accounts.firstOrNull { it["sub"]!!.jsonPrimitive.content == sub }
                    }
                    else -> null
                }
                when {
                    account != null -> json(signInTokens(account, form["grant_type"] == "password"))
                    form["grant_type"] == "password" -> signInError("AADB2C90225: The username or password provided in the request are invalid.")
                    else -> signInError("AADB2C90080: The provided grant has expired. Please re-authenticate and try again.")
                }
            }
            // the ticket wallet keeps the fan's profile, for a caller with an id token it issued
            "PUT /api.tixngo.io/v3/spectator/profile" -> {
                val customer = walletIdTokens[request.getHeader("Authorization").orEmpty()]
                if (customer == null) {
                    walletUnauthorized(path)
                } else {
                    walletProfiles[customer] = request.body.readUtf8()
                    MockResponse().setResponseCode(200)
                }
            }
            // the signed-in fan's profile; 304 when the fan's LastUpdated is the profile's modifiedon
            "GET /api.club.example/api/profile" -> signedInFan(request)?.let { fan ->
                val profile = profiles[fan] ?: return MockResponse().setResponseCode(404)
                val modifiedOn = profileEntity(profile)["modifiedon"]?.jsonPrimitive?.content
                if (modifiedOn != null && request.getHeader("LastUpdated") == modifiedOn) MockResponse().setResponseCode(304)
                else json("[$profile]")
            } ?: MockResponse().setResponseCode(401)
            // the signed-in fan's account or interests: the fields put replace the profile's, modifiedon is now
            "PUT /api.club.example/api/profile/account", "PUT /api.club.example/api/profile/interests" ->
                signedInFan(request)?.let { fan ->
                    val profile = profiles[fan] ?: return MockResponse().setResponseCode(404)
                    val fields = kotlinx.serialization.json.Json.parseToJsonElement(request.body.readUtf8()).jsonObject
                    val entity = buildJsonObject {
                        profileEntity(profile).forEach { (key, value) -> put(key, value) }
                        fields.forEach { (key, value) ->
                            when (key) {
                                "ajax_favoriteplayer20182019" -> put("_ajax_favoriteplayer20182019_value", value)
                                "pyl_address1_country_lkp" -> put(
                                    key,
                                    if (value.jsonPrimitive.content.isEmpty()) kotlinx.serialization.json.JsonNull
                                    else buildJsonObject { put("pyl_countryid", value) },
                                )
                                else -> put(key, value)
                            }
                        }
                        put("modifiedon", JsonPrimitive(Instant.now().toString()))
                    }
                    val response = kotlinx.serialization.json.Json.parseToJsonElement(profile).jsonObject
                    profiles[fan] = JsonObject(response + ("profile" to JsonObject(mapOf("value" to kotlinx.serialization.json.JsonArray(listOf(entity)))))).toString()
                    MockResponse().setResponseCode(200)
                } ?: MockResponse().setResponseCode(401)
            // whether the signed-in fan's profile can be deleted: while the profile API holds it
            "GET /api.club.example/api/profile/candelete" -> signedInFan(request)?.let { fan ->
                json("""{"canBeDeleted":${profiles.containsKey(fan)}}""")
            } ?: MockResponse().setResponseCode(401)
            // deletes the signed-in fan's profile
            "DELETE /api.club.example/api/profile" -> signedInFan(request)?.let { fan ->
                MockResponse().setResponseCode(if (profiles.remove(fan) != null) 200 else 404)
            } ?: MockResponse().setResponseCode(401)
            // the profile option lists (countries, players) on the options blob host, for a signed (sig) query
            "GET /ticket-storage.example/options/countries.json", "GET /ticket-storage.example/options/players.json" ->
                if (request.requestUrl?.queryParameter("sig").isNullOrBlank()) MockResponse().setResponseCode(403)
                else json(profileOptions.getValue(path.substringAfterLast('/').removeSuffix(".json")))
            // the signed-in fan's season-ticket files, for the fan's issuer
            "GET /api.club.example/api/app/seasontickets" -> signedInFan(request)?.let { fan ->
                if (request.requestUrl?.queryParameter("issuer").isNullOrBlank()) MockResponse().setResponseCode(400)
                else json(reservations[fan] ?: "[]")
            } ?: MockResponse().setResponseCode(401)
            // the ticket wallet's events from the given time on, for a caller with an id token it issued
            "GET /api.tixngo.io/v3/spectator/tickets" ->
                if (walletIdTokens[request.getHeader("Authorization").orEmpty()] == null) walletUnauthorized(path)
                else json(ticketsFrom(request.requestUrl?.queryParameter("from")))
            // a ticket shared by e-mail (pending until its receiver takes it) or, sent to no one, its transfer cancelled,
            // for a caller with an id token the wallet issued; 404 for a ticket the wallet does not hold
            "POST /api.tixngo.io/v3/spectator/tickets/approval" ->
                if (walletIdTokens[request.getHeader("Authorization").orEmpty()] == null) walletUnauthorized(path)
                else {
                    val transfer = Json.parseToJsonElement(request.body.readUtf8()).jsonObject
                    val ticketId = transfer["ticketId"]?.jsonPrimitive?.content.orEmpty()
                    val to = transfer["to"]?.jsonPrimitive?.content.orEmpty()
                    if (!setTicketState(ticketId, if (to.isEmpty()) "active" else "pending")) {
                        MockResponse().setResponseCode(404)
                    } else {
                        if (to.isEmpty()) walletTransfers.remove(ticketId) else walletTransfers[ticketId] = to
                        MockResponse().setResponseCode(200)
                    }
                }
            // the signed-in fan's tickets on the resale platform, for the fan's issuer
            "GET /api.club.example/api/resell/offers" -> signedInFan(request)?.let { fan ->
                if (request.requestUrl?.queryParameter("issuerId").isNullOrBlank()) MockResponse().setResponseCode(400)
                else json(resellOffers[fan] ?: "[]")
            } ?: MockResponse().setResponseCode(401)
            // the club's vouchers, for a signed-in fan
            "GET /api.club.example/api/app/vouchers" -> if (signedInFan(request) == null) MockResponse().setResponseCode(401) else json(vouchers)
            // the signed-in fan puts tickets on sale at the given amount (only tickets it may resell)
            "POST /api.club.example/api/resell/offers" -> signedInFan(request)?.let { fan ->
                if (request.requestUrl?.queryParameter("issuerId").isNullOrBlank()) MockResponse().setResponseCode(400)
                else {
                    val amounts = Json.parseToJsonElement(request.body.readUtf8()).jsonObject["tickets"]!!.jsonArray
                        .associate { it.jsonObject["ticketId"]!!.jsonPrimitive.content to it.jsonObject["unitAmount"]!! }
                    var offered = 0
                    resellOffers[fan] = resellTickets(fan) { ticket ->
                        val amount = amounts[ticket["ticketId"]!!.jsonPrimitive.content]
                        if (amount == null || ticket["resaleable"]?.jsonPrimitive?.content != "true") ticket
                        else JsonObject(ticket + mapOf("price" to amount, "resaleable" to JsonPrimitive(false), "resaleState" to JsonPrimitive("OPEN")))
                            .also { offered++ }
                    }
                    MockResponse().setResponseCode(if (offered == amounts.size) 200 else 409)
                }
            } ?: MockResponse().setResponseCode(401)
            // the signed-in fan takes tickets off sale: a result per ticket, an error for one that is not on sale
            "POST /api.club.example/api/resell/offers/cancel" -> signedInFan(request)?.let { fan ->
                if (request.requestUrl?.queryParameter("issuerId").isNullOrBlank()) MockResponse().setResponseCode(400)
                else {
                    val ids = Json.parseToJsonElement(request.body.readUtf8()).jsonObject["tickets"]!!.jsonArray
                        .map { it.jsonObject["ticketId"]!!.jsonPrimitive.content }
                    val cancelled = mutableSetOf<String>()
                    resellOffers[fan] = resellTickets(fan) { ticket ->
                        val id = ticket["ticketId"]!!.jsonPrimitive.content
                        if (id !in ids || ticket["resaleState"]?.jsonPrimitive?.content != "OPEN") ticket
                        else JsonObject(ticket + mapOf("resaleable" to JsonPrimitive(true), "resaleState" to kotlinx.serialization.json.JsonNull))
                            .also { cancelled += id }
                    }
                    json(ids.joinToString(",", "[", "]") { id ->
                        if (id in cancelled) "{\"ticketId\":$id,\"status\":\"cancelled\",\"message\":null}"
                        else "{\"ticketId\":$id,\"status\":\"error\",\"message\":\"Ticket $id is not on sale\"}"
                    })
                }
            } ?: MockResponse().setResponseCode(401)
            // The CRM registers a device's FCM token for the fan whose sign-in token it carries (401 without
            // one, 400 without an app id, contact id or device token); a device token registered before moves to this fan
            "POST /api.club.example/api/app/pushtoken" -> {
                val body = Json.parseToJsonElement(request.body.readUtf8()).jsonObject
                val fan = body["ApiToken"]?.jsonPrimitive?.content?.let { signedInFan("Bearer $it") }
                val fields = listOf("MobileAppId", "UserId", "FcmDeviceToken").map { body[it]?.jsonPrimitive?.content.orEmpty() }
                when {
                    fan == null -> MockResponse().setResponseCode(401)
                    fields.any { it.isBlank() } -> MockResponse().setResponseCode(400)
                    else -> {
                        val registration = JsonObject(body - "ApiToken")
                        crmPushTokens.values.forEach { list -> list.removeAll { it["FcmDeviceToken"] == body["FcmDeviceToken"] } }
                        crmPushTokens.getOrPut(fan) { java.util.concurrent.CopyOnWriteArrayList() } += registration
                        MockResponse().setResponseCode(200)
                    }
                }
            }
            // The Close chat API (every call POST v1/, the method named in the body) for the app's access token
            // (res/raw/close_channel.json; 401 for another): setDeviceParameters stores the device's push token and
            // permission; context code 1000 = done, 400 without a push token or for another method
            "POST /api.close.example/v1/" ->
                if (request.getHeader("Api-Access-Token") != "close-access-token-1") MockResponse().setResponseCode(401)
                else {
                    val call = Json.parseToJsonElement(request.body.readUtf8()).jsonObject
                    val device = call["data"]?.jsonObject
                    val token = device?.get("pushToken")?.jsonPrimitive?.contentOrNull.orEmpty()
                    if (call["method"]?.jsonPrimitive?.contentOrNull != "setDeviceParameters" || token.isBlank()) {
                        json("""{"context":{"code":400}}""")
                    } else {
                        closeDevices[token] = device!!
                        json("""{"context":{"code":1000},"data":{}}""")
                    }
                }
            // the home feed, for an app that names its language
            "GET /home.club.example/api/app/home" ->
                if (request.requestUrl?.queryParameter("lang").isNullOrBlank()) MockResponse().setResponseCode(400)
                else json(homeFeed)
            // Dynamic Yield's choose: records an implicit page view and answers the fan's user and session cookies
            // (new ones for a request that sends none) and the campaigns of dyCampaigns the selector names
            "POST /dy-api.eu/v2/serve/user/choose" -> {
                val choose = Json.parseToJsonElement(request.body.readUtf8()).jsonObject
                val page = choose["context"]!!.jsonObject["page"]!!.jsonObject
                val sentUser = choose["user"]!!.jsonObject["dyid"]!!.jsonPrimitive.content
                if (choose["options"]?.jsonObject?.get("isImplicitPageview")?.jsonPrimitive?.content == "true") {
                    dyPageViews += "${page["type"]!!.jsonPrimitive.content} ${page["data"]!!.jsonArray.map { it.jsonPrimitive.content }}"
                    dyPageViewUsers += sentUser
                }
                val user = sentUser.ifEmpty { java.util.UUID.randomUUID().toString() }
                val session = choose["session"]!!.jsonObject["dy"]!!.jsonPrimitive.content.ifEmpty { java.util.UUID.randomUUID().toString() }
                val choices = choose["selector"]?.jsonObject?.get("names")?.jsonArray.orEmpty()
                    .mapNotNull { dyCampaigns[it.jsonPrimitive.content] }
                json("{\"choices\":${JsonArray(choices)},\"cookies\":[{\"name\":\"_dyid_server\",\"value\":\"$user\",\"maxAge\":\"31556926\"},{\"name\":\"_dyjsession\",\"value\":\"$session\",\"maxAge\":\"1800\"}]}")
            }
            // Dynamic Yield's engagement and event collection
            "POST /dy-api.eu/v2/collect/user/engagement" -> MockResponse().setResponseCode(200).also {
                // Each engagement as its type and the decision or slot it names
                Json.parseToJsonElement(request.body.readUtf8()).jsonObject["engagements"]!!.jsonArray.forEach { e ->
                    val engagement = e.jsonObject
                    dyEngagements += "${engagement["type"]!!.jsonPrimitive.content} ${listOf("decisionId", "slotId").firstNotNullOf { (engagement[it] as? JsonPrimitive)?.contentOrNull }}"
                }
            }
            "POST /dy-api.eu/v2/collect/user/event" -> MockResponse().setResponseCode(200).also { dyEvents += request.body.readUtf8() }
            // AUTH: the registration API (APIM, subscription key required): whether an e-mail has an account, a
            // verification code mailed (kept per e-mail), a new sign-in account (409 for a taken e-mail) and its
            // single sign-on record, which creates the fan's profile from the fields sent
            "POST /api.example/crm/checkEmailExists", "POST /api.example/sendverificationcode/manual/paths/invoke",
            "POST /api.example/ajaxfans/create", "POST /api.example/sso" ->
                if (request.getHeader("Ocp-Apim-Subscription-Key").isNullOrBlank()) MockResponse().setResponseCode(401)
                else registration(path.removePrefix("/api.example/"), Json.parseToJsonElement(request.body.readUtf8()).jsonObject)
            // AUTH: Pro6pp's autocomplete: a postcode and house number to the street and city
            "GET /api.pro6pp.nl/v1/autocomplete" -> {
                val postcode = request.requestUrl?.queryParameter("nl_sixpp").orEmpty().replace(" ", "").uppercase()
                val number = request.requestUrl?.queryParameter("streetnumber").orEmpty()
                val address = addresses[postcode]?.jsonObject?.takeIf { number in it["streetnumbers"]!!.jsonArray.map { n -> n.jsonPrimitive.content } }
                if (address == null) json("""{"status":"error","error":{"message":"nl_sixpp not found"}}""")
                else json(buildJsonObject {
                    put("status", JsonPrimitive("ok"))
                    val numbers = address["streetnumbers"]!!.jsonArray.joinToString(",") { it.jsonPrimitive.content }
                    put("results", JsonArray(listOf(JsonObject(address + mapOf("nl_sixpp" to JsonPrimitive(postcode), "streetnumbers" to JsonPrimitive(numbers))))))
                }.toString())
            }
            // the current KOTM vote campaign's id
            "GET /home.club.example/api/app/drararex" -> json(kotm["current"].toString())
            // The fan-care feed; its ETag is a hash of the feed, and a request that gives it back is answered 304
            "GET /api.feedhost.example/v1/feeds/" -> {
                val eTag = "\"${Integer.toHexString(fanCareFeed.hashCode())}\""
                if (request.getHeader("If-None-Match") == eTag) MockResponse().setResponseCode(304)
                else json(fanCareFeed).setHeader("ETag", eTag)
            }
            else -> when {
                // VER: the club's ID-registration API (iDIN transactions, the user statement's case) and the stand-in bank
                path.startsWith(ID_REGISTRATION_PATH) || path.startsWith(ID_BANK_PATH) -> idRegistration(request, path)
                // a vote in a KOTM campaign at Leadfamly: the campaign's required fields and one of its players; one
                // vote per e-mail ("game limit reached" for a second one), answered in the body the gateway reads
                request.method == "POST" && path.startsWith(KOTM_VOTE_PATH) && path.endsWith("/vote") ->
                    kotmVote(path.removePrefix(KOTM_VOTE_PATH).removeSuffix("/vote"), form(request))
                // one article, by its slug (the page's last path segment)
                request.method == "GET" && path.startsWith(ARTICLE_SLUG_PATH) ->
                    articles.firstOrNull { it.system("urlSegment") == path.removePrefix(ARTICLE_SLUG_PATH) }
                        ?.let { json(it.toString()) } ?: MockResponse().setResponseCode(404)
                // one article, by id
                request.method == "GET" && path.startsWith(ARTICLE_PATH) ->
                    articles.firstOrNull { it.system("id") == path.removePrefix(ARTICLE_PATH) }
                        ?.let { json(it.toString()) } ?: MockResponse().setResponseCode(404)
                // a page of the articles of the types asked for (all without types), newest first, as the home feed lists them
                request.method == "GET" && path == ARTICLES_PAGED_PATH -> articlePage(request)
                // one KOTM vote campaign, by id
                request.method == "GET" && path.startsWith(KOTM_CAMPAIGN_PATH) ->
                    kotm["campaigns"]!!.jsonObject[path.removePrefix(KOTM_CAMPAIGN_PATH)]?.let { json(it.toString()) }
                        ?: MockResponse().setResponseCode(404)
                // a squad's upcoming matches, results or standings, for a caller that names its language
                request.method == "GET" && path.startsWith(FIXTURES_PATH) ->
                    if (request.requestUrl?.queryParameter("lang").isNullOrBlank()) MockResponse().setResponseCode(400)
                    else fixtures[path.removePrefix(FIXTURES_PATH)]?.let { json(it) } ?: MockResponse().setResponseCode(404)
                // a participant's bet offers at the betting partner, in the language asked for
                request.method == "GET" && path.startsWith(ODDS_PATH) && path.endsWith(".json") ->
                    if (request.requestUrl?.queryParameter("lang").isNullOrBlank()) MockResponse().setResponseCode(400)
                    else odds[path.substringAfterLast("/").removeSuffix(".json")]?.let { json(it) } ?: MockResponse().setResponseCode(404)
                // One story with its posts, by id
                request.method == "GET" && path.startsWith(STORY_PATH) ->
                    stories[path.removePrefix(STORY_PATH)]?.let { json(it.toString()) } ?: MockResponse().setResponseCode(404)
                // The video player's clip JSON: {playout}/c/{videoId}.json on the player host
                request.method == "GET" && path.startsWith(PLAYER_PATH) && path.endsWith(".json") -> {
                    clipRequests += path
                    clips[path.substringAfterLast("/c/").removeSuffix(".json")]?.let { json(it) } ?: MockResponse().setResponseCode(404)
                }
                // The club radio that the match-day settings name: a live HLS playlist and its segments
                request.method == "GET" && path == RADIO_PATH + "live.m3u8" -> radioPlaylist()
                request.method == "GET" && path.startsWith(RADIO_PATH) && path.endsWith(".aac") ->
                    MockResponse().setHeader("Content-Type", "audio/aac").setBody(okio.Buffer().write(radioSegment()))
                // one language's key-to-text table, by file name
                request.method == "GET" && path.startsWith(LANGUAGE_PATH) ->
                    languageFiles[path.removePrefix(LANGUAGE_PATH)]?.let { json(it) } ?: MockResponse().setResponseCode(404)
                // MSAL's sign-in service: Microsoft's instance discovery and the B2C policies' metadata,
                // sign-in page and token endpoint
                path == INSTANCE_DISCOVERY_PATH || B2C_POLICY_PATH.matches(path) -> msalSignIn(request, path)
                // (WEB) a page the app opens in its web views: a small HTML page that shows the cookies it came with
                request.method == "GET" && webPages().any { path.startsWith(it) } -> webPage(request, path)
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    /**
     * (WEB) The pages the app opens in its web views, as /host/path prefixes: the shops and ticket shops the config's
     * locales name (`evbeVelTripleUrl`, `ticketShopUrl`), the app's own shop per language when the config names none
     * (`app/shop/ShopUrlResolver`; DY's product pages lie under it) and the home feed's sponsor tile page.
     */
    private fun webPages(): List<String> {
        val locales = Json.parseToJsonElement(config).jsonObject["locales"]?.jsonArray.orEmpty()
        val named = locales.flatMap { locale ->
            listOf("evbeVelTripleUrl", "ticketShopUrl").mapNotNull { (locale.jsonObject[it] as? JsonPrimitive)?.contentOrNull }
        }
        return (named + WEB_PAGES).map { "/" + it.substringAfter("://") }
    }

    /** (WEB) A web page: its address and the Cookie header it was asked with (HTML-escaped; "none" without one). */
    private fun webPage(request: RecordedRequest, path: String): MockResponse {
        fun html(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;")
        val page = html(path.removePrefix("/"))
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
            "<!DOCTYPE html><html><head><title>$page</title></head><body><h1>$page</h1>" +
                "<p id=\"cookie\">Cookie: ${html(request.getHeader("Cookie") ?: "none")}</p></body></html>",
        )
    }

    /** The fan's resale events with each ticket passed through [change]. */
    private fun resellTickets(fan: String, change: (JsonObject) -> JsonObject): String =
        JsonArray(Json.parseToJsonElement(resellOffers[fan] ?: "[]").jsonArray.map { event ->
            val tickets = event.jsonObject["tickets"]!!.jsonArray.map { change(it.jsonObject) }
            JsonObject(event.jsonObject + ("tickets" to JsonArray(tickets)))
        }).toString()

    /** The subject of the Bearer sign-in token (a JWT), or null without one. */
    private fun signedInFan(request: RecordedRequest): String? = signedInFan(request.getHeader("Authorization"))

    private fun signedInFan(authorization: String?): String? {
        val token = authorization?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")
        val claims = token?.split(".")?.getOrNull(1) ?: return null
        return runCatching {
            kotlinx.serialization.json.Json.parseToJsonElement(String(java.util.Base64.getUrlDecoder().decode(claims)))
                .jsonObject["sub"]?.jsonPrimitive?.content
        }.getOrNull()
    }

    private fun profileEntity(profile: String): JsonObject =
        kotlinx.serialization.json.Json.parseToJsonElement(profile).jsonObject["profile"]!!.jsonObject["value"]!!.jsonArray[0].jsonObject

    private fun walletUnauthorized(path: String) =
        json("{\"timeStamp\":\"${Instant.now()}\",\"path\":\"${path.removePrefix("/api.tixngo.io")}\",\"message\":\"Unauthorized\",\"status\":401,\"error\":\"UNAUTHORIZED\",\"correlationID\":\"standin\"}")
            .setResponseCode(401)

    /** The wallet's groups with only the events that start at or after [from] (all of them without one). */
    private fun ticketsFrom(from: String?): String {
        val since = from?.let { java.time.OffsetDateTime.parse(it) }
        val all = Json.parseToJsonElement(walletTickets).jsonObject
        val groups = all["groups"]!!.jsonArray.map { group ->
            val events = group.jsonObject["events"]!!.jsonArray.filter { event ->
                since == null || !java.time.OffsetDateTime.parse(event.jsonObject["startTime"]!!.jsonPrimitive.content).isBefore(since)
            }
            JsonObject(group.jsonObject + ("events" to JsonArray(events)))
        }
        return JsonObject(all + ("groups" to JsonArray(groups))).toString()
    }

    /** Sets the state of the wallet's ticket [ticketId]; false when the wallet holds no such ticket. */
    @Synchronized
    private fun setTicketState(ticketId: String, state: String): Boolean {
        var found = false
        val all = Json.parseToJsonElement(walletTickets).jsonObject
        val groups = all["groups"]!!.jsonArray.map { group ->
            val events = group.jsonObject["events"]!!.jsonArray.map { event ->
                val tickets = event.jsonObject["tickets"]!!.jsonArray.map { ticket ->
                    if (ticket.jsonObject["id"]?.jsonPrimitive?.content != ticketId) ticket
                    else JsonObject(ticket.jsonObject + ("state" to JsonPrimitive(state))).also { found = true }
                }
                JsonObject(event.jsonObject + ("tickets" to JsonArray(tickets)))
            }
            JsonObject(group.jsonObject + ("events" to JsonArray(events)))
        }
        walletTickets = JsonObject(all + ("groups" to JsonArray(groups))).toString()
        return found
    }

    /** The form fields of a form-encoded request body. */
    private fun form(request: RecordedRequest): Map<String, String> =
        request.body.readUtf8().split("&").associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /**
     * A new access token for the account (an unsigned JWT with its `sub`, `emails`, `iat` and an `exp` an hour on)
     * and a new refresh token, in B2C's shape: the password grant's `expires_in` is a string, the refresh grant's
     * numbers.
     */
    private fun signInTokens(account: JsonObject, password: Boolean): String {
        val sub = account["sub"]!!.jsonPrimitive.content
        val now = Instant.now().epochSecond
        val claims = buildJsonObject {
            put("sub", JsonPrimitive(sub))
            put("emails", JsonArray(listOf(account["email"]!!)))
            put("iat", JsonPrimitive(now))
            put("exp", JsonPrimitive(now + 3600))
            put("jti", JsonPrimitive(java.util.UUID.randomUUID().toString()))
        }
        val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        val token = listOf("{\"alg\":\"none\"}", claims.toString()).joinToString(".", postfix = ".") { encoder.encodeToString(it.toByteArray()) }
        val refreshToken = java.util.UUID.randomUUID().toString().also { signInRefreshTokens[it] = sub }
        val expiresIn = if (password) JsonPrimitive("3600") else JsonPrimitive(3600)
        return buildJsonObject {
            put("access_token", JsonPrimitive(token))
            put("token_type", JsonPrimitive("Bearer"))
            put("expires_in", expiresIn)
            put("refresh_token", JsonPrimitive(refreshToken))
            put("id_token", JsonPrimitive(token))
        }.toString()
    }

    private fun signInError(description: String) =
        json(buildJsonObject {
            put("error", JsonPrimitive("invalid_grant"))
            put("error_description", JsonPrimitive("$description\r\nCorrelation ID: standin\r\nTimestamp: ${Instant.now()}"))
        }.toString()).setResponseCode(400)

    private fun walletToken(tokens: MutableMap<String, String>, customer: String) =
        java.util.UUID.randomUUID().toString().also { tokens[it] = customer }

    private fun walletIdToken(customer: String) = walletToken(walletIdTokens, customer)

    /** A fan's vote in a KOTM campaign (its form fields): stored once per e-mail, answered in Leadfamly's body. */
    private fun kotmVote(campaignId: String, form: Map<String, String>): MockResponse {
        val campaign = kotm["campaigns"]!!.jsonObject[campaignId]?.jsonObject ?: return MockResponse().setResponseCode(404)
        val fields = campaign["formFields"]!!.jsonArray.map { it.jsonObject }
        val missing = fields.firstOrNull { it["required"]!!.jsonPrimitive.content == "true" && form[it["id"]!!.jsonPrimitive.content].isNullOrBlank() }
        val email = fields.firstOrNull { it["type"]!!.jsonPrimitive.content == "email" }?.let { form[it["id"]!!.jsonPrimitive.content] }.orEmpty()
        val answers = campaign["game"]!!.jsonObject["answers"]!!.jsonArray.map { it.jsonObject["id"]!!.jsonPrimitive.content }
        val votes = kotmVotes.getOrPut(campaignId) { java.util.concurrent.ConcurrentHashMap() }
        return when {
            missing != null -> leadfamly(true, "field ${missing["id"]!!.jsonPrimitive.content} is required")
            form["answer"] !in answers -> leadfamly(true, "invalid answer")
            votes.putIfAbsent(email.lowercase(), form["answer"]!!) != null -> leadfamly(true, "game limit reached")
            else -> leadfamly(false, "vote registered")
        }
    }

    private fun leadfamly(error: Boolean, message: String) =
        json(buildJsonObject { put("error", JsonPrimitive(error)); put("message", JsonPrimitive(message)) }.toString())

    private fun JsonObject.system(key: String) = this["system"]!!.jsonObject[key]?.jsonPrimitive?.content

    /** The page `page` (from 0) of `pagesize` articles of the content types in `articleTypes` (", "-separated). */
    private fun articlePage(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val types = url.queryParameter("articleTypes").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val page = url.queryParameter("page")?.toIntOrNull() ?: return MockResponse().setResponseCode(400)
        val size = url.queryParameter("pagesize")?.toIntOrNull() ?: return MockResponse().setResponseCode(400)
        val items = articles.filter { types.isEmpty() || it.system("contentType") in types }
            .drop(page * size).take(size)
            .map { article ->
                val fields = article["fields"]!!.jsonObject
                buildJsonObject {
                    put("id", JsonPrimitive(article.system("id")))
                    put("slug", JsonPrimitive(article.system("urlSegment")))
                    put("title", fields["title"]!!)
                    put("thumbnail", fields["thumbnail"]!!.jsonObject["fields"]!!.jsonObject["umbracoFile"]!!.jsonObject["src"]!!)
                    put("articleType", JsonPrimitive(article.system("contentType")))
                    put("shareUrl", JsonPrimitive(article.system("url")))
                    put("description", fields["introText"]!!)
                    put("hashtags", fields["hashtags"]!!)
                }
            }
        return json(JsonArray(items).toString())
    }

    // VER: the club's ID-registration API ------------------------------------------------------------------------

    /** The iDIN banks (issuer id to name) the ID-registration API lists; start as idin-issuers.json beside this file. */
    val idinIssuers: Map<String, String> = Json.parseToJsonElement(File("stubs/server/standin/idin-issuers.json").readText())
        .jsonObject.mapValues { it.value.jsonPrimitive.content }

    /** The iDIN transactions it created, by id: the contact, bank, merchant reference, return URL and status. */
    val idinTransactions: MutableMap<String, MutableMap<String, String>> = java.util.concurrent.ConcurrentHashMap()

    /** The verification cases the fans created (their statements), by contact id. */
    val verificationCases: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /**
     * The ID-registration API on the club's API gateway (with its subscription key, else 401; answers in its
     * `content`/`isSuccessful` envelope) and the stand-in bank's page of an iDIN transaction: issuers; create (a known
     * bank → an open transaction with a merchant reference and the bank's page as its URL); the bank's page (the bank
     * identifies the contact: the transaction succeeds and the page sends the fan to the return URL with its id);
     * status (with the transaction's merchant reference and contact; a success marks the fan's profile verified with
     * the bank's name and birth date, once); the document check (the chip's DG1 read for the holder's last name and
     * birth date: success with the profile marked complete when they match it, in-complete when not, failed when it
     * cannot be read; recorded in mitekChecks); the statement's case (Bearer sign-in token or legacy id token: stored,
     * and the contact's profile moves to in review with its case created).
     */
    private fun idRegistration(request: RecordedRequest, path: String): MockResponse {
        if (path.startsWith(ID_BANK_PATH)) {
            val transaction = idinTransactions[path.removePrefix(ID_BANK_PATH)] ?: return MockResponse().setResponseCode(404)
            if (transaction["status"] == "open") transaction["status"] = "success"
            val back = "${transaction["returnUrl"]}?trxid=${path.removePrefix(ID_BANK_PATH)}"
            return MockResponse().setResponseCode(302).setHeader("Location", back)
        }
        if (request.getHeader("Ocp-Apim-Subscription-Key").isNullOrBlank()) return MockResponse().setResponseCode(401)
        val route = path.removePrefix(ID_REGISTRATION_PATH)
        val body = request.body.readUtf8().takeIf { it.isNotBlank() }?.let { Json.parseToJsonElement(it).jsonObject }
        fun field(name: String) = body?.get(name)?.jsonPrimitive?.content
        val contact = Regex("idregistration/contacts/([^/]+)/.*").matchEntire(route)?.groupValues?.get(1)
        return when {
            request.method == "GET" && route == "idregistration/idin/issuers" ->
                idRegistrationContent(JsonObject(idinIssuers.mapValues { JsonPrimitive(it.value) }))
            request.method == "POST" && contact != null && route.endsWith("/idin/create") -> when {
                profileOfContact(contact) == null -> idRegistrationFailure(404, "Contact not found")
                field("issuer") !in idinIssuers -> idRegistrationFailure(400, "Unknown issuer")
                else -> {
                    val id = java.util.UUID.randomUUID().toString()
                    val reference = java.util.UUID.randomUUID().toString()
                    idinTransactions[id] = java.util.concurrent.ConcurrentHashMap(mapOf(
                        "contactId" to contact, "issuer" to field("issuer")!!, "merchantReference" to reference,
                        "returnUrl" to field("returnUrl").orEmpty(), "status" to "open",
                    ))
                    idRegistrationContent(buildJsonObject {
                        put("transactionId", JsonPrimitive(id))
                        put("issuerAuthenticationUrl", JsonPrimitive("https://${ID_BANK_PATH.trim('/')}/$id"))
                        put("merchantReference", JsonPrimitive(reference))
                    })
                }
            }
            request.method == "POST" && contact != null && route.contains("/idin/status/") -> {
                val transaction = idinTransactions[route.substringAfterLast("/")]
                when {
                    transaction == null || transaction["contactId"] != contact -> idRegistrationFailure(404, "Transaction not found")
                    transaction["merchantReference"] != field("merchantReference") -> idRegistrationFailure(400, "Merchant reference does not match")
                    else -> {
                        if (transaction["status"] == "success" && transaction.putIfAbsent("applied", "true") == null) {
                            updateProfileOfContact(contact) { entity ->
                                mapOf(
                                    "ajax_mitek_valid" to JsonPrimitive(3),
                                    "ajax_idfulllastname" to entity["lastname"]!!,
                                    "ajax_mitek_birthdate" to entity["birthdate"]!!,
                                )
                            }
                        }
                        idRegistrationContent(buildJsonObject {
                            put("status", JsonPrimitive(transaction["status"]))
                            put("failureType", kotlinx.serialization.json.JsonNull)
                            put("statusReason", kotlinx.serialization.json.JsonNull)
                            put("scanResults", JsonArray(emptyList()))
                        })
                    }
                }
            }
            request.method == "POST" && contact != null && route.endsWith("/mitek/verify") -> {
                val fan = profileOfContact(contact) ?: return idRegistrationFailure(404, "Contact not found")
                val holder = body?.get("dataGroups")?.jsonObject?.get("DG1")?.jsonPrimitive?.content?.let { mrzHolder(it) }
                val entity = profileEntity(profiles.getValue(fan))
                val matches = holder != null && holder.first.equals(entity["lastname"]?.jsonPrimitive?.content, ignoreCase = true) &&
                    holder.second == entity["birthdate"]?.jsonPrimitive?.content
                val status = when {
                    field("documentType") !in listOf("IDCard", "Passport", "DL") -> return idRegistrationFailure(400, "Unknown document type")
                    holder == null -> "failed"
                    else -> "success"
                }
                mitekChecks += "$contact $status ${if (matches) "match" else "mismatch"}"
                if (holder != null) {
                    updateProfileOfContact(contact) {
                        mapOf(
                            "ajax_mitek_valid" to JsonPrimitive(if (matches) 3 else 2),
                            "ajax_idfulllastname" to JsonPrimitive(holder.first),
                            "ajax_mitek_birthdate" to JsonPrimitive(holder.second),
                        )
                    }
                }
                idRegistrationContent(buildJsonObject {
                    put("status", JsonPrimitive(status))
                    put("failureType", if (holder == null) JsonPrimitive("unreadableDocument") else kotlinx.serialization.json.JsonNull)
                    put("statusReason", kotlinx.serialization.json.JsonNull)
                    put("scanResults", JsonArray(emptyList()))
                })
            }
            request.method == "POST" && route == "GetAppData/case" -> {
                val contactId = field("contactId").orEmpty()
                when {
                    request.getHeader("Authorization").isNullOrBlank() -> MockResponse().setResponseCode(401)
                    profileOfContact(contactId) == null -> MockResponse().setResponseCode(404)
                    field("description").isNullOrBlank() -> MockResponse().setResponseCode(400)
                    else -> {
                        verificationCases[contactId] = field("description")!!
                        updateProfileOfContact(contactId) { mapOf("ajax_mitek_valid" to JsonPrimitive(6), "ajax_idregistrationcase" to JsonPrimitive(1)) }
                        MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody("{}")
                    }
                }
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** The document checks it made: contact, status and whether the document's holder matched the profile. */
    val mitekChecks: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /**
     * The holder's last name and birth date (ISO) from a chip's DG1 (base64; tag 5F1F holds the MRZ): an ID card's
     * three lines of 30 or a passport's two of 44; null for anything else.
     */
    private fun mrzHolder(dg1: String): Pair<String, String>? = runCatching {
        val bytes = java.util.Base64.getMimeDecoder().decode(dg1)
        val at = (0 until bytes.size - 2).first { bytes[it] == 0x5F.toByte() && bytes[it + 1] == 0x1F.toByte() }
        val mrz = String(bytes, at + 3, bytes[at + 2].toInt() and 0xFF, Charsets.US_ASCII)
        val (names, birth) = when (mrz.length) {
            90 -> mrz.substring(60) to mrz.substring(30, 36)
            88 -> mrz.substring(5, 44) to mrz.substring(57, 63)
            else -> return null
        }
        val year = birth.substring(0, 2).toInt().let { if (it > java.time.Year.now().value % 100) 1900 + it else 2000 + it }
        names.substringBefore("<<").replace('<', ' ').trim() to "$year-${birth.substring(2, 4)}-${birth.substring(4, 6)}"
    }.getOrNull()

    /** The fan (sign-in subject) whose profile has this contact id. */
    private fun profileOfContact(contactId: String): String? =
        profiles.entries.firstOrNull { profileEntity(it.value)["contactid"]?.jsonPrimitive?.content == contactId }?.key

    /** Sets the fields [change] gives on the contact's profile entity, and its modifiedon to now. */
    @Synchronized
    private fun updateProfileOfContact(contactId: String, change: (JsonObject) -> Map<String, kotlinx.serialization.json.JsonElement>) {
        val fan = profileOfContact(contactId) ?: return
        val profile = profiles.getValue(fan)
        val entity = profileEntity(profile)
        val changed = JsonObject(entity + change(entity) + ("modifiedon" to JsonPrimitive(Instant.now().toString())))
        val response = Json.parseToJsonElement(profile).jsonObject
        profiles[fan] = JsonObject(response + ("profile" to JsonObject(mapOf("value" to JsonArray(listOf(changed)))))).toString()
    }

    private fun idRegistrationContent(content: kotlinx.serialization.json.JsonElement) =
        json(idRegistrationEnvelope(content, true, "OK", null))

    private fun idRegistrationFailure(code: Int, message: String) =
        json(idRegistrationEnvelope(kotlinx.serialization.json.JsonNull, false, code.toString(), message)).setResponseCode(200)

    private fun idRegistrationEnvelope(content: kotlinx.serialization.json.JsonElement, ok: Boolean, status: String, message: String?) =
        buildJsonObject {
            put("content", content)
            put("status", JsonPrimitive(status))
            put("errorMessage", JsonPrimitive(message))
            put("isSuccessful", JsonPrimitive(ok))
            put("operationNoContent", JsonPrimitive(false))
            put("errorHasOccurred", JsonPrimitive(!ok))
            put("requestWasInvalid", JsonPrimitive(status == "400"))
            put("resourceWasNotFound", JsonPrimitive(status == "404"))
            put("resourceExistsAlready", JsonPrimitive(false))
            put("shouldStopProcessing", JsonPrimitive(!ok))
            put("serviceUnauthorized", JsonPrimitive(false))
        }.toString()

    /** AUTH: one call of the registration API, with its JSON body. */
    private fun registration(call: String, body: JsonObject): MockResponse {
        fun field(key: String) = body[key]?.jsonPrimitive?.content.orEmpty()
        fun account(email: String) = accounts.firstOrNull { it["email"]!!.jsonPrimitive.content.equals(email, ignoreCase = true) }
        return when (call) {
            "crm/checkEmailExists" -> json("""{"Message":"${if (account(field("email")) != null) "Already exists" else "Does not exist"}"}""")
            "sendverificationcode/manual/paths/invoke" ->
                if (field("email").isEmpty() || !field("code").matches(Regex("[0-9]{6}"))) MockResponse().setResponseCode(400)
                else MockResponse().setResponseCode(200).also {
                    verificationCodes[field("email")] = field("code")
                    println("mail to ${field("email")}: ${field("code")}") // the mail service's part: the code it sends
                }
            "ajaxfans/create" -> {
                val email = body["identities"]!!.jsonArray[0].jsonObject["issuerAssignedId"]!!.jsonPrimitive.content
                val password = body["passwordProfile"]!!.jsonObject["password"]!!.jsonPrimitive.content
                if (account(email) != null) return MockResponse().setResponseCode(409)
                val sub = java.util.UUID.randomUUID().toString()
                accounts += buildJsonObject {
                    put("email", JsonPrimitive(email))
                    put("password", JsonPrimitive(password))
                    put("sub", JsonPrimitive(sub))
                }
                json("""{"id":"$sub"}""")
            }
            else -> {
                val sub = field("sub")
                if (accounts.none { it["sub"]!!.jsonPrimitive.content == sub }) return MockResponse().setResponseCode(404)
                val entity = buildJsonObject {
                    put("contactid", JsonPrimitive(sub))
                    put("emailaddress1", JsonPrimitive(field("email")))
                    put("firstname", JsonPrimitive(field("givenName")))
                    put("lastname", JsonPrimitive(field("surname")))
                    put("birthdate", JsonPrimitive(field("extension_dateOfBirth")))
                    field("extension_geslacht").toIntOrNull()?.let { put("gendercode", JsonPrimitive(it)) }
                    put("address1_city", JsonPrimitive(field("extension_plaats")))
                    put("address1_line1", JsonPrimitive(field("extension_straat")))
                    put("ajax_address1_housenumber", JsonPrimitive(field("extension_huisnummer")))
                    put("address1_postalcode", JsonPrimitive(field("extension_postcode")))
                    put("mobilephone", JsonPrimitive(field("extension_telefoon")))
                    put("modifiedon", JsonPrimitive(Instant.now().toString()))
                }
                profiles[sub] = buildJsonObject {
                    put("card", JsonArray(emptyList()))
                    put("profile", buildJsonObject { put("value", JsonArray(listOf(entity))) })
                }.toString()
                MockResponse().setResponseCode(200)
            }
        }
    }

    /**
     * The radio's live playlist: the last six segments, numbered by the clock (one per segment's length
     * since the epoch), so each refresh slides the window on as a live stream does.
     */
    private fun radioPlaylist(): MockResponse {
        val segmentUs = RADIO_FRAMES * 1024 * 1_000_000L / 44_100
        val first = System.currentTimeMillis() * 1000 / segmentUs - 5
        val body = buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:$first\n")
            for (n in first until first + 6) append("#EXTINF:${segmentUs / 1e6},\n$n.aac\n")
        }
        return MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(body)
    }

    /**
     * One radio segment, HLS packed audio: [RADIO_FRAMES] ADTS frames of AAC-LC, 44.1 kHz, mono, each
     * 1024 samples of silence. An ADTS header (no CRC; profile LC, rate index 4, one channel, the frame's length,
     * buffer fullness 0x7FF = variable rate) over the raw data block 01 40 20 07: one single-channel element
     * (global gain 160, one long window, no scale-factor bands, no pulse/TNS/gain data), then the end element.
     */
    private fun radioSegment(): ByteArray {
        val block = byteArrayOf(0x01, 0x40, 0x20, 0x07)
        val length = 7 + block.size
        val header = intArrayOf(0xFF, 0xF1, 0x50, 0x40 or (length shr 11), (length shr 3) and 0xFF, ((length and 7) shl 5) or 0x1F, 0xFC)
        val frame = header.map { it.toByte() }.toByteArray() + block
        return ByteArray(frame.size * RADIO_FRAMES) { frame[it % frame.size] }
    }

    // ---- The sign-in service's part of MSAL's interactive sign-in (club account, social, password reset) ----

    /**
     * Microsoft's instance discovery names the authority asked about as its own cloud; each B2C policy
     * (`/<host>/tfp/<tenant>/<policy>/…`) answers its OpenID metadata, its sign-in page (`oAuth2/v2.0/authorize`: GET
     * the form, POST the form → a redirect to the request's `redirect_uri` with a code or B2C's error) and its token
     * endpoint (the code for the account's tokens).
     */
    private fun msalSignIn(request: RecordedRequest, path: String): MockResponse {
        val url = request.requestUrl!!
        if (path == INSTANCE_DISCOVERY_PATH) {
            val authorize = url.queryParameter("authorization_endpoint")?.let { java.net.URI(it) }
                ?: return MockResponse().setResponseCode(400)
            val host = JsonPrimitive(authorize.host)
            return json(buildJsonObject {
                put("tenant_discovery_endpoint", JsonPrimitive("https://${authorize.host}/common/v2.0/.well-known/openid-configuration"))
                put("api-version", JsonPrimitive("1.1"))
                put("metadata", JsonArray(listOf(buildJsonObject {
                    put("preferred_network", host)
                    put("preferred_cache", host)
                    put("aliases", JsonArray(listOf(host)))
                })))
            }.toString())
        }
        val (host, tenant, policy, endpoint) = B2C_POLICY_PATH.matchEntire(path)!!.destructured
        val authority = "https://$host/tfp/$tenant/$policy/"
        val reset = policy.contains("PasswordReset", ignoreCase = true)
        val passwordLabel = if (reset) "New password" else "Password"
        return when ("${request.method} $endpoint") {
            "GET v2.0/.well-known/openid-configuration" -> json(buildJsonObject {
                put("issuer", JsonPrimitive("https://$host/$tenant/v2.0/"))
                put("authorization_endpoint", JsonPrimitive(authority + "oAuth2/v2.0/authorize"))
                put("token_endpoint", JsonPrimitive(authority + "oAuth2/v2.0/token"))
                put("response_types_supported", JsonArray(listOf(JsonPrimitive("code"))))
                put("scopes_supported", JsonArray(listOf("openid", "offline_access").map(::JsonPrimitive)))
            }.toString())
            // the page: a form of the e-mail and the password (for the reset the new one), posted back to this URL
            "GET oAuth2/v2.0/authorize" ->
                if (url.queryParameter("client_id") == null || url.queryParameter("redirect_uri") == null) MockResponse().setResponseCode(400)
                else signInPage(policy, passwordLabel, "")
            "POST oAuth2/v2.0/authorize" -> {
                val fields = form(request)
                val email = fields["email"].orEmpty().trim()
                val password = fields["password"].orEmpty()
                val redirect = url.queryParameter("redirect_uri") ?: return MockResponse().setResponseCode(400)
                if (email.isEmpty() || password.isEmpty()) return signInPage(policy, passwordLabel, "Enter your e-mail address and password.")
                val known = accounts.firstOrNull { it["email"]!!.jsonPrimitive.content.equals(email, ignoreCase = true) }
                val error = when {
                    // the reset sets the password of a known account
                    reset -> if (known == null) "AADB2C99002: This user does not exist." else null.also {
                        accounts[accounts.indexOf(known)] = JsonObject(known + ("password" to JsonPrimitive(password)))
                    }
                    // a sign-in of an e-mail it does not know makes the account, as a provider does
                    known == null -> null.also {
                        accounts += buildJsonObject {
                            put("email", JsonPrimitive(email))
                            put("password", JsonPrimitive(password))
                            put("sub", JsonPrimitive(java.util.UUID.randomUUID().toString()))
                        }
                    }
                    known["password"]!!.jsonPrimitive.content != password -> "AADB2C90225: The username or password provided in the request are invalid."
                    else -> null
                }
                val query = if (error != null) {
                    "error=access_denied&error_description=" + java.net.URLEncoder.encode(error, "UTF-8")
                } else {
                    val account = accounts.first { it["email"]!!.jsonPrimitive.content.equals(email, ignoreCase = true) }
                    val code = java.util.UUID.randomUUID().toString()
                    signInCodes[code] = url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() } +
                        mapOf("sub" to account["sub"]!!.jsonPrimitive.content, "policy" to policy, "tenant" to tenant, "host" to host)
                    "code=$code"
                }
                val state = url.queryParameter("state")?.let { "&state=" + java.net.URLEncoder.encode(it, "UTF-8") }.orEmpty()
                MockResponse().setResponseCode(302).setHeader("Location", "$redirect?$query$state")
            }
            // the token endpoint: a code its page gave (once, to the client and redirect it was given for, with the
            // PKCE verifier of its challenge) for the account's tokens; else B2C's 400
            "POST oAuth2/v2.0/token" -> {
                val fields = form(request)
                val code = signInCodes.remove(fields["code"].orEmpty())
                val challenge = fields["code_verifier"]?.let {
                    java.util.Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest(it.toByteArray()))
                }
                val account = code?.takeIf {
                    fields["grant_type"] == "authorization_code" && it["client_id"] == fields["client_id"] &&
                        it["redirect_uri"] == fields["redirect_uri"] && it["policy"] == policy &&
                        (it["code_challenge"] == null || it["code_challenge"] == challenge)
                }?.let { c -> accounts.firstOrNull { it["sub"]!!.jsonPrimitive.content == c["sub"] } }
                    ?: return signInError("AADB2C90090: The provided JWE is not valid.")
                json(msalTokens(account, code, fields["scope"].orEmpty()))
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** The sign-in page of a policy: the form's fields and, after a failed post, its message. */
    private fun signInPage(policy: String, passwordLabel: String, message: String) = MockResponse()
        .setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<html><head><title>$policy</title></head><body><p>$message</p><form method=\"post\" action=\"\">" +
            "<label for=\"email\">E-mail</label><input id=\"email\" name=\"email\" type=\"email\">" +
            "<label for=\"password\">$passwordLabel</label><input id=\"password\" name=\"password\" type=\"password\">" +
            "<button type=\"submit\">Continue</button></form></body></html>")

    /**
     * The tokens of an interactive sign-in: the account's access and refresh tokens as the token grants give them, an
     * id token (unsigned JWT) with the account's claims for the client (its e-mail as `email`, the policy, the nonce
     * the sign-in asked for) and the client info MSAL keys the account by (`uid`, `utid`).
     */
    private fun msalTokens(account: JsonObject, code: Map<String, String>, scope: String): String {
        val sub = account["sub"]!!.jsonPrimitive.content
        val now = Instant.now().epochSecond
        // the directory's id, a GUID as B2C gives it (MSAL splits the account's home id `uid.utid` at its dot)
        val tenantId = java.util.UUID.nameUUIDFromBytes(code["tenant"]!!.toByteArray()).toString()
        val claims = buildJsonObject {
            put("iss", JsonPrimitive("https://${code["host"]}/$tenantId/v2.0/"))
            put("sub", JsonPrimitive(sub))
            put("oid", JsonPrimitive(sub))
            put("tid", JsonPrimitive(tenantId))
            put("aud", JsonPrimitive(code["client_id"]))
            put("email", account["email"]!!)
            put("tfp", JsonPrimitive(code["policy"]))
            code["nonce"]?.let { put("nonce", JsonPrimitive(it)) }
            put("iat", JsonPrimitive(now))
            put("nbf", JsonPrimitive(now))
            put("exp", JsonPrimitive(now + 3600))
        }
        val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        val idToken = listOf("{\"alg\":\"none\"}", claims.toString()).joinToString(".", postfix = ".") { encoder.encodeToString(it.toByteArray()) }
        val clientInfo = encoder.encodeToString("{\"uid\":\"$sub-${code["policy"]!!.lowercase()}\",\"utid\":\"$tenantId\"}".toByteArray())
        val tokens = Json.parseToJsonElement(signInTokens(account, false)).jsonObject
        return JsonObject(tokens + mapOf("id_token" to JsonPrimitive(idToken), "client_info" to JsonPrimitive(clientInfo),
            "scope" to JsonPrimitive(scope), "id_token_expires_in" to JsonPrimitive(3600))).toString()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    companion object {
        const val SETTING = "app.server"
        private const val ARTICLE_PATH = "/articles.club.example/api/app/articles/"
        private const val ARTICLE_SLUG_PATH = "/articles.club.example/api/app/articles/slug/"
        private const val ARTICLES_PAGED_PATH = "/home.club.example/api/app/articles/paged"
        private const val LANGUAGE_PATH = "/www.club.example/language/"
        private const val KOTM_CAMPAIGN_PATH = "/home.club.example/api/kotm/campaign/"
        private const val KOTM_VOTE_PATH = "/campaign-zone-1.api.leadfamly.com/api/v1/campaign/"
        private const val FIXTURES_PATH = "/fixtures.club.example/"
        private const val ODDS_PATH = "/odds.betting.example/offering/v2018/"
        private const val ID_REGISTRATION_PATH = "/club-api.example/"
        private const val ID_BANK_PATH = "/bank.club.example/idin/"
        private const val PLAYER_PATH = "/player.example/p/"
        private val WEB_PAGES = listOf("https://www.club.example/shop", "https://english.club.example/shop", "https://sponsor.example/")
        private const val STORY_PATH = "/home.club.example/api/app/stories/"
        private const val RADIO_PATH = "/radio.club.example/"
        private const val RADIO_FRAMES = 86
        private const val INSTANCE_DISCOVERY_PATH = "/login.microsoftonline.com/common/discovery/instance"
        private val B2C_POLICY_PATH = Regex("/([^/]+)/tfp/([^/]+)/([^/]+)/(.*)")
    }
}
