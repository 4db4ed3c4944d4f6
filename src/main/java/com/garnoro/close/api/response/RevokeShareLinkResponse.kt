/*
 * Wraps a response context and a possibly null RevokeShareLinkResponseDto in the shared
 * BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class RevokeShareLinkResponse(
    context: ResponseContext,
    data: RevokeShareLinkResponseDto?
) : BaseApiResponse<RevokeShareLinkResponseDto>(context, data)
