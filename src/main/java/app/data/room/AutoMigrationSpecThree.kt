/*
 * Moves the config table from schema version 71 to 72 by rebuilding it, the usual SQLite way to
 * reshape a table. The steps run in a fixed order: create `_new_config` with the target layout,
 * copy the kept columns from `config`, drop `config`, rename the copy to `config`, then hand the
 * connection to the post-migrate hook. Each step depends on the one before it, so reordering them
 * breaks the migration or loses rows. Room checks the resulting table against the entity
 * definition afterwards, so this layout must match it column for column.
 */
package app.data.room

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import migrations.ConfigMigrationCallback

class AutoMigrationSpecThree : Migration(71, 72) {
    /**
     * The hook object is created along with the migration, and only its onPostMigrate is used,
     * once the rebuilt table is in place.
     */
    private val callback: AutoMigrationSpec = ConfigMigrationCallback()
    override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS means a `_new_config` left behind by an earlier attempt is reused rather
        // than replaced, so its columns must already match. Every column except the key is
        // nullable, which lets old rows copy over even where values are missing; the AUTOINCREMENT
        // key keeps ids from being reused after rows are deleted.
        connection.execSQL(
            sql = "CREATE TABLE IF NOT EXISTS `_new_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`homeApiBaseUrl` TEXT, " +
                    "`requiredVersion` INTEGER, " +
                    "`availableVersion` INTEGER, " +
                    "`updateAvailableHeader` TEXT, " +
                    "`updateAvailableText` TEXT, " +
                    "`ticketVerificationRequired` INTEGER, " +
                    "`updateAvailableButtonText` TEXT, " +
                    "`updateRequiredHeader` TEXT, " +
                    "`updateRequiredText` TEXT, " +
                    "`updateRequiredButtonText` TEXT, " +
                    "`fixturesUpcomingMatchesUrl` TEXT, " +
                    "`fixturesResultsUrl` TEXT, " +
                    "`fixturesStandingsUrl` TEXT, " +
                    "`fixturesYoungAjaxUpcomingMatchesUrl` TEXT, " +
                    "`fixturesYoungAjaxResultsUrl` TEXT, " +
                    "`fixturesYoungAjaxStandingsUrl` TEXT, " +
                    "`fixturesWomenUpcomingMatchesUrl` TEXT, " +
                    "`fixturesWomenResultsUrl` TEXT, " +
                    "`fixturesWomenStandingsUrl` TEXT, " +
                    "`ticketBusinessEnabled` INTEGER, " +
                    "`ticketBusinessUrl` TEXT, " +
                    "`updateUrl` TEXT, " +
                    "`ticketLiveChatEnabled` INTEGER, " +
                    "`ticketLiveChatMatchdayOnly` INTEGER, " +
                    "`cmsConfigUrl` TEXT, " +
                    "`ticketBackupInfoEnabled` INTEGER, " +
                    "`relatedArticles` INTEGER, " +
                    "`rteCssLink` TEXT, " +
                    "`rteVideoCssLink` TEXT, " +
                    "`socialLoginFacebook` INTEGER, " +
                    "`socialLoginLinkedIn` INTEGER, " +
                    "`socialLoginGoogle` INTEGER, " +
                    "`socialLoginApple` INTEGER, " +
                    "`articleApiBaseUrl` TEXT, " +
                    "`sccReservationEnabled` INTEGER, " +
                    "`ticketResellEnabled` INTEGER, " +
                    "`bettingEnabled` INTEGER, " +
                    "`bettingLegalAge` INTEGER, " +
                    "`bettingAjaxParticipantId` TEXT, " +
                    "`bettingJongAjaxParticipantId` TEXT, " +
                    "`bettingAjaxVrouwenParticipantId` TEXT, " +
                    "`bettingSiteQueryParam` TEXT, " +
                    "`bettingDeeplinkUrl` TEXT, " +
                    "`evbevelLoginProviderId` TEXT, " +
                    "`evbevelFacebookLoginProviderId` TEXT, " +
                    "`evbevelLinkedInLoginProviderId` TEXT, " +
                    "`evbevelGoogleLoginProviderId` TEXT, " +
                    "`evbevelEmployeeLoginProviderId` TEXT, " +
                    "`predictorGameLiveblogEnabled` INTEGER, " +
                    "`externalPaymentUrls` TEXT, " +
                    "`useLegacyVerificationEndpoints` INTEGER)"
        )
        // Columns are matched by position between the two lists, so both lists must stay in the
        // same order. A column of the old table that is not named here is lost with it, and a name
        // here that the old table lacks makes the statement fail. Ids are copied as they are, and
        // SQLite records the highest copied id so new rows carry on after it.
        connection.execSQL(
            sql = "INSERT INTO `_new_config` (`id`,`homeApiBaseUrl`,`requiredVersion`," +
                    "`availableVersion`,`updateAvailableHeader`,`updateAvailableText`," +
                    "`ticketVerificationRequired`,`updateAvailableButtonText`," +
                    "`updateRequiredHeader`,`updateRequiredText`,`updateRequiredButtonText`," +
                    "`fixturesUpcomingMatchesUrl`,`fixturesResultsUrl`,`fixturesStandingsUrl`," +
                    "`fixturesYoungAjaxUpcomingMatchesUrl`,`fixturesYoungAjaxResultsUrl`," +
                    "`fixturesYoungAjaxStandingsUrl`,`fixturesWomenUpcomingMatchesUrl`," +
                    "`fixturesWomenResultsUrl`,`fixturesWomenStandingsUrl`,`ticketBusinessEnabled`," +
                    "`ticketBusinessUrl`,`updateUrl`,`ticketLiveChatEnabled`," +
                    "`ticketLiveChatMatchdayOnly`,`cmsConfigUrl`,`ticketBackupInfoEnabled`," +
                    "`relatedArticles`,`rteCssLink`,`rteVideoCssLink`," +
                    "`socialLoginFacebook`,`socialLoginLinkedIn`,`socialLoginGoogle`," +
                    "`socialLoginApple`,`articleApiBaseUrl`,`sccReservationEnabled`," +
                    "`ticketResellEnabled`," +
                    "`bettingEnabled`,`bettingLegalAge`,`bettingAjaxParticipantId`," +
                    "`bettingJongAjaxParticipantId`,`bettingAjaxVrouwenParticipantId`," +
                    "`bettingSiteQueryParam`,`bettingDeeplinkUrl`," +
                    "`evbevelLoginProviderId`,`evbevelFacebookLoginProviderId`," +
                    "`evbevelLinkedInLoginProviderId`,`evbevelGoogleLoginProviderId`," +
                    "`evbevelEmployeeLoginProviderId`,`predictorGameLiveblogEnabled`," +
                    "`externalPaymentUrls`,`useLegacyVerificationEndpoints`) SELECT " +
                    "`id`,`homeApiBaseUrl`,`requiredVersion`,`availableVersion`," +
                    "`updateAvailableHeader`,`updateAvailableText`," +
                    "`ticketVerificationRequired`,`updateAvailableButtonText`," +
                    "`updateRequiredHeader`,`updateRequiredText`,`updateRequiredButtonText`," +
                    "`fixturesUpcomingMatchesUrl`,`fixturesResultsUrl`,`fixturesStandingsUrl`," +
                    "`fixturesYoungAjaxUpcomingMatchesUrl`,`fixturesYoungAjaxResultsUrl`," +
                    "`fixturesYoungAjaxStandingsUrl`,`fixturesWomenUpcomingMatchesUrl`," +
                    "`fixturesWomenResultsUrl`,`fixturesWomenStandingsUrl`," +
                    "`ticketBusinessEnabled`,`ticketBusinessUrl`,`updateUrl`," +
                    "`ticketLiveChatEnabled`,`ticketLiveChatMatchdayOnly`,`cmsConfigUrl`," +
                    "`ticketBackupInfoEnabled`,`relatedArticles`,`rteCssLink`," +
                    "`rteVideoCssLink`,`socialLoginFacebook`,`socialLoginLinkedIn`," +
                    "`socialLoginGoogle`,`socialLoginApple`,`articleApiBaseUrl`," +
                    "`sccReservationEnabled`,`ticketResellEnabled`," +
                    "`bettingEnabled`,`bettingLegalAge`,`bettingAjaxParticipantId`," +
                    "`bettingJongAjaxParticipantId`,`bettingAjaxVrouwenParticipantId`," +
                    "`bettingSiteQueryParam`,`bettingDeeplinkUrl`," +
                    "`evbevelLoginProviderId`,`evbevelFacebookLoginProviderId`," +
                    "`evbevelLinkedInLoginProviderId`,`evbevelGoogleLoginProviderId`," +
                    "`evbevelEmployeeLoginProviderId`,`predictorGameLiveblogEnabled`," +
                    "`externalPaymentUrls`,`useLegacyVerificationEndpoints` FROM `config`"
        )
        // Dropping only after the copy means the data already sits in `_new_config`; dropping
        // first would lose every row.
        connection.execSQL(sql = "DROP TABLE `config`")
        // The rename needs the name `config` to be free, which is why it follows the drop;
        // afterwards, queries against `config` see the rebuilt table.
        connection.execSQL(sql = "ALTER TABLE `_new_config` RENAME TO `config`")
        // The hook runs last, so any changes it makes apply to the renamed table and not to the
        // old one.
        callback.onPostMigrate(connection)
    }
}
