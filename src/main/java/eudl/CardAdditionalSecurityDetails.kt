package eudl

import org.jmrtd.lds.SecurityInfo

/**
 * Security objects of the document.
 *
 * @property securityInfos Security info
 */
data class CardAdditionalSecurityDetails(
    val securityInfos: List<SecurityInfo>,
    val hexString: String
)
