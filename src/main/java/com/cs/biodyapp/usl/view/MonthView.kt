/*
 * A custom Android view that draws one rounded tile with a month label centered in it, its fill
 * color set by either an edit toggle or a percentage. XML attributes are read once at construction
 * into the public properties. Every property setter calls updatePaints, which recomputes both
 * paints and invalidates, so onDraw repaints with the new values. In edit mode the fill is
 * editColor when monthOn is set and emptyColor otherwise. Outside edit mode the fill blends from
 * emptyColor toward baseColor by monthQuantity as a percent.
 */
package com.cs.biodyapp.usl.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cs.biodyapp.R

class MonthView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {


    /**
     * Nullable because the paints are created only in loadAttributes; setters that run before that
     * see null and skip the paint update.
     */
    private var backgroundPaint: Paint? = null
    private var textPaint: TextPaint? = null

    private var contentWidth = 0
    private var contentHeight = 0

    var monthString: String = "Jan."
        set(value) {
            field = value
            updatePaints()
        }

    var monthQuantity: Int = 0
        set(value) {
            field = value
            updatePaints()
        }

    var monthOn: Boolean = false
        set(value) {
            field = value
            updatePaints()
        }

    var editMode: Boolean = false
        set(value) {
            field = value
            updatePaints()
        }

    var baseColor = ContextCompat.getColor(getContext(), R.color.collab_base_color)
        set(value) {
            field = value
            updatePaints()
        }

    var editColor = ContextCompat.getColor(getContext(), R.color.collab_edit)
        set(value) {
            field = value
            updatePaints()
        }

    var emptyColor = ContextCompat.getColor(getContext(), R.color.collab_medium_gray)
        set(value) {
            field = value
            updatePaints()
        }

    /**
     * -1 has all bits set, which as an ARGB color int is opaque white; it stays in use when the
     * XML gives no text color.
     */
    var textColor: Int = -1
        set(value) {
            field = value
            updatePaints()
        }

    var textDimension: Float =
        getContext().resources.getDimension(R.dimen.collab_textSize)
        set(value) {
            field = value
            updatePaints()
        }



    // Padding values captured on layout.
    private var paddingLeft: Int = 0
    private var paddingTop: Int = 0
    private var paddingRight: Int = 0
    private var paddingBottom: Int = 0

    init {
        loadAttributes(attrs = attrs)
    }


    private fun loadAttributes(attrs: AttributeSet, defStyle: Int = 0) {
        // The numeric indices refer to positions in R.styleable.MonthView, so they must stay in
        // step with that array's order.
        getContext().obtainStyledAttributes(attrs, R.styleable.MonthView, defStyle, 0).apply {
            monthString =
                getString(6).orEmpty()
            baseColor =
                getInt(0, baseColor)
            editColor =
                getInt(1, editColor)
            editMode =
                getBoolean(2, editMode)
            emptyColor =
                getInt(3, emptyColor)
            textColor =
                getInt(7, textColor)
            textDimension =
                getDimension(8, textDimension)
            // Unlike the other attributes, this falls back to 0 rather than the property's current
            // value.
            monthQuantity =
                getInt(5, 0)
            monthOn =
                getBoolean(4, monthOn)

            recycle()
        }

        // Set up a default TextPaint object
        textPaint = TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
        }

        // Setup a default Paint class
        backgroundPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
        }

        // The setters called above ran while both paints were still null, so their updatePaints
        // calls changed nothing; this call applies all loaded values at once.
        updatePaints()
    }


    private fun updatePaints() {

        textPaint?.apply {
            textSize = textDimension
            color = textColor
            // CENTER replaces the LEFT set at creation, because onDraw passes the view's
            // horizontal midpoint as the text x.
            textAlign = Paint.Align.CENTER
        }

        backgroundPaint?.apply {
            color = when (editMode) {
                true -> when (monthOn) {
                    true -> editColor
                    false -> emptyColor
                }
                // Blend from the empty color to the base color by the month's percentage
                false -> {
                    // With monthQuantity 50 the fraction is 0.5, so each ARGB channel lands
                    // halfway between emptyColor and baseColor; 0 gives emptyColor and 100 gives
                    // baseColor.
                    ArgbEvaluator().evaluate(
                        monthQuantity/100f,
                        emptyColor,
                        baseColor) as Int }
            }
        }

        // Asks for a redraw so onDraw picks up the new paint values.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw the background
        backgroundPaint?.let {
            // Fills the whole view, padding included, with corners of 6 pixels on both axes.
            canvas.drawRoundRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                6f,
                6f,
                it
            )
        }

        //Draw the text
        textPaint?.let {
            // Ascent is negative and descent positive, so subtracting their mean from the midpoint
            // centers the glyphs vertically: height 40, ascent -15 and descent 5 give a baseline
            // at 20 - (-10)/2 = 25.
            canvas.drawText(
                monthString,
                (width / 2).toFloat(),
                height / 2 - (it.descent() + it.ascent()) / 2,
                it
            )
        }
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Account for padding
        paddingLeft = getPaddingLeft()
        paddingTop = getPaddingTop()
        paddingRight = getPaddingRight()
        paddingBottom = getPaddingBottom()
        // For example, width 100 with 8 pixels of padding on each side gives a contentWidth of 84.
        contentWidth = width - getPaddingLeft() - getPaddingRight()
        contentHeight = height - getPaddingTop() - getPaddingBottom()
    }

}
