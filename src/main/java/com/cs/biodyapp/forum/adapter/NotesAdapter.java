/*
 * Displays dated notes and supports deletion with a timed undo. Notes are stored in the PrefsNotes
 * shared preferences, keyed by the formatted date. Each addition or removal also updates the note
 * indicator on the shared calendar MonthModel by briefly switching it to the note's month. A
 * deletion takes the note out of the list and out of storage at once and shows a Flashbar with an
 * undo action. The removed note and its position are kept for three seconds: undo stores it again
 * and reinserts it, while the timeout drops the pending state. The EmptyListener hears when the
 * list becomes empty or non-empty.
 */
package com.cs.biodyapp.forum.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.flashbar.Flashbar;
import com.cs.biodyapp.R;
import com.cs.biodyapp.collaboration.activity.GlobalActivity;
import com.cs.biodyapp.util.DateUtil;
import com.cs.biodyapp.util.FlashBarUtilKt;

import fr.pelvelio.biodyapppremium.databinding.ItemNoteBinding;

import modules.app.ui.calendar.month.MonthModel;
import modules.app.ui.calendar.month.MonthModelManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {
    /**
     * Milliseconds during which undo is still possible after a deletion.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000; // 3sec

    private final Activity activity;
    private final EmptyListener onEmptyListener;

    // Keep track of the notes pending removal
    private Pair<Date, String> itemPendingRemoval;
    /**
     * -1 means no removal is pending; only one removal is tracked at a time, and a new one
     * replaces the earlier one.
     */
    private int positionPendingRemoval = -1;
    private Flashbar flashbar;
    /**
     * Bound to the main looper so the timeout runs on the UI thread, where the Flashbar and
     * adapter state are used.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Pair<Date, String>> notes;

    public NotesAdapter(@NonNull Activity activity, @NonNull EmptyListener onEmptyListener) {
        this.activity = activity;
        this.onEmptyListener = onEmptyListener;
    }

    /**
     * Notes without a date are ignored, since the date is the storage key. This runs before the
     * note is reinserted into the list, so an empty list here means it is about to become
     * non-empty.
     */
    private void addToNotes(Pair<Date, String> note) {
        if (note.first == null) {
            return;
        }

        String noteKey = DateUtil.formatDate(note.first);
        SharedPreferences prefs = activity.getSharedPreferences("PrefsNotes", 0);
        prefs.edit().putString(noteKey, note.second).apply();

        if (notes.isEmpty()) {
            onEmptyListener.onNotEmpty();
        }

        refreshNoteIndicatorCalendar(note.first, true);
    }

    /**
     * Compares only the MONTH fields, and refreshes only when the activity is a GlobalActivity.
     */
    private void refreshIfSameMonth(Calendar currentMonth, Calendar chosenMonth) {
        if (currentMonth.get(Calendar.MONTH) == chosenMonth.get(Calendar.MONTH)) {

            if (activity instanceof GlobalActivity) ((GlobalActivity) activity).refresh();
        }
    }

    private void dismissFlashbar() {
        if (flashbar != null && flashbar.isShown()) {
            flashbar.dismiss();
        }
        // Clearing the pending state ends the undo window; a later undo only dismisses the bar.
        itemPendingRemoval = null;
        positionPendingRemoval = -1;
    }

    private void applyIndicatorState(MonthModel monthModel, boolean newNoteIndicatorState, Calendar currentMonth, Calendar chosenMonth) {
        monthModel.getNoteState().setHasNote(newNoteIndicatorState);

        // Go back to the previously displayed month, refreshing it if it is the note's month
        Runnable runnable = () -> refreshIfSameMonth(currentMonth, chosenMonth);

        monthModel.changeMonth(currentMonth, runnable);
    }

    /**
     * A chain through MonthModel.changeMonth callbacks: switch to the note's month, set its
     * hasNote flag, then switch back to the month shown before and refresh if the months match.
     * For example, deleting a March note while May is shown switches to March, clears its
     * indicator, returns to May and skips the refresh.
     */
    private void refreshNoteIndicatorCalendar(Date date, boolean newNoteIndicatorState) {
        MonthModel monthModel = MonthModelManager.getInstance(activity).getMonthModel();
        Calendar currentMonth = monthModel.getCurrentMonth();

        // Change calendar month to current note month
        Calendar chosenMonth = Calendar.getInstance();
        chosenMonth.setTime(date);

        Runnable runnable = () -> applyIndicatorState(monthModel, newNoteIndicatorState, currentMonth, chosenMonth);

        monthModel.changeMonth(chosenMonth, runnable);
    }

    private void undo() {
        // user wants to undo the removal, let's add the item back
        if (itemPendingRemoval != null && positionPendingRemoval != -1) {
            // Storage is restored before the list insert, so addToNotes still sees the list
            // without the note and can fire onNotEmpty.
            addToNotes(itemPendingRemoval);
            notes.add(positionPendingRemoval, itemPendingRemoval);
            notifyItemInserted(positionPendingRemoval);
            itemPendingRemoval = null;
            positionPendingRemoval = -1;
        }

        if (flashbar != null && flashbar.isShown()) flashbar.dismiss();
    }

    @Override
    public int getItemCount() {
        return notes == null ? 0 : notes.size();
    }

    public boolean isPendingRemoval(int position) {
        return positionPendingRemoval == position;
    }

    public void pendingRemoval(int position) {
        positionPendingRemoval = position;
        // The note leaves the list before remove() runs, so remove's emptiness check sees the list
        // without it and fires onEmpty when the last note goes.
        itemPendingRemoval = notes.remove(position);

        remove(itemPendingRemoval);
        notifyItemRemoved(position);

        flashbar = FlashBarUtilKt.showErrorFlashbarWithAction(activity, R.string.deleted_note, R.string.undo, this::undo);

        Runnable runnable = this::dismissFlashbar;
        // Cancels any earlier timeout so the new deletion gets the full three seconds.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, PENDING_REMOVAL_TIMEOUT);
    }

    public void remove(Pair<Date, String> note) {
        if (note.first == null) {
            return;
        }

        if (notes.isEmpty()) {
            onEmptyListener.onEmpty();
        }

        SharedPreferences prefs = activity.getSharedPreferences("PrefsNotes", 0);
        prefs.edit().remove(DateUtil.formatDate(note.first)).apply();

        refreshNoteIndicatorCalendar(note.first, false);
    }

    public void setNotes(List<Pair<Date, String>> notes) {
        this.notes = notes;
        // A null list is reported as empty, matching the zero that getItemCount returns.
        if (notes == null || notes.isEmpty()) {
            onEmptyListener.onEmpty();
        } else {
            onEmptyListener.onNotEmpty();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
        Pair<Date, String> note = notes.get(position);
        holder.getBinding().setNote(note);
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false);
        return new NoteViewHolder(v);
    }

    static class NoteViewHolder extends RecyclerView.ViewHolder {
        private final ItemNoteBinding binding;

        NoteViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ItemNoteBinding getBinding() {
            return binding;
        }
    }

    public interface EmptyListener {
        void onNotEmpty();

        void onEmpty();
    }
}
