/*
 * Gives typed access to the views of the item_post layout and to the two values it binds, a Post
 * and a ForumViewModel. The static inflate and bind overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads, which hand the item_post layout
 * to ViewDataBinding. The concrete subclass fills the view fields through the constructor and
 * implements both setters.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.forum.Post;
import com.cs.biodyapp.viewmodel.ForumViewModel;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemPostBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final ConstraintLayout rlMyPost;

  @NonNull
  public final TextView tvDatePost;

  /**
   * mViewModel and mPost are written by the subclass setters; the getters below only read them
   * back and never trigger a rebind.
   */
  @Bindable
  protected ForumViewModel mViewModel;

  @Bindable
  protected Post mPost;

  /**
   * Each view is stored once here, so the public view fields never change after construction;
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ItemPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatar, ImageView image, TextView messageBody,
      ConstraintLayout rlMyPost, TextView tvDatePost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.image = image;
    this.messageBody = messageBody;
    this.rlMyPost = rlMyPost;
    this.tvDatePost = tvDatePost;
  }

  public abstract void setViewModel(@Nullable ForumViewModel viewModel);

  @Nullable
  public ForumViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPost(@Nullable Post post);

  @Nullable
  public Post getPost() {
    return mPost;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostBinding>inflateInternal(inflater, R.layout.item_post, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPostBinding>inflateInternal(inflater, R.layout.item_post, null, false, component);
  }

  /**
   * Expects a view inflated from item_post; the result is cast to this type.
   */
  public static ItemPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPostBinding)bind(component, view, R.layout.item_post);
  }
}
