/*
 * Exposes the about layout's single text view and the static entry points that create a binding
 * for it. Every inflate overload ends in inflateInternal with R.layout.about. Both bind overloads
 * go through the base class bind keyed by the same layout, so the concrete binding object comes
 * from the data binding library rather than from this class.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

public abstract class AboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAboutMessage;

  protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAboutMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAboutMessage = tvAboutMessage;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container; callers that
    // need them use the three-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutBinding>inflateInternal(inflater, R.layout.about, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AboutBinding>inflateInternal(inflater, R.layout.about, null, false, component);
  }

  public static AboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build over the existing view tree, and
    // no inflation happens here.
    return (AboutBinding)bind(component, view, R.layout.about);
  }
}
