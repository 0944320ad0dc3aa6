/*
 * Gives typed access to the forum thread layout: a RecyclerView of threads and the
 * SwipeRefreshLayout holding it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the fragment_forum_new layout id. Where the caller
 * passes no component, DataBindingUtil's default component is filled in. A concrete subclass
 * passes the two views through the constructor and carries out the rebinding work.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cs.biodyapp.R;

public abstract class FragmentForumNewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvThreads;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshCategories;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected FragmentForumNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvThreads, SwipeRefreshLayout swipeRefreshCategories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvThreads = rvThreads;
    this.swipeRefreshCategories = swipeRefreshCategories;
  }

  @NonNull
  public static FragmentForumNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForumNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag return the view detached; the generic result is inferred as
    // this binding type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forum_new, null, false, component);
  }

  @NonNull
  public static FragmentForumNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForumNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forum_new, root, attachToRoot, component);
  }

  public static FragmentForumNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForumNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout id; the cast holds only if the view was
    // inflated from that layout.
    return (FragmentForumNewBinding)bind(component, view, R.layout.fragment_forum_new);
  }
}
