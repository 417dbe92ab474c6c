/*
 * Hosts the main screen stack. Every navigation request arrives as a screen event in
 * setCurrentEvent, which answers by replacing or adding a screen, popping the back stack, starting
 * another activity or updating preferences. initialize opens home, handles the launching intent,
 * and then runs either the rate check on a first launch or the notification request. Shared
 * content comes through handleIntent from both initialize and onNewIntent. Plain text opens a
 * creation form; a shared image loads at once when the activity is already running, or waits in
 * the view model's currentText for onResume. The back stack listener is attached only between
 * onStart and onStop.
 */
package com.elnetra.featuremain.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.result.barcode.HideBarcodeBottomFragment
import app.result.barcode.HideImageBottomFragment
import com.elnetra.base.BaseApp
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.databinding.ActivityMainBinding
import config.ResultScreen
import app.contactresult.ContactResultBottomFragment
import app.contactresult.ContactResultDetails
import app.contactform.ContactCodeForm
import core.BaseScreen
import app.dialogs2.Screen
import batchscan.BatchScanDoneFragment
import app.createcode.EmailCodeFragment
import app.event.DateRangeEventFragment
import app.location.create.CreateLocationFragment
import app.phonecode.PhoneCodeFragment as CreatePhoneFragment
import app.ui.EditFragment as CreateSmsFragment
import app.ui.TextCodeFragment as CreateTextFragment
import feature.code.create.CreateUrlFragment
import app.wifi.select.CreateWifiFragment
import app.viewbinding.ActivityBindingDelegate
import app.scanresult.ScanCalendarBottomSheet
import app.scanresult.ScanCalendarFragment
import ui.create.facebook.FacebookUrlFragment as FacebookFragment
import app.barcode.create.GenerateFragment
import helper.canShowRate
import app.history.DefaultHistoryFragment
import ui.create.instagram.InstagramUrlFragment as InstagramFragment
import java.util.Locale
import kotlinx.coroutines.launch
import app.scan.location.ScanLocationBottomFragment
import app.scan.location.ScanLocationDetailFragment
import app.scanresult2.ScanResultBottomFragment
import app.scanresult2.ScanResultSpacedFragment
import featuremain.work.BackPressHandler
import mainscreen.InitialLoadCoroutine
import mainscreen.LoadImageCoroutine
import mainscreen.OpenCodeEvent
import mainscreen.RatingListener
import mainscreen.ResumeTextCoroutine
import featuremain.work.ScanResultEvent
import transition.ScreenTransition
import notification.shouldRequestNotificationPermission
import app.permission.PermissionType
import app.phonecode.ui.PhoneBottomFragment as PhoneResultBottomFragment
import app.phonecode.ui.PhoneResultTextFragment as PhoneResultDetails
import app.base.CreateQrFragment as QrEmptyScreen
import app.rating.RateStarSheet
import app.galbelor.ResultGenerateFragment
import app.home.scanner.ImageScanFragment
import app.home.scanner.ScanSettingsFragment
import settings.SettingHelpFragment as SettingsDetailFragment
import settings.SettingFragment as SettingsFragment
import app.result.sms.ScanResultSmsBottomFragment
import app.result.sms.ScanResultSmsInlineFragment
import app.result.text.TextBottomSheet
import app.result.text.TextResultFragment
import app.ui.TwitterInputFragment
import app.webresult.WebResultBottomFragment
import app.webresult.WebResultFragment
import app.ui.ViberCodeFragment as ViberFragment
import app.viewbinding.findRootView
import app.code.whatsapp.WhatsappCodeFragment as WhatsappFragment
import app.wifi.result.WifiBottomFragment
import app.wifi.result.WifiResultTextFragment
import app.ui.YoutubeCodeFragment as YoutubeFragment

/**
 * Abstract base holding all the navigation, with MainActivity as its concrete form. Its type
 * arguments give the base class UiEvent, MainViewModel and ActivityMainBinding, and its
 * constructor passes activity_main as the layout.
 */
