/*
 * Inflates a fixed layout into this LinearLayout: a lead content text plus eight rows, each
 * pairing a note label with a content text inside its own row container. Note labels are filled
 * from XML attributes at construction. Callers set the content texts through the public view
 * properties. On every measure pass each row is shown or hidden by whether its content text is
 * blank. On every layout pass each of the eight content texts goes through
 * TimeUtils.applyContentStyle.
 */
package com.elnetra.featuremain.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.textview.MaterialTextView
import com.elnetra.featuremain.R
import extensions.hide
import extensions.show
import utils.TimeUtils

open class ContentResultLayout : LinearLayout {

    /**
     * View.inflate with this as root attaches the layout's children to this view and returns this,
     * so every findViewById below searches this view's own hierarchy. The first property read
     * happens in applyAttributes during construction and performs the inflation once.
     */
    private val contentView: View by lazy { View.inflate(context, R.layout.layout_content_result, this) }

    /**
     * Both constructors need a non-null attribute set, as supplied when the view is inflated from
     * XML, and both fill the note labels from it right away.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
    }

    /** attrs -> apply attributes set in xml */
    fun applyAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.ContentResultLayout).apply {
            getString(R.styleable.ContentResultLayout_textNote1).also { tvNote1.text =  it ?: "" }
            getString(R.styleable.ContentResultLayout_textNote2).also { tvNote2.text =  it ?: "" }
            getString(R.styleable.ContentResultLayout_textNote3).also { tvNote3.text =  it ?: "" }
            getString(R.styleable.ContentResultLayout_textNote4).also { tvNote4.text =  it ?: "" }
            getString(R.styleable.ContentResultLayout_textNote5).also { tvNote5.text =  it ?: "" }
            getString(R.styleable.ContentResultLayout_textNote6).also { tvNote6.text =  it ?: "" }
            getString(R.styleable.ContentResultLayout_textNote7).also { tvNote7.text =  it ?: "" }
            getString(R.styleable.ContentResultLayout_textNote8).also { tvNote8.text =  it ?: "" }
        }
    }


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    /**
     * Final so subclasses cannot skip the visibility pass, which runs before the children are
     * measured on every layout.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The lead content view hides itself when blank, but for rows 1 to 8 the row container
        // lineN is toggled instead, so the note label disappears along with its content. isBlank
        // treats empty and whitespace-only text alike: text of "  " hides the row just as "" does.
        tvContent.text.run {
            if (!isBlank()){
                tvContent.show()
            }else{
                tvContent.hide()
            }
        }

        tvContent1.text.run {
            if (!isBlank()){
                line1.show()
            }else{
                line1.hide()
            }
        }

        tvContent2.text.run {
            if (!isBlank()){
                line2.show()
            }else{
                line2.hide()
            }
        }

        tvContent3.text.run {
            if (!isBlank()){
                line3.show()
            }else{
                line3.hide()
            }
        }

        tvContent4.text.run {
            if (!isBlank()){
                line4.show()
            }else{
                line4.hide()
            }
        }

        tvContent5.text.run {
            if (!isBlank()){
                line5.show()
            }else{
                line5.hide()
            }
        }

        tvContent6.text.run {
            if (!isBlank()){
                line6.show()
            }else{
                line6.hide()
            }
        }

        tvContent7.text.run {
            if (!isBlank()){
                line7.show()
            }else{
                line7.hide()
            }
        }

        tvContent8.text.run {
            if (!isBlank()){
                line8.show()
            }else{
                line8.hide()
            }
        }
        // Because this delegation comes last, a row whose text was cleared since the previous pass
        // is measured in its new state within this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The style calls run after the children are positioned, on every layout pass and not only
        // when changed is true. The lead tvContent view is not among the styled views.
        super.onLayout(changed, l, t, r, b)

        tvContent1.run { TimeUtils.applyContentStyle(context, this) }
        tvContent2.run { TimeUtils.applyContentStyle(context, this) }
        tvContent3.run { TimeUtils.applyContentStyle(context, this) }
        tvContent4.run { TimeUtils.applyContentStyle(context, this) }
        tvContent5.run { TimeUtils.applyContentStyle(context, this) }
        tvContent6.run { TimeUtils.applyContentStyle(context, this) }
        tvContent7.run { TimeUtils.applyContentStyle(context, this) }
        tvContent8.run { TimeUtils.applyContentStyle(context, this) }


    }
    /**
     * Public so that callers can set texts directly. Each lookup runs once on first access and is
     * then cached by the lazy delegate.
     */
    val tvNote1: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvNote1)  }
    val tvNote2: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvNote2)  }
    val tvNote3: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvNote3)  }
    val tvNote4: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvNote4)  }
    val tvNote5: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvNote5)  }
    val tvNote6: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvNote6)  }
    val tvNote7: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvNote7)  }
    val tvNote8: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvNote8)  }
    val tvContent: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvContent)  }
    val tvContent1: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvContent1)  }
    val tvContent2: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvContent2)  }
    val tvContent3: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvContent3)  }
    val tvContent4: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvContent4)  }
    val tvContent5: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvContent5)  }
    val tvContent6: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvContent6)  }
    val tvContent7: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvContent7)  }
    val tvContent8: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvContent8)  }
    val line1: LinearLayoutCompat by lazy { contentView.findViewById <LinearLayoutCompat>(R.id.line1)  }
    val line2: LinearLayoutCompat by lazy { contentView.findViewById <LinearLayoutCompat>(R.id.line2)  }
    val line3: LinearLayoutCompat by lazy { contentView.findViewById <LinearLayoutCompat>(R.id.line3)  }
    val line4: LinearLayoutCompat by lazy { contentView.findViewById <LinearLayoutCompat>(R.id.line4)  }
    val line5: LinearLayoutCompat by lazy { contentView.findViewById <LinearLayoutCompat>(R.id.line5)  }
    val line6: LinearLayoutCompat by lazy { contentView.findViewById <LinearLayoutCompat>(R.id.line6)  }
    val line7: LinearLayoutCompat by lazy { contentView.findViewById <LinearLayoutCompat>(R.id.line7)  }
    val line8: LinearLayoutCompat by lazy { contentView.findViewById <LinearLayoutCompat>(R.id.line8)  }
    /**
     * Looked up by the id tvDot1, not dot1.
     */
    val dot1: MaterialTextView by lazy { contentView.findViewById <MaterialTextView>(R.id.tvDot1)  }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
