/*
 * Saves the item code through the view model, then continues on the main thread to open the
 * result.
 */
package app.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseQrCodeFragment.createBarcodeCoroutine() {
    viewModel.saveItemCode(getItemCode()!!)
    withContext(Dispatchers.Main) {
        openResultCoroutine()
    }
}
