/*
 * Routes observed values to camera home screen actions, with `kind` choosing what each value
 * means: URIs to open, camera frames, viewfinder events, item lists, ad and banner states, menu
 * setup and permission results. Camera frames are gated by the fragment's `processing` and
 * `viewModel.loading` flags, so frames are dropped while the screen is busy. Each accepted frame
 * is cropped to the viewfinder, packed as NV21 and sent to the ML Kit barcode scanner. The
 * scanner's listeners receive the frame's `imageProxy`.
 */
package app.home.scanner

import ad.state.SealedBase
import ad.state.SealedRoot
import android.animation.ValueAnimator
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.animation.LinearInterpolator
import app.animation.AnimationUpdateListener
import app.factory.ClickHandler as DialogCallback
import app.coroutines.launchInScope
import app.dialogs.GuideDialog
import app.dialogs.PermissionDeniedDialog
import extensions.gone
import extensions.setVisible
import app.result.UiResource.Success as ItemsLoaded
import app.result.UiResource
import app.itemcode.ItemInsertBlock
import app.search.CameraState
import app.search.ScaleEvent
import app.search.ViewFinderEvent
import app.utils.applyActivityFlag
import app.viewfinder.ScanLineAnimatorListener
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer
import soundPool.ProviderInitializer

class CameraStateObserver(private val fragment: CameraHomeFragment, private val kind: Int) : (Any?) -> Unit {
  /**
   * Created on first use, so the ML Kit client is only built once a frame is actually scanned.
   */
  private val barcodeScanner by lazy { BarcodeScanning.getClient() }
  override fun invoke(o: Any?) {
    // The cast for each branch throws ClassCastException if `o` has another type. Every kind other
    // than 0 to 7 is treated as a permission result. Kinds 1 and 7 only check the type and then
    // ignore the value.
    when (kind) {
      0 -> launchInScope(o as Uri)
      1 -> {
        o as Int
        fragment.handleScanResult()
      }
      2 -> process(o as CameraState)
      3 -> processViewFinderAction(o as ViewFinderEvent)
      4 -> processInsertedItems(o as UiResource<*>)
      // The nested kind-1 observer makes `handleScanResult` run once the ad's state is delivered.
      5 -> with(fragment) { showAd(o as SealedBase, "open_result_code", CameraStateObserver(fragment, 1)) }
      6 -> with(fragment) { showBanner(binding.layoutBannerNative, o as SealedRoot, "home_bottom") }
      7 -> {
        o as Boolean
        fragment.setupMenu()
      }
      else -> onPermissionResult(o as Boolean)
    }
  }

  private fun launchInScope(uri: Uri) = with(fragment) {
    // Set before the launch so that `process` drops camera frames while the URI is being opened.
    viewModel.loading = true
    launchInScope { openUri(uri) }
  }

  private fun process(state: CameraState) = with(fragment) {
    when (state) {
      CameraState.Closed -> {
        // Clearing the flag here lets the next accepted frame be scanned after the camera closes.
        processing = false
        createContentBinding()
      }
      is CameraState.ImageAvailable -> if (viewModel.loading || viewModel.bottomBarPosition != 0 || processing && !forceProcess) {
        state.imageProxy?.close()
      } else {
        state.imageProxy?.image?.let {
          // Set before the asynchronous scan starts, so later frames are dropped until the flag is
          // cleared.
          processing = true
          // Each crop edge is a viewfinder padding fraction times the image width or height.
          it.cropRect = Rect(
            ((it.width * binding.viewFinder.paddingTopOfFrameAccordingAspectRatio).toInt()),
            ((it.height * binding.viewFinder.paddingLeftOfFrameAccordingAspectRatio).toInt()),
            ((it.width * binding.viewFinder.paddingBottomOfFrameAccordingAspectRatio).toInt()),
            ((it.height * binding.viewFinder.paddingRightOfFrameAccordingAspectRatio).toInt())
          )
          // Must follow the crop assignment, since the conversion reads `cropRect` for its bounds.
          val bytes = toNv21Bytes(it)

          val width = it.cropRect.width()
          val height = it.cropRect.height()
          val elapsedRealtime = SystemClock.elapsedRealtime()
          // The width and height come from the crop rectangle so they match the packed array.
          // Rotation is given as 0.
          val inputImage = InputImage.fromByteBuffer(ByteBuffer.wrap(bytes), width, height, 0, InputImage.IMAGE_FORMAT_NV21)

          barcodeScanner.process(inputImage).addOnSuccessListener(
            ItemInsertBlock(3, this, state.imageProxy)::invoke
          ).addOnFailureListener(
            ProviderInitializer(16, this, state.imageProxy)::invoke
          )
        }
      }
    }
  }

