/*
 * Abstract data binding for the fragment_posts layout. It holds final references to nine of the
 * layout's views and a bindable ForumViewModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_posts layout id. When
 * the caller gives no component, the overloads use DataBindingUtil's default component. Storing
 * the view model and refreshing the views is left to the concrete subclass through setViewModel.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.viewmodel.ForumViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentPostsBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addImage;

  @NonNull
  public final ImageButton btnSendMessage;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FloatingActionButton fabLogin;

  @NonNull
  public final ImageView imgPost;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvPosts;

  @NonNull
  public final ConstraintLayout writingTextLayout;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel, so it stays null until a
   * model has been set.
   */
  @Bindable
  protected ForumViewModel mViewModel;

  protected FragmentPostsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addImage, ImageButton btnSendMessage, EditText etMessage,
      FloatingActionButton fabLogin, ImageView imgPost, ProgressBar progressBar,
      RelativeLayout rlContent, RecyclerView rvPosts, ConstraintLayout writingTextLayout) {
    // The local field count sizes the base class's table of observed fields, which are the
    // LiveData or observables the subclass registers by slot index.
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.btnSendMessage = btnSendMessage;
    this.etMessage = etMessage;
    this.fabLogin = fabLogin;
    this.imgPost = imgPost;
    this.progressBar = progressBar;
    this.rlContent = rlContent;
    this.rvPosts = rvPosts;
    this.writingTextLayout = writingTextLayout;
  }

  /**
   * Implementations store the model and schedule a rebind, so the views only reflect a new model
   * after the pending bindings run.
   */
  public abstract void setViewModel(@Nullable ForumViewModel viewModel);

  @Nullable
  public ForumViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the Object-component overload, so the view is inflated with no parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments are passed straight through, so attaching is done during
    // inflation rather than afterwards.
    return ViewDataBinding.<FragmentPostsBinding>inflateInternal(inflater, R.layout.fragment_posts, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the returned tree has no parent, and the caller has to add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentPostsBinding>inflateInternal(inflater, R.layout.fragment_posts, null, false, component);
  }

  public static FragmentPostsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_posts, since the base bind is asked for
    // that layout id.
    return (FragmentPostsBinding)bind(component, view, R.layout.fragment_posts);
  }
}
