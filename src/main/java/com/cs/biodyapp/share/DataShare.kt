/*
 * Reads custom plants, gardens, garden plantings, alarms, notes and photos out of their databases
 * and shared preferences into model lists, and writes such lists back through the matching
 * helpers. Each database reader walks a full-table cursor into a fresh list and then closes the
 * cursor. The import functions insert element by element; alarms are also scheduled, and notes
 * trigger a calendar refresh. Notes can also be rendered as an iCalendar text, written to a file
 * and offered through a share chooser with a FileProvider URI.
 */
package com.cs.biodyapp.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import app.calendar2.HemisphereSettings
import com.cs.biodyapp.R
import com.cs.biodyapp.bll.model.Garden
import com.cs.biodyapp.bll.model.GardenDesignerPlant
import com.cs.biodyapp.model.db.AlarmElement
import com.cs.biodyapp.model.db.AlarmsContract
import com.cs.biodyapp.model.db.DatabaseSingleton
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.model.db.GalleryPhotosContract
import com.cs.biodyapp.model.db.GardenDesignerDBHelper
import com.cs.biodyapp.model.db.PhotoElement
import com.cs.biodyapp.model.db.PlantElement
import com.cs.biodyapp.service.alarm.createAlarm
import com.cs.biodyapp.service.alarm.getDateTimeCalendar
import com.cs.biodyapp.usl.fragment.CalendarFragment
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Locale
import java8.util.StringJoiner

private const val TAG = "DataShare"

/**
 * Each row becomes a PlantElement built with the true flag; an empty table gives an empty list.
 */
fun allCustomPlants(context: Context) : List<PlantElement> {
    val db = DatabaseSingleton.getInstance().getCustomPlantsReadableDatabase(context)
    val c = db.query(
        "custom_plants",
        arrayOf("id", "name", "type", "file"),
        null,
        null,
        null,
        null,
        null
    )
    val listCustomPlants =  mutableListOf<PlantElement>()
    // moveToFirst already returns false on an empty cursor. The loop then runs once per row and
    // stops when moveToNext reports no further row.
    if (c.moveToFirst() && c.getCount() != 0) {
        while (true) {
            val plant = PlantElement(context,true)
            plant.setLongName(c.getString(c.getColumnIndexOrThrow("name")))
            plant.setType(c.getString(c.getColumnIndexOrThrow("type")))
            plant.setImageFilename(c.getString(c.getColumnIndexOrThrow("file")))
            listCustomPlants.add(plant)
            if (c.moveToNext()) {
                continue
            } else {
                break
            }
        }
    }
    // Only the cursor is closed here; the database from DatabaseSingleton stays open.
    c.close()
    return listCustomPlants
}

fun allGardens(context: Context) : List<Garden> {
    val db = DatabaseSingleton.getInstance().getGardenDesignerReadableDatabase(context)
    val c = db.query(
        "garden",
        arrayOf("id", "name", "row_count", "column_count"),
        null,
        null,
        null,
        null,
        null
    )
    val listGardens =  mutableListOf<Garden>()
    if(c.moveToFirst() && c.getCount() != 0) {
        while (true) {
            val g = Garden()
            g.id = c.getLong(c.getColumnIndexOrThrow("id"))
            g.columnCount = c.getInt(c.getColumnIndexOrThrow("column_count"))
            g.rowCount = c.getInt(c.getColumnIndexOrThrow("row_count"))
            g.name = c.getString(c.getColumnIndexOrThrow("name"))
            listGardens.add(g)
            if (c.moveToNext()) {
                continue
            } else {
                break
            }
        }
    }
    c.close()
    return listGardens
}

