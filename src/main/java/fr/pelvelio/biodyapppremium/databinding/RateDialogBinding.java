/*
 * Holds direct references to the rate dialog layout's three buttons, background image and message
 * text. These are obtained either by inflating the layout or by wrapping an already inflated root.
 * bind looks up each child by id and either builds the holder or throws, naming the first id it
 * could not find.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cs.biodyapp.R;

public final class RateDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final Button buttonNoThanks;

  @NonNull
  public final Button buttonRemindMeLater;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final TextView textViewMessage;

  private RateDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAction,
      @NonNull Button buttonNoThanks, @NonNull Button buttonRemindMeLater,
      @NonNull ImageView imageViewBackground, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonNoThanks = buttonNoThanks;
    this.buttonRemindMeLater = buttonRemindMeLater;
    this.imageViewBackground = imageViewBackground;
    this.textViewMessage = textViewMessage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the view is added by hand afterwards, so bind always
    // receives the layout's own root. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup breaks out of this block on null, so the return is reached only when all five
    // views exist. Lookups stop at the first missing one.
    missingId: {
      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonNoThanks;
      Button buttonNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoThanks == null) {
        break missingId;
      }

      id = R.id.buttonRemindMeLater;
      Button buttonRemindMeLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemindMeLater == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new RateDialogBinding((RelativeLayout) rootView, buttonAction, buttonNoThanks,
          buttonRemindMeLater, imageViewBackground, textViewMessage);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
