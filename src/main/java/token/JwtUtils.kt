package token

import com.nimbusds.jwt.JWT
import java.util.Calendar

/**
 * Returns true if JWT is currently expired.
 */
val JWT.isExpired: Boolean
get() {
    val expirationTime = jwtClaimsSet.expirationTime
    // The check uses the device clock, and a token expiring at this exact moment is not yet
    // expired.
    return expirationTime.before(Calendar.getInstance().time)
}
