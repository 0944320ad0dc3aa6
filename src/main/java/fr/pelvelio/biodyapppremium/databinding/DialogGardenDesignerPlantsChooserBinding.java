/*
 * Binds the plants chooser dialog layout to six typed view fields under a RelativeLayout root.
 * Both inflate overloads end in bind, which resolves all six ids and returns an instance only when
 * none is missing, so callers can use the fields without null checks.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cs.biodyapp.R;

/**
 * A view binding class for the layout file dialog_garden_designer_plants_chooser.xml
 * This class provides direct access to views from the layout file (for views with the ID).
 */
public final class DialogGardenDesignerPlantsChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Distinct from plantsGridView: each field is bound to its own id, so the two grids are found
   * and held separately.
   */
  @NonNull
  public final GridView customPlantsGridView;

  @NonNull
  public final GridView plantsGridView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and it passes views already confirmed non-null.
   */
  private DialogGardenDesignerPlantsChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull GridView customPlantsGridView,
      @NonNull GridView plantsGridView, @NonNull Spinner spinner, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.customPlantsGridView = customPlantsGridView;
    this.plantsGridView = plantsGridView;
    this.spinner = spinner;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, so the root is left unattached.
   */
  @NonNull
  public static DialogGardenDesignerPlantsChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGardenDesignerPlantsChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; passing parent only supplies layout
    // parameters, and the explicit addView that follows dereferences parent, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_garden_designer_plants_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGardenDesignerPlantsChooserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Order matters for the error message: if both spinner and title are absent, the break happens
    // at spinner and that is the id reported.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.custom_plants_grid_view;
      GridView customPlantsGridView = ViewBindings.findChildViewById(rootView, id);
      if (customPlantsGridView == null) {
        break missingId;
      }

      id = R.id.plants_grid_view;
      GridView plantsGridView = ViewBindings.findChildViewById(rootView, id);
      if (plantsGridView == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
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

      // Only reached when all six lookups returned views; the root must be a RelativeLayout for
      // this cast to succeed.
      return new DialogGardenDesignerPlantsChooserBinding((RelativeLayout) rootView, closeButton,
          customPlantsGridView, plantsGridView, spinner, subtitle, title);
    }
    // Converts the id left from the failed lookup into its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
