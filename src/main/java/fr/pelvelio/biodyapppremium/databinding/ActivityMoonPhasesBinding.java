/*
 * Holds only the root of the moon phases layout, with no child view references, and builds it by
 * plain inflation rather than through the data binding library. Both inflate overloads end in
 * bind, which wraps the root.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cs.biodyapp.R;

public final class ActivityMoonPhasesBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityMoonPhasesBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityMoonPhasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoonPhasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; with attachToParent true, the root is added
    // manually, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_moon_phases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoonPhasesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMoonPhasesBinding((RelativeLayout) rootView);
  }
}
