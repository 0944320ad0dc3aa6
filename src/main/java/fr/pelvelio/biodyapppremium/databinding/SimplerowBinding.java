/*
 * Holds the delete button, icon and text label of one simplerow layout, found by id under its
 * root. inflate builds the layout and hands its root to bind, which either returns the holder or
 * throws when a child is absent.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cs.biodyapp.R;

public final class SimplerowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonDeleteRow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView rowTextView;

  private SimplerowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonDeleteRow, @NonNull ImageView icon,
      @NonNull TextView rowTextView) {
    this.rootView = rootView;
    this.buttonDeleteRow = buttonDeleteRow;
    this.icon = icon;
    this.rowTextView = rowTextView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplerowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplerowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself, so bind gets the row's own root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.simplerow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplerowBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // The three lookups stop at the first missing view, and its id stays in id for the error
    // below.
    missingId: {
      id = R.id.buttonDeleteRow;
      ImageButton buttonDeleteRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteRow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rowTextView;
      TextView rowTextView = ViewBindings.findChildViewById(rootView, id);
      if (rowTextView == null) {
        break missingId;
      }

      // The cast requires the row's root view to be a RelativeLayout.
      return new SimplerowBinding((RelativeLayout) rootView, buttonDeleteRow, icon, rowTextView);
    }
    // The message carries the resource name rather than the bare number, so the missing view can
    // be read directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