  /** Copies the cropped planes of the image into a single NV21 byte array. */
  private fun toNv21Bytes(image: Image): ByteArray {
    val cropRect = image.cropRect
    val format = image.format
    val width = cropRect.width()
    val height = cropRect.height()
    val planes = image.planes
    // The size comes from the format's bits per pixel. For 12-bit YUV at 640x480 that is
    // 640*480*12/8 = 460800 bytes.
    val data = ByteArray(ImageFormat.getBitsPerPixel(format) * width * height / 8)
    // Scratch buffer for one strided row, sized to the luma row stride.
    val rowData = ByteArray(planes[0].rowStride)

    var channelOffset = 0
    var outputStride = 1
    for (i in planes.indices) {
      when (i) {
        0 -> {
          channelOffset = 0
          outputStride = 1
        }
        1 -> {
          // NV21 stores full luma, then interleaved V and U. The U plane therefore fills the odd
          // bytes after `width*height`.
          channelOffset = width * height + 1
          outputStride = 2
        }
        2 -> {
          // The V plane fills the even bytes starting at `width*height`.
          channelOffset = width * height
          outputStride = 2
        }
      }

      val buffer = planes[i].buffer
      val rowStride = planes[i].rowStride
      val pixelStride = planes[i].pixelStride

      // chroma planes are subsampled by two in both directions
      val shift = if (i == 0) 0 else 1
      val planeWidth = width shr shift
      val planeHeight = height shr shift
      // Moves to the crop origin inside this plane, halving the coordinates for the subsampled
      // chroma planes.
      buffer.position((cropRect.left shr shift) * pixelStride + (cropRect.top shr shift) * rowStride)

      for (row in 0 until planeHeight) {
        val length: Int
        // Fast path: a contiguous row copies straight into the output.
        if (pixelStride == 1 && outputStride == 1) {
          length = planeWidth
          buffer.get(data, channelOffset, length)
          channelOffset += length
        } else {
          // Covers `planeWidth` samples spaced `pixelStride` apart. For example, 320 samples with
          // stride 2 read 639 bytes.
          length = (planeWidth - 1) * pixelStride + 1
          buffer.get(rowData, 0, length)
          for (col in 0 until planeWidth) {
            data[channelOffset] = rowData[col * pixelStride]
            channelOffset += outputStride
          }
        }
        // Skips row padding to reach the next row. This is not done after the last row, because
        // the buffer may end there and moving past its limit would throw.
        if (row < planeHeight - 1) {
          buffer.position(buffer.position() + rowStride - length)
        }
      }
    }

    return data
  }

