/*
 * Binding for collab_search_fragment that only gives typed references to four views: the search
 * field, a cancel button, the vegetables list and the swipe-refresh container. It declares no
 * bindable values or setters, so callers drive every view directly. The inflate overloads inflate
 * this layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already
 * inflated from it. When no component is given, they use DataBindingUtil.getDefaultComponent().
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cs.biodyapp.R;

public abstract class CollabSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageButton imgCancel;

  @NonNull
  public final RecyclerView rvVegetables;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshVegetables;

  /**
   * Each view is passed in after being located in the inflated tree, and the final fields keep the
   * same views for the binding's whole life.
   */
  protected CollabSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageButton imgCancel, RecyclerView rvVegetables,
      SwipeRefreshLayout swipeRefreshVegetables) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.imgCancel = imgCancel;
    this.rvVegetables = rvVegetables;
    this.swipeRefreshVegetables = swipeRefreshVegetables;
  }

  @NonNull
  public static CollabSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are ignored and the caller must attach the view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollabSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a fragment, passing the container with attachToRoot false applies its layout params
    // while leaving attaching to the fragment manager.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollabSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollabSearchFragmentBinding>inflateInternal(inflater, R.layout.collab_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CollabSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollabSearchFragmentBinding>inflateInternal(inflater, R.layout.collab_search_fragment, null, false, component);
  }

  public static CollabSearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollabSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view by the layout id collab_search_fragment and casts it to
    // this type.
    return (CollabSearchFragmentBinding)bind(component, view, R.layout.collab_search_fragment);
  }
}
