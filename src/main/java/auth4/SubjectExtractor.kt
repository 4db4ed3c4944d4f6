/*
 * Returns a parsed JWT's "sub" claim as text, or null when the claim is absent.
 */
package auth4

import com.nimbusds.jwt.JWT
import javax.inject.Inject

class SubjectExtractor @Inject constructor() {
    fun extractSubject(jwtToken: JWT) =
        jwtToken.jwtClaimsSet?.getClaim("sub")?.toString()
}
