package com.valraro.ajax.domain.error

import com.valraro.ajax.data.exception.AjaxException
import org.junit.Assert.assertEquals
import org.junit.Test

/** An exception's message names its app error code; any other message, or none, the generic one. */
class AjaxErrorCodeMapperTest {
    private val mapper = AjaxErrorCodeMapper()

    @Test
    fun messageMapsToItsCode() {
        assertEquals(AjaxErrorCode.GET_ARTICLE_SLUG, mapper.map(AjaxException(AjaxErrorCode.GET_ARTICLE_SLUG).message))
        assertEquals(AjaxErrorCode.KOTM_ALREADY_VOTED_ERROR, mapper.map("KOTM_ALREADY_VOTED_ERROR"))
        assertEquals(AjaxErrorCode.GENERIC, mapper.map(ServerException("https://api.club.example/a", 500, null).message))
        assertEquals(AjaxErrorCode.GENERIC, mapper.map(null))
    }
}
