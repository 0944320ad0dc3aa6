/*
 * Supplies grid cells for a set of plants, each showing the capitalised short name and an image.
 * The TreeSet is copied into a list in its sorted order, and that list, not the ArrayAdapter's own
 * copy, drives the count, item lookup and binding. Built-in plants show a drawable resource named
 * after the accent-stripped image filename, stretched to 280 by 280 pixels. Custom plants load
 * their image file through a FileProvider URI with Glide, fitted into the same size.
 */
package com.cs.biodyapp.usl.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.cs.biodyapp.R;
import com.cs.biodyapp.model.db.PlantElement;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class PlantImageAdapter extends ArrayAdapter<PlantElement> {

    /**
     * ArrayAdapter methods such as add or remove change only the superclass copy, not this list,
     * which getCount, getItem and getView read.
     */
    private final List<PlantElement> values;
    private final Context context;

    public PlantImageAdapter(Context context, int resource, TreeSet<PlantElement> elements) {
        super(context, resource, new ArrayList<>(elements));
        this.context = context;
        this.values = new ArrayList<>(elements);
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled view is reused as given; a new cell is inflated only when none is passed.
        if (view == null && inflater != null)
            view = inflater.inflate(R.layout.plants_grid_view_item, parent, false);


        TextView name = view.findViewById(R.id.plant_name);
        // An empty short name would make substring(0, 1) throw, so three spaces are shown instead;
        // otherwise only the first letter is upper-cased, so "tomato" shows "Tomato".
        if (values.get(position).getShortName().length() == 0) {
            name.setText("   ");
        } else {
            name.setText(values.get(position).getShortName().substring(0, 1).toUpperCase()
                    + values.get(position).getShortName().substring(1));
        }
        ImageView image = view.findViewById(R.id.plant_image);

        if (!values.get(position).isCustom()) {
            // Cancelling any Glide request on this image stops a custom-plant load started on the
            // recycled cell from later replacing the resource image.
            Glide.with(view).clear(image);
            image.setImageDrawable(null);
            // Drawable resource names have no accents
            String imageName = Normalizer.normalize(values.get(position).getImageFilename(),Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
            // NFD splits "é" into "e" plus an accent mark, which the regex drops, so "été" looks
            // up "ete". getIdentifier returns 0 when no drawable matches, and the ImageView is
            // then left empty.
            int imageid = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
            if (imageid > 0) {

                Drawable d = ContextCompat.getDrawable(context, imageid);

                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                // createScaledBitmap with fixed width and height stretches the image to 280 by 280
                // without keeping its aspect ratio, and it does so on every bind.
                Drawable scaleDrawable = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, 280, 280, true));
                image.setImageDrawable(scaleDrawable);
            }
        } else {
            // Custom plants keep their image in a file
            File file = new File(values.get(position).getImageFilename());

            // The authority must match a FileProvider declared for the app, and the file must lie
            // under a path it exposes, or getUriForFile throws IllegalArgumentException.
            Uri fileUri = FileProvider.getUriForFile(getContext(), "com.cs.biodyapp.provider", file);
            // Glide decodes at 280 by 280, and fitCenter keeps the aspect ratio inside that box,
            // unlike the resource branch above.
            Glide.with(view)
                    .load(fileUri)
                    .override(280, 280)
                    .fitCenter()
                    .into(image);
        }
        return view;
    }

    @Override
    public PlantElement getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change whenever items shift.
        return position;
    }

}
