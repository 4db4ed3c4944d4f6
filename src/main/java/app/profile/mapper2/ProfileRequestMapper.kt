package app.profile.mapper2

import app.registration2.Registration
import com.valraro.ajax.data.profile.model.ProfileAccountRequestEntity
import com.valraro.ajax.data.profile.model.ProfileInterestsRequestEntity
import dateformat.BirthDateFormatter
import profile.Profile
import language.Language

/**
 * Builds the outbound request entities. The codes must match what the read side decodes: language
 * 1/2 and stadium 0–5.
 */
class ProfileRequestMapper(
    private val birthDateFormatter: BirthDateFormatter,
    private val genderMapper: app.profile.mapper2.GenderMapper,
    private val doYouPlayFootballMapper: app.profile.mapper2.DoYouPlayFootballMapper,
    private val withWhoAreYouGoingToTheStadiumMapper: app.profile.mapper2.StadiumCompanyMapper,
    private val profilePreferredLanguageMapper: PreferredLanguageMapper,
    private val verificationCreatedCaseMapper: BooleanIntConverter,
) {

    /**
     * Every nullable address and contact field is sent as "" rather than null. Only birthdate can
     * be sent as null.
     */
    fun toAccountRequest(profile: Profile): ProfileAccountRequestEntity {
        val city = profile.profileAddress.city ?: ""
        val line = profile.profileAddress.line ?: ""
        val postalCode = profile.profileAddress.postalCode ?: ""
        val houseNumber = profile.profileAddress.houseNumber ?: ""
        val houseNumberAddition = profile.profileAddress.houseNumberAddition ?: ""
        // The country is sent by its id, or "" when no country is set.
        val country = profile.profileAddress.country?.id ?: ""
        val birthdate = profile.birthDate?.let { birthDateFormatter.formatBirthDate(it) }
        val firstName = profile.firstName
        val gender = genderMapper.toGenderCode(profile.gender)
        val lastName = profile.lastName
        val middleName = profile.middleName ?: ""
        val mobilePhoneNumber = profile.mobilePhoneNumber ?: ""
        val initials = profile.initials ?: ""
        val bettingAdsEnabled = profile.bettingAdsEnabled
        val preferredLanguage = profilePreferredLanguageMapper.languageToId(profile.preferredLanguage)
        val verificationCaseCreated = verificationCreatedCaseMapper.toInt(profile.verificationCaseCreated)

        // Address pairing: line1 takes the city, line2 the street line and line3 the postal code.
        // Keep this pairing when editing.
        return ProfileAccountRequestEntity(
            line1 = city,
            line2 = line,
            line3 = postalCode,
            uwv_housenumber = houseNumber,
            uwv_housenumberaddition = houseNumberAddition,
            uwv_coutnry = country,
            birthdate = birthdate,
            firstName = firstName,
            gendercode = gender,
            lastName = lastName,
            middleName = middleName,
            mobilePhone = mobilePhoneNumber,
            initials = initials,
            bettingAdsEnabled = bettingAdsEnabled,
            preferredLanguage = preferredLanguage,
            verificationCaseCreated = verificationCaseCreated,
        )
    }

    /**
     * Only name, birthdate, gender and language are set. All other request fields take the entity
     * constructor's defaults.
     */
    fun registrationToAccountRequest(registration: Registration, languageType: Language): ProfileAccountRequestEntity {

        val firstName = registration.firstName
        val lastName = registration.lastName
        val birthdate = birthDateFormatter.formatBirthDate(registration.birthDate)
        val gender = genderMapper.toGenderCode(registration.gender)
        val preferredLanguage = profilePreferredLanguageMapper.languageToId(languageType)

        return ProfileAccountRequestEntity(
            birthdate = birthdate,
            firstName = firstName,
            gendercode = gender,
            lastName = lastName,
            preferredLanguage = preferredLanguage,
        )
    }

    /**
     * Flattens every interest group into one request. The letter accessors are not used in
     * alphabetical order, so each pairing below must match its field name.
     */
    fun toInterestsRequest(profile: Profile): ProfileInterestsRequestEntity {
        val doYouPlayFootball = doYouPlayFootballMapper.toRemoteValue(profile.doYouPlayFootball)
        // NONE_SELECTED is sent as 0, and fromCode reads 0 back as NONE_SELECTED.
        val withWhoAreYouGoingToTheStadium = withWhoAreYouGoingToTheStadiumMapper.toCode(profile.withWhoAreYouGoingToTheStadium)
        val favoritePlayerValue = profile.favoritePlayerValue

        // Kids Playing football
        val kidsPlayingAtAjax = profile.kidsPlayFootball.a()
        val kidsPlayingAtTheirOwnClub = profile.kidsPlayFootball.b()
        val kidsPlayingAtSchool = profile.kidsPlayFootball.c()
        val kidsPlayingInAPlayground = profile.kidsPlayFootball.d()

        // Product Interests
        val ajaxProducts = profile.productInterests.a()
        val ticketsAway = profile.productInterests.b()
        val historyStadium = profile.productInterests.c()
        val cinemaPackage = profile.productInterests.d()

        // Team Interests
        val teamInterestsAcademy = profile.teamInterests.a()
        // Team accessors are paired out of letter order: a academy, d esports, e first team, f
        // none, g women, c camps, b education.
        val teamInterestsEsports = profile.teamInterests.d()
        val teamInterestsFirstTeam = profile.teamInterests.e()
        val teamInterestsNoneOfTheAbove = profile.teamInterests.f()
        val teamInterestsWomen = profile.teamInterests.g()
        val teamInterestsCampsClinics = profile.teamInterests.c()
        val teamInterestsEducationalPrograms = profile.teamInterests.b()

        // Sport interests
        val sportInterestsFormula1 = profile.sportInterests.c()
        val sportInterestsTennis = profile.sportInterests.i()
        val sportInterestsFitness = profile.sportInterests.b()
        val sportInterestsVolleyball = profile.sportInterests.j()
        val sportInterestsGolf = profile.sportInterests.d()
        val sportInterestsCycling = profile.sportInterests.a()
        val sportInterestsRunning = profile.sportInterests.h()
        val sportInterestsWinterSports = profile.sportInterests.k()
        val sportInterestsFieldHockey = profile.sportInterests.e()
        val sportInterestsPadel = profile.sportInterests.g()
        val sportInterestsNoneOfTheAbove = profile.sportInterests.f()

        // Newsletter
        val ajax = profile.newsLetter.a()
        val sponsor = profile.newsLetter.c()
        val doNotBulkEmail = profile.newsLetter.b()

        return ProfileInterestsRequestEntity(
            ajax_doyouplayfootball = doYouPlayFootball,
            ajax_withwhoareyougoingtothestadium = withWhoAreYouGoingToTheStadium,
            _ajax_favoriteplayer20182019_value = favoritePlayerValue,
            ajax_kidsplayingatajax = kidsPlayingAtAjax,
            ajax_kidsplayingattheirownclub = kidsPlayingAtTheirOwnClub,
            ajax_kidsplayingatschool = kidsPlayingAtSchool,
            ajax_kidsplayinginaplayground = kidsPlayingInAPlayground,
            ajax_productinterest_ajaxproducts = ajaxProducts,
            ajax_productinterest_ticketsaway = ticketsAway,
            ajax_productinterest_actualhistoryofthestadium = historyStadium,
            ajax_productinterest_cinemapackage = cinemaPackage,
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
            ajax_newsletterajax = ajax,
            ajax_newslettercommercialpartners = sponsor,
            ajax_donotbulkemail = doNotBulkEmail,
        )
    }
}
