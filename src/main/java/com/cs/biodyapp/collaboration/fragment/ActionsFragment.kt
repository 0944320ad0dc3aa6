/*
 * Shows one vegetable's collaborative actions and lets the user vote on the months of each action,
 * then send those votes to the server. Two observers on the parent-scoped DetailViewModel fill the
 * header and rebuild one row per action through applyActions. Edit mode, held in binding.edit, is
 * entered with the edit button. In edit mode, each month tap opens a dialog whose validated
 * results collect in the changes list, at most one entry per action id. Entering edit mode and
 * sending both need a stored user id and a known location. A successful send or leaving edit mode
 * clears changes and restores the view-mode rows.
 */
package com.cs.biodyapp.collaboration.fragment

import android.content.ActivityNotFoundException
import android.content.Context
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
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cs.biodyapp.R
import com.cs.biodyapp.collaboration.activity.GlobalActivity
import com.cs.biodyapp.collaboration.adapter.ActionMonthAdapter
import com.cs.biodyapp.collaboration.extension.sameMonths
import com.cs.biodyapp.collaboration.extension.toMonthFlags
import com.cs.biodyapp.collaboration.listener.OnChangesErrorListener
import com.cs.biodyapp.collaboration.listener.OnChangesSentListener
import com.cs.biodyapp.collaboration.listener.OnMonthClickListener
import com.cs.biodyapp.collaboration.model.ActionVegetable
import com.cs.biodyapp.collaboration.model.ActionVegetableEdit
import com.cs.biodyapp.collaboration.model.SimpleVegetable
import com.cs.biodyapp.collaboration.model.VegetableWithActions
import com.cs.biodyapp.util.showErrorCollabFlashbar
import com.cs.biodyapp.util.showErrorFlashbar
import com.cs.biodyapp.util.showSuccessCollabFlashbar
import com.cs.biodyapp.util.showTapTarget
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

@AndroidEntryPoint
class ActionsFragment : Fragment() {

    companion object {

        const val TAG = "ActionsFragment"
        /**
         * Default shared preferences key; while absent or true, the edit button tap target is
         * shown once when the view is created.
         */
        const val FIRST = "firstTimeAction"

        /** threshold for changing from true to false or false to true, in percentage of total voted */
        const val threshold = 0.7f

        /**
         * Packs the arguments under the keys "lang", "vId" and "location"; location may be null.
         */
        fun newInstance(vId: Long, lang: String, location: Location?) =
            ActionsFragment().apply {
                arguments = bundleOf("lang" to lang, "vId" to vId, "location" to location)
            }
    }

    /**
     * Scoped to the parent fragment, so this fragment must be hosted as a child fragment and
     * shares the model with its siblings; requireParentFragment throws otherwise.
     */
    private val detailViewModel by viewModels<DetailViewModel>({ requireParentFragment() })
    /**
     * Activity-scoped; only used to supply the current location when changes are sent.
     */
    private val locationViewModel by activityViewModels<LocationViewModel>()

    // List of actions changed (not sent), to be sent with the 'send' button
    private val changes = mutableListOf<ActionVegetableEdit>()

    /** Action edited in the dialog to edit months: undefined is not set */
    private var editingAction: ActionVegetableEdit = ActionVegetableEdit()

    /**
     * Set in onCreateView; every other method reads it, so none may run before the view exists.
     */
    private lateinit var binding: CollabActionsFragmentBinding

    /**
     * One binding per displayed action row, in the same order as the rows in llActions; the edit
     * toggle and resetInterfaceToView walk this list.
     */
    private var actionBindingList: MutableList<CollabItemVegetableActionBinding> = mutableListOf()

