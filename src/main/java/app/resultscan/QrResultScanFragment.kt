/*
 * Supplies bindActions for QR results, which bindResult calls after the title, date and star are
 * set; it shows a fixed QR icon tinted with on_surface and a hide-QR label.
 */
package app.resultscan

import com.elnetra.featuremain.R.color as ColorIds
import app.res.DrawableIds
import com.elnetra.featuremain.R.string as R_string

/**
 * Scan result screen for QR codes
 */
abstract class QrResultScanFragment : BaseQrResultScanFragment() {

    override fun bindActions() {
        binding.itemCode.typeNameText.setText(R_string.tv_hide_qrcode)
        binding.itemCode.qrCodeIcon.apply {
            setImageResource(DrawableIds.ic_scan_qr_small)
            setColorFilter(requireContext().getColor(ColorIds.on_surface))
        }
        // setOnClickListener replaces any earlier listener, so repeated bindResult calls leave a
        // single click handler, and that handler only logs.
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
