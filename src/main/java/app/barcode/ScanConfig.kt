package app.barcode

import app.phonecode.settings.RemoteConfigState

/** What remote config sets for scanning: isEnabled reports product barcodes of no known range. */
class ScanConfig(val isEnabled: Boolean)

/** The scanning config, from remote config's report_unknown_barcode (off by default). */
fun RemoteConfigState.currentConfig() = ScanConfig(firebaseRemoteConfig.getBoolean("report_unknown_barcode"))
