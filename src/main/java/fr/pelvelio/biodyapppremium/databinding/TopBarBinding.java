/*
 * Declares the typed handle for the top_bar layout: three row containers exposed as public fields
 * and one bindable DayVisualInfo that a concrete subclass renders. Callers get an instance from an
 * inflate overload or bind, then set the visual info. The subclass pushes its values into the
 * rows' views on the next rebind.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

import app.calendar.DayVisualInfo;

public abstract class TopBarBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout moon;
    @NonNull
    public final LinearLayout type;
    @NonNull
    public final LinearLayout zodiac;
  /**
   * Holds the last value passed to setVisualInfo. getVisualInfo returns it unchanged, and it is
   * null until first set.
   */
  @Bindable
    protected DayVisualInfo mVisualInfo;

    protected TopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout moon, LinearLayout type, LinearLayout zodiac) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moon = moon;
        this.type = type;
        this.zodiac = zodiac;
    }

    /**
     * The implementation stores the value and schedules a rebind rather than updating views at
     * once.
     */
    public abstract void setVisualInfo(@Nullable DayVisualInfo visualInfo);

    @Nullable
    public DayVisualInfo getVisualInfo() {
        return mVisualInfo;
    }

    @NonNull
    public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses DataBindingUtil's default component. With attachToRoot false, root only supplies
        // layout parameters to the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (TopBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so no container supplies layout parameters to the
    // returned root.
    return (TopBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.top_bar, null, false, component);
  }

  public static TopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from top_bar instead of inflating a new one.
    return (TopBarBinding)bind(component, view, R.layout.top_bar);
  }
}
