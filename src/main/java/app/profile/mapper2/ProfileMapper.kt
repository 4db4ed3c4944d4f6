/*
 * Builds the domain Profile from one ProfileEntity plus a club card list that the caller has
 * already mapped; ProfileResponseMapper does that mapping before it calls mapProfile. Plain fields
 * are copied across, and most text and flag fields get a default when they are absent. Coded
 * answers, interests, the address and the verification state are handed to injected mappers. The
 * class keeps no state of its own.
 */
package app.profile.mapper2

import app.date.DateParser
import app.util3.checkNotNull
import com.valraro.ajax.data.profile.model.ProfileEntity
import profile.Profile
import profile.ClubCard
import language.Language
import javax.inject.Inject

class ProfileMapper @Inject constructor(
    private val addressMapper: ProfileAddressMapper,
    private val dateParser: DateParser,
    private val genderMapper: app.profile.mapper2.GenderMapper,
    private val doYouPlayFootballMapper: app.profile.mapper2.DoYouPlayFootballMapper,
    private val withWhoAreYouGoingToTheStadiumMapper: app.profile.mapper2.StadiumCompanyMapper,
    private val kidsPlayFootballMapper: app.profile.mapper2.KidsPlayFootballMapper,
    private val productInterestsMapper: app.profile.mapper2.ProductInterestsMapper,
    private val teamInterestsMapper: app.profile.mapper2.TeamInterestsMapper,
    private val sportInterestsMapper: app.profile.mapper2.SportInterestsMapper,
    private val newsLetterMapper: app.profile.mapper2.NewsletterMapper,
    private val userVerificationStateMapper: app.profile.mapper2.MitekStatusMapper,
    private val profilePreferredLanguageMapper: app.profile.mapper2.PreferredLanguageMapper,
    private val verificationCreatedCaseMapper: BooleanIntConverter,
) {

    fun mapProfile(
        entity: ProfileEntity,
        clubCards: List<ClubCard>?,
    ): Profile {
        // Contact id and email go through checkNotNull instead of taking a default, unlike first
        // and last name below, which fall back to an empty string.
        val id = checkNotNull(entity.contactid)
        // A missing customID gives an empty string instead of a code.
        val qrCode = entity.CustomID?.let { "USER:CUSTOM:$it" } ?: ""
        // A null card list is passed on as an empty list, so the Profile receives a list even when
        // the response had no cards.
        val clubCards = clubCards ?: emptyList()
        // The address mapper reads the whole entity rather than single fields.
        val profileAddress = addressMapper.mapAddress(entity)
        // Dates that fail to parse are treated as missing
        val birthdate = entity.birthdate?.let {
            // runCatching catches any exception from the parser, and a null birthdate skips
            // parsing, so both give a null birthDate; input is expected in the form 1990-05-17.
            runCatching {
                dateParser.parseLocalDateWithPattern(
                    it,
                    "yyyy-MM-dd",
                )
            }.getOrNull()
        }
        val gender = genderMapper.toGender(entity.gendercode)
        val email = checkNotNull(entity.emailaddress1)
        val firstName = entity.firstname ?: ""
        val lastName = entity.lastname ?: ""
        val middleName = entity.middlename
        val mobilePhoneNumber = entity.mobilephone
        val parentCustomerId = entity._parentcustomerid_value
        val initials = entity.pyl_initials
        val doYouPlayFootball =
            doYouPlayFootballMapper.toDoYouPlayFootball(entity.ajax_doyouplayfootball)
        // StadiumCompanyMapper.fromCode turns null or any code outside 1 to 5 into NONE_SELECTED.
        val withWhoAreYouGoingToTheStadium =
            withWhoAreYouGoingToTheStadiumMapper.fromCode(entity.ajax_withwhoareyougoingtothestadium)
        val favoritePlayer = entity._ajax_favoriteplayer20182019_value ?: ""
        val kidsPlayFootball = kidsPlayFootballMapper.mapKidsPlayFootball(entity)
        val productInterests = productInterestsMapper.mapProductInterests(entity)
        // The team and sport interest mappers read the whole entity and turn each missing flag
        // into false.
        val teamInterests = teamInterestsMapper.mapTeamInterests(entity)
        val sportInterests = sportInterestsMapper.mapSportInterests(entity)
        val newsLetter = newsLetterMapper.mapNewsletter(entity)
        val caseStatus = userVerificationStateMapper.fromMitekValue(entity.ajax_mitek_valid)
        val mitekLastName = entity.ajax_idfulllastname
        // Handled like birthdate, with the same pattern, so a missing or unparsable value becomes
        // null.
        val mitekBirthday = entity.ajax_mitek_birthdate?.let {
            runCatching {
                dateParser.parseLocalDateWithPattern(
                    it,
                    "yyyy-MM-dd"
                )
            }.getOrNull()
        }
        val iBan = entity.pyl_iban
        val customerNumber = entity.ajax_customernumber ?: ""
        val modifiedOn = entity.modifiedon
        val closeId = entity.ajax_closeid
        // Missing betting-ads consent defaults to enabled, while the ticket-distributor and
        // blacklist flags below default to false.
        val bettingAdsEnabled = entity.ajax_bettingads ?: true
        val isTicketDistributor = entity.ajax_ticket_distributor ?: false
        // A null or unknown id still resolves to a language, so the Profile always has one set.
        val preferredLanguage: Language = profilePreferredLanguageMapper.idToLanguage(entity.ajax_preferredlanguageajax)
        val isBlacklisted = entity.ajax_blacklisted ?: false
        // BooleanIntConverter turns the registration-case value into a Boolean; toAccountRequest
        // turns it back with toInt.
        val drvCaseCreated = verificationCreatedCaseMapper.toBoolean(entity.ajax_idregistrationcase)

        // Fields with no default (middle name, phone, initials, parent customer id, IBAN, modified
        // time, close id and the Mitek last name) are passed on as null when absent.
        return Profile(
            contactId = id,
            qrCodeString = qrCode,
            clubCards = clubCards,
            address = profileAddress,
            birthDate = birthdate,
            gender = gender,
            emailAddress = email,
            firstName = firstName,
            lastName = lastName,
            middleName = middleName,
            mobilePhone = mobilePhoneNumber,
            initials = initials,
            parentCustomerId = parentCustomerId,
            doYouPlayFootball = doYouPlayFootball,
            withWhoAreYouGoingToTheStadium = withWhoAreYouGoingToTheStadium,
            favoritePlayerValue = favoritePlayer,
            kidsPlayFootball = kidsPlayFootball,
            productInterests = productInterests,
            teamInterests = teamInterests,
            sportInterests = sportInterests,
            newsLetter = newsLetter,
            userVerificationState = caseStatus,
            mitekLastName = mitekLastName,
            mitekBirthDate = mitekBirthday,
            iBan = iBan,
            customerNumber = customerNumber,
            modifiedOn = modifiedOn,
            closeId = closeId,
            bettingAdsEnabled = bettingAdsEnabled,
            ticketDistributor = isTicketDistributor,
            preferredLanguage = preferredLanguage,
            isBlacklisted = isBlacklisted,
            isVerificationCaseCreated = drvCaseCreated,
        )
    }
}
