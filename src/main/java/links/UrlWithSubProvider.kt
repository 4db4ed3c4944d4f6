package links

import android.net.Uri
import app.auth.token2.JwtMapper
import auth3.MsalTokenRefresher
import auth4.SubjectExtractor
import javax.inject.Inject

/**
 * Adds the signed-in fan's subject (the `sub` claim of the MSAL token) to the link as the `sub`
 * query parameter; fails when no fan is signed in.
 */
class UrlWithSubProvider @Inject constructor(
    private val msalTokenRefresher: MsalTokenRefresher,
    private val jwtMapper: JwtMapper,
    private val subjectExtractor: SubjectExtractor,
) : UrlProvider {
    override suspend fun resolve(url: String?): Result<String> = runCatching {
        val token = msalTokenRefresher.refreshMsalToken().getOrThrow()
        val sub = checkNotNull(subjectExtractor.extractSubject(jwtMapper.parseToken(token).getOrThrow()))
        Uri.parse(url).buildUpon().appendQueryParameter("sub", sub).build().toString()
    }
}
