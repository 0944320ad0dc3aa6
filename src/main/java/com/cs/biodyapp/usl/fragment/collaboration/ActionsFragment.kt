/*
 * Shows a vegetable's shared actions as rows of month strips and lets the user switch to an edit
 * mode, change an action's months in a grid dialog, collect those edits as pending changes and
 * send them. DetailViewModel, taken from the parent fragment, supplies the data, loading and error
 * state, and observeChanges rebuilds the rows from it. LocationViewModel, taken from the activity,
 * supplies location, language and the permission check. Three fields are shared between methods:
 * the pending changes list, the action being edited and the bindings of the rows shown. Entering
 * edit mode needs a location, and leaving it or a successful send clears the changes and puts the
 * server months back.
 */
package com.cs.biodyapp.usl.fragment.collaboration

import com.cs.biodyapp.usl.adapter.collaboration.ActionMonthAdapter
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.CalendarContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.calendar.equalBooleans
import app.calendar.toThresholdFlags
import app.ui.common.adapter.listener.MonthClickListener
import com.cs.biodyapp.R
import com.cs.biodyapp.model.collaboration.ActionVegetable
import com.cs.biodyapp.model.collaboration.ActionVegetableEdit
import com.cs.biodyapp.model.collaboration.SimpleVegetable
import com.cs.biodyapp.model.collaboration.VegetableWithActions
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.DetailViewModel
import com.cs.biodyapp.viewmodel.LocationViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.CollabActionsFragmentBinding
import fr.pelvelio.biodyapppremium.databinding.CollabDialogEditMonthsBinding
import fr.pelvelio.biodyapppremium.databinding.CollabItemVegetableActionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.FeatureToggles
import app.util.showErrorMessage
import app.util.showResMessage
import app.util.showTapTargetFor

@AndroidEntryPoint
class ActionsFragment : ActionsHiltBase() {

    /**
     * Assigned in onCreateView. Its edit variable is the page-wide edit flag that every handler
     * reads at tap time, with null treated as false.
     */
    private lateinit var binding: CollabActionsFragmentBinding

    /**
     * Scoped to the parent fragment, so every child that asks for it this way shares one instance
     * and its loaded vegetable.
     */
    private val detailViewModel: DetailViewModel by viewModels({ requireParentFragment() })

    private val locationViewModel: LocationViewModel by activityViewModels()

    /**
     * List of changes needing to be sent to server. Only contains changed months
     * Contains list of months and their id from server
     */
    private val changes = mutableListOf<ActionVegetableEdit>()

    /**
     * Months of action currently being edited
     */
    private var editingAction = ActionVegetableEdit()

    /**
     * List of binding from all actions
     */
    private val actionBindingList = mutableListOf<CollabItemVegetableActionBinding>()

