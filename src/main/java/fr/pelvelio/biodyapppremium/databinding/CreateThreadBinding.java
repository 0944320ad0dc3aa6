/*
 * Declares the binding for the create_thread layout: nine view references and a bindable
 * ForumThread. The concrete subclass resolves the views and passes them to the constructor. The
 * subclass also implements setThread. The static inflate and bind methods turn
 * R.layout.create_thread into a CreateThreadBinding, using the default component unless one is
 * given. Only getThread reads the thread field here.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.forum.ForumThread;

public abstract class CreateThreadBinding extends ViewDataBinding {
  /**
   * These view fields are final and set once in the constructor, in the argument order the
   * subclass passes them.
   */
  @NonNull
  public final Button btnValidate;

  @NonNull
  public final EditText etThreadContent;

  @NonNull
  public final EditText etThreadTitle;

  @NonNull
  public final LinearLayout llLabels;

  @NonNull
  public final HorizontalScrollView scrollLabels;

  @NonNull
  public final TextView tvFirstPost;

  @NonNull
  public final TextView tvLabels;

  @NonNull
  public final TextView tvThreadTitle;

  @NonNull
  public final TextView tvTitleDialog;

  /**
   * Holds the thread that the layout's expressions read; only setThread in a subclass assigns it,
   * and getThread returns null until then.
   */
  @Bindable
  protected ForumThread mThread;

  /**
   * The subclass resolves every view before calling this; _localFieldCount is the number of
   * observable fields it tracks.
   */
  protected CreateThreadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnValidate, EditText etThreadContent, EditText etThreadTitle, LinearLayout llLabels,
      HorizontalScrollView scrollLabels, TextView tvFirstPost, TextView tvLabels,
      TextView tvThreadTitle, TextView tvTitleDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnValidate = btnValidate;
    this.etThreadContent = etThreadContent;
    this.etThreadTitle = etThreadTitle;
    this.llLabels = llLabels;
    this.scrollLabels = scrollLabels;
    this.tvFirstPost = tvFirstPost;
    this.tvLabels = tvLabels;
    this.tvThreadTitle = tvThreadTitle;
    this.tvTitleDialog = tvTitleDialog;
  }

  public abstract void setThread(@Nullable ForumThread thread);

  @Nullable
  public ForumThread getThread() {
    return mThread;
  }

  @NonNull
  public static CreateThreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The non-deprecated overloads only add the default component and forward to the deprecated
    // ones, so all inflation ends in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout ID fixes the binding type, which is why the generic result of inflateInternal can
    // be returned as CreateThreadBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.create_thread, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreateThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached view tree that the caller
    // must add itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.create_thread, null, false, component);
  }

  public static CreateThreadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateThreadBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to build for this existing view; the result is
    // cast back to this type.
    return (CreateThreadBinding)bind(component, view, R.layout.create_thread);
  }
}
