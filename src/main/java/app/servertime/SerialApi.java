/*
 * Retrofit interface with one suspending GET call to api/ser whose response body is a Long.
 */
package app.servertime;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;

public interface SerialApi {
  @GET("api/ser")
  Object fetchSer(Continuation<? super Response<Long>> continuation);
}
