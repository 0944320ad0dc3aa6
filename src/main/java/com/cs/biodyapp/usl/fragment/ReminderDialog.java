/*
 * Lets the user pick a date and time and type a message, then stores and schedules a reminder for
 * them. The calendar field holds the picked moment, and the picker callbacks update it and rewrite
 * the two buttons' text. Saving parses that text back into a date and builds an AlarmElement with
 * a numeric id. It then stores the alarm via AlarmsContract and schedules it via AlarmUtilsKt. If
 * the saved month matches the month of the injected HemisphereSettings calendar model, refresh is
 * called on a GlobalActivity host.
 */
package com.cs.biodyapp.usl.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.db.AlarmElement;
import com.cs.biodyapp.model.db.AlarmsContract;
import com.cs.biodyapp.service.alarm.AlarmUtilsKt;
import com.cs.biodyapp.ui.activity.GlobalActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

import app.calendar2.HemisphereSettings;

@AndroidEntryPoint
public class ReminderDialog extends HiltDialogBase {

    private Button dateButton;
    private Button timeButton;
    private AppCompatEditText messageInput;

    private String reminderMessage = null;

    /**
     * Starts at the moment the dialog is created; the pickers open on its current fields and write
     * back into it, so it holds the last picked date and time.
     */
    private final Calendar calendar = Calendar.getInstance();

    @Inject
    public HemisphereSettings monthModelManager;

