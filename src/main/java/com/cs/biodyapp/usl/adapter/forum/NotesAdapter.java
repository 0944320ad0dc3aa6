/*
 * Lists notes as date and text pairs and deletes them with a short undo window. pendingRemoval
 * removes a row from the list and from preferences at once and keeps it as the pending item. It
 * shows a message whose undo action puts the note back at the same position; three seconds later
 * the pending item is forgotten and undo does nothing. Adding or removing a note also sets or
 * clears the note mark on that day in the calendar of a hosting GlobalActivity. A
 * NoteEmptyListener is told when the list becomes empty and when notes come back.
 */
package com.cs.biodyapp.usl.adapter.forum;

import android.app.Activity;
import android.content.Context;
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

import com.cs.biodyapp.R;
import com.cs.biodyapp.ui.activity.GlobalActivity;
import app.util.DateUtils2;
import app.util.FlashMessagesKtKt;

import app.calendar2.CalendarModel;

import fr.pelvelio.biodyapppremium.databinding.ItemNoteBinding;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Each note is also stored in the "PrefsNotes" preferences under the ddMMyyyy key of its
 * date. There is one note per key, and adding a note replaces the old one.
 */
public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {

    /**
     * Milliseconds during which a deleted note can still be restored by undo.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000;
    private final Activity activity;
    private final NoteEmptyListener onEmptyListener;
    private List<Pair<Date, String>> notes;
    /**
     * -1 means no removal is pending; otherwise this is the index the pending note had, used to
     * put it back in the same place.
     */
    private int positionPendingRemoval = -1;
    private Pair<Date, String> itemPendingRemoval;
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread, the same thread as
     * the undo and delete clicks that read these fields.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NotesAdapter(@NonNull Activity activity, @NonNull NoteEmptyListener onEmptyListener) {
        this.activity = activity;
        this.onEmptyListener = onEmptyListener;
    }

    private void addToNotes(Pair<Date, String> note) {
        //SharedPref - Add or Replace to notes
        if(note.first == null) {
            return;
        }
        // The same day always gives the same key, so putString overwrites any note already stored
        // for that date.
        String noteKey = DateUtils2.formatDateDigits(note.first);
        SharedPreferences sharedPref = this.activity.getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE);
        sharedPref.edit().putString(noteKey, note.second).apply();
        // Undo calls this before putting the row back, so an empty list here means the only note
        // is returning, and the listener is told notes are available.
        if (notes.isEmpty()) {
            onEmptyListener.onNotesAvailable();
        }
        refreshNoteIndicatorCalendar(note.first, true);
    }

    private void refreshNoteIndicatorCalendar(final Date previousDate, final boolean hasNote) {
        // The calendar model is the one injected into GlobalActivity, the notes screen's host.
        if (!(activity instanceof GlobalActivity)) {
            return;
        }
        // The month on screen is saved so the calendar can return to it after the note's day is
        // marked.
        final CalendarModel calendarHelper = ((GlobalActivity) activity).getMonthModelManager().getCalendarModel();
        final Calendar previous = calendarHelper.getCalendar();
        final Calendar refresh = Calendar.getInstance();
        refresh.setTime(previousDate);
        // Move to the note's month to update its indicator, then back to the month shown before
        calendarHelper.selectDate(refresh, () -> {
            // Inside the selectDate callback the note's date is the selected one, so the selected
            // position points to that day's item.
            calendarHelper.getItem(calendarHelper.getSelectedPosition()).setNoteSaved(hasNote);
            calendarHelper.selectDate(previous, () -> {
                // Only months are compared: deleting a note for 3 March while March is shown
                // refreshes GlobalActivity, while viewing April does not.
                if (previous.get(Calendar.MONTH) == refresh.get(Calendar.MONTH)) {
                    if (activity instanceof GlobalActivity) {
                        ((GlobalActivity) activity).refresh();
                    }
                }
            });
        });
    }

    private void undo() {
        // Undo works only while a removal is pending; after the timeout or an earlier undo both
        // fields are reset and the call does nothing.
        if (itemPendingRemoval != null && positionPendingRemoval != -1) {
            // Preferences and the calendar mark are restored first, while the list still lacks the
            // row, which the empty check in addToNotes depends on.
            addToNotes(itemPendingRemoval);
            notes.add(positionPendingRemoval, itemPendingRemoval);
            notifyItemInserted(positionPendingRemoval);
            itemPendingRemoval = null;
            positionPendingRemoval = -1;
        }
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
        // The note leaves the list, the stored preferences and the calendar mark at once; only the
        // copy held in memory is kept for undo.
        itemPendingRemoval = notes.remove(position);
        remove(itemPendingRemoval);
        notifyItemRemoved(position);

        FlashMessagesKtKt.showActionMessage(
                activity,
                R.string.deleted_note,
                R.string.undo,
                this::undo);

        Runnable pendingRemovalRunnable = () -> {
                    itemPendingRemoval = null;
                    positionPendingRemoval = -1;
                };

        // Clearing earlier callbacks makes a second deletion inside the window restart the three
        // seconds; the earlier note has already been replaced as the pending item and can no
        // longer be undone.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
    }

    public void remove(Pair<Date, String> pairNote) {
        if(pairNote.first == null) {
            return;
        }
        // The caller has already removed the row, so deleting the last note reports empty here;
        // this method does not change notes itself.
        if (notes.isEmpty()) {
            onEmptyListener.onNotesEmpty();
        }
        SharedPreferences sharedPref = this.activity.getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE);
        sharedPref.edit().remove(DateUtils2.formatDateDigits(pairNote.first)).apply();
        refreshNoteIndicatorCalendar(pairNote.first, false);
    }

    /**
     * The caller's list is stored by reference, and pendingRemoval and undo change that same list,
     * so it must be mutable.
     */
    public void setNotes(List<Pair<Date, String>> notes) {
        this.notes = notes;
        // A null list is treated as empty, and getItemCount then reports zero rows.
        if (notes == null || notes.isEmpty()) {
            onEmptyListener.onNotesEmpty();
        } else {
            onEmptyListener.onNotesAvailable();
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false);
        return new NoteViewHolder(view);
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

    /**
     * Lets the host switch between an empty state and the list as notes are set, deleted or
     * restored.
     */
    public interface NoteEmptyListener {
        void onNotesAvailable();
        void onNotesEmpty();
    }
}
