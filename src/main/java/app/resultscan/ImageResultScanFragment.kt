/*
 * Scan result content for codes shown by their format: bindContent sets the hide-image label,
 * takes the icon from the format that ItemCode.getFormat returns for the current item code, and
 * makes a click on the item row only log that item code.
 */
package app.resultscan

import com.elnetra.featuremain.R.string as R_string
import com.elnetra.featuremain.data.ItemCode

/**
 * Scan result screen that shows the code's format icon
 */
abstract class ImageResultScanFragment : BaseResultScanFragment() {
    override fun bindContent() {
        binding.itemCode.typeNameText.setText(R_string.tv_hide_image)
        binding.itemCode.qrCodeIcon.apply {
            val itemCode = viewModel.getCurrentItemCode()
            val format = ItemCode.getFormat(itemCode)
            setImageResource(format.iconRes)
        }
        binding.itemCode.root.setOnClickListener {

            Logs.d(
                HomeTag,
                "[$screenType] itemcode - type: ${viewModel.getCurrentItemCode()}",
            )
        }
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }
}