    /**
     * Opens the calendar app's new-event editor as an all-day event titled "vegetable name -
     * action name", e.g. "Tomato - Sow".
     */
    private fun addToCalendar(action: ActionVegetable?) {
        val calIntent = Intent(Intent.ACTION_EDIT)
        calIntent.data = CalendarContract.Events.CONTENT_URI
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
        calIntent.putExtra(
            CalendarContract.Events.TITLE,
            "${detailViewModel.simpleVegetable().value?.name} - ${action?.name}"
        )
        // ActivityNotFoundException, raised when no calendar app handles the intent, must be
        // caught before the general Exception branch or its specific message would never show.
        try {
            startActivity(calIntent)
        } catch (e: ActivityNotFoundException) {
            showErrorFlashbar(activity, R.string.error_no_calendar)
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: Exception) {
            showErrorFlashbar(activity, R.string.error_calendar_unknown)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Rebuilds every action row from scratch, so a refresh while editing gives the new rows the
     * current edit flag but a fresh adapter. Clearing the views and actionBindingList together
     * keeps the list matched to what is on screen.
     */
    private fun applyActions(vegetableWithActions: VegetableWithActions) {
        binding.llActions.removeAllViews()
        actionBindingList.clear() // No more item bindings linked to views/adapters
        for (action in vegetableWithActions.actions) {
            val actionBinding =
                CollabItemVegetableActionBinding.inflate(LayoutInflater.from(context), binding.llActions, false).apply {
                    this.action = action
                    edit = binding.edit
                    // Months list
                    rvMonths.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    rvMonths.adapter = ActionMonthAdapter(
                        months = action.months,
                        editMode = binding.edit ?: false,
                        onClickListener = createOnClick(this),
                        totalVoted = action.totalVoted
                    )
                    // Set up all click listeners
                    imgAddCalendar.setOnClickListener {
                        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action","Clicked on edit or add to calendar (collab actions)")
                        // The same icon opens the month editor in edit mode and the calendar
                        // otherwise.
                        if (binding.edit == true) {
                            edit(this)
                        } else {
                            addToCalendar(this.action)
                        }
                    }
                }
            actionBindingList.add(actionBinding)
            binding.llActions.addView(actionBindingList.last().root)
        }
    }

    /**
     * Runs the user and location check first, then refuses an empty change list; each failure
     * shows its own message and returns null.
     */
    private fun checkInfoPreSendingChanges(): Int? {
        val userId = checkLocationAndUserId() ?: return null
        if (changes.isEmpty()) {
            showErrorCollabFlashbar(activity, R.string.error_no_changes)
            return null
        }
        return userId
    }

    /**
     * Check if the userId is set and the location is known
     * @return the id of the user, or null on error
     */
    private fun checkLocationAndUserId(): Int? {
        // The user id comes from the private "preferences" file, and -1 means it was never stored;
        // that case is reported with the no-network message.
        requireContext().getSharedPreferences("preferences", Context.MODE_PRIVATE).getInt("user_id", -1)
            .let { id ->
                if (id == -1) {
                    Log.e(TAG, "error sending changes: userId is not set")
                    showErrorCollabFlashbar(activity, R.string.error_no_network)
                    return null
                }
                // Without a location this always returns null; the settings dialog is only offered
                // when GlobalActivity.checkLocationPermission returns true. The cast throws if the
                // host activity is not a GlobalActivity.
                if (!detailViewModel.hasLocation()) {
                    activity?.let {
                        if ((it as GlobalActivity).checkLocationPermission()) {
                            val alertDialogBuilder = AlertDialog.Builder(it)
                            alertDialogBuilder.setTitle(R.string.title_location_permission)
                            alertDialogBuilder.setMessage(R.string.text_message_permission)
                            // on pressing ok, open the location settings
                            alertDialogBuilder.setPositiveButton(
                                android.R.string.ok,
                                LocationSettingsClickListener(it))
                            alertDialogBuilder.show()
                        }
                    }
                    return null
                }
                return id
            }
    }

    /**
     * Used both after a successful send and when leaving edit mode, so pending edits are discarded
     * in both cases.
     */
    private fun clearChangesAndUpdateView() {
        changes.clear()
        resetInterfaceToView()
    }

    /**
     * The tapped month index is ignored: any tap on a row opens the whole-action dialog, and only
     * while in edit mode.
     */
    private fun createOnClick(actionBinding: CollabItemVegetableActionBinding): OnMonthClickListener {
        return object : OnMonthClickListener {
            override fun onMonthClick(index: Int) {
                FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action","Clicked on month (collab actions)")
                if (binding.edit == true) edit(actionBinding)
            }
        }
    }

    /**
     * If this action already has a pending change, that same object is edited again, so earlier
     * edits show in the dialog; otherwise a new edit is built from the action and threshold.
     */
    private fun edit(actionBinding: CollabItemVegetableActionBinding) {
        actionBinding.action?.let { vAction ->
            // Inflate dialog month layout
            val dialogBinding = CollabDialogEditMonthsBinding.inflate(LayoutInflater.from(context))
            val builder = AlertDialog.Builder(requireContext()).apply {
                // Set custom view
                setView(dialogBinding.root)
            }
            // Create dialog
            val alertDialog = builder.create()

            // check if changes was already made, else use default action
            editingAction = changes.firstOrNull { it.id == vAction.id } ?: ActionVegetableEdit(vAction, threshold)
            // Months as they were when the dialog opened, put back if the dialog is cancelled
            val savedMonths = editingAction.months.map { it }
            // Captured so the cancel listener restores the object this dialog edited, even if
            // editingAction is reassigned by a later dialog.
            val dialogAction = editingAction
            alertDialog.setOnCancelListener {
                // Restores the values into the same array. When the edit came from changes, the
                // pending entry is also reverted to its state when the dialog opened.
                savedMonths.forEachIndexed { i, m -> dialogAction.months[i] = m }
            }

            // Set layout
            dialogBinding.apply {
                action = editingAction
                // Months are laid out in a grid of six per row.
                rvEditMonths.layoutManager = GridLayoutManager(context, 6, RecyclerView.VERTICAL, false)
                rvEditMonths.adapter = ActionMonthAdapter(
                    monthsEdit = editingAction.months,
                    editMode = true,
                    onClickListener = object : OnMonthClickListener {
                        override fun onMonthClick(index: Int) {
                            // This toggles the flag in place on editingAction's months array.
                            // Cancelling the dialog puts the months back as they were when it opened.
                            editingAction.months[index] = !editingAction.months[index]
                        }
                    },
                    totalVoted = editingAction.totalVoted
                )
                btnValidate.setOnClickListener {
                    FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action","Validate edited months from dialog (collab actions)")
                    // The baseline is the flags derived from the votes (threshold and totalVoted),
                    // not an earlier pending edit.
                    val updatedMonths = vAction.months.toMonthFlags(threshold, vAction.totalVoted)
                    // Nothing to record if the months are unchanged
                    if (updatedMonths.sameMonths(editingAction.months)) {
                        // dismiss does not fire the cancel listener, so nothing is restored here
                        // or on the later dismiss. The toggled months stay on editingAction.
                        alertDialog.dismiss()
                        return@setOnClickListener
                    }

                    // Build diff action
                    changes.indexOfFirst { it.id == vAction.id }
                        .let { idx -> if (idx == -1) changes.add(editingAction) else changes[idx] = editingAction }
                    // The copy marks the row as edited, and the row's adapter is pointed at the
                    // edited month array so the row shows the pending votes.
                    actionBinding.action = vAction.copy(edited = true)
                    (actionBinding.rvMonths.adapter as ActionMonthAdapter?)?.monthsEdit = editingAction.months

                    // End
                    alertDialog.dismiss()
                }
            }
            alertDialog.show()
        }
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop when the view is destroyed and
     * are re-registered on each onViewCreated.
     */
    private fun observeChanges() {
        detailViewModel.vegetableActions().observe(viewLifecycleOwner, object : Observer<VegetableWithActions> {
            override fun onChanged(actions: VegetableWithActions) {
                binding.vegeAction = actions
                applyActions(actions)
            }
        })
        detailViewModel.simpleVegetable().observe(viewLifecycleOwner, object : Observer<SimpleVegetable> {
            override fun onChanged(vegetable: SimpleVegetable) {
                binding.simpleVegetable = vegetable
                // Set image
                with(Picasso.with(requireContext()).load(vegetable.imageUrl)) {
                    placeholder(R.drawable.ic_none)
                    error(R.drawable.ic_none)
                    into(binding.imgVegetable)
                }
            }
        })
    }

    /**
     * Each row's months are restored from binding.vegeAction by action id. first throws if a row's
     * action id is missing from the current vegeAction, so rows and vegeAction must come from the
     * same data.
     */
    private fun resetInterfaceToView() {
        actionBindingList.forEach { actionBinding ->
            actionBinding.action = actionBinding.action?.copy(edited = false)
            actionBinding.edit = false
            (actionBinding.rvMonths.adapter as ActionMonthAdapter).let {
                it.editMode = false
                binding.vegeAction?.let { vegeAction ->
                    it.months = vegeAction.actions.first { action -> action.id == actionBinding.action?.id }.months
                }
            }
        }
        binding.loading = false
        binding.edit = false
    }

    private fun sendChanges() {
        // The loading flag covers both the local checks and the request; every exit path sets it
        // back to false.
        binding.loading = true
        val userId = checkInfoPreSendingChanges()
        if (userId == null) {
            binding.loading = false
            return
        }

        detailViewModel.sendActions(
            userId = userId,
            vegeId = detailViewModel.simpleVegetable().value?.id ?: 0L,
            location = locationViewModel.currentLocation(),
            changes = changes,
            onSent = object : OnChangesSentListener {
                override fun onSent() {
                    showSuccessCollabFlashbar(activity, R.string.success_sent_changes)
                    // Only success clears changes; on error the pending list is kept so the user
                    // can press send again.
                    clearChangesAndUpdateView()
                }
            },
            onError = object : OnChangesErrorListener {
                override fun onError(e: Exception) {
                    Log.w(TAG, "Failed to send changes")
                    binding.loading = false
                    showErrorCollabFlashbar(activity, R.string.error_send_actions)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root.
        binding = CollabActionsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up in the activity, so this fragment relies on the host layout having
        // view_pager_vegetable.
        val vegetableViewPager = requireActivity().findViewById<ViewPager2>(R.id.view_pager_vegetable)
        // Font selection on actions
        binding.tvTabActions.isSelected = true
        binding.tvTabDetails.isSelected = false

        // Going to details:
        binding.tvTabDetails.setOnClickListener(DetailsTabClickListener(vegetableViewPager))

        // initialize Edit button for later
        binding.edit = false
        binding.loading = false

        // First time tap target:
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // The tap target is delayed one second in the view lifecycle scope, so it is cancelled if
        // the view goes away first. The flag is cleared only once the target has actually been
        // shown.
        if (prefs.getBoolean(FIRST, true)) {
            // Hide it for later (first time overall)
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                activity?.let {
                    it.showTapTarget(
                        binding.btnEdit,
                        getString(R.string.tap_target_title_collab_edit),
                        getString(R.string.tap_target_description_collab_edit),
                        true
                    )
                    prefs.edit().putBoolean(FIRST, false).apply()
                }
            }
        }

        binding.btnEdit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Toggle edit page (collab actions)")
                // Holds the state before this tap: true means leaving edit mode, false means
                // entering it.
                val edit = binding.edit == true
                // Entering edit mode requires a user id and a location:
                if (!edit && checkLocationAndUserId() == null) return
                // Set edit mode
                binding.edit = !edit
                // Reset interface when it will exit the edit mode
                if (edit) clearChangesAndUpdateView()
                // Update edit mode on each action
                actionBindingList.forEach { actionBinding ->
                    actionBinding.edit = !edit
                    (actionBinding.rvMonths.adapter as ActionMonthAdapter).let { adapter ->
                        adapter.editMode = !edit
                        // The listener is replaced on every toggle.
                        adapter.onClickListener = createOnClick(actionBinding)
                        if (!edit) {
                            // On entering edit mode, each row starts from the vote-derived flags,
                            // with a total of 0 votes when the action is null.
                            adapter.monthsEdit = actionBinding.action?.months
                                ?.toMonthFlags(threshold, actionBinding.action?.totalVoted ?: 0)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
        binding.btnSendToServer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Send changes to server (collab actions)")
                sendChanges()
            }
        })
        // Must be set so LiveData-backed expressions in the layout refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        observeChanges()
    }

    private class DetailsTabClickListener(private val pager: ViewPager2) : View.OnClickListener {
        override fun onClick(view: View?) {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Change page to details tab (collab actions)")
            // Switches the pager to page index 0.
            pager.currentItem = 0
        }
    }

    private class LocationSettingsClickListener(private val activity: FragmentActivity) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            (activity as GlobalActivity).showSettingsForLocation()
            dialogInterface.dismiss()
        }
    }
}
