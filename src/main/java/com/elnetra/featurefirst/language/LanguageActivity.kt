package com.elnetra.featurefirst.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs2.ScreenType
import app.intro.IntroScreen
import app.language.IntentExtraReader
import app.language.LanguageActivityAction
import app.language.LanguageNavigation
import app.phonecode.settings.LanguageConfig
import app.result.ScreenViewModel
import app.viewbinding.ActivityBindingDelegate
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.ActivityLanguageBinding
import com.elnetra.featurefirst.databinding.ItemLanguageBinding
import config.RemoteConfigRepository
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import extensions.setOnSingleClickListener
import javax.inject.Inject

/**
 * The language screen: the languages the app shows in, the current one chosen; saving applies
 * the chosen one to the whole app (AppCompat's application locales, kept across runs) and goes on
 * (app/language/LanguageNavigation).
 */
@AndroidEntryPoint
class LanguageActivity : Hilt_LanguageActivity<LanguageViewModel, ActivityLanguageBinding>(R.layout.activity_language) {

    companion object {
        /** Set once the onboarding's language step is done; first-open events stop then. */
        @JvmField
        var firstOpenCompleted = false

        /** The languages offered, by their language tags. */
        val LANGUAGES = listOf(
            LanguageGroup("en", "English", R.drawable.ic_flag_placeholder),
            LanguageGroup("fr", "Français", R.drawable.ic_flag_placeholder),
            LanguageGroup("es", "Español", R.drawable.ic_flag_placeholder),
            LanguageGroup("pt", "Português", R.drawable.ic_flag_placeholder),
            LanguageGroup("de", "Deutsch", R.drawable.ic_flag_placeholder),
            LanguageGroup("vi", "Tiếng Việt", R.drawable.ic_flag_placeholder)
        )
    }

    override val binding: ActivityLanguageBinding by ActivityBindingDelegate { ActivityLanguageBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) }
    override val viewModel: LanguageViewModel by viewModels()

    @JvmField
    val targetScreen: Lazy<Any> = lazy(IntentExtraReader(this, 0))
    private val backFromIntroduction: Lazy<Any> = lazy(IntentExtraReader(this, 1))
    private val openFromSplash: Lazy<Any> = lazy(IntentExtraReader(this, 2))
    private val languageConfigHolder by lazy { LanguageActivityAction(this, 0).invoke() as LanguageConfig }

    @JvmField
    var bottomAdShown = false

    @JvmField
    var preloadSuccessLogged = false

    private var ready = false

    /**
     * New objects per activity, so choosing a row here never marks the shared LANGUAGES list.
     */
    val languages = LANGUAGES.map { LanguageGroup(it.id, it.name, it.flag) }

    /**
     * The read value must be a Boolean, or this cast throws ClassCastException.
     */
    fun isBackFromIntroduction(): Boolean = backFromIntroduction.value as Boolean
    fun isOpenFromSplash(): Boolean = openFromSplash.value as Boolean
    fun getRemoteConfigState(): RemoteConfigRepository = getUiSettings()
    fun getAdsManager() = getNavigator()
    fun getLanguageConfig(): LanguageConfig = languageConfigHolder
    fun getPremiumState() = PremiumState
    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    /** The purchase state the bottom ad reads; nothing here sets it. */
    object PremiumState {
        fun isPremium(): Boolean = BaseApp.isPremium
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApp.currentScreen = ScreenType.CHANGE_LANGUAGE
    }

    override fun onSetup() {
        // The current language is the chosen row, English when the app follows the device.
        val current = AppCompatDelegate.getApplicationLocales().get(0)?.language ?: "en"
        (languages.firstOrNull { it.id == current } ?: languages.first()).selected = true
        binding.rvLanguage.layoutManager = LinearLayoutManager(this)
        // No onChosen is given, so a tap only moves the selection; saving reads it from languages.
        binding.rvLanguage.adapter = LanguageAdapter(languages)
        binding.btnSave.setOnSingleClickListener { LanguageActivityAction(this, 2).invoke() }
        LanguageActivityAction(this, 5).invoke()
    }

    /** Applies the chosen language to the app and goes on. */
    fun saveSelectedLanguage() {
        // Exactly one row is selected after onSetup, so this returns early only if no row is
        // selected.
        val chosen = languages.firstOrNull { it.isSelected() } ?: return
        // Set before the locale is applied, as AppCompat may recreate activities then; the
        // companion flag outlives that.
        firstOpenCompleted = true
        // One tag gives a one-locale list, e.g. "pt" for Portuguese.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(chosen.id))
        LanguageNavigation(this).invoke(chosen)
    }
}

/** The language screen's view model: opens the screen's first state like the intro's. */
@HiltViewModel
class LanguageViewModel @Inject constructor(
    remoteConfigRepository: RemoteConfigRepository,
    handle: SavedStateHandle
) : ScreenViewModel(remoteConfigRepository, handle) {
    override fun onInitialize() = dispatchEvent(IntroScreen.IntroFirstPage)
}

/** The rows of the language list; a tap chooses that language only and is passed to [onChosen]. */
class LanguageAdapter(private val items: List<LanguageItem>, private val onChosen: (LanguageItem) -> Unit = {}) :
    RecyclerView.Adapter<LanguageAdapter.Holder>() {

    class Holder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.ivFlag.setImageResource(item.flag)
        holder.binding.tvLanguageName.text = item.name
        // Rows are recycled, so the radio state is set from the model on every bind, both on and
        // off.
        holder.binding.rbLanguage.isChecked = item.isSelected()
        holder.binding.root.setOnClickListener {
            // Clearing every row first keeps at most one language selected.
            items.forEach { it.clearSelection() }
            item.selected = true
            // Rebinds all rows so the previously chosen radio button unchecks too.
            notifyDataSetChanged()
            onChosen(item)
        }
    }
}
