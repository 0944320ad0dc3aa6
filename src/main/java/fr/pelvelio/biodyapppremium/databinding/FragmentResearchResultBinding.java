/*
 * View binding for fragment_research_result, a RelativeLayout whose seventeen required child views
 * are found by id and exposed as final fields. inflate inflates without attaching, adds the root
 * to the given parent when asked, and then runs bind. bind looks the ids up one at a time in a
 * fixed order, stops at the first that is absent, and throws a NullPointerException with that id's
 * resource name. Only bind calls the private constructor, so every instance has all of its views
 * present.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cs.biodyapp.R;

public final class FragmentResearchResultBinding {
  /**
   * Kept private and returned by getRootLayout, while getRoot returns the same object typed as
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView imgPlant;

  @NonNull
  public final RelativeLayout layoutFavorable;

  @NonNull
  public final RelativeLayout layoutUnfavorable;

  /**
   * Held as a plain View because bind looks it up without a cast, so any view type with that id is
   * accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout llInformations;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewType;

  @NonNull
  public final TextView tvAssociationDo;

  @NonNull
  public final TextView tvAssociationDoNot;

  @NonNull
  public final TextView tvAssociationListDo;

  @NonNull
  public final TextView tvAssociationListDoNot;

  @NonNull
  public final TextView tvAssociationTitle;

  @NonNull
  public final TextView tvInformationTitle;

  @NonNull
  public final TextView tvTask1;

  /**
   * Reachable only from bind, so every argument has already been checked for null before the
   * fields are set.
   */
  private FragmentResearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ImageView imgPlant,
      @NonNull RelativeLayout layoutFavorable, @NonNull RelativeLayout layoutUnfavorable,
      @NonNull View line, @NonNull LinearLayout linearLayout10, @NonNull LinearLayout llInformations,
      @NonNull TextView textView8, @NonNull TextView textViewName, @NonNull TextView textViewType,
      @NonNull TextView tvAssociationDo, @NonNull TextView tvAssociationDoNot,
      @NonNull TextView tvAssociationListDo, @NonNull TextView tvAssociationListDoNot,
      @NonNull TextView tvAssociationTitle, @NonNull TextView tvInformationTitle,
      @NonNull TextView tvTask1) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imgPlant = imgPlant;
    this.layoutFavorable = layoutFavorable;
    this.layoutUnfavorable = layoutUnfavorable;
    this.line = line;
    this.linearLayout10 = linearLayout10;
    this.llInformations = llInformations;
    this.textView8 = textView8;
    this.textViewName = textViewName;
    this.textViewType = textViewType;
    this.tvAssociationDo = tvAssociationDo;
    this.tvAssociationDoNot = tvAssociationDoNot;
    this.tvAssociationListDo = tvAssociationListDo;
    this.tvAssociationListDoNot = tvAssociationListDoNot;
    this.tvAssociationTitle = tvAssociationTitle;
    this.tvInformationTitle = tvInformationTitle;
    this.tvTask1 = tvTask1;
  }

  @NonNull
  public View getRoot() {
    // Same object as getRootLayout, widened to View for callers that only need a View.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentResearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and false: the root comes back detached and the
    // caller has to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because inflating with attachToRoot true would return the parent
    // rather than the layout's RelativeLayout root, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_research_result, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps the same result as attaching. A null parent with
      // attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResearchResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    // The labeled block gives every lookup one exit. Any break lands after the block with id still
    // holding the view that was not found.
    missingId: {
      // Lookups run in a fixed order, so if both closeButton and tvTask1 are absent, only
      // closeButton's id is reported.
      id = R.id.closeButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imgPlant;
      ImageView imgPlant = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlant == null) {
        break missingId;
      }

      id = R.id.layout_favorable;
      // A view with a matching id but another type fails this cast with ClassCastException instead
      // of the missing-view error.
      RelativeLayout layoutFavorable = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFavorable == null) {
        break missingId;
      }

      id = R.id.layout_unfavorable;
      RelativeLayout layoutUnfavorable = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUnfavorable == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast, unlike the other lookups, so this check only fails when no view has the id at
      // all.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.ll_informations;
      LinearLayout llInformations = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInformations == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewType;
      TextView textViewType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      id = R.id.tvAssociationDo;
      TextView tvAssociationDo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssociationDo == null) {
        break missingId;
      }

      id = R.id.tvAssociationDoNot;
      TextView tvAssociationDoNot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssociationDoNot == null) {
        break missingId;
      }

      id = R.id.tvAssociationListDo;
      TextView tvAssociationListDo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssociationListDo == null) {
        break missingId;
      }

      id = R.id.tvAssociationListDoNot;
      TextView tvAssociationListDoNot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssociationListDoNot == null) {
        break missingId;
      }

      id = R.id.tvAssociationTitle;
      TextView tvAssociationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssociationTitle == null) {
        break missingId;
      }

      id = R.id.tvInformationTitle;
      TextView tvInformationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInformationTitle == null) {
        break missingId;
      }

      id = R.id.tvTask1;
      TextView tvTask1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTask1 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast throws ClassCastException
      // if the inflated root is not a RelativeLayout.
      return new FragmentResearchResultBinding((RelativeLayout) rootView, closeButton, imgPlant,
          layoutFavorable, layoutUnfavorable, line, linearLayout10, llInformations, textView8,
          textViewName, textViewType, tvAssociationDo, tvAssociationDoNot, tvAssociationListDo,
          tvAssociationListDoNot, tvAssociationTitle, tvInformationTitle, tvTask1);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