    /**
     * Month is zero-based in both DatePicker and Calendar, so the value passes through unchanged.
     */
    private void setDate(DatePicker datePicker, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, dayOfMonth);
        updateDateButton();
    }

    private void setTime(TimePicker timePicker, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        updateTimeButton();
    }

    private void showDatePicker(DatePickerDialog.OnDateSetListener listener, View view) {

        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Show date picker (reminder)");

        new DatePickerDialog(
            getActivity(),
            listener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    private void showTimePicker(TimePickerDialog.OnTimeSetListener listener, View view) {

        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Show time picker (reminder)");

        new TimePickerDialog(
            getActivity(),
            0,
            listener,
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            DateFormat.is24HourFormat(getContext())
        ).show();

    }

    private void saveReminder(View v) {

        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Save reminder (reminder)");

        // Defaults to now, so if the button text cannot be parsed the exception is logged and the
        // reminder is filed for the current moment.
        Calendar reminderDate = Calendar.getInstance();
        try {
            reminderDate = parseDateTime();
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        final String message = messageInput.getText().toString();

        reminderMessage = message;

        // Second of the day; for example, 09:30:00 gives 30*60 + 9*3600 + 0 = 34200.
        int seconds = reminderDate.get(Calendar.MINUTE) * 60
                + reminderDate.get(Calendar.HOUR_OF_DAY) * 3600
                +  reminderDate.get(Calendar.SECOND);

        // Alarm id from the last digit of the year, the day of the year and the second of the day
        int id = (reminderDate.get(Calendar.YEAR) % 2000 % 10) * 100000000 +
                 reminderDate.get(Calendar.DAY_OF_YEAR) * 100000 +
                 seconds;

        // For example, year 2024, day 100 and 09:30 give an id of 4*100000000 + 100*100000 + 34200
        // = 410034200, and the largest possible id, 936686399, stays below Integer.MAX_VALUE. The
        // alarm keeps the button texts rather than the parsed calendar.
        AlarmElement alarm = new AlarmElement(
                id,
                dateButton.getText().toString(),
                timeButton.getText().toString(),
                reminderMessage
        );

        // The alarm is stored first, then scheduled; both calls need the host activity, and
        // requireActivity throws if the dialog is detached.
        AlarmsContract.addAlarm(requireActivity().getApplication(), alarm);
        AlarmUtilsKt.createAlarm(reminderDate, alarm, requireActivity());

        // Only the month index is compared, not the year, so a reminder in the same month of
        // another year also triggers the refresh.
        final int actualMonth = monthModelManager.getCalendarModel().getCalendar().get(Calendar.MONTH);
        final int selectedMonth = reminderDate.get(Calendar.MONTH);
        if (selectedMonth == actualMonth) {
            FragmentActivity activity = getActivity();
            if (activity instanceof GlobalActivity) {
                ((GlobalActivity)activity).refresh();
            }
        }

        getDialog().dismiss();

    }

    private void closeDialog(View v) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Close dialog reminder");
        getDialog().dismiss();
    }

    private void updateDateButton() {
        // Uses the same long date format that parseDateTime reads, so the button text parses back;
        // changing one format means changing the other.
        final java.text.DateFormat format = android.text.format.DateFormat.getLongDateFormat(this.requireContext().getApplicationContext());
        dateButton.setText(format.format(calendar.getTime()));
    }

    /**
     * Reads the date and time from the button text, not from the calendar field, and joins them
     * with AlarmUtilsKt.dateTime; text the locale's formats cannot read raises ParseException.
     */
    private Calendar parseDateTime() throws ParseException {
        final java.text.DateFormat dateFormat = android.text.format.DateFormat.getLongDateFormat(this.requireContext().getApplicationContext());
        final java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(this.requireContext().getApplicationContext());
        final Date dateFormatted = Objects.requireNonNull(dateFormat.parse(dateButton.getText().toString()));
        final Date timeFormatted = Objects.requireNonNull(timeFormat.parse(timeButton.getText().toString()));

        return AlarmUtilsKt.dateTime(dateFormatted, timeFormatted);
    }

    private void updateTimeButton() {
        final java.text.DateFormat format = android.text.format.DateFormat.getTimeFormat(this.requireContext().getApplicationContext());
        timeButton.setText(format.format(calendar.getTime()));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with the activity's inflater and no parent, because the view is handed to the
        // builder through setView.
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_reminder, null);

        Button saveButton = (Button) view.findViewById(R.id.save_button);
        dateButton = (Button) view.findViewById(R.id.date_button);
        timeButton = (Button) view.findViewById(R.id.time_button);
        messageInput = (AppCompatEditText) view.findViewById(R.id.reminder_message);

        // The lambdas route picker results into setDate and setTime, which do not use the picker
        // argument.
        DatePickerDialog.OnDateSetListener onDateSetListener = ((datePicker, i, i1, i2)
                -> setDate(datePicker, i, i1, i2));

        TimePickerDialog.OnTimeSetListener onTimeSetListener = ((timePicker, i, i1)
                -> setTime(timePicker, i, i1));

        dateButton.setOnClickListener((v) -> showDatePicker(onDateSetListener, v));

        timeButton.setOnClickListener((v) -> showTimePicker(onTimeSetListener, v));

        saveButton.setOnClickListener((v) -> saveReminder(v));

        // These calls must follow the findViewById lookups above, because both write into
        // dateButton and timeButton; they fill the buttons with the calendar's starting value.
        updateDateButton();
        updateTimeButton();

        builder.setView(view);

        final ImageButton closeButton = view.findViewById(R.id.closeButton);
        closeButton.setOnClickListener((v) -> closeDialog(v));

        builder.setTitle("");

        final Dialog dialog = builder.create();
        // Tapping outside the dialog dismisses it, which also runs onDismiss.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dismissal is forwarded only when the target fragment implements
        // DialogInterface.OnDismissListener.
        final Object fragmentDismissListener = getTargetFragment();
        if (fragmentDismissListener instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) fragmentDismissListener).onDismiss(dialog);
        }

        // Runs on each dismissal, whether through save, close or a tap outside.
        GardenDesignerPlantDialog.resetDialogOpen();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to fill the screen in both directions once the dialog starts;
        // without a window, nothing is changed.
        Dialog dialog = getDialog();
        if(dialog.getWindow() == null) return;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
