/*
 * Builds the outgoing request entities from domain data, reversing the inbound mapping done by
 * ProfileMapper. toAccountRequest and toInterestsRequest each take the same Profile and produce
 * separate requests: one holds personal and address data, the other holds survey answers,
 * interests and newsletter flags. registrationToAccountRequest fills only the fields a new
 * registration has. Coded values go through the same injected enum and id mappers as the inbound
 * path, used in the opposite direction. The class keeps no state.
 */
package app.profile.mapper2

import app.registration2.Registration
import com.valraro.ajax.data.profile.model.ProfileAccountRequestEntity
import com.valraro.ajax.data.profile.model.ProfileInterestsRequestEntity
import dateformat.BirthDateFormatter
import profile.Profile
import language.Language
import javax.inject.Inject

class ProfileRequestMapper @Inject constructor(
    private val birthDateFormatter: BirthDateFormatter,
    private val genderMapper: app.profile.mapper2.GenderMapper,
    private val doYouPlayFootballMapper: app.profile.mapper2.DoYouPlayFootballMapper,
    private val withWhoAreYouGoingToTheStadiumMapper: app.profile.mapper2.StadiumCompanyMapper,
    private val profilePreferredLanguageMapper: PreferredLanguageMapper,
    private val verificationCreatedCaseMapper: BooleanIntConverter,
) {

    /**
     * Missing text fields become empty strings, so the request carries explicit blanks rather than
     * nulls; birthdate is the exception and stays null when the profile has none.
     */
    fun toAccountRequest(profile: Profile): ProfileAccountRequestEntity {
        val city = profile.address.city ?: ""
        val line = profile.address.line ?: ""
        val postalCode = profile.address.postalCode ?: ""
        val houseNumber = profile.address.houseNumber ?: ""
        val houseNumberAddition = profile.address.houseNumberAddition ?: ""
        // The country is sent as its id, not as the whole object, and a profile without a country
        // sends an empty string.
        val country = profile.address.country?.id ?: ""
        // BirthDateFormatter is only called when a birth date is present.
        val birthdate = profile.birthDate?.let { birthDateFormatter.formatBirthDate(it) }
        val firstName = profile.firstName
        // Gender goes back to its code through the same GenderMapper used when reading.
        val gender = genderMapper.toGenderCode(profile.gender)
        val lastName = profile.lastName
        val middleName = profile.middleName ?: ""
        val mobilePhoneNumber = profile.mobilePhone ?: ""
        val initials = profile.initials ?: ""
        val bettingAdsEnabled = profile.bettingAdsEnabled
        // languageToId yields only 1 or 2, so a profile that was read with an unknown id is
        // written back as 1, Dutch.
        val preferredLanguage = profilePreferredLanguageMapper.languageToId(profile.preferredLanguage)
        // BooleanIntConverter.toInt writes the verification-case flag back as an integer,
        // mirroring toBoolean on read.
        val verificationCaseCreated = verificationCreatedCaseMapper.toInt(profile.isVerificationCaseCreated)

        // Address pairing: address1_city takes the city, address1_line1 the street line and
        // address1_postalcode the postal code. Keep this pairing when editing.
        return ProfileAccountRequestEntity(
            address1_city = city,
            address1_line1 = line,
            address1_postalcode = postalCode,
            ajax_address1_housenumber = houseNumber,
            ajax_address1_housenumber_addition = houseNumberAddition,
            pyl_address1_country_lkp = country,
            birthdate = birthdate,
            firstname = firstName,
            gendercode = gender,
            lastname = lastName,
            middlename = middleName,
            mobilephone = mobilePhoneNumber,
            pyl_initials = initials,
            ajax_bettingads = bettingAdsEnabled,
            ajax_preferredlanguageajax = preferredLanguage,
            ajax_idregistrationcase = verificationCaseCreated,
        )
    }

    /**
     * The language comes from the caller instead of the registration. Only birthdate, names,
     * gender and language are set, and every other field takes the constructor's default value.
     */
    fun registrationToAccountRequest(registration: Registration, languageType: Language): ProfileAccountRequestEntity {

        val firstName = registration.firstName
        val lastName = registration.lastName
        val birthdate = birthDateFormatter.formatBirthDate(registration.birthDate)
        val gender = genderMapper.toGenderCode(registration.gender)
        val preferredLanguage = profilePreferredLanguageMapper.languageToId(languageType)

        return ProfileAccountRequestEntity(
            birthdate = birthdate,
            firstname = firstName,
            gendercode = gender,
            lastname = lastName,
            ajax_preferredlanguageajax = preferredLanguage,
        )
    }

    /**
     * Flattens every interest group into one request. The accessors are not used in field
     * order, so each pairing below must match its field name.
     */
    fun toInterestsRequest(profile: Profile): ProfileInterestsRequestEntity {
        // Survey answers go to their remote codes: toCode sends NONE_SELECTED as 0, and fromCode
        // reads 0 back as NONE_SELECTED, so that answer survives a round trip.
        val doYouPlayFootball = doYouPlayFootballMapper.toRemoteValue(profile.doYouPlayFootball)
        val withWhoAreYouGoingToTheStadium = withWhoAreYouGoingToTheStadiumMapper.toCode(profile.withWhoAreYouGoingToTheStadium)
        // The favorite player value is sent as it was read; ProfileMapper stored a missing one as
        // an empty string.
        val favoritePlayerValue = profile.favoritePlayerValue

        // Kids Playing football
        val kidsDaughters = profile.kidsPlayFootball.daughters
        // noKids goes to the donthavekids field, while no goes to the plain no field, and these
        // two must not be swapped.
        val kidsNoKids = profile.kidsPlayFootball.noKids
        val kidsNo = profile.kidsPlayFootball.no
        val kidsSons = profile.kidsPlayFootball.sons

        // Product Interests
        val casualClothing = profile.productInterests.casualClothing
        val fanItems = profile.productInterests.fanItems
        val matchAndTrainingWear = profile.productInterests.matchAndTrainingWear
        val productsNone = profile.productInterests.none

        // Team Interests
        val teamInterestsAcademy = profile.teamInterests.academy
        val teamInterestsEsports = profile.teamInterests.esports
        val teamInterestsFirstTeam = profile.teamInterests.firstTeam
        val teamInterestsNoneOfTheAbove = profile.teamInterests.noneOfTheAbove
        val teamInterestsWomen = profile.teamInterests.women
        // Camps and education programs are read here in a different order than TeamInterestsMapper
        // passes them, so pair them by name, not by position.
        val teamInterestsCampsClinics = profile.teamInterests.campsAndClinics
        // Education programs are the coach academy.
        val teamInterestsEducationalPrograms = profile.teamInterests.coachAcademy

        // Sport interests
        val sportInterestsFormula1 = profile.sportInterests.formula1
        val sportInterestsTennis = profile.sportInterests.tennis
        val sportInterestsFitness = profile.sportInterests.fitness
        val sportInterestsVolleyball = profile.sportInterests.volleyball
        val sportInterestsGolf = profile.sportInterests.golf
        val sportInterestsCycling = profile.sportInterests.cycling
        val sportInterestsRunning = profile.sportInterests.running
        val sportInterestsWinterSports = profile.sportInterests.winterSports
        // The profile's hockey flag is written to the fieldhockey field, the same field
        // SportInterestsMapper reads it from.
        val sportInterestsFieldHockey = profile.sportInterests.hockey
        val sportInterestsPadel = profile.sportInterests.padel
        val sportInterestsNoneOfTheAbove = profile.sportInterests.noneOfTheAbove

        // Newsletter
        val ajax = profile.newsLetter.club
        // club feeds ajax_newsletter_ajax and sponsors feeds ajax_newsletter_sponsors, while
        // doNotBulkEmail goes to the unprefixed donotbulkemail field.
        val sponsor = profile.newsLetter.sponsors
        val doNotBulkEmail = profile.newsLetter.doNotBulkEmail

        // Every argument is named, so the order here does not matter, but each name must match the
        // variable read above; swapping two Boolean flags would still compile.
        return ProfileInterestsRequestEntity(
            ajax_doyouplayfootball = doYouPlayFootball,
            ajax_withwhoareyougoingtothestadium = withWhoAreYouGoingToTheStadium,
            ajax_favoriteplayer20182019 = favoritePlayerValue,
            ajax_kidsplayfootball_daughter = kidsDaughters,
            ajax_kidsplayfootball_donthavekids = kidsNoKids,
            ajax_kidsplayfootball_no = kidsNo,
            ajax_kidsplayfootball_son = kidsSons,
            ajax_productinterests_clothing = casualClothing,
            ajax_productinterests_fanitems = fanItems,
            ajax_productinterests_matchandtrainingwear = matchAndTrainingWear,
            ajax_productinterests_noneoftheabove = productsNone,
            ajax_teaminterests_academy = teamInterestsAcademy,
            ajax_teaminterests_esports = teamInterestsEsports,
            ajax_teaminterests_firstteam = teamInterestsFirstTeam,
            ajax_teaminterests_noneoftheabove = teamInterestsNoneOfTheAbove,
            ajax_teaminterests_women = teamInterestsWomen,
            ajax_teaminterests_campsclinics = teamInterestsCampsClinics,
            ajax_teaminterests_educationprograms = teamInterestsEducationalPrograms,
            ajax_sportinterest_formula1 = sportInterestsFormula1,
            ajax_sportinterest_tennis = sportInterestsTennis,
            ajax_sportinterest_fitness = sportInterestsFitness,
            ajax_sportinterest_volleyball = sportInterestsVolleyball,
            ajax_sportinterest_golf = sportInterestsGolf,
            ajax_sportinterest_cycling = sportInterestsCycling,
            ajax_sportinterest_running = sportInterestsRunning,
            ajax_sportinterest_wintersports = sportInterestsWinterSports,
            ajax_sportinterest_fieldhockey = sportInterestsFieldHockey,
            ajax_sportinterest_padel = sportInterestsPadel,
            ajax_sportinterest_noneoftheabove = sportInterestsNoneOfTheAbove,
            ajax_newsletter_ajax = ajax,
            ajax_newsletter_sponsors = sponsor,
            donotbulkemail = doNotBulkEmail,
        )
    }
}
