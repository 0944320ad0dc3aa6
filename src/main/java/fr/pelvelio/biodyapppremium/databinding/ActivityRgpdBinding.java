/*
 * Binds a layout made of a check box and a text view under a ConstraintLayout root. Both inflate
 * overloads end in bind, which finds the two children by id and builds the holder, or throws
 * naming the first child that is missing.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cs.biodyapp.R;

public final class ActivityRgpdBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView textView20;

  private ActivityRgpdBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView textView20) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.textView20 = textView20;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRgpdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRgpdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root parent-derived layout parameters
    // without adding it yet; addView below attaches it on request.
    View root = inflater.inflate(R.layout.activity_rgpd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRgpdBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips construction and reaches the error path with id
    // set to the failed lookup. For example, a layout lacking textView20 reports that id, not
    // checkBox's.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      return new ActivityRgpdBinding((ConstraintLayout) rootView, checkBox, textView20);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
