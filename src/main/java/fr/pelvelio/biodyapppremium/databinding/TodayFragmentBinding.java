/*
 * Declares typed references to the views of today_fragment and the inputs its expressions read: a
 * City, a DayData, a Moon, a DayVisualInfo and several Boolean values. The setters are abstract,
 * so a concrete subclass handles storing each value and scheduling view updates. The getters here
 * just return the protected fields. The static inflate and bind methods go through ViewDataBinding
 * with the default binding component, so callers receive that subclass typed as this class.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.weather.City;
import com.cs.biodyapp.model.weather.DayData;

import app.calendar.DayVisualInfo;
import astro.Moon;

/**
 * ViewDataBinding supplies rebind scheduling and observation; this class adds only the fields and
 * typed entry points.
 */
public abstract class TodayFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once by the constructor, so it keeps the same view for the
   * binding's whole life.
   */
  @NonNull
  public final TextView checkboxAfter;

  @NonNull
  public final TextView checkboxBefore;

  @NonNull
  public final ConstraintLayout clMeteo;

  @NonNull
  public final ConstraintLayout clMeteoPlus;

  @NonNull
  public final ConstraintLayout clMoon;

  @NonNull
  public final ConstraintLayout clMoonPlus;

  @NonNull
  public final ImageView imgAge;

  @NonNull
  public final ImageView imgBar;

  @NonNull
  public final ImageButton imgBtnNext;

  @NonNull
  public final ImageButton imgBtnPrevious;

  @NonNull
  public final ImageView imgClouds;

  @NonNull
  public final ImageView imgDistance;

  @NonNull
  public final ImageView imgFullMoon;

  @NonNull
  public final ImageView imgHumidity;

  @NonNull
  public final ImageView imgMoon;

  @NonNull
  public final ImageView imgNewMoon;

  @NonNull
  public final ImageButton imgOpenMeteo;

  @NonNull
  public final ImageButton imgOpenMoon;

  @NonNull
  public final ImageView imgRain;

  @NonNull
  public final ImageView imgSun;

  @NonNull
  public final ImageView imgTemperature;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final ImageView imgVisibility;

  @NonNull
  public final ImageView imgWeather;

  @NonNull
  public final ImageView imgWind;

  /**
   * line is typed as a plain View, so only generic View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout notToDo;

  /**
   * Only the RecyclerView reference is held; nothing in this class sets an adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvDay;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout switchDayLayout;

  @NonNull
  public final LinearLayout toDo;

  /**
   * topBar is a TopBarBinding rather than a view, so that layout's views are reached through it
   * and not as fields here.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAgeValue;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final TextView tvBarValue;

  @NonNull
  public final TextView tvClouds;

  @NonNull
  public final TextView tvCloudsValue;

  @NonNull
  public final TextView tvDegrees;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvFullMoon;

  @NonNull
  public final TextView tvFullMoonValue;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvHumidityValue;

  @NonNull
  public final TextView tvMeteo;

  @NonNull
  public final TextView tvMoon;

  @NonNull
  public final TextView tvNewMoon;

  @NonNull
  public final TextView tvNewMoonValue;

  @NonNull
  public final TextView tvRain;

  @NonNull
  public final TextView tvRainValue;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvSunValue;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeList;

  @NonNull
  public final TextView tvVisibility;

  @NonNull
  public final TextView tvVisibilityValue;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvWindValue;

  @Bindable
  protected City mCity;

  @Bindable
  protected DayData mForecastMeteo;

  /**
   * These are Boolean wrappers, not primitives, so each can be null. That is what its getter
   * returns until a value is set, and it is distinct from false.
   */
  @Bindable
  protected Boolean mHasLocation;

  @Bindable
  protected Boolean mLocationPermission;

  @Bindable
  protected Boolean mMeteoOpen;

  @Bindable
  protected Boolean mMetric;

  @Bindable
  protected Moon mMoonModel;

  @Bindable
  protected Boolean mMoonOpen;

  @Bindable
  protected DayVisualInfo mVisualInfo;

  /**
   * Receives every view already located by the caller. _localFieldCount tells the base class how
   * many observable slots the subclass uses.
   */
  protected TodayFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkboxAfter, TextView checkboxBefore, ConstraintLayout clMeteo,
      ConstraintLayout clMeteoPlus, ConstraintLayout clMoon, ConstraintLayout clMoonPlus,
      ImageView imgAge, ImageView imgBar, ImageButton imgBtnNext, ImageButton imgBtnPrevious,
      ImageView imgClouds, ImageView imgDistance, ImageView imgFullMoon, ImageView imgHumidity,
      ImageView imgMoon, ImageView imgNewMoon, ImageButton imgOpenMeteo,
      ImageButton imgOpenMoon, ImageView imgRain, ImageView imgSun, ImageView imgTemperature,
      ImageView imgType, ImageView imgVisibility, ImageView imgWeather, ImageView imgWind,
      View line, LinearLayout notToDo, RecyclerView rvDay, ScrollView scrollView,
      LinearLayout switchDayLayout, LinearLayout toDo, TopBarBinding topBar, TextView tvAge,
      TextView tvAgeValue, TextView tvBar, TextView tvBarValue, TextView tvClouds,
      TextView tvCloudsValue, TextView tvDegrees, TextView tvDistance, TextView tvDistanceValue,
      TextView tvFullMoon, TextView tvFullMoonValue, TextView tvHumidity,
      TextView tvHumidityValue, TextView tvMeteo, TextView tvMoon, TextView tvNewMoon,
      TextView tvNewMoonValue, TextView tvRain, TextView tvRainValue, TextView tvSun,
      TextView tvSunValue, TextView tvType, TextView tvTypeList, TextView tvVisibility,
      TextView tvVisibilityValue, TextView tvWind, TextView tvWindValue) {
    // The base class must be initialised before the view fields are assigned, as Java requires the
    // super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxAfter = checkboxAfter;
    this.checkboxBefore = checkboxBefore;
    this.clMeteo = clMeteo;
    this.clMeteoPlus = clMeteoPlus;
    this.clMoon = clMoon;
    this.clMoonPlus = clMoonPlus;
    this.imgAge = imgAge;
    this.imgBar = imgBar;
    this.imgBtnNext = imgBtnNext;
    this.imgBtnPrevious = imgBtnPrevious;
    this.imgClouds = imgClouds;
    this.imgDistance = imgDistance;
    this.imgFullMoon = imgFullMoon;
    this.imgHumidity = imgHumidity;
    this.imgMoon = imgMoon;
    this.imgNewMoon = imgNewMoon;
    this.imgOpenMeteo = imgOpenMeteo;
    this.imgOpenMoon = imgOpenMoon;
    this.imgRain = imgRain;
    this.imgSun = imgSun;
    this.imgTemperature = imgTemperature;
    this.imgType = imgType;
    this.imgVisibility = imgVisibility;
    this.imgWeather = imgWeather;
    this.imgWind = imgWind;
    this.line = line;
    this.notToDo = notToDo;
    this.rvDay = rvDay;
    this.scrollView = scrollView;
    this.switchDayLayout = switchDayLayout;
    this.toDo = toDo;
    this.topBar = topBar;
    this.tvAge = tvAge;
    this.tvAgeValue = tvAgeValue;
    this.tvBar = tvBar;
    this.tvBarValue = tvBarValue;
    this.tvClouds = tvClouds;
    this.tvCloudsValue = tvCloudsValue;
    this.tvDegrees = tvDegrees;
    this.tvDistance = tvDistance;
    this.tvDistanceValue = tvDistanceValue;
    this.tvFullMoon = tvFullMoon;
    this.tvFullMoonValue = tvFullMoonValue;
    this.tvHumidity = tvHumidity;
    this.tvHumidityValue = tvHumidityValue;
    this.tvMeteo = tvMeteo;
    this.tvMoon = tvMoon;
    this.tvNewMoon = tvNewMoon;
    this.tvNewMoonValue = tvNewMoonValue;
    this.tvRain = tvRain;
    this.tvRainValue = tvRainValue;
    this.tvSun = tvSun;
    this.tvSunValue = tvSunValue;
    this.tvType = tvType;
    this.tvTypeList = tvTypeList;
    this.tvVisibility = tvVisibility;
    this.tvVisibilityValue = tvVisibilityValue;
    this.tvWind = tvWind;
    this.tvWindValue = tvWindValue;
  }

  /**
   * Abstract here; getCity only sees a new city if the implementation writes it to mCity. The same
   * holds for each setter and field pair below.
   */
  public abstract void setCity(@Nullable City city);

  @Nullable
  public City getCity() {
    return mCity;
  }

  public abstract void setForecastMeteo(@Nullable DayData forecastMeteo);

  @Nullable
  public DayData getForecastMeteo() {
    return mForecastMeteo;
  }

  public abstract void setHasLocation(@Nullable Boolean hasLocation);

  @Nullable
  public Boolean getHasLocation() {
    return mHasLocation;
  }

  public abstract void setLocationPermission(@Nullable Boolean locationPermission);

  @Nullable
  public Boolean getLocationPermission() {
    return mLocationPermission;
  }

  public abstract void setMeteoOpen(@Nullable Boolean meteoOpen);

  @Nullable
  public Boolean getMeteoOpen() {
    return mMeteoOpen;
  }

  public abstract void setMetric(@Nullable Boolean metric);

  @Nullable
  public Boolean getMetric() {
    return mMetric;
  }

  public abstract void setMoonModel(@Nullable Moon moonModel);

  @Nullable
  public Moon getMoonModel() {
    return mMoonModel;
  }

  public abstract void setMoonOpen(@Nullable Boolean moonOpen);

  @Nullable
  public Boolean getMoonOpen() {
    return mMoonOpen;
  }

  public abstract void setVisualInfo(@Nullable DayVisualInfo visualInfo);

  @Nullable
  public DayVisualInfo getVisualInfo() {
    return mVisualInfo;
  }

  /**
   * Uses the default component, which is null unless the app registered one through
   * DataBindingUtil.
   */
  @NonNull
  public static TodayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToParent is true, the root is added to parent. Either way, the returned binding
   * wraps the today_fragment root.
   */
  @NonNull
  public static TodayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TodayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates today_fragment and builds its binding through the library's layout
    // mapper. The layout id fixes which binding type comes back.
    return ViewDataBinding.<TodayFragmentBinding>inflateInternal(inflater, R.layout.today_fragment, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static TodayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and no attaching, so the XML root's
    // layout attributes are not applied as params.
    return ViewDataBinding.<TodayFragmentBinding>inflateInternal(inflater, R.layout.today_fragment, null, false, component);
  }

  /**
   * The view should be the root of an inflated today_fragment layout for the lookup to produce
   * this binding.
   */
  public static TodayFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodayFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds, and the result is cast to this
    // class.
    return (TodayFragmentBinding)bind(component, view, R.layout.today_fragment);
  }
}
