/*
 * Shows a generated code with save, share, star and ad handling, shared by the history flow and
 * the create flow. The isFromCreate flag picks the ad placement keys: resultKey for the banner and
 * native ads, and a back key for the interstitial and back handling. setupListeners binds the
 * toolbar and then calls bindClickListeners, which subclasses override to change save and share.
 * saveBitmap gives barcodes a white frame and writes a PNG into Pictures under the app name. It
 * uses MediaStore from Android 11 and a direct file write below that. View-model state and ad
 * events are routed to ResultScreenHandler instances by kind number.
 */
package app.galbelor

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.FragmentActivity
import app.builder.loadAndShowBannerAd
import app.builder.loadAndShowInterAd
import app.builder.loadNativeAd
import app.builder.handleBack
import app.barcode.ExternalIntents
import app.barcode.QueryFunction
import androidx.core.os.bundleOf
import app.dialogs.SaveSuccessDialog
import app.dialogs2.Screen
import app.dialogs2.SubPlaceLevelHolder
import app.utils.LiveDataObserverHelper
import app.permission.PermissionRequester
import com.elnetra.featuremain.R
import app.ui.binding.FragmentResultGenerateBinding
import app.viewbinding.FragmentBindingDelegate
import extensions.click
import app.dialogs2.BaseScreenFragment
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.MainViewModel
import java.io.File
import java.io.FileOutputStream

