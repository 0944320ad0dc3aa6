/*
 * View binding for fragment_reminder that finds five views by id under a RelativeLayout root and
 * exposes them, along with the root, as final fields. inflate always inflates without attaching,
 * adds the root to the parent itself when asked, and then calls bind. bind throws a
 * NullPointerException naming the first required id it cannot find.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cs.biodyapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentReminderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton alarmFabButton;

  @NonNull
  public final ListView alarmListView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton alarmFabButton, @NonNull ListView alarmListView,
      @NonNull RelativeLayout container, @NonNull View divider, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alarmFabButton = alarmFabButton;
    this.alarmListView = alarmListView;
    this.container = container;
    this.divider = divider;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    // Returns the root typed as a plain View for callers that do not need the RelativeLayout type.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs in order
    // to cast it. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.alarm_fab_button;
      FloatingActionButton alarmFabButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (alarmFabButton == null) {
        break missingId;
      }

      id = R.id.alarmListView;
      ListView alarmListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (alarmListView == null) {
        break missingId;
      }

      // container is the root view, not a lookup, so it can never be reported as missing. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentReminderBinding((RelativeLayout) rootView, alarmFabButton, alarmListView,
          container, divider, subtitle, title);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
