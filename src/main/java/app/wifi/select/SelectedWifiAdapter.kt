/*
 * Shows Wi-Fi network names as a list, one text row per SSID string. A tapped row's SSID is
 * reported through itemClickListener, which SelectedWifiDialog sets to forward the name and then
 * close itself.
 */
package app.wifi.select

import app.viewbinding.findChildViewById
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil
import app.executor.AppExecutors
import com.elnetra.featuremain.R
import app.ui.binding.ItemSelectedWifiBinding
import app.ui.binding2.BaseBindingAdapter
import app.ui.binding2.BindingViewHolder
import extensions.setOnSingleImageClickListener

class SelectedWifiAdapter(
    appExecutors: AppExecutors,
    diffUtilCallback: DiffUtil.ItemCallback<String>,
) : BaseBindingAdapter<String>(appExecutors, diffUtilCallback) {

    var itemClickListener: ((String) -> Unit)? = null

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int,
    ): ItemSelectedWifiBinding {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_selected_wifi, parent, false)

        val tvNameWifi = R.id.tvNameWifi
        val nameView = findChildViewById(tvNameWifi, itemView) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    itemView.resources.getResourceName(tvNameWifi)
                )
            )

        return ItemSelectedWifiBinding(
            itemView as LinearLayoutCompat,
            nameView,
        )
    }

    /**
     * The id is the row's position, not its content. With stable ids on, an SSID that moves to
     * another position gets a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun bind(
        binding: androidx.viewbinding.ViewBinding,
        item: String,
        holder: BindingViewHolder,
    ) {

        val wifiSSID = item
        (binding as ItemSelectedWifiBinding).tvNameWifi.text = wifiSSID
        // The listener is read at click time, so setting itemClickListener after binding still
        // takes effect. While it is null, a tap does nothing.
        binding.root.setOnSingleImageClickListener {
            itemClickListener?.invoke(wifiSSID)
        }
    }
}
