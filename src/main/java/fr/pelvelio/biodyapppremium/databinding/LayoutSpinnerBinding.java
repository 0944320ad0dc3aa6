/*
 * Wraps the layout_spinner layout, whose root view is itself a TextView, so the binding holds only
 * that root.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cs.biodyapp.R;

public final class LayoutSpinnerBinding {
  @NonNull
  private final TextView rootView;

  private LayoutSpinnerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself, so passing attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException whose message is rootView, before the cast
    // runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSpinnerBinding((TextView) rootView);
  }
}
