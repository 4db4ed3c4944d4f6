/*
 * Holds a navigation failure's exception, fragment class and its integer code, stored as hashCode.
 */
package navigation2

data class NavigationErrorInfo public constructor(
  val exception: Exception,
  val fragmentClass: Class<*>,
  val hashCode: Int
)
