/*
 * Base binding for the post_theirs layout: six public view handles plus two bindable variables,
 * the post shown and the forum view model. The setters are abstract while the getters only return
 * mPost and mViewModel, so a subclass's setters must write those fields for the getters to see new
 * values. The inflate and bind overloads without a component use DataBindingUtil's default
 * component. All of them end in inflateInternal or bind with R.layout.post_theirs.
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

public abstract class PostTheirsBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final ConstraintLayout rlTheirPost;

  @NonNull
  public final TextView tvDatePost;

  /**
   * Read back by getPost; it is null until setPost has stored a value.
   */
  @Bindable
  protected Post mPost;

  /**
   * The view model made available to the layout; it is null until setViewModel runs.
   */
  @Bindable
  protected ForumViewModel mViewModel;

  /**
   * The views arrive already looked up, and the constructor only stores them, so each final field
   * stays fixed for the life of the binding.
   */
  protected PostTheirsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatar, ImageView image, TextView messageBody, TextView messageName,
      ConstraintLayout rlTheirPost, TextView tvDatePost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.image = image;
    this.messageBody = messageBody;
    this.messageName = messageName;
    this.rlTheirPost = rlTheirPost;
    this.tvDatePost = tvDatePost;
  }

  public abstract void setPost(@Nullable Post post);

  @Nullable
  public Post getPost() {
    return mPost;
  }

  public abstract void setViewModel(@Nullable ForumViewModel viewModel);

  @Nullable
  public ForumViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PostTheirsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PostTheirsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostTheirsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PostTheirsBinding>inflateInternal(inflater, R.layout.post_theirs, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PostTheirsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach, so the returned root is not yet
    // in any view group.
    return ViewDataBinding.<PostTheirsBinding>inflateInternal(inflater, R.layout.post_theirs, null, false, component);
  }

  public static PostTheirsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostTheirsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding created for an existing view, and the result is cast to
    // this type.
    return (PostTheirsBinding)bind(component, view, R.layout.post_theirs);
  }
}
