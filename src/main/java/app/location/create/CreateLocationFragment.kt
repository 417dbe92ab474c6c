/*
 * Screen for choosing map coordinates and turning them into a location code. The latitude and
 * longitude fields are shared state: setupViews loads them from preferences, a device location fix
 * or the parsed text fields overwrite them, code generation reads them, and onStop saves them
 * back. LocationFragmentCallback handles toolbar clicks and LocationFragmentAction handles
 * asynchronous results, each choosing its branch by an ordinal given at construction. onCreate
 * registers the permission flow and the activity-result launcher. setupViews then attaches a new
 * map fragment, and onMapReady places the camera once the map arrives.
 */
package app.location.create

import com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener
import android.Manifest
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import app.dialogs2.BaseScreenFragment
import extensions.setOnSingleClickListener
import app.permission.PermissionRequester
import app.dialogs2.ScreenType
import app.viewbinding.FragmentBindingDelegate
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.FragmentCreateLocationBinding
import com.elnetra.featuremain.ui.MainViewModel

class CreateLocationFragment : BaseScreenFragment(
    R.layout.fragment_create_location,
    4
), OnMyLocationButtonClickListener, OnMapReadyCallback {

    companion object {
        /**
         * Compared exactly with the loaded coordinates in onMapReady to choose between a
         * country-level zoom of 6 and a street-level zoom of 17.
         */
        private const val DEFAULT_LATITUDE = 21.0233556
        private const val DEFAULT_LONGITUDE = 105.8014466
    }

    internal val permissionHelper = PermissionRequester()

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. LocationFragmentAction ordinal 1 launches it, and
     * ActivityResultHandler fetches the location when the result is RESULT_OK.
     */
    internal val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        ActivityResultHandler(this)
    )

    /**
     * Scoped to the activity, so the code inserted here and the event dispatched by
     * generateSuccess reach the activity's shared view model.
     */
    override val viewModel by activityViewModels<MainViewModel>()

    override val screenType = ScreenType.CREATE_LOCATION

    /**
     * Binds from requireView, so it is only usable between view creation and onDestroyView.
     */
    override val binding by FragmentBindingDelegate { fragment: Fragment ->
        FragmentCreateLocationBinding.bind(fragment.requireView())
    }

    /**
     * Null from onDestroyView until setupViews runs again; fetchCurrentLocation's safe call then
     * does nothing.
     */
    private var locationClient: FusedLocationProviderClient? = null

    /**
     * Overwritten by a location fix (LocationFragmentAction) or by parsing the text fields
     * (LocationFragmentCallback), and persisted as strings in onStop.
     */
    internal var latitude: Double = 0.0
    internal var longitude: Double = 0.0
    /**
     * Null until onMapReady, so every use goes through a safe call and is skipped while the map is
     * loading.
     */
    internal var googleMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission result reaches LocationFragmentAction ordinal 2 as a Boolean that says
        // whether it was granted.
        permissionHelper.register(
            fragment = this,
            preferences = appPreferences,
            permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            queryPermissionFunction = {},
            getPermissionSuccessListener = LocationFragmentAction(this, 2)
        )
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onDestroyView() {
        // Dropping the client after the view is destroyed turns later fetches into no-ops until
        // the views are set up again.
        locationClient = null
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        appPreferences.savedLatitude = latitude.toString()
        appPreferences.savedLongitude = longitude.toString()
    }

    override fun setupViews() {
        // Recreated here because onDestroyView clears it, while onCreate only runs once per
        // fragment instance.
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        latitude = appPreferences.savedLatitude.toDouble()
        longitude = appPreferences.savedLongitude.toDouble()
        binding.edtLatLNG.setText(latitude.toString())
        binding.edtLongLNG.setText(longitude.toString())
        // A new map fragment replaces whatever sits in R.id.map each time the views are set up,
        // and onMapReady is called asynchronously afterwards.
        val mapFragment = SupportMapFragment()
        childFragmentManager.commit {
            replace(R.id.map, mapFragment, null)
        }
        mapFragment.getMapAsync(this)
        // Ordinal 1 goes back, 2 runs the permission-gated location fetch, and 3 parses the fields
        // and generates the code.
        binding.toolbar.ivLeft.setOnSingleClickListener(LocationFragmentCallback(this, 1))
        binding.toolbar.ivRightTwo.setOnSingleClickListener(LocationFragmentCallback(this, 2))
        binding.toolbar.ivRight.setOnSingleClickListener(LocationFragmentCallback(this, 3))
    }

    fun sendResultToParent() {
        // Only shows an interstitial for this placement key; nothing is passed to a parent here.
        adsManager.showInterstitial(requireActivity(), "result_from_create")
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val windowInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.ime() or
                WindowInsetsCompat.Type.displayCutout()
        )
        // The top inset pads the toolbar's content, while the root keeps its own top padding and
        // takes the side and bottom insets, so the keyboard height pads the bottom.
        binding.toolbar.setContentPadding(
            0,
            windowInsets.top,
            0,
            0,
        )
        binding.root.run {
            setPaddingRelative(
                windowInsets.left,
                paddingTop,
                windowInsets.right,
                windowInsets.bottom,
            )
        }
        // Returning CONSUMED stops these insets from being dispatched to child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings.isZoomControlsEnabled = true
        // If the permission is not held yet, LocationFragmentAction ordinal 2 enables the
        // my-location layer once it is granted.
        if (permissionHelper.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            this.googleMap?.setOnMyLocationButtonClickListener(this)
            this.googleMap?.isMyLocationEnabled = true
        }
        // Exact comparison of doubles: only coordinates loaded exactly equal to the defaults take
        // this branch. There, the camera moves with zoom 6 only when the locale reports a
        // non-empty display country, and otherwise stays where the map put it.
        if (latitude == DEFAULT_LATITUDE && longitude == DEFAULT_LONGITUDE) {
            val country = requireActivity().resources?.configuration?.locale?.displayCountry
            // The country name is only tested for emptiness and is not used anywhere else.
            if (country.orEmpty().isNotEmpty()) {
                this.googleMap?.clear()
                val mLatLng = LatLng(latitude, longitude)
                binding.edtLatLNG.setText(latitude.toString())
                binding.edtLongLNG.setText(longitude.toString())
                // The instant move centres the map, and the animation that follows sets the zoom
                // on the same point.
                this.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(mLatLng))
                this.googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 6f))
            }
        } else {
            val mLatLng = LatLng(latitude, longitude)
            binding.edtLatLNG.setText(latitude.toString())
            binding.edtLongLNG.setText(longitude.toString())
            this.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(mLatLng))
            this.googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 17f))
        }
        // Its camera-idle callback is empty, so camera movements end without any effect.
        this.googleMap?.setOnCameraIdleListener(ActivityResultHandler(this))
    }

    /** The my-location button: the map's own move to the user's position goes on (false). */
    override fun onMyLocationButtonClick(): Boolean = false

    fun fetchCurrentLocation() {
        if (permissionHelper.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // lastLocation can deliver null, which LocationFragmentAction ordinal 3 ignores. The
            // listener is scoped to the activity, and when the permission is missing the call
            // silently does nothing.
            locationClient?.lastLocation?.addOnSuccessListener(
                requireActivity(),
                OnSuccessListener<Location>(LocationFragmentAction(this, 3))
            )
        }
    }

}