fun allGardensVegetables(context: Context) : List<GardenDesignerPlant> {
    val db = DatabaseSingleton.getInstance().getGardenDesignerReadableDatabase(context)
    val c = db.query(
        "garden_vegetable",
        arrayOf("id", "garden", "vegetable", "type", "date", "comments", "position", "custom", "file"),
        null,
        null,
        null,
        null,
        null
    )
    val listVegetables = mutableListOf<GardenDesignerPlant>()
    if(c.moveToFirst() && c.getCount() != 0) {
        while(true) {
            val v = GardenDesignerPlant()
            v.comments = c.getString(c.getColumnIndexOrThrow("comments"))
            v.date = c.getString(c.getColumnIndexOrThrow("date"))
            v.gardenId = c.getLong(c.getColumnIndexOrThrow("garden"))
            v.setId(c.getLong(c.getColumnIndexOrThrow("id")))
            v.position = c.getInt(c.getColumnIndexOrThrow("position"))
            // The custom column is stored as an integer, and only the value 1 counts as custom.
            // The file column is read only for custom rows.
            v.setCustom(c.getInt(c.getColumnIndexOrThrow("custom")) == 1)
            if(v.isCustom) v.setImageFilename(c.getString(c.getColumnIndexOrThrow("file")))
            v.setType(c.getString(c.getColumnIndexOrThrow("type")))
            v.setLongName(c.getString(c.getColumnIndexOrThrow("vegetable")))
            listVegetables.add(v)
            if (c.moveToNext()) {
                continue
            } else {
                break
            }
        }
    }
    c.close()
    return listVegetables
}

fun allNotes(context: Context) : List<Pair<String, Any>> {
    // Returns every PrefsNotes entry, so non-text entries such as the isNote flag written by
    // importNotes are included. Each value is asserted non-null.
    return context.getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE)
        .all.map { entry -> Pair(entry.key, entry.value!!) }
}

// Notes are keyed by their day in ddMMyyyy form; each one becomes an iCalendar VEVENT.
private fun noteToEvent(context: Context, noteDate: String, note: String) : String {
    val dateFormat = SimpleDateFormat("ddMMyyyy", Locale.FRANCE)
    // The key must match ddMMyyyy. Otherwise parse throws, which aborts the whole calendar export.
    val date = dateFormat.parse(noteDate)!!

    // trimIndent strips the shared indentation so each property starts its own line. Line breaks
    // in the note become the two-character escape backslash-n. SUMMARY keeps at most 1024
    // characters: a 1500-character note yields its first 1024, and a 40-character note stays
    // whole.
    val output = """
        BEGIN:VEVENT
        UID:${noteDate}
        DTSTAMP:${SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.FRANCE).format(date)}
        DTSTART;VALUE=DATE:${SimpleDateFormat("yyyyMMdd", Locale.FRANCE).format(date)}
        SUMMARY:${note.substring(0, Math.min(note.length, 1024)).replace("\n", """\n""")}
        DESCRIPTION:${note.replace("\n", """\n""")}\n${context.getString(R.string.app_name)} - https://play.google.com/store/apps/details?id=com.cs.biodyapp
        END:VEVENT
    """.trimIndent()

    return output
}

private fun notesToCalendar(context: Context, notes: List<Pair<String, Any>>) : String {
    // The header prefix ends with a newline, so the first VEVENT starts on its own line. Events
    // are separated by newlines. With no text notes, the result is just the header followed by
    // END:VCALENDAR.
    return StringJoiner(
        "\n",
        """
            BEGIN:VCALENDAR
            VERSION:2.0
            PRODID:-//vendor.example//${context.getString(R.string.app_name)}
        """.trimIndent() + "\n",
        "\nEND:VCALENDAR"
    ).apply{
        // Only String values become events, which skips the Boolean isNote entry. Any other
        // String-valued key outside ddMMyyyy form still reaches parse.
        notes.forEach { note -> if (note.second is String) add(noteToEvent(context, note.first, note.second as String)) }
    }.toString()
}

fun allPhotos(context: Context): List<PhotoElement> {
    return GalleryPhotosContract.searchPhotos(context, null, null, true, null)
}

fun allAlarms(context: Context) : List<AlarmElement> {
    val db = DatabaseSingleton.getInstance().getAlarmsReadableDatabase(context)
    val c = db.query(
        "alarms",
        arrayOf("id", "alarm_id", "date", "time", "message"),
        null,
        null,
        null,
        null,
        null
    )
    val listAlarms =  mutableListOf<AlarmElement>()
    if(c.moveToFirst() && c.getCount() != 0) {
        while (true) {
            // The constructor takes alarm_id, date, time and message. The table's own row id is
            // assigned afterwards in also.
            AlarmElement(
                c.getInt(c.getColumnIndexOrThrow("alarm_id")),
                c.getString(c.getColumnIndexOrThrow("date")),
                c.getString(c.getColumnIndexOrThrow("time")),
                c.getString(c.getColumnIndexOrThrow("message"))
            ).also {
                it.id = c.getLong(c.getColumnIndexOrThrow("id"))
                listAlarms.add(it)
            }
            if (c.moveToNext()) {
                continue
            } else {
                break
            }       }
    }
    c.close()
    return listAlarms
}

