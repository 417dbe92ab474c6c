/*
 * Sets up the result screen's image row for a barcode. It shows the hide-barcode label and a
 * generic barcode icon tinted with the on_surface color.
 */
package app.result.barcode

import com.elnetra.featuremain.data.ItemCode
import app.dialogs.ClickDispatcher as ViewClickHandler
import com.elnetra.featuremain.R

class HideBarcodeBottomFragment : ResultBarcodeBottomFragment() {

    override fun bindItemView(itemCode: ItemCode) {
        binding.imageCode.apply {
            tvHide.setText(R.string.tv_hide_barcode)
            ivCodeType.setImageResource(R.drawable.ic_barcode)
            ivCodeType.setColorFilter(requireContext().getColor(R.color.on_surface))
        }
    }

    override fun bindItemClick(itemCode: ItemCode) {
        // The hide button gets a ClickDispatcher built with this fragment and 17.
        binding.imageCode.apply { btnHide.setOnClickListener(ViewClickHandler(this@HideBarcodeBottomFragment, 17)) }
    }
}
