/*
 * Shows a dialog for editing one plant in the garden designer: you can set its date and comment,
 * swap the plant, or remove it. onCreateDialog reads a CustomDialogInterface listener from the
 * arguments and takes that listener's selected plant. It loads the plant's date into the shared
 * calendar and its comment into the field, then refreshPlantViews enables or disables the
 * controls. The update button opens GardenPlantChooserDialog with this dialog as its listener, so
 * a new plant comes back through onPlantChosen. Save copies the fields into the plant and hands it
 * back to the listener. The static dialogOpen counter stops the update, reminder and help buttons
 * from opening another dialog while it is above zero.
 */
package com.cs.biodyapp.usl.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import app.callback.CustomDialogInterface;

import com.cs.biodyapp.R;
import com.cs.biodyapp.bll.model.GardenDesignerPlant;
import com.cs.biodyapp.model.db.PlantElement;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@AndroidEntryPoint
public class GardenDesignerPlantDialog extends HiltInjectableInternalFragment implements CustomDialogInterface, Serializable {

    /**
     * Static, so it is shared by every instance. It is incremented before a child dialog opens,
     * and in this class only resetDialogOpen sets it back to zero.
     */
    private static int dialogOpen;
    /**
     * Set to this at the end of onCreateDialog and passed in a Bundle as the chooser's listener;
     * the transient fields are skipped when this object is serialized there.
     */
    private transient GardenDesignerPlantDialog dialogInstance;
    private transient CustomDialogInterface customDialogListener;
    private transient TextView subtitleView;
    private transient TextView titleView;
    private transient ImageButton updateButton;
    private transient ImageButton deleteButton;
    private transient ImageButton reminderButton;
    private transient ImageButton clearDateButton;
    private transient ImageButton helpButton;
    private transient EditText dateField;
    private transient EditText commentField;
    private transient GardenDesignerPlant plant = null;
    /**
     * Holds the date shown in dateField. It is today unless a stored date was parsed or a date was
     * picked, and it also seeds the date picker.
     */
    private final transient Calendar calendar = Calendar.getInstance();

    public static void resetDialogOpen() {
        dialogOpen = 0;
    }

