/*
 * Adapter that shows each AlarmElement as a text row with a delete button. getView labels the row
 * with the message, prefixed by a time and a date when they are present. The row's button deletes
 * the alarm from storage and from the list shared with the superclass, then refreshes the activity
 * and the reminder fragment.
 */
package com.cs.biodyapp.service.alarm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.db.AlarmElement;
import com.cs.biodyapp.model.db.AlarmsContract;
import com.cs.biodyapp.ui.activity.GlobalActivity;
import com.cs.biodyapp.usl.fragment.ReminderFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CustomListAdapter extends ArrayAdapter<AlarmElement> {

    private final GlobalActivity activity;
    private final ReminderFragment reminderFragment;
    private final ArrayList<AlarmElement> elements;

    public CustomListAdapter(GlobalActivity context, ReminderFragment reminderFragmentPar, ArrayList<AlarmElement> elementsPar) {
        super(context, R.layout.simplerow, elementsPar);
        this.activity = context;
        this.reminderFragment = reminderFragmentPar;
        this.elements = elementsPar;
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        // Reuses a recycled row when one is given; inflates simplerow otherwise.
        View rowView = view;
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.simplerow, parent, false);
        }
        TextView textView = rowView.findViewById(R.id.rowTextView);
        String string = elements.get(position).message;

        // ALARM TIME
        if (!elements.get(position).time.equals("0000")) { // non zero time alarm
            // The parse only checks the time against the locale format. On success the raw string
            // is prepended; on failure the exception is logged and the time is left out.
            java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(rowView.getContext().getApplicationContext());
            try {
                timeFormat.parse(elements.get(position).time);
                string = elements.get(position).time + " " + string;
            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }

        // ALARM DATE
        if (elements.get(position).date.length() > 0) {
            // Dates are parsed from and reformatted in the long locale date format. The date goes
            // in front of the time, giving date, time, message.
            java.text.DateFormat dateFormat = android.text.format.DateFormat.getLongDateFormat(rowView.getContext().getApplicationContext());
            try {
                Date date = dateFormat.parse(elements.get(position).date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                string = dateFormat.format(calendar.getTime()) + " " + string;
            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // Fallback for eight-character dates: four year digits, then two for the month,
                // then two for the day, so a month pair of 03 becomes Calendar index 2. Other
                // lengths leave the date off the label.
                if (elements.get(position).date.length() == 8) { // format yyyymmdd
                    int day = Integer.parseInt(elements.get(position).date.substring(6));
                    int month = Integer.parseInt(elements.get(position).date.substring(4, 6));
                    int year = Integer.parseInt(elements.get(position).date.substring(0, 4));
                    Calendar calendar = Calendar.getInstance();
                    // Calendar months are zero-based
                    calendar.set(year, month - 1, day);
                    string = dateFormat.format(calendar.getTime()) + " " + string;
                }
            }
        }

        textView.setText(string);
        ImageButton buttonDeleteRow = rowView.findViewById(R.id.buttonDeleteRow);
        // Set on every bind, so a recycled row's listener captures the position it now shows.
        buttonDeleteRow.setOnClickListener((View v) -> {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Remove alarm");
            // Storage is cleared before the list entry, since the alarm id is read from the
            // element at this position.
            AlarmsContract.removeAlarm(activity, elements.get(position).alarm_id);
            elements.remove(position);
            CustomListAdapter.this.notifyDataSetChanged();
            // The adapter redraws first, then the activity and the fragment refresh their own
            // views of the alarms.
            activity.refresh();

            reminderFragment.updateAlarmsList();
        });

        return rowView;
    }
}
