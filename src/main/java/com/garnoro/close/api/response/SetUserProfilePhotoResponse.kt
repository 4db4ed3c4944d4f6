/*
 * Wraps a response context and a possibly null SetUserProfilePhotoResponseDto in the shared
 * BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class SetUserProfilePhotoResponse(
    context: ResponseContext,
    data: SetUserProfilePhotoResponseDto?
) : BaseApiResponse<SetUserProfilePhotoResponseDto>(context, data)