@SuppressLint("NonConstantResourceId")
abstract class BaseMainActivity :
    Hilt_BaseMainActivity<UiEvent, MainViewModel, ActivityMainBinding>(
        R.layout.activity_main
    ) {
    /**
     * Id of the container view in activity_main that the base class is given for its screens.
     */
    override val containerId: Int = R.id.main_feature_container

    /**
     * Binds to the views already under the activity's root view instead of inflating a new layout.
     */
    override val binding by ActivityBindingDelegate { activity: Activity ->
        ActivityMainBinding.bind(findRootView(activity))
    }

    override val viewModel: MainViewModel by viewModels()

    /**
     * Lazy, so registration happens on first access; onCreate touches it on Android 13 and up so
     * it exists before the activity starts. The result callback is empty, so a grant or denial
     * triggers nothing here.
     */
    private val notificationPermissionLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    }

    /**
     * Read from preferences once, the first time initialize asks; later preference changes are not
     * seen during this activity's life.
     */
    private val isFirstLaunch by lazy { appPreferences.isFirstLaunch }

    /**
     * Attached in onStart and removed in onStop, so it hears back stack changes only while the
     * activity is started.
     */
    private val backStackListener = BackPressHandler(this)

    /**
     * Home is set first, so anything handleIntent opens comes after it. On a first launch the
     * non-forced rate check runs and the notification request is skipped; onGuideFinished asks for
     * it later. On later launches the request comes straight away.
     */
    override fun initialize() {
        setCurrentEvent(UiEvent.OpenHome.INSTANCE)
        handleIntent(intent, false)
        if (isFirstLaunch) {
            setCurrentEvent(UiEvent.RateApp(false))
        } else {
            requestNotificationPermission()
        }
    }

    /**
     * The base class handles each event first, and then the when below acts on it. Events that
     * match no branch get nothing more here.
     */
    override fun setCurrentEvent(event: events.ScreenEvent) {
        super.setCurrentEvent(event)
        when (event) {
            // Pops one screen, or finishes the activity when only one is left (see
            // popBackStackOrFinish).
            UiEvent.ActionBack.INSTANCE -> popBackStackOrFinish()
            // The full-screen result's star: the flag flips in the history, and the code's new
            // state rebinds the screen, its star included.
            UiEvent.ToggleFavorite.INSTANCE -> viewModel.loadItemCode(viewModel.getCurrentItemCode()) {}
            // Flag 0 pops every entry above the one named after ScanSettingsFragment's class and
            // keeps that entry. This matches only if the screen went onto the back stack under
            // that name; with no match, nothing is popped.
            UiEvent.ActionBackToHome.INSTANCE -> supportFragmentManager.popBackStack(
                ScanSettingsFragment::class.java.name, 0
            )
            UiEvent.ActionBackToCreate.INSTANCE -> supportFragmentManager.popBackStack(
                QrEmptyScreen::class.java.name, 0
            )
            is UiEvent.OpenHome -> replaceScreen(ScanSettingsFragment())
            UiEvent.ReopenMainActivity.INSTANCE -> {
                startActivity(
                    Intent(this, MainActivity::class.java)
                        .setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                )
            }
            // Opens the policy link in whatever app handles ACTION_VIEW. If no app can handle it,
            // startActivity throws ActivityNotFoundException, and the catch shows a toast instead
            // of crashing.
            UiEvent.OpenPolicy.INSTANCE -> {
                val link = getString(R.string.link_policy)
                try {
                    // run returns the intent itself (this) after its data and flags are set.
                    startActivity(Intent(Intent.ACTION_VIEW).run {
                        data = Uri.parse(link)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        this
                    })
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, "No application supported!", Toast.LENGTH_SHORT).show()
                }
            }
            UiEvent.OpenSetting.INSTANCE -> replaceScreen(SettingsFragment(), ScreenTransition.DETAIL)
            is UiEvent.RateApp -> {
                // A forced request shows the star sheet at once. Otherwise all three checks must
                // pass: canShowRate, not rated yet, and no ad on screen. Only then does the
                // InitialLoadCoroutine work start.
                if (event.isForceShow) {
                    val sheet = RateStarSheet()
                    // The listener is given the sheet itself and is set before show, so it is in
                    // place when the sheet appears.
                    sheet.listener = RatingListener(sheet)
                    sheet.show(supportFragmentManager, "")
                } else if (canShowRate(this) &&
                    !appPreferences.isRated() &&
                    !BaseApp.isAdShowing
                ) {
                    // Tied to lifecycleScope, so the work is cancelled if the activity is
                    // destroyed.
                    lifecycleScope.launch(block = InitialLoadCoroutine(this))
                }
            }
            UiEvent.ShowSettingsDetail.INSTANCE -> replaceScreen(SettingsDetailFragment(), ScreenTransition.DETAIL)
            UiEvent.CreateQrCode.INSTANCE -> replaceScreen(QrEmptyScreen(), ScreenTransition.DETAIL)
            is OpenCodeEvent -> {
                // Each fresh CodeType is built only to read its id for the comparison. Any id not
                // listed goes to GenerateFragment with the id passed on. For example, shared text
                // "http…" arrives with URL's id and gets CreateUrlFragment.
                val screen = when (event.codeTypeId) {
                    CodeType.URL().id -> CreateUrlFragment()
                    CodeType.TEXT().id -> CreateTextFragment()
                    CodeType.CONTACT().id -> ContactCodeForm()
                    CodeType.EMAIL().id -> EmailCodeFragment()
                    CodeType.SMS().id -> CreateSmsFragment()
                    CodeType.PHONE().id -> CreatePhoneFragment()
                    CodeType.WIFI().id -> CreateWifiFragment()
                    CodeType.EVENT().id -> DateRangeEventFragment()
                    CodeType.LOCATION().id -> CreateLocationFragment()
                    CodeType.Facebook().id -> FacebookFragment()
                    CodeType.Youtube().id -> YoutubeFragment()
                    CodeType.Instagram().id -> InstagramFragment()
                    CodeType.Twitter().id -> TwitterInputFragment()
                    CodeType.Viber().id -> ViberFragment()
                    CodeType.Whatsapp().id -> WhatsappFragment()
                    else -> GenerateFragment.newInstance(event.codeTypeId)
                }
                // Shared text: the form fills its field with it (BaseQrCodeFragment.setupViews)
                event.text?.let { screen.arguments = bundleOf("text" to it) }
                // The form goes through addScreen, while home and the settings screens go through
                // replaceScreen.
                addScreen(screen, ScreenTransition.DETAIL)
            }
            is ScanResultEvent -> {
                // The scan's origin is stored before any result screen is created, so those
                // screens can read it from the view model.
                viewModel.currentState = event.origin
                // Only ordinals 13, 14, 15, 17 and 18 do anything; any other ordinal, 16 included,
                // leaves the screens as they are. Ordinal 14 replaces the current screen with the
                // result screen, while 15 and 17 add it. Ordinals 13 and 18 open
                // ResultGenerateFragment, replacing with true or adding with false.
                when (event.type.ordinal) {
                    13 -> replaceScreen(ResultGenerateFragment.newInstance(true))
                    14 -> replaceScreen(createFragmentForCode())
                    15 -> addScreen(createFragmentForCode())
                    17 -> addScreen(createFragmentForCode())
                    18 -> addScreen(ResultGenerateFragment.newInstance(false))
                }
            }
            UiEvent.OpenBatchScanScreen.INSTANCE -> replaceScreen(BatchScanDoneFragment(), ScreenTransition.DETAIL)
            UiEvent.OpenHistoryScreen.INSTANCE -> replaceScreen(DefaultHistoryFragment(), ScreenTransition.DETAIL)
            UiEvent.OpenImageScanEmptyScreen.INSTANCE -> addScreen(ImageScanFragment(), ScreenTransition.DETAIL)
            // Sent by the result screens only for an unpaid app: a result left without its back
            // interstitial counts toward the next one (the counter ScreenState reads); true starts it again.
            is UiEvent.ShowAd -> appPreferences.counter = if (event.show) 0 else appPreferences.counter + 1
        }
    }

    /**
     * Two choices pick the screen. The remote config key picks the layout family: BottomSheet
     * gives sheet variants, and any other value gives full-screen ones. Then the current code's
     * type picks the screen within that family. The code must already be loaded: if the view
     * model's state is not Success, getCurrentItemCode returns Unknown, which falls to the else
     * branch. For example, a bottom-sheet key with a WifiCode gives WifiBottomFragment, and the
     * same code with any other key gives WifiResultTextFragment.
     */
    fun createFragmentForCode(): BaseScreen {
        val key = remoteConfigRepository.config.resultScreenType
        return when (ResultScreen.fromKey(key)) {
            is ResultScreen.BottomSheet -> {
                when (viewModel.getCurrentItemCode()) {
                    is ItemCode.ContactCode -> ContactResultBottomFragment()
                    is ItemCode.TextCode -> TextBottomSheet()
                    is ItemCode.PhoneCode -> PhoneResultBottomFragment()
                    is ItemCode.LocationCode -> ScanLocationBottomFragment()
                    is ItemCode.WifiCode -> WifiBottomFragment()
                    is ItemCode.MailCode -> ScanResultBottomFragment()
                    is ItemCode.SMSCode -> ScanResultSmsBottomFragment()
                    is ItemCode.UrlCode -> WebResultBottomFragment()
                    is ItemCode.EventCode -> ScanCalendarBottomSheet()
                    else -> HideImageBottomFragment()
                }
            }
            else -> {
                when (viewModel.getCurrentItemCode()) {
                    is ItemCode.ContactCode -> ContactResultDetails()
                    is ItemCode.TextCode -> TextResultFragment()
                    is ItemCode.PhoneCode -> PhoneResultDetails()
                    is ItemCode.LocationCode -> ScanLocationDetailFragment()
                    is ItemCode.WifiCode -> WifiResultTextFragment()
                    is ItemCode.MailCode -> ScanResultSpacedFragment()
                    is ItemCode.SMSCode -> ScanResultSmsInlineFragment()
                    is ItemCode.UrlCode -> WebResultFragment()
                    is ItemCode.EventCode -> ScanCalendarFragment()
                    else -> HideBarcodeBottomFragment()
                }
            }
        }
    }

    /**
     * Does nothing while the blocking view is present or the activity is finishing or destroyed,
     * so a second back during finish cannot act again.
     */
    override fun popBackStackOrFinish() {
        // a view with id 12345 on the content root blocks back navigation
        if (window.decorView.findViewById<ViewGroup>(android.R.id.content)
                .findViewById<View>(12345) == null && !(isFinishing || isDestroyed)
        ) {
            // With more than one entry, one screen is popped: 3 entries become 2. With one entry
            // or none, the activity finishes instead of leaving the container empty.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    /**
     * super.onCreate runs first, so the base class is set up before the launcher, screen marker
     * and back helper are touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // registers the launcher before the activity is started
            notificationPermissionLauncher
        }
        BaseApp.currentScreen = Screen.HOME
        // The ad manager's isEnabled flag starts false each time this activity is created.
        adManager.value.isEnabled = false
        // The activity's back comes before the first screen's, so that screen's own back goes first.
        ui.BackPressHelper.setEnabled(true, this)
    }

    override fun onDestroy() {
        notificationPermissionLauncher.unregister()
        super.onDestroy()
    }

    /**
     * true means the activity is already running, so a shared image is loaded right away rather
     * than left for onResume.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent, true)
    }

    /**
     * A non-empty currentText was left by handleIntent during initialize, such as a shared image's
     * URI at cold start; the ResumeTextCoroutine work is launched to take it up.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.currentText.isNotEmpty()) {
            lifecycleScope.launch(block = ResumeTextCoroutine(this))
        }
    }

    override fun onStart() {
        super.onStart()
        // Added here and removed in onStop as a pair, so repeated start and stop cycles keep a
        // single registration.
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onStop() {
        super.onStop()
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
    }

    /** The camera guide is closed: the notification request that a first launch held back comes now. */
    fun onGuideFinished() = requestNotificationPermission()

    @SuppressLint("InlinedApi")
    fun requestNotificationPermission() {
        if (!shouldRequestNotificationPermission(this)) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && appPreferences.notificationPermissionRequestCount < 2
            ) {
                notificationPermissionLauncher.launch(PermissionType.NotificationType.NOTIFICATION_PERMISSION)
            }
        }
    }

    /**
     * Acts only on ACTION_SEND with a non-null MIME type; any other intent changes nothing. The
     * image check lowercases the type first, so "IMAGE/PNG" counts as an image.
     */
    fun handleIntent(newIntent: Intent, fromNewIntent: Boolean) {
        val action = newIntent.action
        val type = newIntent.type

        if (Intent.ACTION_SEND == action && type != null) {
            if (type.lowercase(Locale.getDefault()).startsWith("image/")) {
                // Android 13 and up use the typed getParcelableExtra. Older versions use the
                // untyped call with a safe cast, so an extra that is not a Uri gives null.
                val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    newIntent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                } else {
                    newIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                }
                // Without a stream Uri the share is dropped.
                if (fileUri != null) {
                    // A URI kept in currentText is picked up by onResume, which runs after
                    // initialize during startup.
                    if (fromNewIntent)
                        lifecycleScope.launch(block = LoadImageCoroutine(this, fileUri))
                    else viewModel.currentText = fileUri.toString()
                }
            } else if ("text/plain" == type) {
                val input = newIntent.getStringExtra(Intent.EXTRA_TEXT)
                // A missing or empty text extra opens nothing.
                if (input.isNullOrEmpty()) return
                setCurrentEvent(
                    OpenCodeEvent(
                        if (input.lowercase(Locale.getDefault()).startsWith("http")) CodeType.URL().id
                        else CodeType.TEXT().id,
                        input
                    )
                )
            }
        }
    }
}
