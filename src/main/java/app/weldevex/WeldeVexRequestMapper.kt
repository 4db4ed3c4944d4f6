/*
 * Builds the request bodies sent to the campaign service: two kinds of choose request and a login
 * event request. Both choose builders get the user entity from WeldeVexUserFactory and the session
 * entity from WeldeVexSessionMapper, where a session cookie older than the timeout is blanked.
 * They also flatten the choice's WeldeVexData into a list of page strings with toPropertyValues.
 * The login builder takes its cookies straight from WeldeVexCookies.
 */
package app.weldevex

import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexCookies
import app.banner.source.WeldeVexData
import app.banner.source.WeldeVexDataEvbevel
import app.banner.source.WeldeVexDataFixtures
import app.banner.source.WeldeVexDataMatchDay
import app.banner.source.WeldeVexDataProfile
import app.banner.source.WeldeVexDataSponsorButton
import app.banner.source.WeldeVexDataTickets
import app.banner.source.NoSelector
import app.banner.source.SingleSelector
import app.language.LanguageTagProvider
import com.valraro.ajax.data.weldevex.model.request.WeldeVexChooseEntity
import com.valraro.ajax.data.weldevex.model.request.WeldeVexContextEntity
import com.valraro.ajax.data.weldevex.model.request.WeldeVexDeviceEntity
import com.valraro.ajax.data.weldevex.model.request.WeldeVexEventEntity
import com.valraro.ajax.data.weldevex.model.request.WeldeVexEventPropertiesLoginEntity
import com.valraro.ajax.data.weldevex.model.request.WeldeVexEventsEntity
import com.valraro.ajax.data.weldevex.model.request.WeldeVexOptionsEntity
import com.valraro.ajax.data.weldevex.model.request.WeldeVexPageEntity
import com.valraro.ajax.data.weldevex.model.request.WeldeVexSelectorEntity
import com.valraro.ajax.data.weldevex.model.request.WeldeVexSessionEntity
import com.valraro.ajax.data.weldevex.model.request.WeldeVexUserEntity
import java.time.LocalDateTime
import javax.inject.Inject

class WeldeVexRequestMapper @Inject constructor(
    private val weldeVexLocaleProvider: LanguageTagProvider,
    private val weldeVexUserEntityMapper: WeldeVexUserFactory,
    private val weldeVexSessionEntityMapper: WeldeVexSessionMapper,
) {

    /**
     * Flattens page data into ordered strings. For example, WeldeVexDataFixtures with page
     * "fixtures", team name "A" and team type "men" gives ["fixtures", "A", "men"], and NoSelector
     * gives an empty list. The order inside each branch is the order sent, so reordering a branch
     * changes the request.
     */
    private fun toPropertyValues(data: WeldeVexData): List<String> {
        // This when has no else branch, so any new WeldeVexData subtype needs its own branch
        // here.
        return when (data) {
            is NoSelector -> listOf()
            is SingleSelector -> listOf(data.value)
            is WeldeVexDataSponsorButton -> listOf(data.page, data.sponsorId)
            is WeldeVexDataFixtures -> listOf(data.page, data.teamName, data.teamType)
            is WeldeVexDataProfile -> listOf(data.page, data.subPage)
            is WeldeVexDataTickets -> listOf(data.page, data.subPage)
            is WeldeVexDataEvbevel -> listOf(data.page, data.subPage)
            is WeldeVexDataMatchDay -> listOf(data.page, data.subPage)
        }
    }

    /**
     * Builds a choose request with an empty selector list and isImplicitPageview set to true; in
     * every other field it matches buildChooseRequestWithSelector. The page location is the fixed
     * string "location" and the user agent is always "Android". The locale is read from the
     * language tag provider on every call.
     */
    fun buildChooseRequest(
        weldeVexChoose: WeldeVexChoose,
        savedTimeStamp: LocalDateTime,
        userCookie: String,
        sessionCookie: String,
        isVisitor: Boolean,
    ): WeldeVexChooseEntity {
        val propertyValues: List<String> = toPropertyValues(weldeVexChoose.data)

        return WeldeVexChooseEntity(
            user = weldeVexUserEntityMapper.createUserEntity(savedTimeStamp, userCookie, isVisitor),
            session = weldeVexSessionEntityMapper.buildSessionEntity(savedTimeStamp, sessionCookie),
            selector = WeldeVexSelectorEntity(emptyList()),
            context = WeldeVexContextEntity(
                page = WeldeVexPageEntity(
                    type = weldeVexChoose.type.stringValue,
                    data = propertyValues,
                    location = "location",
                    locale = weldeVexLocaleProvider.getLanguageTag(),
                ),
                device = WeldeVexDeviceEntity(userAgent = "Android"),
            ),
            options = WeldeVexOptionsEntity(isImplicitPageview = true)
        )
    }

    /**
     * Same request as buildChooseRequest, except that the selector list comes from
     * weldeVexChoose.selector and isImplicitPageview is false.
     */
    fun buildChooseRequestWithSelector(
        weldeVexChoose: WeldeVexChoose,
        savedTimeStamp: LocalDateTime,
        userCookie: String,
        sessionCookie: String,
        isVisitor: Boolean,
    ): WeldeVexChooseEntity {
        val propertyValues: List<String> = toPropertyValues(weldeVexChoose.data)

        return WeldeVexChooseEntity(
            user = weldeVexUserEntityMapper.createUserEntity(savedTimeStamp, userCookie, isVisitor),
            session = weldeVexSessionEntityMapper.buildSessionEntity(savedTimeStamp, sessionCookie),
            selector = WeldeVexSelectorEntity(weldeVexChoose.selector.value),
            context = WeldeVexContextEntity(
                page = WeldeVexPageEntity(
                    type = weldeVexChoose.type.stringValue,
                    data = propertyValues,
                    location = "location",
                    locale = weldeVexLocaleProvider.getLanguageTag(),
                ),
                device = WeldeVexDeviceEntity(userAgent = "Android"),
            ),
            options = WeldeVexOptionsEntity(isImplicitPageview = false)
        )
    }

    /**
     * Sends the hashed email as a single "Login" event. Unlike the choose builders, it uses both
     * cookies exactly as stored, without the session timeout check. isVisitor is passed straight
     * into activeConsentAccepted.
     */
    fun buildLoginEvents(
        hashedEmailAddress: String,
        weldeVexCookies: WeldeVexCookies,
        isVisitor: Boolean,
    ): WeldeVexEventsEntity = WeldeVexEventsEntity(
        user = WeldeVexUserEntity(
            dyid = weldeVexCookies.userCookie,
            activeConsentAccepted = isVisitor,
        ),
        session = WeldeVexSessionEntity(
            dy = weldeVexCookies.sessionCookie,
        ),
        events = listOf(
            WeldeVexEventEntity(
                name = "Login",
                properties = listOf(WeldeVexEventPropertiesLoginEntity(hashedEmail = hashedEmailAddress))
            )
        )
    )

    private companion object
}
