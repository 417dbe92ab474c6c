/*
 * Draws a camera scanning frame: a square window in the middle of the view, with the area around
 * it dimmed by a mask paint and its four corners marked by bracket strokes. onSizeChanged computes
 * framingRect and records its edges as fractions of the view size, and onDraw draws nothing until
 * that rect exists. The border and mask setters change lazily created paints, and onDraw reads
 * them on the next draw. A private state holder starts at StartInitViewFinder and receives
 * InitViewFinderSuccess on each layout, and callers read it through viewFinderState. Touches go to
 * a scale gesture detector.
 */
package com.elnetra.featuremain.customview

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import app.flow.ViewFinderState
import app.flow.ViewFinderStateHolder
import app.flow.ViewFinderStateImpl
import app.flow.createStateHolder
import app.laser.LaserHelper
import app.preferences.AppPreferences
import com.elnetra.featuremain.R
import app.search.ViewFinderEvent
import javax.inject.Inject

class ViewFinderView : Hilt_ViewFinderView {

    /**
     * Filled by inject(). It stays unset in the layout editor, where reading it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    // <editor-fold desc="Scan line">
    private var laserAnimator: ValueAnimator? = null

    /** The camera screen's scan line: its animator, built once, and whether it is running. */
    var scanAnimator: ValueAnimator? = null
    var animating = false
    private var isLaserVisible = false
    // </editor-fold>

    var framingRect: Rect? = null
    /**
     * Frame edges as fractions of the view size, written only by onSizeChanged. Left and right are
     * both divided by width and measured from the left edge, and top and bottom from the top edge,
     * so the right and bottom values are positions rather than distances from the far edge.
     */
    var paddingLeftOfFrameAccordingAspectRatio: Float = 0F
    var paddingTopOfFrameAccordingAspectRatio: Float = 0F
    var paddingRightOfFrameAccordingAspectRatio: Float = 0F
    var paddingBottomOfFrameAccordingAspectRatio: Float = 0F

    /**
     * Starts with StartInitViewFinder, and onLayout later dispatches InitViewFinderSuccess into
     * it.
     */
    private val stateHolder: ViewFinderStateHolder =
        createStateHolder(ViewFinderEvent.StartInitViewFinder.INSTANCE)
    /**
     * Wraps stateHolder, which stays private, for outside readers.
     */
    val viewFinderState: ViewFinderState =
        ViewFinderStateImpl(stateHolder)

    /**
     * Length of each bracket arm in pixels. It starts at the _23dp dimension and is replaced by
     * setBorderLineLength.
     */
    private var borderLineLength: Float =
        resources.getDimension(R.dimen._23dp)

    // <editor-fold desc="Paint">
    private val textPaintLazy: Lazy<TextPaint> =
        lazy(createTextPaint)

    /**
     * Each lazy gets a factory lambda from a create* getter and runs it once, on first read. Any
     * setter below that touches a paint therefore creates that paint.
     */
    private val finderMaskPaintLazy: Lazy<Paint> =
        lazy(createFinderMaskPaint)

    private val borderPaintLazy: Lazy<Paint> =
        lazy(createBorderPaint)

    private val mTextPaint by textPaintLazy

    private val mFinderMaskPaint by finderMaskPaintLazy

    private val mBorderPaint by borderPaintLazy
    // </editor-fold>

    // <editor-fold desc="Shadow Effect">
    private val laserBitmap = LaserHelper.getBitmap(context, R.drawable.laser_shadow_up)
    private val laserHeight = resources.getDimension(R.dimen._60dp)
    private val laserTranslateYRadius = resources.getDimension(R.dimen._90dp)
    private val laserStartY = resources.getDimension(R.dimen._3dp)
    private var laserRadius = 0F
    // </editor-fold>

    // <editor-fold desc="gestures">
    private val scaleGestureDetectorLazy: Lazy<ScaleGestureDetector> =
        lazy(createScaleGestureDetector)
    private val scaleGestureDetector by scaleGestureDetectorLazy
    // </editor-fold>

