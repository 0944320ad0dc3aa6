/*
 * Backs a grid of plant cells, each showing the plant's short name with its first letter
 * upper-cased, plus an image. The constructor copies the sorted set into a list in the set's
 * order, and getItem, getCount and getView all index that list. Built-in plants get their image
 * from a drawable resource found by the accent-stripped file name and scaled to 280x280. Custom
 * plants load an image file through a FileProvider URI with Glide at the same size.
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
import com.bumptech.glide.RequestBuilder;
import com.cs.biodyapp.R;
import com.cs.biodyapp.model.db.PlantElement;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class PlantGridAdapter extends ArrayAdapter<PlantElement> {
    private final Context context;
    private final List<PlantElement> plants;

    public PlantGridAdapter(Context context, int textViewResourceId, TreeSet<PlantElement> plants) {
        super(context, textViewResourceId, new ArrayList<>(plants));
        this.context = context;
        // Copied in the TreeSet's iteration order, so position i is the i-th plant by the set's
        // comparator; later changes to the set are not seen.
        this.plants = new ArrayList<>(plants);
    }

    @Override
    public PlantElement getItem(int position) {
        return this.plants.get(position);
    }

    @Override
    public int getCount() {
        return this.plants.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 2. Get rowView from inflater
        if (convertView == null && inflater != null) {
            // A recycled cell is reused as it is; only when none is given is a new one inflated.
            convertView = inflater.inflate(R.layout.plants_grid_view_item, parent, false);
        }
        TextView plantName = convertView
                .findViewById(R.id.plant_name);
        // An empty short name shows three spaces, which also keeps substring(0, 1) below from
        // throwing on an empty string.
        if (this.plants.get(position).getShortName().length() == 0){
            plantName.setText("   ");
        } else {
            // Only the first character changes case, e.g. "tomato" becomes "Tomato".
            plantName.setText(this.plants.get(position).getShortName().substring(0, 1).toUpperCase()
                    + this.plants.get(position).getShortName().substring(1));
        }

        ImageView plantImage = convertView
                .findViewById(R.id.plant_image);

        if (!plants.get(position).isCustom()) {
            // Cancels any Glide load still aimed at this recycled ImageView, so an image requested
            // for a custom plant earlier cannot overwrite the drawable set below.
            Glide.with(convertView).clear(plantImage);
            // Normalize name
            String plantImageString = plants.get(position).getImageFilename();
            // Splits accented letters into base letter plus mark and drops the non-ASCII marks,
            // e.g. "épinard" becomes "epinard", so the name can match a drawable resource name.
            plantImageString = Normalizer.normalize(plantImageString, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
            int id = context.getResources().getIdentifier(plantImageString, "drawable",
                    context.getPackageName());

            // getIdentifier returns 0 when no drawable has that name, and the image view is then
            // cleared.
            if (id > 0) {
                Drawable drawable = ContextCompat.getDrawable(context, id);
                // Scaled to 280x280 with filtering; the cast requires the resource to be a bitmap
                // drawable.
                BitmapDrawable logo = new BitmapDrawable(context.getResources(),
                        Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), 280, 280, true));
                plantImage.setImageDrawable(logo);
            } else {
                plantImage.setImageDrawable(null);
            }
        } else {
            // Plant Image
            File image = new File(plants.get(position).getImageFilename());
            // The authority string has to match the FileProvider the app declares, or
            // getUriForFile throws IllegalArgumentException.
            Uri myUri = FileProvider.getUriForFile(getContext(), "com.cs.biodyapp.provider", image);
            RequestBuilder<Drawable> target = Glide.with(convertView).load(myUri).override(280, 280);
            // Requests 280x280 and fits the image inside the view, the same size used for built-in
            // images.
            target.fitCenter().into(plantImage);
        }
        // 6. return rowView
        return convertView;
    }
}
