/*
 * Wraps the reminder dialog layout, giving typed access to its six widgets under a RelativeLayout
 * root. inflate produces the view tree and hands it to bind, which resolves each id and returns an
 * instance only when all are present.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cs.biodyapp.R;

/**
 * A view binding class for the layout file dialog_reminder.xml
 * This class provides direct access to views from the layout file (for views with the ID).
 */
public final class DialogReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button dateButton;

  /**
   * Typed as AppCompatEditText rather than EditText, so the view with this id must be that class
   * or a subclass for the lookup result to be assigned.
   */
  @NonNull
  public final AppCompatEditText reminderMessage;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button timeButton;

  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * Private; only bind constructs the object, after checking every argument.
   */
  private DialogReminderBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeButton,
      @NonNull Button dateButton, @NonNull AppCompatEditText reminderMessage,
      @NonNull Button saveButton, @NonNull Button timeButton,
      @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dateButton = dateButton;
    this.reminderMessage = reminderMessage;
    this.saveButton = saveButton;
    this.timeButton = timeButton;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached until the caller adds it.
   */
  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attachment is done by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Lookup order decides which id is reported when several views are missing; if both
    // date_button and time_button are absent, date_button is named.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.date_button;
      Button dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.reminder_message;
      AppCompatEditText reminderMessage = ViewBindings.findChildViewById(rootView, id);
      if (reminderMessage == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.time_button;
      Button timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; rootView must be a RelativeLayout for this
      // cast.
      return new DialogReminderBinding((RelativeLayout) rootView, closeButton, dateButton,
          reminderMessage, saveButton, timeButton, topContainer);
    }
    // Resolves the leftover id to its resource name so the exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
