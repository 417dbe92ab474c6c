package app.wifi.select

import androidx.recyclerview.widget.DiffUtil

/** Nearby network names: a row is its SSID. */
class SelectedWifiDiffCallback : DiffUtil.ItemCallback<String>() {
    /**
     * The same name means the same row, so two networks sharing an SSID count as one.
     */
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}
