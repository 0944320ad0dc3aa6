/*
 * Gives typed access to the twelve widgets of the grid field info dialog layout, held in public
 * final fields, with its LinearLayout root reachable through getRoot. Instances come from the
 * inflate overloads, which inflate the layout and then delegate to bind, or from bind on a view
 * that is already inflated. bind looks up each id in turn and builds the object only after all
 * twelve are found; otherwise it throws, so a returned binding never carries a null field.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cs.biodyapp.R;

/**
 * A view binding class for the layout file dialog_garden_designer_gridview_field_info.xml
 * This class provides direct access to views from the layout file (for views with the ID).
 */
public final class DialogGardenDesignerGridviewFieldInfoBinding implements ViewBinding {
  /**
   * Root of the hierarchy that bind searched; this is the view getRoot returns, not one of the
   * looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDeletion;

  @NonNull
  public final ImageButton btnReminder;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageButton btnUpdate;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final EditText firstRow;

  @NonNull
  public final ImageButton help;

  @NonNull
  public final EditText secondRow;

  @NonNull
  public final TextView secondRowLabel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCommentSize;

  /**
   * Only bind calls this constructor, once every argument has passed its null check, which is what
   * lets the fields be declared NonNull.
   */
  private DialogGardenDesignerGridviewFieldInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDeletion, @NonNull ImageButton btnReminder, @NonNull Button btnSave,
      @NonNull ImageButton btnUpdate, @NonNull ImageButton deleteButton,
      @NonNull EditText firstRow, @NonNull ImageButton help, @NonNull EditText secondRow,
      @NonNull TextView secondRowLabel, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView tvCommentSize) {
    this.rootView = rootView;
    this.btnDeletion = btnDeletion;
    this.btnReminder = btnReminder;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.deleteButton = deleteButton;
    this.firstRow = firstRow;
    this.help = help;
    this.secondRow = secondRow;
    this.secondRowLabel = secondRowLabel;
    this.subtitle = subtitle;
    this.title = title;
    this.tvCommentSize = tvCommentSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller is responsible for placing getRoot into
   * a view hierarchy.
   */
  @NonNull
  public static DialogGardenDesignerGridviewFieldInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGardenDesignerGridviewFieldInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater while passing false lets it derive the root's layout
    // parameters from that parent without attaching yet; attachment happens only through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_garden_designer_gridview_field_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGardenDesignerGridviewFieldInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // The twelve checks run in declaration order, so with two views missing, say delete_button and
    // help, the exception reports delete_button because its check comes first.
    missingId: {
      id = R.id.btn_deletion;
      ImageButton btnDeletion = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletion == null) {
        break missingId;
      }

      id = R.id.btn_reminder;
      ImageButton btnReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnReminder == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_update;
      ImageButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.firstRow;
      EditText firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.help;
      ImageButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.secondRow;
      EditText secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.secondRowLabel;
      TextView secondRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondRowLabel == null) {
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

      id = R.id.tv_comment_size;
      TextView tvCommentSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSize == null) {
        break missingId;
      }

      // Every lookup succeeded here; the cast requires the root view to be a LinearLayout and
      // throws ClassCastException for any other type.
      return new DialogGardenDesignerGridviewFieldInfoBinding((LinearLayout) rootView,
          btnDeletion, btnReminder, btnSave, btnUpdate, deleteButton, firstRow, help, secondRow,
          secondRowLabel, subtitle, title, tvCommentSize);
    }
    // Only reached after a break, with id set to the view that was not found; the resource name
    // makes the message readable, for instance ending in id/tv_comment_size when that TextView is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
