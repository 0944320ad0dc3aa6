/*
 * Gives typed access to the single ViewPager2 of the collab_fragment_vegetable layout and the
 * usual ways to get a binding for it. Every inflate and bind overload ends in a ViewDataBinding
 * call with R.layout.collab_fragment_vegetable. The layout has no bindable values, so whoever
 * holds the binding must set up the pager.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cs.biodyapp.R;

/**
 * Binding for collab_fragment_vegetable: the pager of a vegetable's detail and action tabs.
 */
public abstract class CollabFragmentVegetableBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPagerVegetable;

  /**
   * The pager comes from the subclass and is kept in a final field, so it cannot be replaced after
   * construction.
   */
  protected CollabFragmentVegetableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPagerVegetable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPagerVegetable = viewPagerVegetable;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated view is
   * added to root.
   */
  @NonNull
  public static CollabFragmentVegetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollabFragmentVegetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollabFragmentVegetableBinding>inflateInternal(inflater, R.layout.collab_fragment_vegetable, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the caller must add the returned root view to a container.
   */
  @NonNull
  public static CollabFragmentVegetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollabFragmentVegetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollabFragmentVegetableBinding>inflateInternal(inflater, R.layout.collab_fragment_vegetable, null, false, component);
  }

  /**
   * The cast in the overload below depends on the view having been inflated from
   * collab_fragment_vegetable.
   */
  public static CollabFragmentVegetableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollabFragmentVegetableBinding bind(@NonNull View view, @Nullable Object component) {
    return (CollabFragmentVegetableBinding)bind(component, view, R.layout.collab_fragment_vegetable);
  }
}
