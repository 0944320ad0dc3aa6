/*
 * Exposes the garden settings dialog layout as thirteen typed fields under a ScrollView root,
 * including number pickers and plain View dividers. Callers obtain an instance through inflate,
 * which inflates the layout and delegates to bind, or through bind directly on an existing view.
 * bind checks every id in a fixed sequence and constructs the binding only when all thirteen were
 * found, throwing otherwise, so no field of a returned instance is null.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cs.biodyapp.R;

/**
 * A view binding class for the layout file dialog_garden_designer_settings.xml
 * This class provides direct access to views from the layout file (for views with the ID).
 */
public final class DialogGardenDesignerSettingsBinding implements ViewBinding {
  /**
   * Unlike the other fields this is not a looked-up child but the view handed to bind, cast to
   * ScrollView; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final NumberPicker column;

  /**
   * Typed as plain View, yet still required: bind throws if it is absent, just as for the
   * interactive widgets.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText name;

  @NonNull
  public final NumberPicker row;

  @NonNull
  public final RelativeLayout settingsName;

  @NonNull
  public final TextView settingsNameText;

  @NonNull
  public final RelativeLayout settingsSize;

  @NonNull
  public final TextView settingsSizeText;

  @NonNull
  public final Button settingsValidationButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private; reached only from bind after all thirteen views passed their null checks.
   */
  private DialogGardenDesignerSettingsBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton closeButton, @NonNull NumberPicker column, @NonNull View divider,
      @NonNull View divider2, @NonNull EditText name, @NonNull NumberPicker row,
      @NonNull RelativeLayout settingsName, @NonNull TextView settingsNameText,
      @NonNull RelativeLayout settingsSize, @NonNull TextView settingsSizeText,
      @NonNull Button settingsValidationButton, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.column = column;
    this.divider = divider;
    this.divider2 = divider2;
    this.name = name;
    this.row = row;
    this.settingsName = settingsName;
    this.settingsNameText = settingsNameText;
    this.settingsSize = settingsSize;
    this.settingsSizeText = settingsSizeText;
    this.settingsValidationButton = settingsValidationButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root's XML layout parameters are not
   * applied by any container.
   */
  @NonNull
  public static DialogGardenDesignerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGardenDesignerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater generate the root's layout parameters from
    // it; the manual addView then attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_garden_designer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGardenDesignerSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Checks run top to bottom and stop at the first failure; with both name and row absent, id
    // holds R.id.name when the block exits, so only that view is reported.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.column;
      NumberPicker column = ViewBindings.findChildViewById(rootView, id);
      if (column == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.row;
      NumberPicker row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.settings_name;
      RelativeLayout settingsName = ViewBindings.findChildViewById(rootView, id);
      if (settingsName == null) {
        break missingId;
      }

      id = R.id.settings_name_text;
      TextView settingsNameText = ViewBindings.findChildViewById(rootView, id);
      if (settingsNameText == null) {
        break missingId;
      }

      id = R.id.settings_size;
      RelativeLayout settingsSize = ViewBindings.findChildViewById(rootView, id);
      if (settingsSize == null) {
        break missingId;
      }

      id = R.id.settings_size_text;
      TextView settingsSizeText = ViewBindings.findChildViewById(rootView, id);
      if (settingsSizeText == null) {
        break missingId;
      }

      id = R.id.settings_validation_button;
      Button settingsValidationButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsValidationButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast needs rootView to actually be a ScrollView and throws
      // ClassCastException otherwise.
      return new DialogGardenDesignerSettingsBinding((ScrollView) rootView, closeButton, column,
          divider, divider2, name, row, settingsName, settingsNameText, settingsSize,
          settingsSizeText, settingsValidationButton, subtitle, title);
    }
    // Translates the remembered id into its package:type/entry resource name so the
    // NullPointerException names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
