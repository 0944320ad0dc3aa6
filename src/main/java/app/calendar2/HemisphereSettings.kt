/*
 * Keeps the hemisphere choice in LiveData backed by the default shared preferences, and owns a
 * MonthCalendarModel created with the same context. The stored string "0" means northern and "1"
 * southern, and a missing entry reads as northern. On construction, the saved value is loaded into
 * the LiveData without being written back.
 */
package app.calendar2

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import app.calendar.impl.MonthCalendarModel

class HemisphereSettings(context: Context) {

    private val northern = MutableLiveData(true)
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val calendar: CalendarModel = MonthCalendarModel(context)

    companion object {
        private const val horPref = "com.cs.biodyapp.northern"
    }

    init {
        loadSavedHemisphere()
    }

    val calendarModel: CalendarModel
        get() = calendar

    val isNorthern: Boolean
        get() = northern.value ?: true

    val northernLiveData: LiveData<Boolean>
        get() = northern

    private fun loadSavedHemisphere() {
        setNorthern(prefValue, false)
    }

    /**
     * Any stored string other than "0" reads as southern.
     */
    private val prefValue: Boolean
        get() = preferences.getString(horPref, "0") == "0"


    fun setNorthern(isNorthern: Boolean, forceSave: Boolean) {
        // Uses LiveData setValue, so the call must come from the main thread; the preference is
        // written only when it differs or forceSave is set.
        this.northern.value = isNorthern

        // Если значение уже сохранено... и переключение совпадает с ним - ничего делать не надо
        if (prefValue != isNorthern || forceSave) preferences.edit().putString(horPref, if (isNorthern) "0" else "1").apply()
    }

}
