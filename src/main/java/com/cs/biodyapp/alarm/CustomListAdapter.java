/*
 * List adapter that shows each stored AlarmElement as one simplerow row with a delete button.
 * getView builds the row text from the message, putting the time and then the date in front of it,
 * each only when it can be shown. The delete button calls removeAlarm, which deletes the alarm
 * from AlarmStore by its alarm_id and drops it from the shared list. It then refreshes the
 * adapter, the hosting activity and the reminder fragment.
 */
package com.cs.biodyapp.alarm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cs.biodyapp.R;
import com.cs.biodyapp.collaboration.activity.GlobalActivity;
import com.cs.biodyapp.db.AlarmElement;
import com.cs.biodyapp.db.AlarmStore;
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
    /**
     * This is the same list instance handed to the ArrayAdapter superclass, so removing from it
     * here also changes what the superclass reports.
     */
    private final ArrayList<AlarmElement> elements;

    public CustomListAdapter(GlobalActivity context, ReminderFragment reminderFragment, ArrayList<AlarmElement> elements) {
        super(context, R.layout.simplerow, elements);
        this.activity = context;
        this.reminderFragment = reminderFragment;
        this.elements = elements;
    }

    private void removeAlarm(int position, @NonNull View v) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Remove alarm");
        // The store deletion reads the element before it leaves the list. Swapping these two lines
        // would delete the wrong alarm or go out of range.
        AlarmStore.deleteAlarm(activity, elements.get(position).alarm_id);
        elements.remove(position);
        notifyDataSetChanged();
        activity.refresh();
        reminderFragment.refreshAlarmList();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        View rowView = convertView;
        // reuse views
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.simplerow, parent, false);
        }
        TextView textView = (TextView) rowView.findViewById(R.id.rowTextView);

        StringBuilder sb = new StringBuilder();
        sb.append(elements.get(position).message);
        // "0000" marks that no time is set. Any other value is shown only if it parses with the
        // device's time format, and the raw string is put in front, not a reformatted one.
        if (!elements.get(position).time.equals("0000")) {
            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(rowView.getContext().getApplicationContext());
            try {
                timeFormat.parse(elements.get(position).time);
                sb.insert(0, elements.get(position).time + " ");
            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
        // The date is inserted after the time, also at index 0, so the row reads date, time,
        // message.
        if (elements.get(position).date.length() > 0) {
            DateFormat dateFormat = android.text.format.DateFormat.getLongDateFormat(rowView.getContext().getApplicationContext());
            try {
                Date date = dateFormat.parse(elements.get(position).date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                sb.insert(0, dateFormat.format(cal.getTime()) + " ");
            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // The fallback reads characters 0-3 as the year, 4-5 as the month and 6-7 as the
                // day. The month is reduced by one because Calendar months start at 0. Eight
                // characters that are not digits throw NumberFormatException.
                if (elements.get(position).date.length() == 8) {
                    // fall back to the raw yyyyMMdd form
                    int day_of_month = Integer.parseInt(elements.get(position).date.substring(6));
                    int month = Integer.parseInt(elements.get(position).date.substring(4, 6));
                    int year = Integer.parseInt(elements.get(position).date.substring(0, 4));
                    Calendar cal = Calendar.getInstance();
                    cal.set(year, month - 1, day_of_month);
                    sb.insert(0, dateFormat.format(cal.getTime()) + " ");
                }
            }
        }
        textView.setText(sb.toString());

        // delete this alarm on click
        ImageButton deleteButton = (ImageButton) rowView.findViewById(R.id.buttonDeleteRow);
        // The listener captures this call's position, so a recycled row gets a new listener each
        // time it is rebound.
        deleteButton.setOnClickListener(v -> removeAlarm(position, v));
        return rowView;
    }
}
