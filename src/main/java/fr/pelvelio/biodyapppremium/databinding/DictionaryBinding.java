/*
 * Gives typed access to the RecyclerView of the dictionary layout, held as
 * expandableListViewDictionary, and to the inflate and bind ways of getting this binding. Each
 * path resolves R.layout.dictionary through ViewDataBinding. The overloads that are not deprecated
 * supply DataBindingUtil's default component.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;

/**
 * Binding for the dictionary screen: one list of expandable entries.
 */
public abstract class DictionaryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView expandableListViewDictionary;

  /**
   * The list is only stored here; its adapter and layout manager are left to the holder of the
   * binding.
   */
  protected DictionaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView expandableListViewDictionary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableListViewDictionary = expandableListViewDictionary;
  }

  @NonNull
  public static DictionaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DictionaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DictionaryBinding>inflateInternal(inflater, R.layout.dictionary, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the root view itself.
   */
  @NonNull
  public static DictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DictionaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DictionaryBinding>inflateInternal(inflater, R.layout.dictionary, null, false, component);
  }

  /**
   * The view must be the root of an inflated dictionary layout, because the overload below casts
   * the result.
   */
  public static DictionaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DictionaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (DictionaryBinding)bind(component, view, R.layout.dictionary);
  }
}
