/*
 * Wraps a response context and a possibly null ShareTicketResponseDto in the shared
 * BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class ShareTicketResponse(
    context: ResponseContext,
    data: ShareTicketResponseDto?
) : BaseApiResponse<ShareTicketResponseDto>(context, data)
