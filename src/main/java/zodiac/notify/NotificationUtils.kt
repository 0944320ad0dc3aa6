/*
 * Builds and shows the daily gardening notification from a moon day model. sendDailyNotification
 * sets the given Calendar to 12:01 and turns it into a DayCell. Only when that day has neither
 * phase info nor moon times does it derive two TripletAdvice values, whose names fill the title
 * and body and whose icons become the image. Otherwise it uses a fixed no-gardening text and icon
 * with no title. Either way the result goes to NotificationHelper.showDailyNotification.
 */
package zodiac.notify

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import app.calendar.impl.DayCell
import com.cs.biodyapp.R
import com.cs.biodyapp.service.notification.NotificationHelper
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import app.calendar2.HemisphereSettings
import moon.calc.MoonDayBuilder

/**
 * Blank input, including whitespace only, yields an empty string; otherwise only the first
 * character is uppercased, so " abc" stays unchanged.
 */
fun capitalizeFirst(string: String): String {
    return if (string.isBlank()) "" else
        string[0].uppercaseChar() + string.substring(1)
}

// Draws both bitmaps at half scale, side by side, on a square canvas sized to the largest dimension
fun overlayBitmaps(bitmap1: Bitmap, bitmap2: Bitmap): Bitmap {
    val width = maxOf(bitmap1.width, bitmap1.height, bitmap2.width, bitmap2.height)
    val height = width.toFloat()

    // The overlay copies the first bitmap's config, and the !! throws if that config is null.
    val bmOverlay = Bitmap.createBitmap(width, width, bitmap1.config!!)
    val canvas = Canvas(bmOverlay)

    val matrixNew = Matrix()
    matrixNew.preScale(0.5f, 0.5f)
    // For example, with a largest side of 200 each bitmap is drawn at half size, the first at (0,
    // 50) and the second at (100, 50), so 200 by 200 inputs sit vertically centred.
    matrixNew.postTranslate(0f, height / 4)
    canvas.drawBitmap(bitmap1, matrixNew, null)

    val matrixOld = Matrix()
    matrixOld.preScale(0.5f, 0.5f)
    matrixOld.postTranslate(height / 2, height / 4)
    canvas.drawBitmap(bitmap2, matrixOld, null)

    return bmOverlay
}

fun drawableToBitmap(drawable: Drawable?, @DimenRes size: Int, context: Context): Bitmap? {
    // A BitmapDrawable's own bitmap is returned as it is, without applying size; other drawables
    // are rendered into a new square bitmap whose side is the dimension in pixels, truncated.
    return if (drawable is BitmapDrawable) {
        drawable.bitmap
    } else when {
        drawable == null -> null
        else -> {
            val realSize = context.resources.getDimension(size).toInt()
            val bmp = Bitmap.createBitmap(realSize, realSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            drawable.setBounds(0, 0, realSize, realSize)
            drawable.draw(canvas)
            bmp
        }
    }
}

private fun createDayModel(context: Context, date: Calendar): DayCell {
    // This sets the time on the caller's Calendar object itself, so the caller sees 12:01
    // afterwards.
    date[HOUR_OF_DAY] = 12
    date[MINUTE] = 1
    val moon = MoonDayBuilder.buildDay(date, context)

    val month = date[MONTH]
    val day = date[DAY_OF_MONTH]
    val year = date[YEAR]
    return DayCell(day, month, year, moon, true, true, context)
}

/**
 * The first advice combines matchesAscending1 with the start phase and set event, and the second
 * combines matchesAscending2 with the end phase and rise event, both using the hemisphere flag.
 */
private fun createAdvicePair(
    dayModel: DayCell,
    monthModelManager: HemisphereSettings
): Pair<TripletAdvice, TripletAdvice> {
    val moonModel = dayModel.getMoonModel()
    val triplet1 = moonModel.run {
        TripletAdvice(
            matchesAscending1(monthModelManager.isNorthern),
            dayModel.getStartPhase(),
            dayModel.getSetEvent()
        )
    }
    val triplet2 = moonModel.run {
        TripletAdvice(
            matchesAscending2(monthModelManager.isNorthern),
            dayModel.getEndPhase(),
            dayModel.getRiseEvent()
        )
    }
    return Pair(triplet1, triplet2)
}

fun sendDailyNotification(context: Context, calendar: Calendar, monthModelManager: HemisphereSettings) {
    val dayModel = createDayModel(context, calendar)
    val phaseInfo = dayModel.getPhaseInfo()
    val moonTimes = dayModel.getMoonTimes()
    var title: String? = null
    var body: String
    var bitmap: Bitmap?

    if (phaseInfo == null && moonTimes == null) {
        val advicePair = createAdvicePair(dayModel, monthModelManager)
        // This is empty without a phase change, so the texts start straight with the advice;
        // otherwise the first advice is labelled as before the named phase.
        val phaseDiff = if (dayModel.hasPhaseChange()) "${context.getString(R.string.str_before)} ${dayModel.getPhaseName()} " else ""
        body = context.getString(R.string.notification_daily_today_is, phaseDiff, context.getString(advicePair.first.type.nameResId))
        title = context.getString(
            R.string.notification_daily_full,
            phaseDiff,
            context.getString(advicePair.first.type.nameResId),
            context.getString(if (advicePair.first.moonAscending) R.string.ascending_moon else R.string.descending_moon),
            context.getString(advicePair.first.zodiacHouseType.nameResId)
        )
        title = capitalizeFirst(title)
        bitmap = drawableToBitmap(ContextCompat.getDrawable(context, advicePair.first.type.iconResId), R.dimen.size_large_icon_notif, context)
        // A phase change appends a second line, labelled as after the phase, built from the second
        // advice.
        if (dayModel.hasPhaseChange()) {
            val additionalAdvice = "\n" + capitalizeFirst(context.getString(
                R.string.notification_daily_full,
                "${context.getString(R.string.str_after)} ${dayModel.getPhaseName()} ",
                context.getString(advicePair.second.type.nameResId),
                context.getString(if (advicePair.second.moonAscending) R.string.ascending_moon else R.string.descending_moon),
                context.getString(advicePair.second.zodiacHouseType.nameResId)
            ))

            title += additionalAdvice
            val bitmap2 = drawableToBitmap(ContextCompat.getDrawable(context, advicePair.second.type.iconResId), R.dimen.size_large_icon_notif, context)
            // When both icons exist they are overlaid; a missing first icon is replaced by the
            // second, and a missing second keeps the first.
            if (bitmap != null && bitmap2 != null) {
                bitmap = overlayBitmaps(bitmap, bitmap2)
            } else if (bitmap == null) {
                bitmap = bitmap2
            }
        }
        body = capitalizeFirst(body)
    } else {
        body = context.getString(R.string.noGardening)
        bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_none)
    }
    NotificationHelper.showDailyNotification(context, body, title, bitmap)
}
