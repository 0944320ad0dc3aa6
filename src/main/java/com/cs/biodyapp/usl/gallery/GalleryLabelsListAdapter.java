/*
 * Turns an array of label strings into list rows, each showing the label and a delete icon. A tap
 * on the icon depends on PremiumChecker.isPremium(): if true, a confirmation dialog opens, and
 * confirming deletes the label through LabelRepository and calls reload() on the owning
 * LabelsFragment. If false, a toast is shown on the fragment's activity and a "FreeLimit"
 * analytics event is sent through the app's tracker.
 */
package com.cs.biodyapp.usl.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cs.biodyapp.R;
import com.cs.biodyapp.db.LabelRepository;
import com.cs.biodyapp.ui.activity.AnalyticsApp;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import premium.license.check.util.PremiumChecker;

public class GalleryLabelsListAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final String[] values;
    private LabelsFragment dialog;

    public GalleryLabelsListAdapter(Context context, LabelsFragment dialog, String[] labels) {
        // The -1 layout resource is never inflated because getView builds every row itself;
        // passing labels keeps the base count equal to values.length.
        super(context, -1, labels);
        this.context = context;
        this.dialog = dialog;
        this.values = labels;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.gallery_label_row, parent, false);
        TextView textView = rowView.findViewById(R.id.textViewLabel);
        ImageView imageViewDelete = rowView.findViewById(R.id.imageViewDeleteLabel);
        textView.setText(values[position]);
        // The lambda captures position, so the dialog and the delete act on values[position] as it
        // is when the icon is clicked.
        imageViewDelete.setOnClickListener(v -> {
            if (PremiumChecker.isPremium()) {
                new AlertDialog.Builder(context)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.gallery_delete_label)
                        .setMessage(context.getString(R.string.gallery_delete_label_message)
                                + " "
                                + values[position]
                                + context.getString(R.string.gallery_delete_label_message2))
                        .setPositiveButton(R.string.gallery_delete_yes, (dialog, which) -> {
                            // The label is deleted by its text; values itself is not changed here,
                            // so the list shows the deletion only once the fragment reloads.
                            LabelRepository.deleteLabel(context, values[position]);
                            // this.dialog names the LabelsFragment field, because the lambda
                            // parameter called dialog is the DialogInterface and shadows it.
                            this.dialog.reload();
                        })
                        .setNegativeButton(R.string.gallery_delete_no, null).show();
            } else {
                dialog.getActivity().runOnUiThread(
                        () -> Toast.makeText(dialog.getActivity(), R.string.gallery_premium_labels, Toast.LENGTH_LONG).show());
                // The cast requires the activity's Application to be an AnalyticsApp, or a
                // ClassCastException is thrown; getActivity() must also be non-null, so the
                // fragment has to be attached.
                Tracker t = ((AnalyticsApp) dialog.getActivity()
                        .getApplication()).getTracker(AnalyticsApp.TrackerId.APP_TRACKER);
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("FreeLimit")
                        .setAction("Labels")
                        .setLabel("RemoveLabel")
                        .build()
                );
            }
        });
        return rowView;
    }
}
