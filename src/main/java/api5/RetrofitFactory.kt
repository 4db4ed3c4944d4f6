/*
 * Assembles a Retrofit instance from a base URL, a converter factory and a freshly built OkHttp
 * client.
 */
package api5

import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import retrofit2.Converter
import retrofit2.Retrofit

@Singleton
class RetrofitFactory @Inject constructor(
    private val okHttpFactory: OkHttpFactory,
) {
    /**
     * Operator invoke lets callers write retrofitFactory(...). Retrofit rejects a base URL whose
     * path does not end in a slash.
     */
    operator fun invoke(
        url: String,
        converter: Converter.Factory,
        interceptors: List<Interceptor>?,
        timeOut: Int,
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(converter)
            .client(okHttpFactory.buildClient(interceptors, timeOut))
            .build()
    }
}
