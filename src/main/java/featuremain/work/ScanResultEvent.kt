package featuremain.work

import app.dialogs2.ScreenType
import com.elnetra.featuremain.ui.UiEvent
import scan.ScanOrigin

/** Opens the result screen [type], after an interstitial where [showAd], for a result from [origin]. */
class ScanResultEvent(
    val type: ScreenType,
    val showAd: Boolean = false,
    val origin: ScanOrigin = ScanOrigin.Default,
) : UiEvent(0)
