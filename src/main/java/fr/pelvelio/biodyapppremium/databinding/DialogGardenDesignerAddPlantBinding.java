/*
 * Wraps the add-plant dialog layout so callers reach its nine widgets through typed final fields
 * instead of repeated id lookups. Callers either inflate the layout, which then delegates to bind,
 * or call bind on a view that is already inflated. bind resolves every id in a fixed order and
 * constructs the object only when all are present, so a returned instance never holds a null
 * widget. getRoot hands back the top RelativeLayout that bind was given.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cs.biodyapp.R;

/**
 * A view binding class for the layout file dialog_garden_designer_add_plant.xml
 * This class provides direct access to views from the layout file (for views with the ID).
 */
public final class DialogGardenDesignerAddPlantBinding implements ViewBinding {
  /**
   * Top-level container of the layout; kept private and exposed only through getRoot, which
   * satisfies the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton camera;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final Button validationButton;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private DialogGardenDesignerAddPlantBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton camera, @NonNull ImageButton closeButton,
      @NonNull LinearLayout mainLayout, @NonNull EditText nameEditText,
      @NonNull RecyclerView photoRecyclerView, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull Spinner typeSpinner, @NonNull Button validationButton) {
    this.rootView = rootView;
    this.camera = camera;
    this.closeButton = closeButton;
    this.mainLayout = mainLayout;
    this.nameEditText = nameEditText;
    this.photoRecyclerView = photoRecyclerView;
    this.subtitle = subtitle;
    this.title = title;
    this.typeSpinner = typeSpinner;
    this.validationButton = validationButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent; the result is detached and its root gets no layout
   * parameters from a container.
   */
  @NonNull
  public static DialogGardenDesignerAddPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGardenDesignerAddPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout parameters for the
    // root from it, while the attach itself is done explicitly below; when attachToParent is true
    // the parent must be non-null, since it is dereferenced.
    View root = inflater.inflate(R.layout.dialog_garden_designer_add_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGardenDesignerAddPlantBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are absent the first one checked is the
    // one reported; for example, if camera is found but closeButton is not, id still holds
    // R.id.closeButton when the block exits.
    missingId: {
      id = R.id.camera;
      ImageButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.name_editText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.photo_recyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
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

      id = R.id.type_spinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.validation_button;
      Button validationButton = ViewBindings.findChildViewById(rootView, id);
      if (validationButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; rootView must really be a RelativeLayout,
      // otherwise this cast throws ClassCastException.
      return new DialogGardenDesignerAddPlantBinding((RelativeLayout) rootView, camera, closeButton,
          mainLayout, nameEditText, photoRecyclerView, subtitle, title, typeSpinner,
          validationButton);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so the message
    // names the missing view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
