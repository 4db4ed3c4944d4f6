package app.main.pager

data class MainPagerDisplay(
    val currentPage: Int,
    val pages: List<MainPagerTab>,
) {
    /**
     * Home and Tickets are single instances; Fixtures and EvbeVel carry per-tab values and compare
     * by them.
     */
    sealed class MainPagerTab

    data object Home : MainPagerTab() {
        override fun toString(): String {
            return "Home"
        }
    }

    data class Fixtures(val openTabIndex: Int) : MainPagerTab()

    data object Tickets : MainPagerTab() {
        override fun toString(): String {
            return "Tickets"
        }
    }

    data class EvbeVel(val customShopUrl: String?) : MainPagerTab()
}
