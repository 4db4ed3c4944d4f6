package app.serverTime;

import annotations.Endpoint;

import coroutines.Continuation;

import network.ApiResponse;

/**
 * Continuation-style call; the response, carrying a Long, arrives through the continuation.
 */
public interface SerialApi {
  @Endpoint("api/ser")
  Object fetchSer(Continuation<? super ApiResponse<Long>> continuation);
}
