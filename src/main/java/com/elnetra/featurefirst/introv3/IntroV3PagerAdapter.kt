/*
 * Maps each ViewPager2 position to an intro page fragment. pagePositions holds one code per
 * position: a code whose value minus 100 appears in adPagePositions becomes an ad page, and 1 and
 * 2 become content pages 1 and 2. Any other code becomes page 3. For example, codes [1, 2, 101, 3]
 * with ad positions [1] give page 1, page 2, an ad page (pagePosition 2, introductionPosition 1)
 * and page 3.
 */
package com.elnetra.featurefirst.introv3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class IntroV3PagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val adPagePositions: List<Int>,
    private val pagePositions: ArrayList<Int>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        // The page count is the number of codes, including ad codes.
        return pagePositions.size
    }

    override fun createFragment(position: Int): Fragment {
        val index = pagePositions[position]
        val adPagePosition = index - 100 // ad pages are stored as 100 + ad position
        return if (adPagePositions.contains(adPagePosition)) {
            IntroV3NativeFullAdFragment.invoke().apply {
                // Stores the adapter position, not the code, so this page logs its actual place in
                // the pager.
                this.pagePosition = position
                this.introductionPosition = adPagePosition
            }
        } else {
            // Any code other than 1 or 2 gives page 3, including 0 or an ad code not listed (for
            // example 105 when the ad positions are [1]).
            when (index - 1) {
                0 -> IntroV3Page1Fragment()
                1 -> IntroV3Page2Fragment()
                else -> {
                    IntroV3Page3Fragment()
                }
            }
        }
    }
}
