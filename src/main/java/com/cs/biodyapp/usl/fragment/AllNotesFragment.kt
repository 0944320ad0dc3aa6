/*
 * Shows every saved note, read from a private preferences file whose keys are compact dates, as a
 * date-sorted list with swipe-left removal and a premium-gated export button. onViewCreated
 * creates the Billing helper and the NotesAdapter, then loadNotes reads the preferences on an io
 * thread and hands the sorted list to the adapter on the main thread. The adapter's
 * empty/available callbacks flip a ViewSwitcher between the list and an empty message. Rx
 * disposables are kept in subscriptions and disposed in onStop, and billing is cancelled in
 * onDestroy. The touch helper asks the adapter whether a row is already pending removal and paints
 * a red strip with a delete icon behind swiped rows.
 */
package com.cs.biodyapp.usl.fragment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cs.biodyapp.R
import com.cs.biodyapp.app.BuySystem
import app.calendar2.HemisphereSettings
import app.callback.PremiumListener
import com.cs.biodyapp.usl.adapter.forum.NotesAdapter
import app.util.DateUtils2
import com.cs.biodyapp.billing.Billing
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.share.sendEmailICalNotes
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.PurchasesViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.FragmentAllNotesBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AllNotesFragment : Hilt_AllNotesFragment(), PremiumListener {

    private lateinit var binding: FragmentAllNotesBinding
    private lateinit var mAdapter: NotesAdapter

    @Inject
    lateinit var monthModelManager: HemisphereSettings

    /**
     * Holds the loadNotes subscriptions so onStop can dispose them.
     */
    private val subscriptions: MutableList<Disposable> = mutableListOf()

    /**
     * Assigned in onViewCreated with this fragment as its PremiumListener, passed to BuySystem
     * when a non-premium user exports, and cancelled in onDestroy.
     */
    internal lateinit var billing: Billing
    private val purchasesViewModel by activityViewModels<PurchasesViewModel>()
    private val globalViewModel by activityViewModels<GlobalViewModel>()

    /**
     * Billing reports premium status here, and the value goes to the activity-scoped view model
     * that clickedExport reads.
     */
    override fun onPremiumSet(isPremium: Boolean) {
        purchasesViewModel.setPremium(isPremium)
    }

    companion object {
        private const val FRAGMENT_ID = "all_notes"
        private const val ANALYTICS_NAME = "AllNotes"
    }

    /**
     * Only a premium value of exactly true sends the iCal email and logs a SHARE event; false or
     * null shows the purchase suggestion instead. If the fragment has no context, nothing happens.
     */
    private fun clickedExport() {
        context?.let {
            if (purchasesViewModel.premium.value == true) {
                sendEmailICalNotes(it)
                val params = Bundle()
                params.putString("content_type", "notes")
                params.putString("item_id", "allNotes")
                FirebaseAnalytics.getInstance(it).logEvent(FirebaseAnalytics.Event.SHARE, params)
            } else {
                // The suggestion shows its dialog, so it runs on the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    BuySystem.showSuggestion(it, PreferenceManager.getDefaultSharedPreferences(it), 0,billing)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentAllNotesBinding.inflate(inflater, container, false)

        binding.rvNotes.layoutManager = LinearLayoutManager(context)
        binding.fabExportNotes.setOnClickListener {
            // Records the last UI action so crash reports show that export was tapped.
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Export notes (all notes)")
            clickedExport()
        }

        return binding.root
    }

    override fun onDestroy() {
        billing.cancelScope()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Publishes the all-notes title, analytics name, class name and fragment id to the shared
        // view model on every resume.
        globalViewModel.setInfoScreen(InfoScreen(getString(R.string.all_notes), true, ANALYTICS_NAME, javaClass.simpleName, FRAGMENT_ID, true))
    }

    override fun onStop() {
        super.onStop()
        // Disposing stops a load that is still running from delivering its list to the adapter
        // after the fragment has stopped.
        if (subscriptions.isNotEmpty()) {
            for (subscription in subscriptions)
                subscription.dispose()
        }
    }

    private fun loadNotes() {
       // Each key in "PrefsNotes" except "isNote" is a compact date string and its value is the
       // note text. The method returns without loading if the fragment is detached.
       val prefs = context?.getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE) ?: return
        val notesSingle = Single.fromCallable {
            val list = ArrayList<Pair<Date, String>>()
            for ((key, value1) in prefs.all) {
                // The "isNote" entry is a flag, not a dated note
                if (key != "isNote") {
                    try {
                        // Only a ParseException is caught, so a key that does not parse as a date
                        // is reported and skipped without losing the other notes.
                        list.add(Pair(DateUtils2.parseCompactDate(key), value1.toString()))
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            // Sorts ascending by parsed date, e.g. keys for 5 March and 1 March end up with 1
            // March first.
            if (list.size > 1)
                list.sortBy { it.first }

            list
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val dis1 = notesSingle.subscribe { newList ->
            mAdapter.setNotes(newList.toMutableList())
        }
        subscriptions.add(dis1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must be a GlobalActivity, or the cast throws.
        billing = Billing(requireActivity() as GlobalActivity, this)
        val callback = object : NotesAdapter.NoteEmptyListener {
            override fun onNotesAvailable() {
                switcher(false)
            }

            override fun onNotesEmpty() {
                switcher(true)
            }
        }

        // The adapter is created before loadNotes so the subscriber always has an adapter to fill.
        mAdapter = NotesAdapter(requireActivity(), callback)

        loadNotes()

        binding.rvNotes.adapter = mAdapter

        setUpItemTouchHelper()
        setUpAnimationDecoratorHelper()
    }

    private fun setUpItemTouchHelper() {

        // A drag mask of 0 disables dragging, so only a left swipe is handled.
        val simpleItemTouchCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            // we want to cache these and not allocate anything repeatedly in the onChildDraw method
            var background: Drawable = ColorDrawable(Color.RED)
            var xMark: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete_white_24dp)
            var xMarkMargin: Int = resources.getDimension(R.dimen.ic_clear_margin).toInt()

            // Tints the delete icon white so it stands out on the red background.
            init {
                xMark?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    Color.WHITE, BlendModeCompat.SRC_ATOP)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // A swipe does not delete the note; the adapter only marks that position as
                // pending removal.
                mAdapter.pendingRemoval(viewHolder.bindingAdapterPosition)
            }

            // Returning 0 for a row already pending removal stops it from being swiped again.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val pos = viewHolder.bindingAdapterPosition
                return if (mAdapter.isPendingRemoval(pos)) 0 else super.getMovementFlags(recyclerView, viewHolder)
            }

            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                // skip view holders that no longer have an adapter position
                if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return
                }

                // draw red background
                background.setBounds(viewHolder.itemView.right + dX.toInt(), viewHolder.itemView.top, viewHolder.itemView.right, viewHolder.itemView.bottom)
                background.draw(c)

                // draw X mark
                val itemHeight = viewHolder.itemView.bottom - viewHolder.itemView.top
                val intrinsicWidth = xMark?.intrinsicWidth ?: return
                val intrinsicHeight = xMark?.intrinsicWidth ?: return

                // The icon is right-aligned inside the margin and vertically centred, e.g. a 144
                // px row with a 48 px icon puts the icon top 48 px below the row top.
                val xMarkLeft = viewHolder.itemView.right - xMarkMargin - intrinsicWidth
                val xMarkRight = viewHolder.itemView.right - xMarkMargin
                val xMarkTop = viewHolder.itemView.top + (itemHeight - intrinsicHeight) / 2
                val xMarkBottom = xMarkTop + intrinsicHeight
                xMark?.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom)

                xMark?.draw(c)

                // The super call moves the row after the background is painted, so the row slides
                // over the red strip.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }

        val mItemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        mItemTouchHelper.attachToRecyclerView(binding.rvNotes)
    }

    private fun setUpAnimationDecoratorHelper() {
        // Paints the gap left by rows that move while items are added or removed.
        binding.rvNotes.addItemDecoration(AnimationDecorator())
    }

    /**
     * showNext only runs when the visible child is not the requested one, so repeated calls with
     * the same flag do nothing. For example, showEmpty true while the list is visible flips once
     * to tvNotesEmpty.
     */
    private fun switcher(showEmpty: Boolean) {
        if (showEmpty && binding.switcher.currentView != binding.tvNotesEmpty) {
            binding.switcher.showNext()
        }
        else if (!showEmpty && binding.switcher.currentView != binding.rvNotes) {
            binding.switcher.showNext()
        }
    }
}
