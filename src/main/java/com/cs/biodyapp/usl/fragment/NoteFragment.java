/*
 * Edits a free-text note for the date set in the activity-wide TodayViewModel, stored in the
 * PrefsNotes shared preferences under the date's digit-string key. Each new date reloads the text
 * field and records the loaded text as savedText. Saving happens when the field loses focus, on
 * the save button, or on pause; the last two act only when the text is non-blank and differs from
 * savedText ignoring case. Saving and deleting also set the noteSaved flag of the calendar model's
 * selected day and ask a GlobalActivity host to refresh.
 */
package com.cs.biodyapp.usl.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.calendar2.CalendarDay;
import app.calendar2.CalendarModel;
import app.calendar2.HemisphereSettings;
import app.util.DateUtils2;

import com.cs.biodyapp.R;
import com.cs.biodyapp.ui.activity.GlobalActivity;
import com.cs.biodyapp.viewmodel.TodayViewModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import fr.pelvelio.biodyapppremium.databinding.NoteFragmentBinding;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

@AndroidEntryPoint
public class NoteFragment extends HiltNoteFragmentBase {
    /**
     * Assigned only by onDateSelected; every preferences key for the note is derived from it.
     */
    private Date selectedDate;
    private EditText noteEditText;
    /**
     * Text as loaded for the current date, compared ignoring case to skip saves that change
     * nothing.
     */
    private String savedText;
    private NoteFragmentBinding binding;

    @Inject
    public HemisphereSettings noteStateProvider;

    /**
     * The calendar model's selected cell, the one its days LiveData emits.
     */
    private CalendarDay selectedDay() {
        CalendarModel model = noteStateProvider.getCalendarModel();
        // requireNonNull throws NullPointerException when the model has no item at its selected
        // position.
        return Objects.requireNonNull(model.getItem(model.getSelectedPosition()));
    }

    private void showSavedToast() {
        Toast.makeText(getActivity(), getString(R.string.note_saved), Toast.LENGTH_SHORT).show();
    }

    private String loadSavedNote() {
        String dateKey = DateUtils2.formatDateDigits(selectedDate);
        SharedPreferences prefs = requireContext().getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE);
        // A missing key yields an empty string, which updateDateAndNote treats as no note.
        return prefs.getString(dateKey, "");
    }

    private void onNoteFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Any loss of focus saves and shows the toast, even for empty or unchanged text.
            saveNote(noteEditText.getText().toString());
            showSavedToast();
            FragmentActivity activity = getActivity();
            if (activity instanceof GlobalActivity) {
                GlobalActivity parentActivity = (GlobalActivity) activity;
                parentActivity.refresh();
            }
        }
    }

    private void onDeleteClicked(View v) {
        // Records the last UI action as a Crashlytics custom key, attached to later crash reports.
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Delete note (note)");
        String dateKey = DateUtils2.formatDateDigits(selectedDate);
        SharedPreferences prefs = requireContext().getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // With the key removed, loadSavedNote returns an empty string for this date.
        editor.remove(dateKey);
        noteEditText.setText("");
        selectedDay().setNoteSaved(false);

        // isNote is one key shared by all dates, so it reflects the latest save or delete, not any
        // particular date.
        editor.putBoolean("isNote", false);
        FragmentActivity activity = getActivity();
        if (activity instanceof GlobalActivity) {
            GlobalActivity parentActivity = (GlobalActivity) activity;
            parentActivity.refresh();
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    private void onSaveClicked(View view) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Save note (note)");
        // Whitespace-only text is skipped here, so clearing a note goes through the delete button.
        if (noteEditText.getText().toString().trim().length() > 0) {
            // e.g. savedText "Water" and field text "water" count as unchanged, so nothing is
            // saved.
            if (!savedText.equalsIgnoreCase(noteEditText.getText().toString())) {
                saveNote(noteEditText.getText().toString());
                showSavedToast();
                FragmentActivity activity = getActivity();
                if (activity instanceof GlobalActivity) {
                    GlobalActivity parentActivity = (GlobalActivity) activity;
                    parentActivity.refresh();
                }
            }
        }
    }

    private void onDateSelected(Date date) {
        selectedDate = date;
        updateDateAndNote();
    }

    private void saveNote(@NonNull String notes) {
        // Hides the soft keyboard using the note field's window token before storing.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(noteEditText.getWindowToken(), 0);
        }

        String dateKey = DateUtils2.formatDateDigits(selectedDate);
        SharedPreferences prefs = requireContext().getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(dateKey, notes);
        editor.putBoolean("isNote", true);
        // Marks the calendar model's selected cell, so its days LiveData can show that a note
        // exists.
        selectedDay().setNoteSaved(true);

        editor.apply();
    }

    private void updateDateAndNote() {
        // Shows the date in the locale's medium date format.
        binding.setDate(DateFormat.getDateInstance(DateFormat.MEDIUM).format(selectedDate));
        // Replaces the field's text, so unsaved edits are lost when a new date arrives.
        savedText = loadSavedNote();
        if (!savedText.isEmpty()) {
            noteEditText.setText(savedText);
        } else {
            noteEditText.setText("");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NoteFragmentBinding.inflate(inflater, container, false);
        noteEditText = binding.editTextNote;
        // Number of lines in the EditText
        noteEditText.setLines(3);

        // Maximum number of lines in the EditText
        noteEditText.setMaxLines(6);
        // Plain text input with horizontal scrolling off makes long notes wrap onto further lines.
        noteEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        noteEditText.setHorizontallyScrolling(false);
        noteEditText.setOnFocusChangeListener((view, hasFocus) -> onNoteFocusChanged(view, hasFocus));
        // createFromAsset throws if the font file is missing from the assets.
        final Typeface typeface = Typeface.createFromAsset(requireContext().getAssets(), "font/alamain.ttf");
        noteEditText.setTypeface(typeface);
        // button1 deletes the note and button3 saves it.
        binding.button1.setOnClickListener(v -> onDeleteClicked(v));
        binding.button3.setOnClickListener(view -> onSaveClicked(view));
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same check as the save button, without the toast, so leaving the screen keeps changed
        // text.
        if (noteEditText.getText().toString().trim().length() > 0) {
            if (!savedText.equalsIgnoreCase(noteEditText.getText().toString())) {
                saveNote(noteEditText.getText().toString());
                FragmentActivity activity = getActivity();
                if (activity instanceof GlobalActivity) {
                    GlobalActivity parentActivity = (GlobalActivity) activity;
                    parentActivity.refresh();
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Use activity-scoped ViewModel
        TodayViewModel todayViewModel = new ViewModelProvider(requireActivity()).get(TodayViewModel.class);
        // Observing with the view's lifecycle owner stops delivery once the view is destroyed;
        // each emitted date reloads the note.
        todayViewModel.getDate().observe(getViewLifecycleOwner(), this::onDateSelected);
    }
}
