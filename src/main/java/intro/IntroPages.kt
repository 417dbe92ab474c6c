package intro

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.elnetra.featurefirst.intro.IntroActivity
import com.elnetra.featurefirst.intro.IntroPageOneFragment
import com.elnetra.featurefirst.intro.IntroPageThreeFragment
import com.elnetra.featurefirst.intro.IntroPageTwoFragment
import config.RemoteConfigRepository
import com.elnetra.base.BaseApp
import di.SingletonComponentImpl
import extensions.hide
import extensions.show

/** The intro's three pages, in order. */
class IntroPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = PAGE_COUNT

    /**
     * Every position past 1 gives page three. getItemCount keeps positions within 0..2.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> IntroPageOneFragment()
        1 -> IntroPageTwoFragment()
        else -> IntroPageThreeFragment()
    }

    companion object {
        /**
         * The last page is index 2 for the page callback and the click listener. Changing this
         * count needs a matching branch in createFragment.
         */
        const val PAGE_COUNT = 3
    }
}

/** The last page shows the start link beside the next button, unless swipe-to-next hid it. */
class IntroPageChangeCallback(private val activity: IntroActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val lastPage = position == IntroPagerAdapter.PAGE_COUNT - 1
        val swipeToNext = activity.getUiSettings().uiSettings.introSwipeToNext
        // The link is hidden on every other page, so swiping back from the last page hides it
        // again.
        if (lastPage && !swipeToNext) activity.binding.ivStepFinishStep3.show() else activity.binding.ivStepFinishStep3.hide()
    }
}

/**
 * Kind 0: the next button (the next page, or leaving from the last one); kind 1: start. Leaving
 * shows pass_intro; its event (shown, or failed when there is none) moves on (IntroActivity).
 */
class IntroClickListener(private val activity: IntroActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pager = activity.binding.viewPager
        // Kind 1, and kind 0 on the last page, both go to the interstitial instead of paging.
        if (kind == 0 && pager.currentItem < IntroPagerAdapter.PAGE_COUNT - 1) {
            pager.setCurrentItem(pager.currentItem + 1, true)
        } else {
            activity.getNavigator().showInterstitial(activity, "pass_intro")
        }
    }
}

/** The injected base of the intro pages: fills analyticsManager from the app's graph when attached. */
abstract class BaseIntroPageFragment(@LayoutRes layoutResId: Int) : Fragment(layoutResId) {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails unless the app's component is SingletonComponentImpl. The provider is a
        // DoubleCheck, so every page gets the same tracker.
        val analytics = ((context.applicationContext as BaseApp).generatedComponent() as SingletonComponentImpl).analyticsProvider.get()
        // Any other subclass gets nothing; only the three intro pages have analyticsManager set.
        when (this) {
            is IntroPageOneFragment -> analyticsManager = analytics
            is IntroPageTwoFragment -> analyticsManager = analytics
            is IntroPageThreeFragment -> analyticsManager = analytics
        }
    }
}

abstract class BaseIntroPageOneFragment(@LayoutRes layoutResId: Int) : BaseIntroPageFragment(layoutResId)
abstract class BaseIntroPageTwoFragment(@LayoutRes layoutResId: Int) : BaseIntroPageFragment(layoutResId)
abstract class BaseIntroPageThreeFragment(@LayoutRes layoutResId: Int) : BaseIntroPageFragment(layoutResId)

/** Puts an intro page's layout, inflated in the background, into its loading holder. */
fun loadIntroPageOne(holder: View, page: View) = attachPage(holder, page)
fun loadIntroPageTwo(holder: View, page: View) = attachPage(holder, page)
fun loadIntroPageThree(holder: View, page: View) = attachPage(holder, page)

/**
 * The page is detached first because addView throws IllegalStateException when the child already
 * has a parent.
 */
private fun attachPage(holder: View, page: View) {
    (page.parent as? ViewGroup)?.removeView(page)
    (holder as ViewGroup).addView(page)
}
