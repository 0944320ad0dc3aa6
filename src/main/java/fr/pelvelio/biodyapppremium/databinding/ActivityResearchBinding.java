/*
 * Declares the research screen's search field, close button, description text and result section;
 * the result section is held as a binding object of its own rather than as a view. The class adds
 * no variables. Beyond construction, it only offers the static inflate and bind methods, all keyed
 * by R.layout.activity_research, and the concrete binding comes from the data binding library.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

public abstract class ActivityResearchBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * A nested binding, so its views are reached through its own fields instead of through this
   * class.
   */
  @NonNull
  public final FragmentResearchResultBinding fragmentResult;

  @NonNull
  public final TextView tvDescription;

  /**
   * Only stores the views; the concrete binding finds them and passes them in.
   */
  protected ActivityResearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView autoCompleteTextView, ImageButton closeButton,
      FragmentResearchResultBinding fragmentResult, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteTextView = autoCompleteTextView;
    this.closeButton = closeButton;
    this.fragmentResult = fragmentResult;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static ActivityResearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component defaults to the one registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResearchBinding>inflateInternal(inflater, R.layout.activity_research, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ActivityResearchBinding>inflateInternal(inflater, R.layout.activity_research, null, false, component);
  }

  public static ActivityResearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the existing views; nothing is inflated.
    return (ActivityResearchBinding)bind(component, view, R.layout.activity_research);
  }
}
