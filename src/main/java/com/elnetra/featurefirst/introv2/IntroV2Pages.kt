/*
 * Builds the pages of the second intro's pager and the ad handling they share. The adapter turns
 * each page number in its list into a fragment, and every page extends IntroV2AdPage. When a
 * page's view is created, IntroV2AdPage starts collecting the navigator's ad UI resources and asks
 * the navigator to show its place's ad. Each resource is passed with the page's ad container to
 * the hosting BaseFeatureActivity. Content pages set their picture and title before that ad setup,
 * while the ad page adds only its container.
 */
package com.elnetra.featurefirst.introv2

import ad.state.SealedRoot
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.base.ui.BaseFeatureActivity
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.FragmentIntroV2PageBinding
import com.elnetra.featurefirst.databinding.FragmentIntroV3NativeFullAdBinding
import kotlinx.coroutines.launch

/** The second intro's pager: [items] are its pages (1-3 content, 100 the full native ad page). */
class IntroV2PagerAdapter(activity: FragmentActivity, val items: List<Int>) : FragmentStateAdapter(activity) {
    override fun getItemCount() = items.size

    /**
     * Any number other than 1 to 3 gives the ad page. With items [1, 2, 100, 3], position 2 is 100
     * and gets an IntroV2ItemFragment, and position 3 gets page C.
     */
    override fun createFragment(position: Int): Fragment = when (items[position]) {
        1 -> IntroV2BottomFragment()
        2 -> IntroV2BottomFragmentB()
        3 -> IntroV2BottomFragmentC()
        else -> IntroV2ItemFragment()
    }
}

/** A page that shows the ad events of [placeName] in its container, through its activity. */
abstract class IntroV2AdPage(layoutId: Int, private val placeName: String) : Fragment(layoutId) {
    abstract fun adContainer(): BannerNativeContainerLayout

    fun handleAdUiResource(layout: BannerNativeContainerLayout, uiResource: SealedRoot, placeName: String) =
        (requireActivity() as BaseFeatureActivity<*, *, *>).handleAdViewEvent(layout, uiResource, placeName)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as BaseFeatureActivity<*, *, *>
        // Collection runs only while the view is at least STARTED and is restarted when it
        // returns. Because it is tied to the view's lifecycle, adContainer() is read only while a
        // view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activity.getNavigator().uiResources.collect { handleAdUiResource(adContainer(), it, placeName) }
            }
        }
        // The ad is requested after the collector is launched, on each view creation.
        activity.getNavigator().showAd(activity, placeName)
    }
}

/** A content page: its picture and title over the bottom ad. */
abstract class IntroV2ContentPage(@DrawableRes private val picture: Int, @StringRes private val title: Int) :
    IntroV2AdPage(R.layout.fragment_intro_v2_page, "intro_v2_bottom") {
    /**
     * This rebinds from requireView() on each call, so it works only while the page has a view.
     */
    fun getBinding() = FragmentIntroV2PageBinding.bind(requireView())
    override fun adContainer() = getBinding().viewBottom

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The picture and title are set before super starts the ad collection and ad request.
        getBinding().ivIntroduction.setImageResource(picture)
        getBinding().tvTitle.setText(title)
        super.onViewCreated(view, savedInstanceState)
    }
}

/**
 * The three content pages differ only in picture and title, and all share the intro_v2_bottom
 * place.
 */
class IntroV2BottomFragment : IntroV2ContentPage(R.drawable.bg_intro_1, R.string.intro_title_1)
class IntroV2BottomFragmentB : IntroV2ContentPage(R.drawable.bg_intro_2, R.string.intro_title_2)
class IntroV2BottomFragmentC : IntroV2ContentPage(R.drawable.bg_intro_3, R.string.intro_title_3)

/** The full native ad page. */
class IntroV2ItemFragment : IntroV2AdPage(R.layout.fragment_intro_v3_native_full_ad, "intro_item_v2_full") {
    fun getBinding() = FragmentIntroV3NativeFullAdBinding.bind(requireView())
    override fun adContainer() = getBinding().nativeViewContainer
}
