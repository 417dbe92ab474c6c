/*
 * Shows the language list, marks the app's current language (or else the first entry) as selected,
 * and on save applies the picked language and moves on. Taps go into the chosen flow, which
 * onSetup hands to repeatOnCreatedCoroutine, and the navigator's ad stream goes to
 * repeatOnCreatedAltCoroutine. handlePrimaryUpdate cancels the delayed hint job that onSetup
 * stores and hides the feed view. An update handled before onSetup assigns hintJob cancels
 * nothing.
 */
package com.elnetra.featurefirst.raltero

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import ad.state.SealedRoot
import app.dialogs2.ScreenType
import app.raltero.ActivityViewModelSupplier
import app.raltero.delayedActionCoroutine
import app.raltero.repeatOnCreatedAltCoroutine
import app.raltero.repeatOnCreatedCoroutine
import app.viewbinding.ActivityBindingDelegate
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.ActivityLanguageV2Binding
import com.elnetra.featurefirst.intro.IntroActivity
import com.elnetra.featurefirst.introv2.IntroV2Activity
import com.elnetra.featurefirst.introv3.IntroV3Activity
import com.elnetra.featurefirst.language.LanguageActivity
import com.elnetra.featurefirst.language.LanguageAdapter
import com.elnetra.featurefirst.language.LanguageItem
import com.elnetra.featurefirst.language.LanguageViewModel
import dagger.hilt.android.AndroidEntryPoint
import extensions.gone
import extensions.setOnSingleClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import navigation.HomeNavigator

/**
 * The second language screen: the same list as the first, with a hint that shows after the delay
 * remote config sets until a language is tapped; saving applies the chosen one and goes on as
 * the first does.
 */
@AndroidEntryPoint
class LanguageV2Activity : Hilt_LanguageV2Activity<LanguageViewModel, ActivityLanguageV2Binding>(R.layout.activity_language_v2) {

    /**
     * Binds to the first child of the activity's content frame, so it can only be read once
     * content has been set.
     */
    override val binding: ActivityLanguageV2Binding by ActivityBindingDelegate { ActivityLanguageV2Binding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) }
    /**
     * The three suppliers give the ViewModelStore, the factory and the CreationExtras, in the
     * order ViewModelLazy takes them. Each is resolved the first time viewModel is read.
     */
    override val viewModel: LanguageViewModel by ViewModelLazy(
        LanguageViewModel::class,
        { ActivityViewModelSupplier(this, 1)() as ViewModelStore },
        { ActivityViewModelSupplier(this, 0)() as ViewModelProvider.Factory },
        { ActivityViewModelSupplier(this, 2)() as CreationExtras }
    )

    /**
     * Built once per activity instance. The selection lives on these items, so onSetup and
     * saveSelectedLanguage read and write the same objects.
     */
    val languages = LanguageActivity.LANGUAGES.map { LanguageItem(it.id, it.name, it.flag) }

    /** The languages tapped. */
    private val chosen = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks this screen as current in the app-wide BaseApp value.
        BaseApp.currentScreen = ScreenType.CHANGE_LANGUAGE
    }

    override fun onSetup() {
        // An empty application locale list makes get(0) return null, so "en" is used. Only the
        // language part is compared, so pt-BR becomes "pt". If no item has that id, the first
        // entry is marked, so an absent "fr" selects entry 0. An empty languages list would throw
        // here.
        val current = AppCompatDelegate.getApplicationLocales().get(0)?.language ?: "en"
        (languages.firstOrNull { it.id == current } ?: languages.first()).selected = true
        binding.rvLanguage.layoutManager = LinearLayoutManager(this)
        // tryEmit never suspends the click handler. With no replay and a buffer of one, a tap that
        // comes while another is still buffered for a slow collector is not delivered.
        binding.rvLanguage.adapter = LanguageAdapter(languages) { chosen.tryEmit(it) }
        binding.btnSave.setOnSingleClickListener { saveSelectedLanguage() }
        // Stored so handlePrimaryUpdate can cancel the hint. Because it runs in lifecycleScope, it
        // is also cancelled when the activity is destroyed.
        hintJob = lifecycleScope.launch { delayedActionCoroutine(getUiSettings().getLanguageV2Config(), this@LanguageV2Activity) }
        lifecycleScope.launch { repeatOnCreatedCoroutine(this@LanguageV2Activity, chosen) }
        lifecycleScope.launch { repeatOnCreatedAltCoroutine(this@LanguageV2Activity, getNavigator().uiResources) }
    }

    /**
     * Null until onSetup launches the hint.
     */
    private var hintJob: Job? = null

    /** The ad SDK is ready: the bottom ad is asked for, drawn by handleAlternateUpdate. */
    override fun onReady() = getNavigator().showAd(this, "language_2_bottom")

    /** A language was tapped: the hint has done its job. */
    fun handlePrimaryUpdate(update: Any?) {
        // A null job, before onSetup, makes this a no-op. Cancelling an already finished job does
        // nothing.
        hintJob?.cancel()
        binding.animatedFeedView.gone()
    }

    /** The bottom ad's events. */
    fun handleAlternateUpdate(update: Any?) {
        handleAdViewEvent(binding.layoutBannerNative, update as SealedRoot, "language_2_bottom")
    }

    /** Applies the chosen language to the app and goes on: an intro, else the main screen. */
    fun saveSelectedLanguage() {
        // With nothing selected the save tap does nothing. Otherwise the first selected item is
        // used.
        val item = languages.firstOrNull { it.isSelected() } ?: return
        // Set once a language is saved, whichever branch below runs.
        LanguageActivity.firstOpenCompleted = true
        // AppCompat stores the per-app locale and applies it to running activities, which can
        // recreate them.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(item.id))
        // A missing extra becomes "", which is passed on as the target.
        val target = intent.getStringExtra("KEY_SHORTCUT_TARGET_SCREEN").orEmpty()
        val intro = getUiSettings().getIntroSettings()
        // Checked in order. A screen not opened from splash just closes. Otherwise the intro
        // settings pick the next screen, and any variant other than 2 or 3 uses the first intro.
        when {
            !intent.getBooleanExtra("KEY_IS_OPEN_FROM_SPLASH", false) -> finish()
            !intro.shouldShowIntro -> HomeNavigator.navigate(this, target)
            intro.introVariant == 2 -> IntroV2Activity.IntroV2Launcher.openThis(IntroV2Activity.Companion, this, target)
            intro.introVariant == 3 -> IntroV3Activity.IntroV3Launcher.start(IntroV3Activity.Companion, this, target)
            else -> IntroActivity.start(this, target)
        }
    }
}
