/*
 * Describes a failed navigation action with optional details; the secondary constructor builds
 * those details from an exception, fragment class and code.
 */
package navigation2

import com.lanlazo.renbedex.workflow.fragment.b_2

data class NavigationError public constructor(
  val action: b_2,
  val navigationErrorInfo: NavigationErrorInfo? = null
) {
  public constructor(
    exception: Exception,
    fragmentClass: Class<*>,
    code: Int,
    action: b_2
  ) : this(
    action,
    NavigationErrorInfo(
        exception,
        fragmentClass,
        code
    )
  )
}