  private fun processViewFinderAction(action: ViewFinderEvent) = with(fragment) {
    when (action) {
      is ScaleEvent -> binding.zoomControl.seekBar.run {
        // The pinch factor scales the current zoom, which is then clamped to between 1 and the
        // camera's max zoom.
        cameraXManager.zoomRatio = (cameraXManager.zoomRatio * action.scaleFactor).coerceIn(1.0f, cameraXManager.maxZoom())
        // Seek value is zoom*10 minus max zoom. For example, with max 8, zoom 4 gives 32, used as
        // is. Zoom 8 gives 72, which is above 71, so progress becomes 80.
        with(
          (cameraXManager.zoomRatio * 10).toInt() - cameraXManager.maxZoom().toInt()
        ) {
          progress = when {
            // When the camera's max zoom is 5 or less, values below twice the max snap to 1.
            this < cameraXManager.maxZoom() * 2 && cameraXManager.maxZoom() <= 5 -> 1
            this <= cameraXManager.maxZoom() -> 1
            this > cameraXManager.maxZoom() * 9 - 1 -> (cameraXManager.maxZoom() * 10).toInt()
            else -> this
          }
        }
      }
      ViewFinderEvent.InitViewFinderSuccess.INSTANCE -> {
        binding.viewFinder.run {
          animating = false
          val animator = scanAnimator
          // The animator is kept in `scanAnimator` and restarted on later successes instead of
          // stacking new ones. It runs 0 to 60 back and forth forever, each pass 1.5 s, after a
          // 1.3 s delay.
          if (animator == null) {
            ValueAnimator.ofInt(0, 60).apply {
              repeatCount = ValueAnimator.INFINITE
              repeatMode = ValueAnimator.REVERSE
              interpolator = LinearInterpolator()
              setDuration(1500L)
              startDelay = 1300L
              addUpdateListener(AnimationUpdateListener(this@run, 4))
              addListener(ScanLineAnimatorListener(this@run))
              start()
              scanAnimator = this
            }
          } else {
            animator.start()
          }
        }
      }
      ViewFinderEvent.StartInitViewFinder.INSTANCE -> {}
    }
  }

  private fun processInsertedItems(uiResource: UiResource<*>) {
    with(fragment) {
      // Only loaded lists update the card; other resource states are ignored.
      if (uiResource is ItemsLoaded<*>) {
        val list = uiResource.data as List<ItemCode>
        binding.codeItem.run {
          // An empty list hides the card, and the early return below leaves its texts untouched.
          root.setVisible(list.isNotEmpty())
          val code = list.firstOrNull() ?: return
          val label = getString(FormatOfCode.getLabelResFor(code.valueType))
          // The code's note is shown when it is non-empty; otherwise the label for its format is
          // shown.
          footerText.text = code.noteValue.takeUnless { it.isEmpty() } ?: label
          // Counts above 99 show "99+" with the plus raised and at 60% size.
          if (list.size > 99) {
            val countText = SpannableString("99+")
            if ("99+".contains("+")) {
              // The span runs from index 2 to 3, covering just the "+".
              countText.setSpan(SuperscriptSpan(), "99+".indexOf("+"), 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
              countText.setSpan(RelativeSizeSpan(0.6f), "99+".indexOf("+"), 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            detailText.text = countText
          } else {
            detailText.text = list.size.toString()
          }
          titleText.text = ItemCode.contentText(requireContext(), code) ?: ""
        }
      }
    }
  }

  private fun onPermissionResult(showGuide: Boolean) {
    with(fragment) {
      applyActivityFlag(false, requireActivity())
      if (showGuide) {
        binding.permissionLayout.content.gone()
        guideDialog?.let {
          try {
            // Dismiss errors are swallowed so a stale dialog never blocks showing the new one.
            it.dismissAllowingStateLoss()
          } catch (e: Exception) {
          }
          guideDialog = null
        }
        val dialog = GuideDialog()
        dialog.onDismissAction = DialogCallback(dialog, 25)
        guideDialog = dialog
        childFragmentManager.beginTransaction()
          .add(dialog, GuideDialog::class.java.simpleName)
          .commitAllowingStateLoss()
        onGuideShown()
      } else if (appPreferences.permissionState == 1) {
        permissionDialog?.let {
          try {
            it.dismissAllowingStateLoss()
          } catch (e: Exception) {
          }
          permissionDialog = null
        }
        val dialog = PermissionDeniedDialog()
        // The dialog's allow action is handled by `HomeFragmentCallback` with code 0.
        dialog.onAllowAction = HomeFragmentCallback(fragment, 0)
        permissionDialog = dialog
        childFragmentManager.beginTransaction()
          .add(dialog, PermissionDeniedDialog::class.java.simpleName)
          .commitAllowingStateLoss()
      }
    }
  }
}