    // <editor-fold desc="Controller config">
    fun setBorderCapRounded(isBorderCapRounded: Boolean) {
        // The cap shapes the open ends of each bracket arm. ROUND adds a semicircle and SQUARE a
        // square, each extending half the stroke width past the end.
        if (isBorderCapRounded) {
            mBorderPaint.strokeCap = Paint.Cap.ROUND
        } else {
            mBorderPaint.strokeCap = Paint.Cap.SQUARE
        }
    }

    fun setEffectEnabled(isLaserEnabled: Boolean) {
    }

    /**
     * CornerPathEffect turns each sharp bend of a path into an arc of this radius, so each bracket
     * corner becomes curved. It replaces any earlier path effect on the paint.
     */
    fun setBorderCornerRadius(borderCornersRadius: Float) {
        mBorderPaint.pathEffect = CornerPathEffect(borderCornersRadius)
    }

    fun setBorderCornerRounded(isBorderCornersRounded: Boolean) {
        // The join shapes the outer edge where a bracket's two arms meet, and BEVEL cuts it flat.
        if (isBorderCornersRounded) {
            mBorderPaint.strokeJoin = Paint.Join.ROUND
        } else {
            mBorderPaint.strokeJoin = Paint.Join.BEVEL
        }
    }

    fun setBorderAlpha(alpha: Float) {
        // Maps 0..1 onto 0..255 and truncates, so 0.5 gives 127. A later setBorderColor replaces
        // this value, because a color int carries its own alpha, so set the color first.
        mBorderPaint.alpha = (255f * alpha).toInt()
    }

    fun setBorderLineLength(borderLineLength: Float) {
        // None of these setters invalidate the view, so a change shows at the next draw.
        this.borderLineLength = borderLineLength
    }

    fun setBorderStrokeWidth(borderStrokeWidth: Float) {
        mBorderPaint.strokeWidth = borderStrokeWidth
    }

    fun setBorderColor(borderColor: Int) {
        mBorderPaint.color = borderColor
    }

    fun setMaskColor(maskColor: Int) {
        mFinderMaskPaint.color = maskColor
    }
    // </editor-fold>

