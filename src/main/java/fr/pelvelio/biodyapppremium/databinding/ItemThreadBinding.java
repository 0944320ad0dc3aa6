/*
 * Gives typed access to the eleven views of the item_thread layout and to one bindable ForumThread
 * value. The views are the title, last-post, message-count and date texts, an avatar, a label row
 * inside a horizontal scroll view, an unread indicator, and a Guideline and a Barrier. The static
 * inflate and bind overloads create or attach the binding for item_thread; those that take no
 * component pass DataBindingUtil's default one. The constructor fills the view fields once, and
 * setThread is left to a subclass.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.forum.ForumThread;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemThreadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardThread;

  @NonNull
  public final Guideline guidelineEndPost;

  @NonNull
  public final Barrier horizontalBarrier;

  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final LinearLayout labelsLL;

  @NonNull
  public final HorizontalScrollView scrollLabels;

  @NonNull
  public final TextView tvLastPost;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvThreadLastDateUser;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView unreadIndicator;

  /**
   * getThread returns this field as it is and never triggers a rebind.
   */
  @Bindable
  protected ForumThread mThread;

  /**
   * Each view is stored once, so the public fields stay fixed for the life of the binding;
   * _localFieldCount passes through to tell the base class how many observable fields the subclass
   * tracks.
   */
  protected ItemThreadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardThread, Guideline guidelineEndPost, Barrier horizontalBarrier,
      ShapeableImageView imgAvatar, LinearLayout labelsLL, HorizontalScrollView scrollLabels,
      TextView tvLastPost, TextView tvMessageCount, TextView tvThreadLastDateUser, TextView tvTitle,
      ImageView unreadIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardThread = cardThread;
    this.guidelineEndPost = guidelineEndPost;
    this.horizontalBarrier = horizontalBarrier;
    this.imgAvatar = imgAvatar;
    this.labelsLL = labelsLL;
    this.scrollLabels = scrollLabels;
    this.tvLastPost = tvLastPost;
    this.tvMessageCount = tvMessageCount;
    this.tvThreadLastDateUser = tvThreadLastDateUser;
    this.tvTitle = tvTitle;
    this.unreadIndicator = unreadIndicator;
  }

  public abstract void setThread(@Nullable ForumThread Thread);

  @Nullable
  public ForumThread getThread() {
    return mThread;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemThreadBinding>inflateInternal(inflater, R.layout.item_thread, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, for a caller that adds the view to a container
   * later.
   */
  @NonNull
  public static ItemThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemThreadBinding>inflateInternal(inflater, R.layout.item_thread, null, false, component);
  }

  /**
   * Expects a view inflated from item_thread; the result is cast to this type.
   */
  public static ItemThreadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemThreadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemThreadBinding)bind(component, view, R.layout.item_thread);
  }
}
