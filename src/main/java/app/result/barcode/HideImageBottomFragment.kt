/*
 * Sets up the result screen's image row for an image code. The icon comes from the code's format,
 * with no tint set.
 */
package app.result.barcode

import com.elnetra.featuremain.data.ItemCode
import app.dialogs.ClickDispatcher as ViewClickHandler
import com.elnetra.featuremain.R

class HideImageBottomFragment : ResultBarcodeBottomFragment() {

    override fun bindItemView(itemCode: ItemCode) {
        binding.imageCode.apply {
            tvHide.setText(R.string.tv_hide_image)
            ivCodeType.setImageResource(ItemCode.getFormat(itemCode).iconRes)
        }
    }

    override fun bindItemClick(itemCode: ItemCode) {
        // The hide button gets a ClickDispatcher built with this fragment and 16.
        binding.imageCode.apply { btnHide.setOnClickListener(ViewClickHandler(this@HideImageBottomFragment, 16)) }
    }
}
