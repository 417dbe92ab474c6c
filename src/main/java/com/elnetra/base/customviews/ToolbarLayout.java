package com.elnetra.base.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

import app.binding.ToolbarBinding;
import com.elnetra.base.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A screen's top bar: a left icon, a title and up to three right icons (layout_toolbar). The
 * screens pad its content by the status bar through setContentPadding.
 */
public class ToolbarLayout extends LinearLayoutCompat {
    private final ToolbarBinding binding;

    /** Run by the toolbar's icon click (ClickDispatcher kind 2); null does nothing. */
    @Nullable
    public Function0<Unit> onIconClick;

    public ToolbarLayout(@NonNull Context context) {
        this(context, null);
    }

    public ToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        binding = ToolbarBinding.inflate(LayoutInflater.from(context), this);
        // attrs is null from the one-argument constructor; every attribute then takes its default,
        // so there is no title and no right icon.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarLayout);
        binding.tvTitle.setText(a.getText(R.styleable.ToolbarLayout_toolbarTitle));
        // A bit mask of icons that start hidden: 1 ivRight, 2 ivRightTwo, 4 ivRightThree; 5, for
        // example, hides the first and third.
        int hidden = a.getInt(R.styleable.ToolbarLayout_hiddenIcons, 0);
        showIcon(binding.ivRight, a.getResourceId(R.styleable.ToolbarLayout_iconRight, 0), (hidden & 1) == 0);
        showIcon(binding.ivRightTwo, a.getResourceId(R.styleable.ToolbarLayout_iconRightTwo, 0), (hidden & 2) == 0);
        showIcon(binding.ivRightThree, a.getResourceId(R.styleable.ToolbarLayout_iconRightThree, 0), (hidden & 4) == 0);
        // Recycled once all attributes are read; the array must not be used after this.
        a.recycle();
    }

    /** Gives a right icon the image the screen's layout names, and shows it unless it starts hidden. */
    private static void showIcon(AppCompatImageView icon, int image, boolean shown) {
        // Without an image the icon keeps its layout visibility and image, and its hidden bit is
        // ignored.
        if (image != 0) {
            icon.setImageResource(image);
            icon.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    @NonNull
    public AppCompatImageView getIvLeft() {
        return binding.ivLeft;
    }

    @NonNull
    public AppCompatImageView getIvRight() {
        return binding.ivRight;
    }

    @NonNull
    public AppCompatImageView getIvRightTwo() {
        return binding.ivRightTwo;
    }

    @NonNull
    public AppCompatImageView getIvRightThree() {
        return binding.ivRightThree;
    }

    @NonNull
    public MaterialTextView getTvTitle() {
        return binding.tvTitle;
    }

    /** Pads the toolbar's content, e.g. by the status bar height on top. */
    public void setContentPadding(int left, int top, int right, int bottom) {
        // Relative padding: left and right act as start and end, so they swap sides in
        // right-to-left layouts.
        setPaddingRelative(left, top, right, bottom);
    }
}
