/*
 * Declares the typed handle for the tutorial_fragment layout. It exposes the next and skip
 * buttons, the container, a ViewPager and a TabLayout as public fields. It also holds a bindable
 * Boolean that tells whether the last page is showing. The concrete subclass turns that flag into
 * button text and visibility on rebind. Instances come from the inflate overloads or bind, each
 * resolving the tutorial_fragment layout.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cs.biodyapp.R;
import com.google.android.material.tabs.TabLayout;

public abstract class TutorialFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNext;
    @NonNull
    public final Button btnSkip;
    @NonNull
    public final ConstraintLayout clTutorial;
    @NonNull
    public final ViewPager pagerDayView;
    @NonNull
    public final TabLayout tabDots;
  /**
   * Nullable. The subclass treats null like false when binding, and getLastItem returns the value
   * as stored.
   */
  @Bindable
    protected Boolean mLastItem;

    /**
     * Each view argument is stored as given. The subclass decides which slot of its binding array
     * supplies which view.
     */
    protected TutorialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnNext, Button btnSkip, ConstraintLayout clTutorial, ViewPager pagerDayView,
        TabLayout tabDots) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.clTutorial = clTutorial;
        this.pagerDayView = pagerDayView;
        this.tabDots = tabDots;
    }

    public abstract void setLastItem(@Nullable Boolean lastItem);

    @Nullable
    public Boolean getLastItem() {
        return mLastItem;
    }

    @NonNull
    public static TutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. root and attachToRoot keep their
        // LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
  public static TutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TutorialFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tutorial_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so no container supplies layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TutorialFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tutorial_fragment, null, false, component);
  }

  public static TutorialFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from tutorial_fragment. The cast assumes the view came from
    // that layout.
    return (TutorialFragmentBinding)bind(component, view, R.layout.tutorial_fragment);
  }
}
