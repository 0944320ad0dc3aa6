/*
 * Exposes the forum layout, whose only referenced view is a FragmentContainerView, and has no
 * bound variables. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.fragment_forum, using the default component when none is given. bind casts the binding
 * produced for an existing view of that layout.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cs.biodyapp.R;

public abstract class FragmentForumBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentForum;

  protected FragmentForumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentForum) {
    super(_bindingComponent, _root, _localFieldCount);
    // In the concrete subclass this container is also the layout root, taken from slot 0.
    this.fragmentForum = fragmentForum;
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component explicitly, which can be null.
    return ViewDataBinding.<FragmentForumBinding>inflateInternal(inflater, R.layout.fragment_forum, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForumBinding>inflateInternal(inflater, R.layout.fragment_forum, null, false, component);
  }

  public static FragmentForumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForumBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should come from fragment_forum.
    return (FragmentForumBinding)bind(component, view, R.layout.fragment_forum);
  }
}
