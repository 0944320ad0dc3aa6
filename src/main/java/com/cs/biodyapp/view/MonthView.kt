/*
 * Custom view that paints a rounded rectangle with a centered month label. Every public property
 * setter stores its value and calls refresh, which recomputes the paint colors and invalidates the
 * view so onDraw repaints it. Outside edit mode, the background blends from emptyColor toward
 * baseColor in proportion to monthQuantity treated as a percentage. In edit mode it is editColor
 * when monthOn is true and emptyColor otherwise. The paints are created in readAttributes only
 * after the XML values are assigned, so setter calls before that point change no paint and only
 * invalidate.
 */
package com.cs.biodyapp.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cs.biodyapp.R

/**
 * Rounded month tile whose background reflects the month quantity, or its on/off state in edit mode.
 */
class MonthView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    var monthString: String = "Jan."
    set(value) {
        field = value
        refresh()
    }

    var monthQuantity: Int = 0
        set(value) {
            field = value
            refresh()
        }
    var monthOn = false
        set(value) {
            field = value
            refresh()
        }

    var baseColor: Int = ContextCompat.getColor(context, R.color.collab_base_color)
        set(value) {
            field = value
            refresh()
        }

    var editColor: Int = ContextCompat.getColor(context, R.color.collab_edit)
        set(value) {
            field = value
            refresh()
        }

    var emptyColor: Int = ContextCompat.getColor(context, R.color.collab_medium_gray)
        set(value) {
            field = value
            refresh()
        }

    var textColor: Int = Color.WHITE
    set(value) {
        field = value
        refresh()
    }

    var editMode = false
        set(value) {
            field = value
            refresh()
        }

    var textDimension: Float = 0f
    set(value) {
        field = value
        refresh()
    }


    private var textPaint: TextPaint? = null
    private var backgroundPaint: Paint? = null

    /**
     * textDimension is set from the resource first so that readAttributes can use it as the
     * fallback when the XML gives no textDimension.
     */
    init {
        textDimension = context.resources.getDimension(R.dimen.collab_textSize)
        readAttributes(attrs, 0)

    }

    private fun readAttributes(attributeSet: AttributeSet, defStyle: Int) {
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.MonthView, defStyle, 0)

        // A missing monthString attribute yields an empty label instead of keeping the initial
        // value.
        monthString = a.getString(R.styleable.MonthView_monthString)?:""
        baseColor = a.getInt(R.styleable.MonthView_baseColor, baseColor)
        editColor = a.getInt(R.styleable.MonthView_editColor, editColor)
        editMode = a.getBoolean(R.styleable.MonthView_editMode, editMode)
        emptyColor = a.getInt(R.styleable.MonthView_emptyColor, emptyColor)
        textColor = a.getInt(R.styleable.MonthView_textColor, textColor)
        textDimension = a.getDimension(R.styleable.MonthView_textDimension, textDimension)

        monthQuantity = a.getInt(R.styleable.MonthView_monthQuantity, 0)
        monthOn = a.getBoolean(R.styleable.MonthView_monthOn, monthOn)

        a.recycle()

        // This is created after all the property assignments above; those setters ran refresh
        // while the paints were still null, so the explicit refresh below is what first applies
        // the values.
        textPaint = TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
        }

        backgroundPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
        }
        refresh()

    }

    private fun refresh(){
        textPaint?.apply {
            textSize = textDimension
            color = textColor
            // This overrides the LEFT alignment set at creation, so x in onDraw is the horizontal
            // center of the text.
            textAlign = Paint.Align.CENTER
        }


        backgroundPaint?.apply {
            color =  if(editMode) if(monthOn) editColor else emptyColor
            else ArgbEvaluator().evaluate((monthQuantity/100.toFloat()).toFloat(), emptyColor, baseColor) as Int
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //Background
        backgroundPaint?.let {
            canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(),6f, 6f, it)
        }
        textPaint?.let {
            val x = (width/2).toFloat()
            // ascent is negative, so subtracting half of (descent + ascent) moves the baseline
            // down to center the glyphs vertically; with height 100, ascent -30 and descent 8, y =
            // 50 + 11 = 61.
            val y = (height/2 - (it.descent() + it.ascent()) / 2)

            canvas.drawText(monthString, x, y, it)
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val paddingHorizontal = paddingLeft + paddingRight
        val paddingVertical = paddingTop + paddingBottom

        val contentWidth = width - paddingHorizontal
        val contentHeight = height - paddingVertical

    }
}
