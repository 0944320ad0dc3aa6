/*
 * Shows the saved alarms in a list, with an add button and a subtitle that is visible only while
 * the list is empty. The add button opens a ReminderDialog with this fragment as its target. As a
 * dismiss listener, the fragment reloads the list through updateAlarmsList, which rebuilds the
 * adapter from AlarmsContract on every call. The companion keeps a static reference to the
 * fragment whose view currently exists, so other code can reach it through getInstance.
 */
package com.cs.biodyapp.usl.fragment

import com.cs.biodyapp.service.alarm.CustomListAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.cs.biodyapp.R
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.model.db.AlarmsContract
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReminderFragment : HiltReminderBase(), DialogInterface.OnDismissListener {
    private val globalViewModel: GlobalViewModel by activityViewModels()

    /**
     * Both are set in onCreateView. updateAlarmsList dereferences them with !!, so calling it
     * before the view exists throws, and its catch block then records the error.
     */
    private var listView: ListView? = null
    private var subtitleView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_reminder, container, false)
        listView = view.findViewById(R.id.alarmListView)
        subtitleView = view.findViewById(R.id.subtitle)
        val fabButton = view.findViewById<FloatingActionButton>(R.id.alarm_fab_button)
        fabButton.setOnClickListener {
            // Stored as a Crashlytics custom key before the dialog opens, so a later crash report
            // carries this last action.
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Add alarm (reminder)")
            val reminder = ReminderDialog()
            reminder.setTargetFragment(this@ReminderFragment, 0)
            reminder.show(parentFragmentManager, "dialog_reminder")
        }
        updateAlarmsList()
        // Set after the first list load, so getInstance returns null until a view has been
        // created, then the most recently created fragment while its view exists.
        instance = this
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs whenever a dialog that reports to this listener is dismissed, so an alarm added or
        // changed there appears without reopening the screen.
        updateAlarmsList()
    }

    override fun onDestroyView() {
        // Clears the reference only when it still points here, so tearing down an older fragment
        // cannot wipe the reference that a newer one set.
        if (instance === this) instance = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val screenTitle = getString(R.string.reminderTitle)
        val hintDialogId = ReminderDialog::class.java.simpleName
        // Runs on each resume, so the activity-scoped view model switches its info screen back to
        // this one whenever the fragment returns to the foreground.
        globalViewModel.setInfoScreen(
            InfoScreen(
                screenTitle,
                true,
                ANALYTICS_NAME,
                hintDialogId,
                FRAGMENT_ID,
                true
            )
        )
    }

    fun updateAlarmsList() {
        try {
            // The subtitle is shown first and hidden only after a non-empty load, so it also stays
            // visible when loading fails.
            subtitleView!!.visibility = View.VISIBLE
            val lstAlarms =
                AlarmsContract.getAlarmsList(activity)
            val activity = requireActivity() as GlobalActivity
            val adapter: BaseAdapter = CustomListAdapter(activity, this, lstAlarms)
            listView!!.adapter = adapter
            adapter.notifyDataSetChanged()
            if (lstAlarms.isNotEmpty()) subtitleView!!.visibility = View.GONE
        } catch (e: Exception) {
            // Any failure, including a missing view or a failed cast, is reported to Crashlytics
            // and swallowed, so the screen keeps whatever state it had reached.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    companion object {
        private var instance: ReminderFragment? = null
        private const val FRAGMENT_ID = "alarm"
        private const val ANALYTICS_NAME = "Reminders"

        fun getInstance(): ReminderFragment? {
            return instance
        }
    }
}
