/*
 * Builds ApiResponseHandler with a TixngoErrorMapper and the api5 JSON config, and feeds it
 * Retrofit responses wrapped around raw OkHttp responses with chosen status codes. Each check
 * reads the returned Result: the body on success, Unit where an empty body is allowed, or the
 * exception's type for an error range.
 */
package app.network.response

import app.ticket.mapper.TixngoErrorMapper
import com.valraro.ajax.domain.error.ApiException
import com.valraro.ajax.domain.error.ClientException
import com.valraro.ajax.domain.error.RedirectException
import com.valraro.ajax.domain.error.ServerException
import com.valraro.ajax.domain.ticket.model.TixngoError
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/** Status codes map to their results and exceptions. */
class ApiResponseHandlerTest {
    private val handler = ApiResponseHandler(TixngoErrorMapper(), api5.JsonConfig.build())

    /**
     * OkHttp's builder needs a request, a protocol, a code and a message. For code 404, the
     * message is "m404".
     */
    private fun raw(code: Int) = okhttp3.Response.Builder()
        .request(Request.Builder().url("https://api.club.example/x").build())
        .protocol(Protocol.HTTP_1_1).code(code).message("m$code").build()

    /**
     * Uses an empty error body and returns the failed Result's exception, or null if the Result
     * succeeded.
     */
    private fun failure(code: Int) =
        handler.handleResponse(Response.error<String>("".toResponseBody(), raw(code))).exceptionOrNull()

    @Test
    fun successGivesTheBody() {
        assertEquals("body", handler.handleResponse(Response.success("body", raw(200))).getOrThrow())
    }

    @Test
    fun emptySuccessBodyIsAnApiExceptionUnlessEmptyIsExpected() {
        // A 204 with a null body fails in handleResponse with ApiException.
        assertTrue(handler.handleResponse(Response.success<String>(null, raw(204))).exceptionOrNull() is ApiException)
        // handleResponseWithEmptyFallback turns the same empty 204 into Unit.
        assertEquals(Unit, handler.handleResponseWithEmptyFallback(Response.success<String>(null, raw(204))).getOrThrow())
        // Retrofit treats 304 as an error, since it is outside 2xx, yet the fallback also gives
        // Unit.
        val notModified = Response.error<String>("".toResponseBody(), raw(304))
        assertEquals(Unit, handler.handleResponseWithEmptyFallback(notModified).getOrThrow())
    }

    @Test
    fun errorRangesMapToTheirExceptions() {
        // One code from each range: 3xx, 4xx and 5xx.
        assertTrue(failure(302) is RedirectException)
        assertTrue(failure(404) is ClientException)
        assertTrue(failure(503) is ServerException)
    }

    @Test
    fun ticketWalletErrorBodyIsParsed() {
        val body = """{"status":409,"message":"already shared","error":"Conflict"}""".toResponseBody()
        // The JSON body becomes a TixngoError: status becomes httpCode, and message becomes the
        // error message.
        val error = handler.parseErrorResponse(Response.error<String>(body, raw(409))).exceptionOrNull() as TixngoError

        assertEquals(409, error.httpCode)
        assertEquals("already shared", error.message)
    }
}
