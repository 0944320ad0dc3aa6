/*
 * Wraps a layout that holds a progress bar and an observable web view, so callers get typed fields
 * instead of repeated view lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind finds each required child by id and throws if one is absent, so a returned holder
 * always has all fields set.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cs.biodyapp.R;
import com.cs.biodyapp.view.ObservableWebView;

public final class ActivityPotironBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ObservableWebView webViewPotiron;

  private ActivityPotironBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressBar progress,
      @NonNull ObservableWebView webViewPotiron) {
    this.rootView = rootView;
    this.progress = progress;
    this.webViewPotiron = webViewPotiron;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPotironBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPotironBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters; the
    // explicit addView below decides whether the view is attached.
    View root = inflater.inflate(R.layout.activity_potiron, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPotironBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null test, so breaking out of this block leaves
    // id naming the first missing view for the error message.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webViewPotiron;
      ObservableWebView webViewPotiron = rootView.findViewById(id);
      if (webViewPotiron == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityPotironBinding((CoordinatorLayout) rootView, progress, webViewPotiron);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
