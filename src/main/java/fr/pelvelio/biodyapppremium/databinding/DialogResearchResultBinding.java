/*
 * Declares the data binding for the research result dialog, whose only exposed member is a nested
 * FragmentResearchResultBinding. The static factories inflate or bind through ViewDataBinding
 * using R.layout.dialog_research_result, falling back to the default binding component when the
 * caller supplies none.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

public abstract class DialogResearchResultBinding extends ViewDataBinding {
  /**
   * Binding for a nested layout; set once in the constructor, so callers reach its views through
   * this field.
   */
  @NonNull
  public final FragmentResearchResultBinding fragmentResearch;

  protected DialogResearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentResearchResultBinding fragmentResearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentResearch = fragmentResearch;
  }

  @NonNull
  public static DialogResearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogResearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogResearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflation and binding for this layout id; the explicit type
    // argument fixes the returned type.
    return ViewDataBinding.<DialogResearchResultBinding>inflateInternal(inflater, R.layout.dialog_research_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogResearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogResearchResultBinding>inflateInternal(inflater, R.layout.dialog_research_result, null, false, component);
  }

  public static DialogResearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogResearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns a general ViewDataBinding, so the result is cast; the layout id
    // ties the lookup to this dialog.
    return (DialogResearchResultBinding)bind(component, view, R.layout.dialog_research_result);
  }
}
