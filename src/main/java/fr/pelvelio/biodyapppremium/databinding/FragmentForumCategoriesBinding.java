/*
 * Gives typed access to the forum categories layout: a RecyclerView of categories, an empty panel
 * and an error panel each with an image and a text, and a retry button. A ForumViewModel is the
 * bound variable; setViewModel is left to the concrete subclass, and getViewModel returns whatever
 * was last stored. The static factories reach ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_forum_categories, using the default component unless one is given.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.viewmodel.ForumViewModel;

public abstract class FragmentForumCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ConstraintLayout errorView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvError;

  /**
   * Stays null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected ForumViewModel mViewModel;

  /**
   * The views must be passed in the order of the parameters, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected FragmentForumCategoriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRetry, ConstraintLayout emptyView, ConstraintLayout errorView,
      ImageView imgEmpty, ImageView imgError, RecyclerView rvCategories, TextView tvEmpty,
      TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.imgEmpty = imgEmpty;
    this.imgError = imgError;
    this.rvCategories = rvCategories;
    this.tvEmpty = tvEmpty;
    this.tvError = tvError;
  }

  /**
   * Only declared here; storing the model and scheduling a rebind belong to the implementation.
   */
  public abstract void setViewModel(@Nullable ForumViewModel viewModel);

  @Nullable
  public ForumViewModel getViewModel() {
    // Returns the stored model, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentForumCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForumCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component explicitly, which can be null.
    return ViewDataBinding.<FragmentForumCategoriesBinding>inflateInternal(inflater, R.layout.fragment_forum_categories, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentForumCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForumCategoriesBinding>inflateInternal(inflater, R.layout.fragment_forum_categories, null, false, component);
  }

  public static FragmentForumCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForumCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_forum_categories.
    return (FragmentForumCategoriesBinding)bind(component, view, R.layout.fragment_forum_categories);
  }
}
