/*
 * Extends ImageButton with a text size taken from the CustomImageButton XML attributes and a
 * white, centred, anti-aliased Paint sized in pixels from it. Each constructor must set textSize
 * before calling initPaint, which reads it. onDraw lets ImageButton draw the image and then works
 * out the centre point where text would be placed.
 */
package com.cs.biodyapp.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.cs.biodyapp.R;

public class CustomImageButton extends ImageButton {

    private int textSize;
    private Paint textPaint;

    private void initPaint() {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts the size from dp to pixels and rounds to nearest, e.g. 13 at density 1.5 gives
        // 19.5 + 0.5 = 20.
        int scaledTextSize = (int) ((this.textSize * scale) + 0.5f);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(scaledTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public CustomImageButton(Context context) {
        // No attributes are read on this path, so textSize is still 0 and the paint gets a text
        // size of 0.
        super(context);
        initPaint();
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomImageButton,
                0, 0
        );

        try {
            String text = typedArray.getString(0);
            // Indices 0 and 1 must follow the attribute order of R.styleable.CustomImageButton.
            // Size defaults to 13 when unset.
            textSize = typedArray.getInt(1, 13);
        } finally {
            // Recycling inside finally returns the TypedArray even if a getter throws.
            typedArray.recycle();
        }

        initPaint();
    }

    public CustomImageButton(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);

        // defStyleAttr and defStyleRes are 0 here, so the values come only from attrs and the
        // theme, not from defStyle.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomImageButton,
                0, 0
        );

        try {
            String text = typedArray.getString(0);
            textSize = typedArray.getInt(1, 13);
        } finally {
            typedArray.recycle();
        }

        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float scale = getContext().getResources().getDisplayMetrics().density;
        int scx = this.getWidth() / 2;
        // Centres text vertically: ascent is negative, so with height 100, ascent -30 and descent
        // 8 the baseline is (100 - (-22)) / 2 = 61.
        float scy = (this.getHeight() - (textPaint.descent() + textPaint.ascent())) / 2 ;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }



}
