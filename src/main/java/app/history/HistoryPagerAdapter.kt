/*
 * Supplies the two history pages to a ViewPager2 and lets the host reach each page's list adapter.
 * FragmentStateAdapter creates pages on demand, and they are found again by the tag it gives them,
 * so getFilterStateAt returns null until a page exists.
 */
package app.history

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.adapter.SelectableAdapter
import createhistory.CreateHistoryScreen
import scanhistory.ScanHistoryFragment

class HistoryPagerAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val listener: HistoryFragment
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Position 0 is the scan page, and any other position gets the created-codes page,
            // each wired to the host as listener.
            0 -> ScanHistoryFragment().apply {
                this.listener = this@HistoryPagerAdapter.listener
            }
            else -> CreateHistoryScreen().apply {
                this.listener = this@HistoryPagerAdapter.listener
            }
        }
    }

    /**
     * Starts at 0, the scan page, and nothing in this class changes it.
     */
    var selectedTab = 0 // Track selected tab

    fun getFilterStateAt(pos: Int): SelectableAdapter? {
        // FragmentStateAdapter tags each page "f" plus its item id, which by default is the
        // position, so "f1" is the created-codes page.
        val fragment = fragmentManager.findFragmentByTag("f$pos")
        return when (fragment) {
            is ScanHistoryFragment -> fragment.itemCodeAdapter
            is CreateHistoryScreen -> fragment.itemCodeAdapter
            else -> null
        }
    }

    /** The tab listener's name for a tab's list. */
    fun getPage(pos: Int): SelectableAdapter? = getFilterStateAt(pos)
}