fun importAlarms(context: Context, alarms : List<AlarmElement>) {
    alarms.forEach {
        val date = it.date
        val time = it.time
        // The calendar is computed from the stored date and time strings. The element is then
        // stored and the system alarm is scheduled with that calendar.
        val calendar = getDateTimeCalendar(date, time, context)
        AlarmsContract.addAlarm(context, it, true)
        createAlarm(calendar, it, context)
    }
}

fun importCustomVegetables(context: Context, customVegetables : List<PlantElement>) {
    // The helper comes from DatabaseSingleton and is not closed here. The garden imports below
    // instead create and close their own GardenDesignerDBHelper.
    val helper = DatabaseSingleton.getInstance().getCustomPlantsDBHelper(context)
    customVegetables.forEach { helper.insertPlant(it, true) }
}

fun importGardenVegetables(context: Context, gardenDesignerPlants : List<GardenDesignerPlant>) {
    // A new helper is opened per call and closed after the last insert.
    val helper = GardenDesignerDBHelper(context)
    gardenDesignerPlants.forEach { helper.insertGardenVegetable(it, true) }
    helper.close()
}

fun importGardens(context: Context, gardens : List<Garden>) {
    val helper = GardenDesignerDBHelper(context)
    gardens.forEach { helper.insertGarden(it, true) }
    helper.close()
}

fun importPhotos(context: Context, photos : List<PhotoElement>) {
    photos.forEach {GalleryPhotosContract.addPhoto(context, it)}
}

fun importNotes(context: Context, notes : List<Pair<String, Any>>, monthModelManager: HemisphereSettings) {
    context.getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE).apply {
        val editor = edit()
        notes.forEach {
            // Only the isNote key is written back as a Boolean, and the cast throws
            // ClassCastException if its value is anything else. Every other value is stored
            // through toString.
            if(it.first == "isNote") {
                editor.putBoolean(it.first, it.second as Boolean)
            } else {
                editor.putString(it.first, it.second.toString())
            }
        }
        // apply commits the edits asynchronously. The refresh calls below run right after it, on
        // the in-memory preferences.
        editor.apply()
    }
    monthModelManager.calendarModel.refresh()
    // The calendar fragment may be absent, in which case only the month model is refreshed.
    CalendarFragment.getCalendarFragment()?.refresh()
}

fun sendEmailICalNotes(context: Context) {
    val file = allNotesToICalFile(context)
    val emailIntent = Intent(Intent.ACTION_SEND)
    // The authority is the package name plus .provider. FileProvider needs it to match a provider
    // that exposes the directory holding notes.ical.
    val uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider",file)
    // The read-permission flag lets the receiving app open the content URI. The file itself is
    // never made world-readable.
    emailIntent.setDataAndType(uri, "text/plain")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        .putExtra(Intent.EXTRA_SUBJECT, "${context.getString(R.string.app_name)} - ${context.getString(R.string.note)}")
    try {
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send)))
    } catch (ex: ActivityNotFoundException) {
        // When no activity can handle the chooser, the failure is only logged and nothing is sent.
        Log.w(TAG, "No intent matcher found")
    }
}

private fun allNotesToICalFile(context: Context) : File {
    val notesPerDay = allNotes(context)
    val calendarStr = notesToCalendar(context, notesPerDay)
    // The file is written under the garden_gallery folder of GalleryManager.STORAGE_FILE, and that
    // folder is created when missing.
    val cacheDir = GalleryManager.STORAGE_FILE.absolutePath + "/garden_gallery/"
    val cacheFile = File(cacheDir)
    if (!cacheFile.exists()) {
        cacheFile.mkdirs()
    }
    val filePath = "${cacheFile.absolutePath}/notes.ical"
    val f = File(filePath)
    // createNewFile does nothing when notes.ical already exists. FileWriter then truncates it, so
    // each export replaces the previous one, and use closes the writer even if write throws.
    f.createNewFile()
    FileWriter(filePath).use {
        it.write(calendarStr)
    }
    return File(filePath)
}
