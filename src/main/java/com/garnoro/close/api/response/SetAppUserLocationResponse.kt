/*
 * Wraps a response context and a possibly null SetAppUserLocationResponseDto in the shared
 * BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class SetAppUserLocationResponse(
    context: ResponseContext,
    data: SetAppUserLocationResponseDto?
) : BaseApiResponse<SetAppUserLocationResponseDto>(context, data)
