/*
 * View binding for plants_grid_view_item: a LinearLayout root with an image and a name TextView.
 * bind looks up both children by id, in order, and builds the binding only when both are found.
 * inflate inflates unattached, optionally adds the root to the parent, and delegates to bind.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cs.biodyapp.R;

import androidx.viewbinding.ViewBindings;

public final class PlantsGridViewItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView plantImage;

  @NonNull
  public final TextView plantName;

  private PlantsGridViewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView plantImage,
      @NonNull TextView plantName) {
    this.rootView = rootView;
    this.plantImage = plantImage;
    this.plantName = plantName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlantsGridViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantsGridViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is added manually.
    View root = inflater.inflate(R.layout.plants_grid_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantsGridViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order and stop at the first miss. If plant_image is absent, plant_name is
      // never checked and the exception names plant_image.
      id = R.id.plant_image;
      ImageView plantImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plantImage == null) {
        break missingId;
      }

      id = R.id.plant_name;
      TextView plantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children have been found.
      return new PlantsGridViewItemBinding((LinearLayout) rootView, plantImage, plantName);
    }
    // id holds whichever lookup failed; getResourceName turns it into that resource's full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