    /**
     * Opens the calendar editor as an all-day event whose title is the vegetable name, a dash,
     * then the action name. For example, "Tomato" and "Sowing" give "Tomato - Sowing".
     */
    private fun addToCalendar(vegetable: ActionVegetable?) {
        val calIntent = Intent(Intent.ACTION_EDIT).apply {
            data = CalendarContract.Events.CONTENT_URI
            putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
            putExtra(CalendarContract.Events.TITLE, "${detailViewModel.getSimpleVegetable().name} - ${vegetable?.name}")
        }

        // When no app handles ACTION_EDIT, a specific message is shown, and any other failure gets
        // a generic one. Both cases are recorded in Crashlytics.
        try {
            startActivity(calIntent)
        } catch (e: ActivityNotFoundException) {
            showErrorMessage(activity, R.string.error_no_calendar)
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: Exception) {
            showErrorMessage(activity, R.string.error_calendar_unknown)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Rebuilds every row from scratch on each data emission, so actionBindingList always holds
     * exactly the rows on screen. The pending changes list is not touched here.
     */
    private fun applyActions(actions: VegetableWithActions) {
        binding.llActions.removeAllViews()
        actionBindingList.clear()

        actions.actions.forEach { action ->
            val actionBinding = CollabItemVegetableActionBinding.inflate(
                LayoutInflater.from(context),
                binding.llActions,
                false
            )

            actionBinding.action = action
            // Each row copies the page edit flag when it is built, so rows rebuilt during edit
            // mode start in edit mode.
            actionBinding.edit = binding.edit

            actionBinding.rvMonths.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // The adapter gets the server months plus totalVoted, and each adapter is later
            // switched in place by the edit toggle and by the reset.
            actionBinding.rvMonths.adapter = ActionMonthAdapter(
                _months = action.months,
                _editMode = binding.edit ?: false,
                _onClickListener = createOnClick(actionBinding),
                totalVoted = action.totalVoted
            )

            // The same icon does two jobs: in edit mode it opens the month dialog for this row,
            // otherwise it adds the action to the calendar.
            actionBinding.imgAddCalendar.setOnClickListener {
                FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Clicked on edit or add to calendar (collab actions)")
                if (binding.edit == true) {
                    edit(actionBinding)
                } else {
                    addToCalendar(actionBinding.action)
                }
            }

            actionBindingList.add(actionBinding)
            binding.llActions.addView(actionBinding.root)
        }
    }

    /**
     * When there is no location, this returns false before looking at changes. Otherwise the
     * result is the location check, and an empty changes list only adds a notice.
     */
    private fun checkInfoPreSendingChanges(): Boolean {
        val locationOK = checkLocation()
        if (!locationOK) return false

        if (changes.isEmpty()) {
            showResMessage(activity, R.string.error_no_changes)
        }
        return locationOK
    }

    /**
     * Returns whether the detail view model has a location. When it has none, the fragment is
     * attached and checkPermissions returns true, a dialog offers to open location settings
     * through the host activity's launcher. The false result is returned at once, so callers stop
     * and the user retries afterwards.
     */
    private fun checkLocation(): Boolean {
        val locationOK = detailViewModel.hasLocation()
        if (!locationOK && (activity != null && locationViewModel.checkPermissions())) {
            val activity = this.activity ?: return locationOK
            AlertDialog.Builder(activity)
                .setTitle(R.string.title_location_permission)
                .setMessage(R.string.text_message_permission)
                .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
                    locationViewModel.showSettingsForLocation((activity as GlobalActivity).showSettingsLauncher)

                    dialog.dismiss()
                }
                .show()
        }
        return locationOK
    }

    /**
     * Empties the pending edits first, so the reset view shows no row as changed.
     */
    private fun clearChangesAndUpdateView() {
        changes.clear()
        resetInterfaceToView()
    }

    /**
     * The month position is ignored: in edit mode any tap on a row's strip opens the dialog for
     * the whole action, and outside edit mode a tap does nothing.
     */
    private fun createOnClick(actionBinding: CollabItemVegetableActionBinding) = MonthClickListener { _ ->
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Clicked on month (collab actions)")
        if (binding.edit == true) edit(actionBinding)
    }

    /**
     * Builds the dialog before the listeners so the validate button and the cancel handler can
     * refer to it. The dialog edits editingAction, which is either the pending entry with the same
     * id or a new entry built from the row's action and the threshold.
     */
    private fun edit(binding: CollabItemVegetableActionBinding) {
        val action = binding.action ?: return
        val editDialog = CollabDialogEditMonthsBinding.inflate(
            LayoutInflater.from(context)
        )

        // We need to get the dialog to dismiss itself, need to pass the variable beforehand
        val dialog = AlertDialog.Builder(requireContext())
            .setView(editDialog.root)
            .create()

        // Use a copy to prevent modifying the month data
        editingAction = changes.find { it.id == action.id }
            ?: ActionVegetableEdit(
                actionVegetable = action,
                threshold = threshold
            )

        editDialog.action = editingAction
        // Months as they were when the dialog opened, put back if the dialog is cancelled
        val savedMonths = editingAction.months.toList()
        val dialogAction = editingAction
        dialog.setOnCancelListener {
            savedMonths.forEachIndexed { i, m -> (dialogAction.months as MutableList<Boolean>)[i] = m }
        }

        // Six month cells per row in the dialog grid.
        editDialog.rvEditMonths.layoutManager = GridLayoutManager(
            context,
            6,
            RecyclerView.VERTICAL,
            false
        )

        // When editingAction was taken from changes, it is the same object stored there, so each
        // tap updates that pending entry at once; cancelling the dialog puts its months back.
        editDialog.rvEditMonths.adapter = ActionMonthAdapter(
            _monthsEdit = editingAction.months,
            _editMode = true,
            _onClickListener = MonthClickListener { position ->
                (editingAction.months as MutableList<Boolean>)[position] = !editingAction.months[position]
            },
            totalVoted = editingAction.totalVoted
        )

        editDialog.btnValidate.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Validate edited months from dialog (collab actions)")
            // Converts the server months to flags with the same threshold and vote total, and
            // compares them with the edited flags. When they are equal there is nothing to record,
            // so no entry is added or replaced.
            if (action.months.toThresholdFlags(threshold, action.totalVoted).equalBooleans(editingAction.months)) {
                // Nothing changed
                dialog.dismiss()
                return@setOnClickListener
            }

            // Replacing by id keeps at most one pending entry per action, whatever the number of
            // times its dialog is validated.
            val index = changes.indexOfFirst { it.id == action.id }
            if (index == -1) {
                changes.add(editingAction)
            } else {
                changes[index] = editingAction
            }

            // Marks the row as modified and shows the edited flags in its strip without reloading
            // data.
            binding.action = action.copy(hasChanges = true)
            (binding.rvMonths.adapter as ActionMonthAdapter?)?.monthsEdit = editingAction.months

            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * All observers use the view's lifecycle owner, so they stop when the view is destroyed and
     * are registered again with a new view.
     */
    private fun observeChanges() {
        detailViewModel.vegetableWithActions.observe(viewLifecycleOwner) { actions ->
            binding.vegeAction = actions
            applyActions(actions)
        }

        detailViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.loading = isLoading
        }

        detailViewModel.networkError.observe(viewLifecycleOwner) { networkError ->
            binding.networkError = networkError
        }

        // The no-location banner follows the activity-wide location and switches on when it
        // becomes null.
        locationViewModel.location.observe(viewLifecycleOwner) { location ->
            binding.noLocation = location == null
        }
    }

    /**
     * Entering edit mode needs checkLocation to pass, but leaving it is always allowed and
     * discards every pending change.
     */
    private fun onClickToggleEdit() {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Toggle edit page (collab actions)")
        val enableEdit = (binding.edit == true).not()
        if (enableEdit && !checkLocation()) return

        binding.edit = enableEdit

        if (!enableEdit) {
            clearChangesAndUpdateView()
        }

        actionBindingList.forEach { actionBinding ->
            actionBinding.edit = enableEdit

            (actionBinding.rvMonths.adapter as ActionMonthAdapter).apply {
                editMode = enableEdit

                // The listener is set again on every toggle, although it reads the edit flag at
                // tap time either way.
                onClickListener = createOnClick(actionBinding)

                // On entry, each strip starts from the server months converted to flags with the
                // shared threshold, and the total falls back to 0 when the row has no action.
                // notifyDataSetChanged redraws every cell because the whole list changed.
                if(enableEdit) {
                    monthsEdit = actionBinding.action
                            ?.months
                            ?.toThresholdFlags(
                                threshold = threshold,
                                total = actionBinding.action?.totalVoted ?: 0
                            )
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Starts on the actions tab, out of edit mode and not loading. Setting lifecycleOwner lets
        // the layout's bound LiveData-driven values refresh.
        binding = CollabActionsFragmentBinding.inflate(
            inflater, container, false
        ).apply {
            tvTabActions.isSelected = true
            tvTabDetails.isSelected = false
            edit = false
            loading = false
            btnSendToServer.setOnClickListener {
                FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Send changes to server (collab actions)")
                sendChanges()
            }
            btnEdit.setOnClickListener {
                onClickToggleEdit()
            }
            btnEnableGps.setOnClickListener {
                checkLocation()
            }
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager belongs to the activity, and the details tab is its page 0.
        val pager = requireActivity().findViewById<ViewPager2>(R.id.view_pager_vegetable)

        binding.tvTabDetails.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Change page to details tab (collab actions)")
            pager.setCurrentItem(0)
        }

        binding.btnRetry.setOnClickListener {
            detailViewModel.reload()
        }

        // Shows a one-time hint on the edit button after one second. Because it runs in the view's
        // lifecycle scope, leaving before the delay ends cancels it. The preference is only
        // written once the hint has been shown, so a detached activity means it is tried again
        // next time.
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        if (prefs.getBoolean(FIRST, true)) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                activity?.run {
                    showTapTargetFor(
                        this,
                        binding.btnEdit,
                        this@ActionsFragment.getString(R.string.tap_target_title_collab_edit),
                        this@ActionsFragment.getString(R.string.tap_target_description_collab_edit),
                        true
                    )
                    prefs.edit().putBoolean(FIRST, false).apply()
                }
            }
        }

        binding.simpleVegetable = detailViewModel.getSimpleVegetable()
        Picasso.with(requireContext())
            .load(detailViewModel.getSimpleVegetable().imageUrl)
            .placeholder(R.drawable.ic_none)
            .error(R.drawable.ic_none)
            .into(binding.imgVegetable)

        observeChanges()
    }

    /**
     * Resets interface to current server data.<br></br>
     * Sets [.edit] to **false**
     */
    private fun resetInterfaceToView() {
        // Puts every row back into view mode with the last server months, matched by id. The first
        // call needs each row's action id to be present in binding.vegeAction whenever that value
        // is set.
        actionBindingList.forEach { actionBinding ->
            actionBinding.action = actionBinding.action?.copy(hasChanges = false)
            actionBinding.edit = false

            (actionBinding.rvMonths.adapter as ActionMonthAdapter).run {
                editMode = false
                binding.vegeAction?.let { vegeAction ->
                    months = vegeAction.actions
                            .first { it.id == actionBinding.action?.id }
                            .months
                }
            }
        }
        // Also clears the loading flag, which sendChanges set before a successful send.
        binding.loading = false
        binding.edit = false
    }

    private fun sendChanges() {
        // The spinner is shown before the checks and hidden again when they fail.
        binding.loading = true
        if (!checkInfoPreSendingChanges()) {
            binding.loading = false
            return
        }

        // When the send succeeds, the pending list is emptied and the rows return to view mode. An
        // error is only logged, and the changes stay pending.
        detailViewModel.sendChangesActions(
            lang = locationViewModel.lang,
            changes = changes,
            onSend = {
                if (FeatureToggles.enabled) Log.d(TAG, "sent changes")
                clearChangesAndUpdateView()
            },
            onError = {
                Log.w(TAG, "Failed to send changes")
            }
        )
    }

    companion object {
        const val TAG = "ActionsFragment"
        const val FIRST = "firstTimeAction"
        /**
         * The same fraction is used to turn vote counts into month flags in edit mode and in the
         * dialog's "nothing changed" check, so both always agree.
         */
        const val threshold = 0.70f
        /**
         * Packs the three values into the arguments under the keys "lang", "simpleVegetable" and
         * "location", and location may be null.
         */
        fun newInstance(
            simpleVegetable: SimpleVegetable,
            lang: String,
            location: Location?
        ): ActionsFragment {
            val args = bundleOf(
                "lang" to lang,
                "simpleVegetable" to simpleVegetable,
                "location" to location
            )
            return ActionsFragment().apply { arguments = args }
        }
    }
}
