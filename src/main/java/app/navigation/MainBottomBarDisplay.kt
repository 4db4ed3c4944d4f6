/*
 * Describes a bottom navigation bar as an ordered list of tabs, each carrying an icon value, a
 * label and a selection flag. The tab kinds share one sealed base, so a when over a tab can cover
 * all four kinds without an else branch.
 */
package app.navigation

data class MainBottomBarDisplay(
    val tabs: List<BottomBarTab>
) {
    sealed class BottomBarTab(
        private val tabIcon: Int,
        private val tabLabel: String,
        private val tabSelected: Boolean
    ) {
        /**
         * Each subclass overrides these with its own constructor properties and also passes the
         * same values to the base constructor.
         */
        abstract val icon: Int
        abstract val label: String
        abstract val isSelected: Boolean
    }

    data class HomeTab(
        override val icon: Int,
        override val label: String,
        override val isSelected: Boolean
    ) : BottomBarTab(icon, label, isSelected)

    data class TicketsTab(
        override val icon: Int,
        override val label: String,
        override val isSelected: Boolean
    ) : BottomBarTab(icon, label, isSelected)

    data class FixturesTab(
        override val icon: Int,
        override val label: String,
        override val isSelected: Boolean
    ) : BottomBarTab(icon, label, isSelected)

    data class EvbeVelTab(
        override val icon: Int,
        override val label: String,
        override val isSelected: Boolean
    ) : BottomBarTab(icon, label, isSelected)
}