open class ResultGenerateFragment :
    BaseScreenFragment(R.layout.fragment_result_generate, 10) {
    /**
     * It is registered in onCreate with the two storage permissions, and when they are granted its
     * callback runs the same load-then-save path as download.
     */
    val permissionRequester = PermissionRequester()
    private val fromCreateDelegate = SubPlaceLevelHolder()
    protected val isFromCreate: Boolean by fromCreateDelegate
    /**
     * The lazy value is computed on the first access and cached. It is the placement key passed to
     * both the banner ad in loadAds and the native ad in showAds.
     */
    val resultKey by lazy {
        if (isFromCreate) "result_from_create" else "result_code_center"
    }

    /**
     * The view model is scoped to the activity, so getCurrentItemCode returns the code set by
     * whichever screen shares that activity.
     */
    override val viewModel: MainViewModel by activityViewModels()

    /** The ads manager, as this screen names it. */
    private val ads get() = adsManager

    override val screenType: Screen = Screen.RESULT_CREATE

    /**
     * The binding is built from requireView, so it is only usable while the fragment has a view.
     */
    override val binding: FragmentResultGenerateBinding by FragmentBindingDelegate { fragment: Fragment ->
        FragmentResultGenerateBinding.bind(fragment.requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionRequester.register(
            this,
            appPreferences,
            arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
            QueryFunction(13)
        ) {
            // A false result does nothing, so a denied permission leaves the save untried.
            if (it) {
                ExternalIntents.loadQrBitmap(requireContext(), listener = {
                    saveBitmap(it)
                })
            }
        }
    }

    open fun bindClickListeners() {
        binding.toolbar.ivRight.click {
            // Unlike the subclass download button, this path hands the bitmap to
            // ResultScreenHandler kind 3 instead of calling saveBitmap.
            ExternalIntents.loadQrBitmap(requireContext(), listener = {
                ResultScreenHandler(this, 3)(it)
            })
        }

        binding.toolbar.ivRightThree.click {
            val fragmentContext = requireContext()
            try {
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

    fun saveBitmap(bitmap: Bitmap) {
        // The success dialog is shown before any bytes are written, so it appears even if the
        // later write fails.
        SaveSuccessDialog().show(childFragmentManager, SaveSuccessDialog::class.java.name)

        val code = viewModel.getCurrentItemCode()

        val codeType = CodeType.fromValue(code.valueFormat)
        // A code counts as a barcode if either its valueType says so or its valueFormat maps to a
        // barcode CodeType. A null from fromValue counts as not a barcode.
        val isBarcodeWithLine = code.valueType.isBarCode || codeType?.isBarCode == true

        val bitmapWithFrame = if (isBarcodeWithLine) {
            val frameWidth = ExternalIntents.dpToPx(requireContext(), 35)
            // If dpToPx returns 70, a 600x200 bitmap becomes 740x340, with the original drawn at
            // offset 70,70 on white.
            val newWidth = bitmap.width + frameWidth * 2
            val newHeight = bitmap.height + frameWidth * 2

            // The new bitmap reuses the source's config, so the frame has the same pixel format as
            // the code.
            val bitmapWithBorder = Bitmap.createBitmap(newWidth, newHeight, bitmap.config!!)
            val canvas = Canvas(bitmapWithBorder)

            // Draw white background (frame)
            canvas.drawColor(android.graphics.Color.WHITE)

            // Draw the original bitmap in the middle with padding
            canvas.drawBitmap(bitmap, frameWidth.toFloat(), frameWidth.toFloat(), null)

            bitmapWithBorder
        } else {
            bitmap
        }

        val context = requireContext()
        // From Android 11 the image goes through MediaStore with a relative path, so no direct
        // file path is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, which is why
                // only the first is divided by 1000.
                put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                val relativePath = Environment.DIRECTORY_PICTURES + "/" + context.getString(R.string.app_name)
                put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
                // IS_PENDING keeps the new row hidden from other apps until it is cleared after
                // the PNG bytes are written.
                put(MediaStore.Images.Media.IS_PENDING, true)
            }
            // If insert returns null, nothing is written and no error is reported.
            val uri = context.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                try {
                    val outputStream = context.contentResolver?.openOutputStream(it)
                    outputStream?.let { stream ->
                        try {
                            bitmapWithFrame.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            stream.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // This runs even when compress threw, because the inner catch swallows that
                    // error, so the entry is published whatever was written.
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
                    context.contentResolver?.update(it, contentValues, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Despite its name, downloadsDir is the public Pictures directory, and the app-name
            // folder is created under it.
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val appName = context.getString(R.string.app_name)
            // Below Android 11 the file is written directly to the public Pictures folder, which
            // relies on the storage permission asked for before the save (ResultScreenHandler kind 3).
            val dir = File("$downloadsDir/$appName/")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The file name is the current epoch milliseconds, for example 1700000000000.png, so
            // each save gets a new file.
            val fileName = "${System.currentTimeMillis()}.png"
            val file = File(dir, fileName)
            try {
                val outputStream = FileOutputStream(file)
                try {
                    bitmapWithFrame.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val values = ContentValues()
                // Inserting the absolute path through the DATA column registers the already
                // written file with MediaStore, so gallery apps can list it.
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                context.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        LiveDataObserverHelper.observeState(this, viewModel.itemCodeStateReadOnly, ResultScreenHandler(this, 5))

        LiveDataObserverHelper.observeState(this, viewModel.errorStateReadOnly, ResultScreenHandler(this, 6))

        // The banner states go to the bottom container; the ad results end the back steps.
        LiveDataObserverHelper.observeEvents(this, ads.uiResources, ResultScreenHandler(this, 7))

        LiveDataObserverHelper.observeEvents(this, ads.screenState, ResultScreenHandler(this, 8))
    }

    fun setStarIcon(isStar: Boolean) {
        if (isStar) {
            binding.toolbar.ivRightTwo.setImageResource(R.drawable.ic_star_item_code)
        } else {
            binding.toolbar.ivRightTwo.setImageResource(R.drawable.ic_star)
        }
    }

    override fun onBackPressed() {
        if (isFromCreate) {
            ads.handleBack(
                requireActivity(),
                "back_result_generate_to_create"
            )
        } else {
            ads.handleBack(
                requireActivity(),
                "back_result_generate_to_history"
            )
        }
    }

    override fun setupListeners() {
        binding.toolbar.ivLeft.click {
            onBackPressed()
        }

        // The current code goes to loadItemCode, and the icon is redrawn from the boolean that its
        // callback receives.
        binding.toolbar.ivRightTwo.click {
            viewModel.loadItemCode(
                viewModel.getCurrentItemCode()
            ) {
                setStarIcon(it)
            }
        }
        // This is called last, so a subclass override decides which save and share controls get
        // bound.
        bindClickListeners()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // getInsets on the combined mask returns the largest inset per side. For example, a 24 px
        // status bar and a 300 px keyboard give a top of 24 and a bottom of 300.
        val type = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime() or
            WindowInsetsCompat.Type.displayCutout()
        val statusBarInsets = insets.getInsets(type)

        // The top inset goes to the toolbar's content padding, and the other sides go to the root.
        binding.toolbar.setContentPadding(0, statusBarInsets.top, 0, 0)
        binding.root.updatePaddingRelative(
            start = statusBarInsets.left,
            end = statusBarInsets.right,
            bottom = statusBarInsets.bottom
        )
        // Returning CONSUMED stops child views from applying the same insets a second time.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * The default is empty, so the title stays as the layout sets it unless a subclass overrides
     * this.
     */
    open fun updateTitle(itemCode: ItemCode) {

    }

    override fun loadAds() {
        ads.loadAndShowBannerAd(requireActivity(), resultKey, getLayoutVersion())
        if (isFromCreate) {
            // The interstitial is loaded under the same placement string that onBackPressed later
            // passes to handleBack.
            ads.loadAndShowInterAd(
                requireActivity(),
                "back_result_generate_to_create"
            )
        } else {
            ads.loadAndShowInterAd(
                requireActivity(),
                "back_result_generate_to_history"
            )
        }
    }

    override fun showAds() {
        ads.loadNativeAd(requireActivity(), resultKey, !isFromCreate, getLayoutVersion())
    }

    companion object {
        /**
         * The created-code screen: [isFromCreate] when a form just made the code (its own save and
         * share buttons), otherwise the history's code.
         */
        fun newInstance(isFromCreate: Boolean): ResultGenerateFragment =
            (if (isFromCreate) CreateResultFragment() else ResultGenerateFragment()).apply {
                arguments = bundleOf("isFromCreate" to isFromCreate)
            }
    }
}
