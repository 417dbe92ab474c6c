/*
 * Shows a dialog listing Wi-Fi networks and passes the tapped SSID to ssidSelectedListener before
 * closing. The binding factory checks the layout's views. setupViews then builds the adapter and
 * list and fills it from WifiManager. On Android 10 and later it uses scan results. Before that it
 * uses saved network configurations, and only when fine location permission is granted.
 */
package app.wifi.select

import app.viewbinding.findChildViewById
import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.utils.AutoClearedValue as FragmentPropertyDelegate
import app.dialogs2.BaseSizedDialogFragment
import app.recycler.SpacingDecoration
import com.elnetra.featuremain.R
import app.ui.binding.DialogSelectedWifiBinding
import extensions.setOnSingleImageClickListener
import app.viewbinding.FragmentBindingDelegate

class SelectedWifiDialog : BaseSizedDialogFragment(
    R.layout.dialog_selected_wifi, 8
) {

    lateinit var wifiManager: WifiManager

    private val binding by FragmentBindingDelegate(SelectedWifiBindingFactory())

    var ssidSelectedListener: WifiResultHandler? = null

    private var selectedWifiAdapter: SelectedWifiAdapter by FragmentPropertyDelegate(this)

    /**
     * Throws with the resource name when a view is missing. tvTitle is checked but not kept in the
     * binding.
     */
    class SelectedWifiBindingFactory : (Fragment) -> DialogSelectedWifiBinding {
        override fun invoke(fragment: Fragment): DialogSelectedWifiBinding {
            val rootView = fragment.requireView()


            val imgClose = R.id.imgClose
            val imgCloseView = findChildViewById(imgClose, rootView) as AppCompatImageView? ?:
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(imgClose)))


            val line = R.id.line
            val lineView = findChildViewById(line, rootView) ?:
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(line)))


            val rcvWifi = R.id.rcvWifi
            val rcvWifiView = findChildViewById(rcvWifi, rootView) as RecyclerView? ?:
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(rcvWifi)))


            val tvTitle = R.id.tvTitle
            findChildViewById(tvTitle, rootView) as AppCompatTextView? ?:
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(tvTitle)))


            return DialogSelectedWifiBinding(
                rootView as RelativeLayout,
                imgCloseView,
                lineView,
                rcvWifiView
            )
        }
    }

    override fun setupViews() {
        // The nullable context is cast with a plain as, so this throws if the dialog has no
        // context.
        wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager

        selectedWifiAdapter = SelectedWifiAdapter(appExecutors as app.executor.AppExecutors, SelectedWifiDiffCallback()).apply {
            // Goes with SelectedWifiAdapter.getItemId, which returns the position as the id.
            setHasStableIds(true)

            // The listener runs before dismiss, so the SSID reaches the form while the dialog is
            // still showing.
            itemClickListener = { ssid ->
                ssidSelectedListener?.invoke(ssid)
                dismiss()
            }
        }
        binding.rcvWifi.apply {
            setHasFixedSize(true)
            adapter = selectedWifiAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingDecoration(resources.getDimensionPixelSize(R.dimen._2dp), 0, 6))
            itemAnimator = DefaultItemAnimator()
        }

        binding.imgClose.setOnSingleImageClickListener {
            dismiss()
        }

        val ssidList = ArrayList<String>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            wifiManager.scanResults.forEach {

                // Quotes are stripped from each SSID, so a quoted "Home" becomes Home. Empty
                // names, such as those of hidden networks, are dropped.
                val ssid = it.SSID.replace("\"", "")

                if (ssid.isNotEmpty()) {
                    ssidList.add(ssid)
                }
            }
        } else {
            val accessFindLocationPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            // 0 is PackageManager.PERMISSION_GRANTED. Without it, the method returns before
            // submitList and the list stays empty.
            if (accessFindLocationPermission != 0) {
                return
            }

            wifiManager.configuredNetworks.forEach {
                val ssid = it.run {
                    SSID.replace("\"", "")
                }

                if (ssid.isNotEmpty()) {
                    ssidList.add(ssid)
                }
            }
        }

        // Sorted in plain, case-sensitive string order, so uppercase names come before lowercase
        // ones. The list is not deduplicated, so an SSID seen from several access points appears
        // more than once.
        ssidList.sort()

        selectedWifiAdapter.submitList(ssidList)
    }
}
