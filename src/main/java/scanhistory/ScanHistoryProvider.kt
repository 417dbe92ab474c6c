/*
 * Case 0 asks the parent history fragment to show its interstitial on back and returns Unit. Any
 * other case returns the required parent fragment.
 */
package scanhistory

class ScanHistoryProvider(private val caseId: Int, private val fragment: ScanHistoryBaseFragment) : () -> Any? {

    override fun invoke(): Any? = when (caseId) {
        0 /*setupViews*/ -> {
            fragment.historyFragment?.showInterstitialOnBack()
            Unit
        }
        else -> fragment.requireParentFragment()
    }
}
