/*
 * Gives typed access to the expand icon and the title text of the dictionary_group layout, plus
 * one bindable String, mContent. The subclass setter stores the string and updates the views,
 * while getContent here returns the stored value. The static inflate and bind methods resolve
 * R.layout.dictionary_group through ViewDataBinding, using the default component unless one is
 * given.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

/**
 * Binding for dictionary_group, the header row of a dictionary entry.
 */
public abstract class DictionaryGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgExpanded;

  @NonNull
  public final TextView tvGroup;

  /**
   * Null until setContent runs; getContent returns that null as it is.
   */
  @Bindable
  protected String mContent;

  /**
   * Icon first, then title: the subclass passes its mapped views in this order, and they are
   * stored without checks.
   */
  protected DictionaryGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgExpanded,
      TextView tvGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgExpanded = imgExpanded;
    this.tvGroup = tvGroup;
  }

  /**
   * Storing the value and scheduling the view update are left to the subclass.
   */
  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  /**
   * With attachToRoot false, root only gives layout parameters and the row view is not added to
   * it.
   */
  @NonNull
  public static DictionaryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DictionaryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DictionaryGroupBinding>inflateInternal(inflater, R.layout.dictionary_group, root, attachToRoot, component);
  }

  @NonNull
  public static DictionaryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DictionaryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DictionaryGroupBinding>inflateInternal(inflater, R.layout.dictionary_group, null, false, component);
  }

  /**
   * The view must be the root of a dictionary_group layout, because the overload below casts the
   * result.
   */
  public static DictionaryGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DictionaryGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (DictionaryGroupBinding)bind(component, view, R.layout.dictionary_group);
  }
}
