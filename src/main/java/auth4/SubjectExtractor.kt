package auth4

import com.nimbusds.jwt.JWT

class SubjectExtractor {
    /**
     * Null when the token has no claims set or no "sub" claim.
     */
    fun extractSubject(jwtToken: JWT) =
        jwtToken.jwtClaimsSet?.getClaim("sub")?.toString()
}
