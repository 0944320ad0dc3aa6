/*
 * Hosts a month grid from the Caldroid library in a child frame and keeps it in step with a shared
 * calendar model and activity-scoped view models. Setup runs in onViewCreated only after a year
 * check passes. The model is taken from the injected HemisphereSettings, then the grid is built
 * and its listener wired. After that, the view model's date LiveData drives updateDate, which
 * moves the model on a background dispatcher and repaints the grid on the main thread. Tapping a
 * day of the shown month stores that date in TodayViewModel and navigates to the today screen.
 */
package com.cs.biodyapp.usl.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.cs.biodyapp.R
import app.calendar2.HemisphereSettings
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.PurchasesViewModel
import com.cs.biodyapp.viewmodel.TodayViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.roomorama.caldroid.CaldroidFragment
import com.roomorama.caldroid.CaldroidListener
import dagger.hilt.android.AndroidEntryPoint
import app.calendar2.CalendarModel
import app.util.FeatureToggles
import app.util.showMoonTip
import app.util.showTapTarget
import fr.pelvelio.biodyapppremium.databinding.FragmentCalendarBinding
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Month calendar screen, showing plant or moon information for each day.
 */
@AndroidEntryPoint
class CalendarFragment : HiltCalendarFragmentBase() {


    /**
     * Inflated only in onCreateView when checkDate passes; when it fails, onViewCreated returns
     * before anything reads it.
     */
    private lateinit var binding: FragmentCalendarBinding
    /**
     * All three view models are scoped to the hosting activity, so the date and purchase state set
     * here are shared with other screens of that activity.
     */
    private val viewModel: TodayViewModel by activityViewModels()
    private val purchasesViewModel: PurchasesViewModel by activityViewModels()
    private val globalViewModel: GlobalViewModel by activityViewModels()

    /**
     * Supplies calendarModel, isNorthern and northernLiveData, which are used by the grid, the
     * moon tips and the redraw on a hemisphere change.
     */
    @Inject
    lateinit var monthModelManager: HemisphereSettings
    /**
     * Assigned in onViewCreated before initCaldroid, because the Caldroid listener reads its
     * calendar to compare months.
     */
    private lateinit var monthModel: CalendarModel

    /**
     * Stays null until initCaldroid runs, and every use goes through ?., so calls made before
     * setup do nothing.
     */
    private var caldroidFragment: CaldroidFragment? = null

    /**
     * Only the year is checked: a current year inside the range builds the screen, and any other
     * year leads to an empty view and a dialog that closes the activity.
     */
    private fun checkDate(): Boolean {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        return year in 2013..2022
    }

