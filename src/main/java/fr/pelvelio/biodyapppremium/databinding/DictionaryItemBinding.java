/*
 * Declares the typed handle for the dictionary_item layout: the one TextView it exposes and the
 * content string that the implementing subclass binds into it. Instances come from the static
 * inflate or bind methods, which pass the layout id to the data binding library and cast the
 * result to this type.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

/**
 * Binding for dictionary_item, the text of an opened dictionary entry.
 */
public abstract class DictionaryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvItem;

  /**
   * Only the subclass's setContent writes this field; getContent returns it as last set, and it is
   * null until then.
   */
  @Bindable
  protected String mContent;

  protected DictionaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem = tvItem;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  @NonNull
  public static DictionaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DictionaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DictionaryItemBinding>inflateInternal(inflater, R.layout.dictionary_item, root, attachToRoot, component);
  }

  @NonNull
  public static DictionaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DictionaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DictionaryItemBinding>inflateInternal(inflater, R.layout.dictionary_item, null, false, component);
  }

  public static DictionaryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DictionaryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dictionary_item layout, because the result is cast to this
    // binding type.
    return (DictionaryItemBinding)bind(component, view, R.layout.dictionary_item);
  }
}
