/*
 * A Room auto-migration spec with no overrides, adding nothing to Room's generated steps.
 */
package migrations

import androidx.room.migration.AutoMigrationSpec

class ConfigMigrationCallback : AutoMigrationSpec
