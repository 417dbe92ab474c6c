/*
 * Shows the result screen for a code that a form has just made, with a bottom share and download
 * layout in place of the toolbar icons. Download loads the QR bitmap through ExternalIntents and
 * passes it to the inherited saveBitmap. Share reads the PNG from the app's private files and
 * sends it to the share intent. The title is picked from the kind of ItemCode.
 */
package app.galbelor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentActivity
import app.animation.PressScaleAnimator
import app.barcode.ExternalIntents
import com.elnetra.featuremain.R
import extensions.hide
import extensions.show
import com.elnetra.featuremain.data.ItemCode

class CreateResultFragment : ResultGenerateFragment() {
    override fun bindClickListeners() {
        // Download passes the loaded bitmap straight to saveBitmap and does not go through the
        // permission requester.
        PressScaleAnimator.attach(binding.tvDownload).setClickListener {
            ExternalIntents.loadQrBitmap(requireContext(), listener = {
                saveBitmap(it)
            })
        }

        PressScaleAnimator.attach(binding.tvShare).setClickListener {
            val fragmentContext = requireContext()
            try {
                // If the file is missing or cannot be decoded, the catch only prints the stack
                // trace, so the tap has no visible effect.
                val inputStream = fragmentContext.openFileInput("qr_scan_create_code.png")
                val bitmap: Bitmap = BitmapFactory.decodeStream(inputStream)
                context?.let {
                    ExternalIntents.shareBitmap(it as FragmentActivity, bitmap)
                }
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun updateTitle(itemCode: ItemCode) {
        // The nine listed subtypes count as QR codes, and any other subtype falls to else. For
        // example, UrlCode gets tv_qr_code_preview, while a type not listed gets
        // tv_barcode_preview.
        val isQrCode = when (itemCode) {
            is ItemCode.EventCode,
            is ItemCode.ContactCode,
            is ItemCode.LocationCode,
            is ItemCode.MailCode,
            is ItemCode.PhoneCode,
            is ItemCode.SMSCode,
            is ItemCode.TextCode,
            is ItemCode.UrlCode,
            is ItemCode.WifiCode -> {
                true
            }

            else -> {
                false
            }
        }
        if (isQrCode) {
            binding.toolbar.tvTitle.setText(R.string.tv_qr_code_preview)
        } else {
            binding.toolbar.tvTitle.setText(R.string.tv_barcode_preview)
        }
    }

    override fun setupListeners() {
        // The super call binds the toolbar and calls bindClickListeners, which dispatches to this
        // class's override. So the base ivRight and ivRightThree handlers are never bound, and
        // those icons are then hidden.
        super.setupListeners()
        binding.toolbar.ivRight.hide()
        binding.toolbar.ivRightThree.hide()
        binding.layoutShareDownload.show()
    }
}
