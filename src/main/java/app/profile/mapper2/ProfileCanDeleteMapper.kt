package app.profile.mapper2

import com.valraro.ajax.data.profile.model.ProfileCanDeleteResponseEntity
import javax.inject.Inject

class ProfileCanDeleteMapper @Inject constructor() {

    /** A missing canBeDeleted counts as "cannot be deleted". */
    fun mapCanBeDeleted(entity: ProfileCanDeleteResponseEntity): Result<Boolean> {
        return Result.success(entity.canBeDeleted ?: false)
    }
}
