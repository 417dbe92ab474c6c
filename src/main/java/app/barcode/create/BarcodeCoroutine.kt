/*
 * Coroutine body that saves one barcode item through the fragment's view model;
 * SaveResultCoroutine runs it on the IO dispatcher.
 */
package app.barcode.create

import com.elnetra.featuremain.data.ItemCode
import kotlinx.coroutines.CoroutineScope

class BarcodeCoroutine(
    private val fragment: CreateBarCodeFragment,
    private val barcode: ItemCode.BarCode
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.saveItemCode(this.barcode)
    }
}
