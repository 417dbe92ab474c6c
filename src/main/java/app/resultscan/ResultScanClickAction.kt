package app.resultscan

/**
 * The result screen's clicks, by id: 0 back, 1 favourite, 2 share, 3 copy. Favourite, share and
 * copy answer through ResultScanCallback ids 0, 2 and 1.
 */
class ResultScanClickAction(
    private val fragment: BaseResultScanFragment,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        // Any id other than 0, 1 and 2 falls to copy.
        when (id) {
            0 -> fragment.onBackPressed()
            // Favourite reloads the current code rather than flipping a flag here.
            1 -> fragment.viewModel.loadItemCode(fragment.viewModel.getCurrentItemCode(), ResultScanCallback(fragment, 0))
            2 -> fragment.addResultCallback(ResultScanCallback(fragment, 2))
            else -> fragment.addResultCallback(ResultScanCallback(fragment, 1))
        }
    }
}
