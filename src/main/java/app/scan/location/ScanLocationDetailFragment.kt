package app.scan.location

import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode
import app.barcode.setCopyableText

class ScanLocationDetailFragment : ScanLocationBaseFragment() {

    /**
     * The cast throws if a non-location item arrives. The base bindResult only calls this after
     * its own location check.
     */
    override fun bindLocation(item: ItemCode) {
        item as ItemCode.LocationCode
        val lat = item.lat.replace(",", ".")
        val lng = item.lng.replace(",", ".")
        // Makes both coordinates copyable, using an 8dp dimension converted to pixels.
        val left = resources.getDimensionPixelSize(R.dimen._8dp)
        childBinding.resultLayout.tvContent1.setCopyableText(lat, left)
        childBinding.resultLayout.tvContent2.setCopyableText(lng, left)
    }
}