    /**
     * A null plant puts the dialog into choose-a-plant mode: pick icon, emptied and disabled
     * fields, hidden help. Otherwise it switches to the change icon and enables editing.
     */
    private void refreshPlantViews() {
        if (plant == null) {
            updateButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_btn_vegetable, requireContext().getTheme()));
            deleteButton.setEnabled(false);
            reminderButton.setEnabled(false);
            titleView.setText(R.string.garden_designer_choose_plant);
            subtitleView.setVisibility(View.INVISIBLE);
            commentField.setText(null);
            commentField.setEnabled(false);
            dateField.setText(null);
            dateField.setEnabled(false);
            clearDateButton.setEnabled(false);
            helpButton.setVisibility(View.GONE);
        } else {
            updateButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_btn_vegetable_change, requireContext().getTheme()));
            deleteButton.setEnabled(true);
            reminderButton.setEnabled(true);
            try {
                // Capitalises the first letter, so "tomato" becomes "Tomato". An empty or null
                // short name throws here; the exception is caught and the title keeps its previous
                // text.
                titleView.setText(plant.getShortName().substring(0, 1).toUpperCase() + plant.getShortName().substring(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(plant.getType());
            commentField.setEnabled(true);
            dateField.setEnabled(true);
            if (dateField.getText() != null) {
                clearDateButton.setEnabled(true);
            }
            // Help is shown only for non-custom plants, because it looks up research by the
            // plant's short name.
            if (plant.isCustom()) {
                helpButton.setVisibility(View.GONE);
            } else {
                helpButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the date and comment fields to the plant. An empty field clears the plant's date or
     * comment to null.
     */
    private void savePlantChanges() {
        if (plant != null) {
            // The plant object is the listener's own reference from getSelectedPlant, so these
            // setters change that object directly.
            plant.setDate(dateField.getText().toString().isEmpty() ? null : dateField.getText().toString());
            plant.setComments(commentField.getText().toString().isEmpty() ? null : commentField.getText().toString());
        }
        // Slot 0 carries action code 3 and slot 1 the plant, which is null after a delete; slots 2
        // and 3 stay null.
        Object[] result = new Object[4];
        result[0] = 3;
        result[1] = plant;
        customDialogListener.onPlantChosen(result);
        // Dismissing also runs onDismiss, which resets GardenDesignerFragment.
        dismiss();
    }

    /**
     * @param vegetable action code followed by the chosen plant
     */
    @Override
    public void onPlantChosen(Object[] vegetable) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "User wants to display plant information from garden designer");
        // Only action code 2, a plant chosen from the base list, is handled; any other code leaves
        // the dialog unchanged.
        if (vegetable[0] == (Integer) 2) {//Chosen from Base
            PlantElement plantElement = (PlantElement) vegetable[1];
            // The new plant copies only the long name, type, custom flag and image filename. The
            // date and comment still sitting in the fields are written to it on save.
            plant = new GardenDesignerPlant();
            plant.setLongName(plantElement.getLongName());
            plant.setType(plantElement.getType());
            plant.setCustom(plantElement.isCustom());
            plant.setImageFilename(plantElement.getImageFilename());
            refreshPlantViews();
        }

    }

    /**
     * This dialog has no preselected plant to offer.
     */
    @Override
    public GardenDesignerPlant getSelectedPlant() {
        return null;
    }

    private void onUpdateClick(View v) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Update plant in garden");
        // Returns without doing anything while another child dialog is counted as open.
        if (dialogOpen > 0) return;
        dialogOpen++;
        GardenPlantChooserDialog gardenPlantChooser = new GardenPlantChooserDialog();
        Bundle bundle = new Bundle();
        // The chooser receives this dialog as its callback and reports the picked plant through
        // onPlantChosen.
        bundle.putSerializable("customDialogInterface", dialogInstance);
        gardenPlantChooser.setArguments(bundle);
        gardenPlantChooser.show(getActivity().getSupportFragmentManager(), "garden_designer_plants_chooser");
    }

    private void onDeleteClick(View v) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Delete plant in garden");
        plant = null;
        refreshPlantViews();
    }

    private void onReminderClick(View v) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Reminder (garden)");
        if (dialogOpen > 0) return;
        dialogOpen++;
        ReminderDialog fragment = new ReminderDialog();
        fragment.show(getChildFragmentManager(), "dialog_reminder");
    }

    private void onSaveClick(View v) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Update: save plant in garden");
        // The counter is cleared before saving, so the next dialog's buttons are not blocked.
        resetDialogOpen();
        savePlantChanges();
    }


    /**
     * monthOfYear is zero-based like Calendar.MONTH, so picking 5 March gives 2 and stores March
     * unchanged.
     */
    private void onDateSet(DatePicker view, int year, int monthOfYear,
                           int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateDateField();
    }

    private void updateDateField() {
        String myFormat = getString(R.string.date_format);
        // Uses the same resource pattern and locale that onCreateDialog uses to parse the stored
        // date, so a formatted date parses back.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, getResources().getConfiguration().locale);
        dateField.setText(sdf.format(calendar.getTime()));
    }

    private void onDateFieldClick(final DatePickerDialog.OnDateSetListener date, View v) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Show date picker (garden)");
        // The picker opens on the calendar's current date.
        new DatePickerDialog(getActivity(), date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void onHelpClick(View v) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Show help from update dialog (garden)");
        if (dialogOpen > 0) return;
        dialogOpen++;
        ResearchResultDialog dialog = new ResearchResultDialog();
        Bundle bundles = new Bundle();
        // The plant is non-null here because refreshPlantViews hides this button whenever the
        // plant is null.
        bundles.putString("vegetableName", plant.getShortName());
        dialog.setArguments(bundles);
        dialog.show(getFragmentManager(), "research_result");
    }

    private void onClearDateClick(View v) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Delete date for plant in update dialog (garden)");
        // An empty field makes savePlantChanges store a null date. The calendar is not reset, so
        // the picker still opens on the last date.
        dateField.setText(null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflate and set the layout for the dialog
        final View view = inflater.inflate(R.layout.dialog_garden_designer_gridview_field_info, null);
        if (getArguments() != null) {
            // The listener must be supplied here, because it is dereferenced further down without
            // a null check.
            customDialogListener = (CustomDialogInterface) getArguments().getSerializable("customDialogInterface");
        }
        updateButton = view.findViewById(R.id.btn_update);
        updateButton.setOnClickListener(this::onUpdateClick);
        deleteButton = view.findViewById(R.id.btn_deletion);
        deleteButton.setOnClickListener(this::onDeleteClick);
        reminderButton = view.findViewById(R.id.btn_reminder);
        reminderButton.setOnClickListener(this::onReminderClick);
        view.findViewById(R.id.btn_save).setOnClickListener(this::onSaveClick);

        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        dateField = view.findViewById(R.id.firstRow);
        commentField = view.findViewById(R.id.secondRow);

        final DatePickerDialog.OnDateSetListener dateListener = (v, y, m, d) -> onDateSet(v, y, m, d);
        dateField.setOnClickListener(v -> onDateFieldClick(dateListener, v));

        helpButton = view.findViewById(R.id.help);
        helpButton.setOnClickListener(this::onHelpClick);

        clearDateButton = view.findViewById(R.id.delete_button);
        clearDateButton.setOnClickListener(this::onClearDateClick);

        GardenDesignerPlant gardenDesignerPlant = customDialogListener.getSelectedPlant();
        // The listener's plant is used directly rather than copied, so edits apply to the caller's
        // object.
        plant = gardenDesignerPlant;
        if (gardenDesignerPlant != null) {
            if (plant.getDate() != null) {
                String myFormat = getString(R.string.date_format);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, getResources().getConfiguration().locale);
                try {
                    // If parsing fails, the calendar keeps the current time, and the
                    // updateDateField call below then overwrites the stored text with today's
                    // formatted date.
                    calendar.setTime(sdf.parse(plant.getDate()));
                } catch (ParseException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);

                    e.printStackTrace();
                }
                updateDateField();
            }
            commentField.setText(plant.getComments());
        }
        // Runs after the fields are filled so the enabled states match the loaded plant.
        refreshPlantViews();

        final int commentsMaxSize = getResources().getInteger(R.integer.garden_designer_comments_size);
        final TextView commentSize = view.findViewById(R.id.tv_comment_size);
        // Shows the comment's starting length next to the maximum read from resources.
        commentSize.setText(getString(R.string.garden_designer_comments_size, commentField.getText().length(), commentsMaxSize));
        final TextWatcher textWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on each edit, so the counter follows every keystroke; the maximum itself
                // is only displayed here.
                commentSize.setText(getString(R.string.garden_designer_comments_size, s.length(), commentsMaxSize));
            }
        };
        commentField.addTextChangedListener(textWatcher);
        // Set before the chooser can be opened, because onUpdateClick passes this reference.
        dialogInstance = this;
        builder.setView(view);
        //Create the AlertDialog object and return it
        Dialog dialog = builder.create();

        // Tapping outside closes the dialog without calling savePlantChanges, so the listener
        // receives nothing.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether the dialog was saved or cancelled.
        GardenDesignerFragment.Companion.reset();
    }
}
