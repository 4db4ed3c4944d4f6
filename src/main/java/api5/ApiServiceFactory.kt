/*
 * Builds Retrofit service implementations for a base URL, with JSON bodies handled by the injected
 * Json. The public createService makes a JSON converter factory and passes it to the private
 * overload, along with the optional interceptors and the timeout. That overload asks
 * RetrofitFactory for a Retrofit instance and creates the service interface from it, so each call
 * gets its own Retrofit and OkHttp client.
 */
package api5

import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import kotlin.reflect.KClass

@Singleton
class ApiServiceFactory @Inject constructor(
    private val json: Json,
    private val retrofitFactory: RetrofitFactory,
) {
    private fun <T : Any> createService(
        baseUrl: String,
        service: KClass<T>,
        converterFactory: Converter.Factory,
        interceptors: List<Interceptor>?,
        timeOut: Int,
    ): T {
        return retrofitFactory(baseUrl, converterFactory, interceptors, timeOut)
            .create(service.java)
    }

    fun <T : Any> createService(
        baseUrl: String,
        kClass: KClass<T>,
        interceptors: List<Interceptor>? = null,
        timeOut: Int = 10,
    ): T {
        // A new converter factory is built on every call, and bodies are labelled
        // application/json.
        val converterFactory = json.asConverterFactory(
            contentType = "application/json".toMediaType()
        )
        return createService(baseUrl, kClass, converterFactory, interceptors, timeOut)
    }

    companion object
}