    constructor(context: Context) : super(context) {
        // Skipped in the layout editor preview, which leaves appPreferences unset there. The
        // property initializers above have already run when this body executes.
        if (!isInEditMode) {
            inject()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            inject()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until onSizeChanged has set the frame.
        val currFrame = framingRect ?: return

        val width = canvas.width
        val height = canvas.height

        // Dim everything outside the frame
        canvas.drawRect(0F, 0F, width.toFloat(), currFrame.top.toFloat(), mFinderMaskPaint)
        // The side bands run from frame.top to bottom + 1, and the right band starts at right + 1.
        // The clear window therefore covers columns left..right and rows top..bottom inclusive.
        // For Rect(132, 552, 948, 1368), the bottom band starts at y = 1369.
        canvas.drawRect(0F, currFrame.top.toFloat(), currFrame.left.toFloat(), (currFrame.bottom + 1).toFloat(), mFinderMaskPaint)
        canvas.drawRect((currFrame.right + 1).toFloat(), currFrame.top.toFloat(), width.toFloat(), (currFrame.bottom + 1).toFloat(), mFinderMaskPaint)
        canvas.drawRect(0F, (currFrame.bottom + 1).toFloat(), width.toFloat(), height.toFloat(), mFinderMaskPaint)

        // Corner brackets of the frame
        framingRect?.let { frame ->
            val borderPath = Path()
            // Each bracket starts borderLineLength along the vertical edge, runs to the corner,
            // then runs the same length along the horizontal edge. With left 132, top 552 and a
            // length of 69, the top-left arm goes from (132, 621) to (132, 552) to (201, 552).
            borderPath.moveTo(frame.left.toFloat(), frame.top + borderLineLength)
            borderPath.lineTo(frame.left.toFloat(), frame.top.toFloat())
            borderPath.lineTo(frame.left + borderLineLength, frame.top.toFloat())

            // The path is not reset between calls, so each drawPath paints every corner added so
            // far, and after the fourth call all four brackets are painted.
            canvas.drawPath(borderPath, mBorderPaint)

            borderPath.moveTo(frame.right.toFloat(), frame.top + borderLineLength)
            borderPath.lineTo(frame.right.toFloat(), frame.top.toFloat())
            borderPath.lineTo(frame.right - borderLineLength, frame.top.toFloat())

            canvas.drawPath(borderPath, mBorderPaint)

            borderPath.moveTo(frame.right.toFloat(), frame.bottom - borderLineLength)
            borderPath.lineTo(frame.right.toFloat(), frame.bottom.toFloat())
            borderPath.lineTo(frame.right - borderLineLength, frame.bottom.toFloat())

            canvas.drawPath(borderPath, mBorderPaint)

            borderPath.moveTo(frame.left.toFloat(), frame.bottom - borderLineLength)
            borderPath.lineTo(frame.left.toFloat(), frame.bottom.toFloat())
            borderPath.lineTo(frame.left + borderLineLength, frame.bottom.toFloat())

            canvas.drawPath(borderPath, mBorderPaint)
        }
    }

    // <editor-fold desc="lifecycle">
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Runs on every layout pass, so the holder receives this event each time rather than once.
        stateHolder.dispatch(
            ViewFinderEvent.InitViewFinderSuccess.INSTANCE
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Frame side in pixels, truncated to a whole number. It does not depend on the view size,
        // so a view narrower or shorter than this gets negative offsets and a frame that runs past
        // its edges.
        val min = resources.getDimension(R.dimen._272dp).toInt()

        // Square frame centred in the view
        val leftOffset = (width - min) / 2
        // Uses the width and height properties, which match w and h by the time this runs. For
        // example, a 1080 by 1920 view with an 816 pixel side gives offsets 132 and 552 and the
        // frame Rect(132, 552, 948, 1368).
        val topOffset = (height - min) / 2

        framingRect = Rect(
            leftOffset,
            topOffset,
            leftOffset + min,
            topOffset + min
        )

        framingRect?.let {
            // For the example frame these become 132/1080 ≈ 0.122, 552/1920 = 0.2875, 948/1080 ≈
            // 0.878 and 1368/1920 = 0.7125.
            paddingLeftOfFrameAccordingAspectRatio = it.left / width.toFloat()
            paddingTopOfFrameAccordingAspectRatio = it.top / height.toFloat()

            paddingRightOfFrameAccordingAspectRatio = it.right / width.toFloat()
            paddingBottomOfFrameAccordingAspectRatio = it.bottom / height.toFloat()
        }

        laserRadius = resources.getDimension(R.dimen._26dp)
    }
    // </editor-fold>

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning true claims every gesture that starts on this view, so views beneath it
        // receive no touches.
        scaleGestureDetector.onTouchEvent(ev)

        return true
    }

    companion object {
        private const val ZERO_VALUE = 0
    }

    private val ViewFinderView.createTextPaint: () -> TextPaint
        get() = {
            TextPaint().apply {
                isAntiAlias = true
                // 18 dp is converted to pixels and truncated to a whole pixel. For example, 47.25
                // becomes 47 at density 2.625.
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    18f,
                    context.resources.displayMetrics
                ).toInt().toFloat()

                color = Color.WHITE
            }
        }

    private val ViewFinderView.createFinderMaskPaint: () -> Paint
        get() = {
            Paint().apply {
                // A new Paint is opaque black, so the mask fully hides the surrounding area until
                // setMaskColor gives it a translucent color.
                isAntiAlias = true
            }
        }

    private val ViewFinderView.createBorderPaint: () -> Paint
        get() = {
            Paint().apply {
                color = context.getColor(R.color.color_common)
                // Stroke style draws only the outline of the path, so the brackets are lines
                // rather than filled shapes.
                style = Paint.Style.STROKE
                strokeWidth = resources.getDimension(R.dimen._4dp)
                isAntiAlias = true
            }
        }

    private val ViewFinderView.createScaleGestureDetector: () -> ScaleGestureDetector
        get() = {
            ScaleGestureDetector(context, ScaleGestureDetector.SimpleOnScaleGestureListener())
        }

}
