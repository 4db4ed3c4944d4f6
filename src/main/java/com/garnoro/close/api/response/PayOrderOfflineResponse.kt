/*
 * Wraps a response context and a possibly null PayOrderOfflineResponseDto in the shared
 * BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class PayOrderOfflineResponse(
    context: ResponseContext,
    data: PayOrderOfflineResponseDto?
) : BaseApiResponse<PayOrderOfflineResponseDto>(context, data)
