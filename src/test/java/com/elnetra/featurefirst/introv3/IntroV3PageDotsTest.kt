/*
 * Inflates the second intro v3 page under a Material Components theme and selects dot 1. It then
 * checks that there are three dots, only the middle one selected, and that it is wider than the
 * first.
 */
package com.elnetra.featurefirst.introv3

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.elnetra.featurefirst.databinding.FragmentIntroV3Page2Binding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IntroV3PageDotsTest {

    @Test
    fun aPageOfTheIntroMarksItsOwnStepAmongThree() {
        // Material Components views check for a Material theme when inflated, so the application
        // context is wrapped in one.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val binding = FragmentIntroV3Page2Binding.inflate(LayoutInflater.from(context))

        // As IntroV3Page2Fragment.setupViews does: page 2 selects dot 1.
        binding.dotsIndicator.selectDot(1)

        val dots = binding.dotsIndicator.dots
        assertEquals(3, dots.size)
        assertEquals(listOf(false, true, false), dots.map { it.isSelected })
        // The selected dot is wider, as its layout width shows.
        assertTrue(dots[1].layoutParams.width > dots[0].layoutParams.width)
    }
}
