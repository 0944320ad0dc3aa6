/*
 * Shows one day of the calendar. onCreateView inflates the binding with both detail sections
 * closed, and onViewCreated then builds a horizontal day strip whose taps pass the picked date to
 * the shared TodayViewModel. After that, onViewCreated copies view-model state into binding
 * variables. Date changes are pushed into the injected calendar model, whose day list feeds the
 * moon section, and each non-null location triggers a weather fetch. Each user action records a
 * "last_UI_action" Crashlytics key, and onCreateView must run before onViewCreated because binding
 * is lateinit.
 */
package com.cs.biodyapp.usl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cs.biodyapp.R
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.usl.adapter.DayCalendarAdapter
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.LocationViewModel
import com.cs.biodyapp.viewmodel.TodayViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.TodayFragmentBinding
import app.calendar2.HemisphereSettings
import app.util.showMoonTip
import app.util.showTapTarget
import astro.Moon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import javax.inject.Inject

/**
 * Cette vue est destinée à afficher
 * les informations de la journée.
 */
@AndroidEntryPoint
class TodayFragment : HiltTodayFragmentBase() {


    companion object {
        const val TAG = "TodayFragment"
        private const val FRAGMENT_ID = "today"
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : TodayFragmentBinding

    /**
     * Scoped to the host activity, so these view models are shared with its other fragments and
     * outlive this fragment's view.
     */
    private val viewModel : TodayViewModel by activityViewModels()
    private val globalViewModel : GlobalViewModel by activityViewModels()
    private val locationViewModel : LocationViewModel by activityViewModels()
    private lateinit var adapter : DayCalendarAdapter


    @Inject
    lateinit var monthModelManager: HemisphereSettings

    private fun initTapTarget() {
        binding.topBar.type.setOnClickListener{
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Show tap target plant (day)")
            val tipText = getString(R.string.tipCrop)
            showTapTarget(activity, it, tipText)
        }
        binding.topBar.moon.setOnClickListener{
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Show tap target moon (day)")
            // Shows the tip only when the days LiveData already holds a value; before that the tap
            // does nothing. Here it is the tapped view.
            monthModelManager.calendarModel.getDays().value?.let { day -> showMoonTip(activity, it, day, monthModelManager.isNorthern) }

        }
    }


    /**
     * Permet d'ouvrir/fermer la section météo
     */
    private fun toggleOpenMeteo(){
        // A null flag counts as closed, so on a null flag the first tap opens the section: null
        // becomes false, and openVal is true.
        val openVal = !(binding.meteoOpen ?: false)
        with(FirebaseCrashlytics.getInstance()) {
            val logAction = if (openVal) "Open" else "Close"
            setCustomKey("last_UI_action", "$logAction weather details (day)")
        }
        binding.meteoOpen = openVal
    }

    /**
     * Permet d'ouvrir/fermer la section lunaire
     */
    private fun toggleOpenMoon(){
        // Same null-as-closed rule as the weather toggle.
        val openVal = !(binding.moonOpen ?: false)
        with(FirebaseCrashlytics.getInstance()) {
            val logAction = if (openVal) "Open" else "Close"
            setCustomKey("last_UI_action", "$logAction moon details (day)")
        }

        binding.moonOpen = openVal
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TodayFragmentBinding.inflate(inflater, container, false)
        binding.meteoOpen = false
        binding.moonOpen = false
        // Preselected until the visualInfo collector sets both checkboxes.
        binding.checkboxBefore.isSelected = true
        binding.imgOpenMeteo.setOnClickListener { toggleOpenMeteo() }
        binding.clMeteo.setOnClickListener { toggleOpenMeteo() }
        binding.imgOpenMoon.setOnClickListener { toggleOpenMoon() }
        binding.clMoon.setOnClickListener { toggleOpenMoon() }
        // Becomes true only when a non-null location arrives, and nothing in this fragment sets it
        // back to false.
        binding.hasLocation = false

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        with(monthModelManager) {
            // The strip starts at the calendar model's current time, and each tapped date is
            // passed to viewModel.updateDate.
            adapter =
                DayCalendarAdapter(
                    calendarModel.calendar.time
                ) {
                    viewModel.updateDate(it)
                }
        }


        val context = requireContext()
        binding.rvDay.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvDay.adapter = adapter

        binding.imgBtnNext.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Next set of days (day)")
            adapter.showNextWeek()
        }
        binding.imgBtnPrevious.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Previous set of days (day)")
            adapter.showPreviousWeek()
        }

        // Lets binding expressions that read LiveData follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        initTapTarget()

        // Collects only while the view is at least STARTED; the collector is cancelled on stop and
        // restarted on start, so the latest visualInfo is applied again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.visualInfo.collect {
                    binding.visualInfo = it
                    // Exactly one checkbox ends up selected: only isFirst() == true selects
                    // checkboxBefore, and both null and false select checkboxAfter.
                    if (it?.isFirst() == true) {
                        binding.checkboxBefore.isSelected = true
                        binding.checkboxAfter.isSelected = false
                    } else {
                        binding.checkboxBefore.isSelected = false
                        binding.checkboxAfter.isSelected = true
                    }
                }
            }
        }

        viewModel.dateForecast.observe(viewLifecycleOwner) {
            binding.forecastMeteo = it
        }

        viewModel.date.observe(viewLifecycleOwner) {

            // Converts the Date to a Calendar for setSelectedDate. The call runs in the view's
            // lifecycle scope, so it is dropped if the view is destroyed first.
            val cal = Calendar.getInstance()
            cal.time = it
            with(viewModel.monthModelManager.calendarModel){
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    setSelectedDate(cal)
                }
            }
        }
        viewModel.visualDate.observe(viewLifecycleOwner) {
            // The string form of visualDate becomes the screen title passed to the global view
            // model.
            globalViewModel.setInfoScreen(InfoScreen(
                it.toString(),
                showLine = false,
                analyticsName = "Day view",
                simpleName = TodayFragment::class.java.simpleName,
                fragmentId = FRAGMENT_ID,
                hasBackButton = true
            ))
        }

        // Each new day list refreshes the moon section.
        viewModel.monthModelManager.calendarModel.getDays().observe(viewLifecycleOwner) {
            updateMoonUI(it.getMoonModel())
        }

        viewModel.metric.observe(viewLifecycleOwner) {
            binding.metric = it
        }

        viewModel.city.observe(viewLifecycleOwner) {
            binding.city = it
        }


        // A null location is ignored. Each non-null emission marks the location as known and
        // starts a new weather fetch.
        locationViewModel.location.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.hasLocation = true
                viewModel.fetchWeather(it)
            }
        }

        locationViewModel.permission.observe(viewLifecycleOwner) {
            // A null permission counts as not granted.
            binding.locationPermission = it == true
        }



        // Tapping the checkbox that is already selected does nothing. Selection itself changes
        // only through the visualInfo collector.
        binding.checkboxBefore.setOnClickListener { chk ->
            if(!chk.isSelected) viewModel.toggleDayPart(true)
        }
        binding.checkboxAfter.setOnClickListener { chk ->
            if(!chk.isSelected) viewModel.toggleDayPart(false)
        }

    }

    /**
     * A null model leaves the previous moon data on screen instead of clearing it.
     */
    private fun updateMoonUI(moonModel: Moon?) {
        moonModel?.let {
            binding.moonModel = it
        }
    }
}