    /**
     * ACTION_SENDTO with a mailto: URI limits the choice to email apps, and the resolveActivity
     * check skips startActivity when no app can handle it.
     */
    private fun composeEmail() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject_help))
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_text_help))
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * A restored grid reads its state from the same key that onSaveInstanceState writes; a fresh
     * grid opens on the current month.
     */
    private fun initCaldroid(savedInstanceState: Bundle?) {
        val fragment = CaldroidCustomFragment()
        if (savedInstanceState != null) {
            fragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE")
        } else {
            val cal = Calendar.getInstance()
            // Calendar.MONTH is 0-based and these arguments are 1-based, so March (2) is passed as
            // 3.
            val args = bundleOf(
                "month" to cal[Calendar.MONTH] + 1,
                "year" to cal[Calendar.YEAR],
                "sixWeeksInCalendar" to false,
                "enableClickOnDisabledDates" to false,
            )
            fragment.arguments = args
        }
        caldroidFragment = fragment

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed, and
        // each emitted value replaces binding.visualInfo.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.visualInfo.collect {
                binding.visualInfo = it
            }
        }

        val listener: CaldroidListener = object : CaldroidListener() {
            override fun onCaldroidViewCreated() {
                super.onCaldroidViewCreated()
                // The arrow buttons and title exist only once Caldroid has built its view, which
                // is why styling happens here. The new click listeners record the action for crash
                // reports before paging.
                caldroidFragment?.leftArrowButton?.let { button ->
                    button.contentDescription = getString(R.string.cd_previous)
                    val colorResource = ContextCompat.getColor(requireContext(), R.color.collab_medium_gray)
                    button.backgroundTintList = ColorStateList.valueOf(colorResource)

                    button.setOnClickListener {
                        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Previous month")
                        caldroidFragment?.prevMonth()
                    }
                }

                caldroidFragment?.rightArrowButton?.let { button ->
                    button.contentDescription = getString(R.string.next)
                    val colorResource = ContextCompat.getColor(requireContext(), R.color.collab_medium_gray)
                    button.backgroundTintList = ColorStateList.valueOf(colorResource)
                    button.setOnClickListener {
                        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Next month")
                        caldroidFragment?.nextMonth()
                    }
                }

                caldroidFragment?.monthTitleTextView?.let { tv ->
                    tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.collab_medium_gray))
                }
            }


            override fun onChangeMonth(month: Int, year: Int) {
                // Month and year are read from the model before any change, so a callback for the
                // month already shown can be ignored.
                val prevMonth = monthModel.calendar[Calendar.MONTH]
                val prevYear = monthModel.calendar[Calendar.YEAR]
                // Caldroid months are 1-based, Calendar months 0-based

                if (month - 1 == prevMonth && year == prevYear) {
                    println("Same month, return")
                    return
                }

                caldroidFragment?.refreshView()

                // Only the first adapter is updated, and it is cast to MoonCalendarGridAdapter; an
                // empty list gives null and skips the update.
                val adapter = caldroidFragment?.datePagerAdapters?.let {
                    if (it.size > 0) it.first() as MoonCalendarGridAdapter else null
                }
                adapter?.let {
                    // setCalendar runs on the Default dispatcher, and the grid is redrawn back on
                    // Main, where views must be touched.
                    lifecycleScope.launch(Dispatchers.Default) {
                        val cal = Calendar.getInstance()
                        // The day is set to 1 before the month so a lenient Calendar cannot roll
                        // over. On the 31st, setting April directly would give May 1, while day 1
                        // first keeps April 1.
                        cal[Calendar.DAY_OF_MONTH] = 1
                        cal[Calendar.MONTH] = month - 1
                        cal[Calendar.YEAR] = year
                        it.setCalendar(cal)
                        withContext(Dispatchers.Main) {
                            caldroidFragment?.refreshView()
                        }
                    }
                }
            }

            override fun onSelectDate(date: Date, view: View) {
                lifecycleScope.launch {
                    // Everything from here to the navigation runs inside viewModel.lockDate, and
                    // return@lockDate leaves only that block.
                    viewModel.lockDate {
                        val cal = Calendar.getInstance()
                        cal.time = date
                        val monthClicked = cal[Calendar.MONTH]

                        // Only days of the displayed month lead to the today view
                        if (monthClicked != monthModel.calendar[Calendar.MONTH]) {
                            return@lockDate
                        }

                        // Navigate to Today
                        viewModel.updateDate(date)
                        val navController = findNavController()
                        navController.navigate(CalendarFragmentDirections.actionToday())
                        purchasesViewModel.clickedOnToday()
                    }
                }
            }
        }

        // The listener is set before the transaction below is committed, so it is in place when
        // Caldroid creates its view.
        caldroidFragment?.setCaldroidListener(listener)
        // Plant mode is the starting state, with the moon label unselected.
        binding.tvCalendarPlant.isSelected = true

        binding.tvCalendarPlant.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Change to plant view (calendar)")
            // Tapping the label that is already selected does nothing. Otherwise it takes the
            // selection from the moon label and switches every adapter out of moon mode.
            if (!it.isSelected) {
                it.isSelected = !it.isSelected
                binding.tvCalendarMoon.isSelected = false

                caldroidFragment?.datePagerAdapters?.forEach {
                    (it as MoonCalendarGridAdapter).disableMoonMode()
                }
            }
        }

        binding.tvCalendarMoon.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Change to moon view (calendar)")
            // This mirrors the plant label: the moon label takes the selection and every adapter
            // switches into moon mode.
            if (!it.isSelected) {
                it.isSelected = !it.isSelected
                binding.tvCalendarPlant.isSelected = false
                caldroidFragment?.datePagerAdapters?.forEach {
                    (it as MoonCalendarGridAdapter).enableMoonMode()
                }
            }
        }

        // The grid is placed into the frameCalendar container through the child fragment manager.
        caldroidFragment?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.frameCalendar, it)
                .commit()
        }
    }

    private fun initTapTarget() {
        binding.topBar.type.setOnClickListener { tappedView ->
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Show tap target plant (calendar)")
            val type = getString(R.string.tipCrop)
            showTapTarget(activity, tappedView, type)
        }

        binding.topBar.moon.setOnClickListener { tappedView ->
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Show tap target moon (calendar)")
            // A tap is ignored while the model has no day value yet.
            val day = monthModelManager.calendarModel.getDays().value ?: return@setOnClickListener
            showMoonTip(activity, tappedView, day, monthModelManager.isNorthern)
        }

        // While loading is requested, this waits for the first non-null day and shows the moon tip
        // on the moon button. It then drops this owner's day observers and calls stopLoading, so
        // the tip is shown once per request.
        globalViewModel.showLoading.observe(viewLifecycleOwner) { showLoading ->
            if (showLoading) {
                monthModelManager.calendarModel.getDays().observe(viewLifecycleOwner) { day ->
                    day?.let {
                        showMoonTip(activity, binding.topBar.moon, day, monthModelManager.isNorthern)
                        monthModelManager.calendarModel.getDays().removeObservers(viewLifecycleOwner)
                        globalViewModel.stopLoading()
                    }
                }
            }
        }
    }

    private fun updateDate(date: Date) {
        if (FeatureToggles.enabled) {
            Log.d("calendarFragment", "updateDate: $date")
        }
        val newCalendar = Calendar.getInstance()
        newCalendar.time = date
        // Despite its name, monthBefore holds the month of the new date, and monthChanged compares
        // it with the model's current month.
        val monthBefore = newCalendar[Calendar.MONTH]
        val monthChanged = monthBefore != monthModel.calendar[Calendar.MONTH]

        // If the model is on March and the date is in May, the grid moves to May; a date in the
        // same month only redraws the selection.
        lifecycleScope.launch(Dispatchers.Default) {
            monthModel.setSelectedDate(newCalendar)
            withContext(Dispatchers.Main) {
                if (monthChanged) {
                    caldroidFragment?.moveToDate(date)
                }
            }
            // A selected position outside 0 until count makes the model refresh before the grid is
            // repainted.
            if (monthModel.getSelectedPosition() < 0 || monthModel.getSelectedPosition() >= monthModel.count) {
                monthModel.refresh()
            }
            withContext(Dispatchers.Main) {
                updateVisuallyFromModel()
            }
        }
    }

    // call on the main thread please
    private fun updateVisuallyFromModel() {
        // The same date is passed as both start and end, so exactly one day is highlighted.
        caldroidFragment?.setSelectedDates(monthModel.calendar.time, monthModel.calendar.time)
        caldroidFragment?.refreshView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The companion field holds the instance created most recently.
        calendarFragment = this
    }

    override fun onDestroy() {
        // The field is cleared only if it still points here, so a newer instance registered in the
        // meantime is kept.
        if (calendarFragment === this) {
            calendarFragment = null
        }
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!checkDate()) {
            // When the check fails, an empty layout is returned and binding is left unset.
            return LinearLayout(context)
        }

        binding = FragmentCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Caldroid's state is saved under the key that initCaldroid restores from.
        caldroidFragment?.saveStatesToKey(outState, "CALDROID_SAVED_STATE")
        super.onSaveInstanceState(outState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!checkDate()) {
            AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.dialog_dates_title)
                .setMessage(getString(R.string.dialog_dates_message))
                .setPositiveButton(R.string.dialog_dates_yes
                ) { _, _ ->
                    val activity = activity
                    // The activity can be null if the fragment has been detached by the time the
                    // button is pressed.
                    if (activity != null) {
                        activity.finish()
                    }
                }
                .show()
            return
        }


        // This must come before initCaldroid and updateVisuallyFromModel, since both read
        // monthModel.
        monthModel = monthModelManager.calendarModel

        initCaldroid(savedInstanceState)
        updateVisuallyFromModel()

        // LiveData delivers its current value when observation starts, so a date that is already
        // set is applied at once.
        viewModel.date.observe(viewLifecycleOwner) {
            updateDate(it)
        }

        // Any hemisphere change triggers a redraw of the grid without touching other state.
        monthModelManager.northernLiveData.observe(viewLifecycleOwner) {
            caldroidFragment?.refreshView()
        }

        // This button, despite its name, opens an email draft through composeEmail.
        binding.btnShowLastArticle.setOnClickListener { composeEmail() }

        initTapTarget()
    }

    fun refresh() {
        /** Refreshes the current Caldroid fragment view. */
        caldroidFragment?.refreshView()
    }

    companion object {
        private var calendarFragment: CalendarFragment? = null

        fun newInstance(): CalendarFragment {
            return CalendarFragment()
        }

        /**
         * Returns null when no instance has been created or the last one has been destroyed.
         */
        fun getCalendarFragment(): CalendarFragment? {
            return calendarFragment
        }
    }
}
