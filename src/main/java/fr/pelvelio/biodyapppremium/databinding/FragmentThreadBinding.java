/*
 * Holds typed references to the four views of the fragment_thread layout and the ForumViewModel
 * they display, plus static factories that inflate that layout or attach to a view already
 * inflated from it. A subclass supplies setViewModel and the view updates; this class only stores
 * the references its constructor receives and returns the last view model that was set. Each
 * inflate and bind overload without a component argument passes the library's default component on
 * to the overload that takes one.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.viewmodel.ForumViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for fragment_thread: the labels, the threads of a category and the login or new-thread button.
 */
public abstract class FragmentThreadBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabLogin;

  @NonNull
  public final ProgressBar progressThreads;

  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final RecyclerView rvThreads;

  /**
   * Null until setViewModel runs; the subclass writes it there and getViewModel reads it back.
   */
  @Bindable
  protected ForumViewModel mViewModel;

  /**
   * The view arguments arrive already found and cast; _localFieldCount tells the base class how
   * many observable sources it must be ready to watch.
   */
  protected FragmentThreadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabLogin,
      ProgressBar progressThreads,
      RecyclerView rvLabels,
      RecyclerView rvThreads) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabLogin = fabLogin;
    this.progressThreads = progressThreads;
    this.rvLabels = rvLabels;
    this.rvThreads = rvThreads;
  }

  public abstract void setViewModel(@Nullable ForumViewModel viewModel);

  @Nullable
  public ForumViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentThreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies the layout params; with attachToRoot true the inflated tree is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThreadBinding>inflateInternal(inflater, R.layout.fragment_thread, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<FragmentThreadBinding>inflateInternal(inflater, R.layout.fragment_thread, null, false, component);
  }

  public static FragmentThreadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThreadBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view under the fragment_thread layout id, then
    // casts it to this type.
    return (FragmentThreadBinding)bind(component, view, R.layout.fragment_thread);
  }
}
