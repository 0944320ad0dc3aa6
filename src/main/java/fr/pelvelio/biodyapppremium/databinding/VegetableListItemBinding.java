/*
 * Wraps one inflated vegetable list row, a LinearLayout holding an image and a name text, and
 * gives typed references to both. Either inflate overload inflates the row layout and passes its
 * root to bind. bind looks up each required child by ID and builds the binding only when every
 * child is found. getRoot returns the row itself, for adding to a list or a parent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cs.biodyapp.R;

/**
 * A view binding class for the layout file vegetable_list_item.xml
 * This class provides direct access to views from the layout file (for views with the ID).
 */
public final class VegetableListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVegetable;

  @NonNull
  public final TextView txtVegetableName;

  private VegetableListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgVegetable,
      @NonNull TextView txtVegetableName) {
    this.rootView = rootView;
    this.imgVegetable = imgVegetable;
    this.txtVegetableName = txtVegetableName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VegetableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VegetableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the row itself rather than the
    // parent, so bind always receives the LinearLayout; a non-null parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.vegetable_list_item, parent, false);
    if (attachToParent) {
      // The row is attached by hand after inflating, so parent must not be null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VegetableListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found; a missing txt_vegetable_name, for example, leaves id at that value for the error
    // message.
    missingId: {
      id = R.id.img_vegetable;
      ImageView imgVegetable = ViewBindings.findChildViewById(rootView, id);
      if (imgVegetable == null) {
        break missingId;
      }

      id = R.id.txt_vegetable_name;
      TextView txtVegetableName = ViewBindings.findChildViewById(rootView, id);
      if (txtVegetableName == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new VegetableListItemBinding((LinearLayout) rootView, imgVegetable, txtVegetableName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
