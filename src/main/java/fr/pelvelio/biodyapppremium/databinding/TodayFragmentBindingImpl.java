/*
 * Drives the today screen: a day card built from a DayVisualInfo, a weather panel built from a
 * forecast, a city, a unit choice and location state, and a moon panel, each panel with an
 * expandable details area. Every setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings snapshots the bits and reruns only the blocks whose mask intersects
 * them, and the full-invalidation bit 0x400 is in every mask. The included top bar is a child
 * binding: invalidation, pending checks and the lifecycle owner are passed on to it, it receives
 * the same visual info, and each pass ends by running its bindings.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.weather.City;
import com.cs.biodyapp.model.weather.DayData;

import java.text.DateFormat;
import java.util.Date;

import app.calendar.DayVisualInfo;
import app.util.BindingAdapters;
import astro.Moon;

/**
 * Dirty bits: 0x1 topBar changed, 0x2 city, 0x4 forecastMeteo, 0x8 hasLocation, 0x10
 * locationPermission, 0x20 meteoOpen, 0x40 metric, 0x80 moonModel, 0x100 moonOpen, 0x200
 * visualInfo, 0x400 full invalidation.
 */
public class TodayFragmentBindingImpl extends TodayFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 62 slots: 0 is the root, 1 to 29 are views written by expressions, 30 is the
        // included top_bar, 31 and up are views that only have an id.
        sIncludes = new ViewDataBinding.IncludedLayouts(62);
        // The top_bar include hangs under the root view in slot 0 and fills slot 30 with a
        // TopBarBinding.
        sIncludes.setIncludes(0,
            new String[] {"top_bar"},
            new int[] {30},
            new int[] {R.layout.top_bar});
        // Maps each id of a view that no expression writes to its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_day_layout, 31);
        sViewsWithIds.put(R.id.img_btn_previous, 32);
        sViewsWithIds.put(R.id.rv_day, 33);
        sViewsWithIds.put(R.id.img_btn_next, 34);
        sViewsWithIds.put(R.id.scroll_view, 35);
        sViewsWithIds.put(R.id.line, 36);
        sViewsWithIds.put(R.id.cl_meteo, 37);
        sViewsWithIds.put(R.id.img_temperature, 38);
        sViewsWithIds.put(R.id.img_rain, 39);
        sViewsWithIds.put(R.id.tv_rain, 40);
        sViewsWithIds.put(R.id.img_wind, 41);
        sViewsWithIds.put(R.id.tv_wind, 42);
        sViewsWithIds.put(R.id.img_humidity, 43);
        sViewsWithIds.put(R.id.tv_humidity, 44);
        sViewsWithIds.put(R.id.img_clouds, 45);
        sViewsWithIds.put(R.id.tv_clouds, 46);
        sViewsWithIds.put(R.id.img_bar, 47);
        sViewsWithIds.put(R.id.tv_bar, 48);
        sViewsWithIds.put(R.id.img_sun, 49);
        sViewsWithIds.put(R.id.tv_sun, 50);
        sViewsWithIds.put(R.id.cl_moon, 51);
        sViewsWithIds.put(R.id.img_age, 52);
        sViewsWithIds.put(R.id.tv_age, 53);
        sViewsWithIds.put(R.id.img_visibility, 54);
        sViewsWithIds.put(R.id.tv_visibility, 55);
        sViewsWithIds.put(R.id.img_distance, 56);
        sViewsWithIds.put(R.id.tv_distance, 57);
        sViewsWithIds.put(R.id.img_new_moon, 58);
        sViewsWithIds.put(R.id.tv_new_moon, 59);
        sViewsWithIds.put(R.id.img_full_moon, 60);
        sViewsWithIds.put(R.id.tv_full_moon, 61);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView9;

    public TodayFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Must use the same 62 slots as sIncludes, since indices up to 61 are read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private TodayFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included topBar, observed as field 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[37]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[51]
            , (ConstraintLayout) bindings[24]
            , (ImageView) bindings[52]
            , (ImageView) bindings[47]
            , (ImageButton) bindings[34]
            , (ImageButton) bindings[32]
            , (ImageView) bindings[45]
            , (ImageView) bindings[56]
            , (ImageView) bindings[60]
            , (ImageView) bindings[43]
            , (ImageView) bindings[21]
            , (ImageView) bindings[58]
            , (ImageButton) bindings[12]
            , (ImageButton) bindings[23]
            , (ImageView) bindings[39]
            , (ImageView) bindings[49]
            , (ImageView) bindings[38]
            , (ImageView) bindings[3]
            , (ImageView) bindings[54]
            , (ImageView) bindings[10]
            , (ImageView) bindings[41]
            , (View) bindings[36]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[33]
            , (ScrollView) bindings[35]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[6]
            , (TopBarBinding) bindings[30]
            , (TextView) bindings[53]
            , (TextView) bindings[25]
            , (TextView) bindings[48]
            , (TextView) bindings[19]
            , (TextView) bindings[46]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[57]
            , (TextView) bindings[27]
            , (TextView) bindings[61]
            , (TextView) bindings[29]
            , (TextView) bindings[44]
            , (TextView) bindings[17]
            , (TextView) bindings[11]
            , (TextView) bindings[22]
            , (TextView) bindings[59]
            , (TextView) bindings[28]
            , (TextView) bindings[40]
            , (TextView) bindings[15]
            , (TextView) bindings[50]
            , (TextView) bindings[20]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[55]
            , (TextView) bindings[26]
            , (TextView) bindings[42]
            , (TextView) bindings[16]
            );
        // Each view that executeBindings writes has its tag cleared once it has been found.
        this.checkboxBefore.setTag(null);
        this.checkboxAfter.setTag(null);
        this.imgType.setTag(null);
        this.tvType.setTag(null);
        this.tvTypeList.setTag(null);
        this.toDo.setTag(null);
        this.notToDo.setTag(null);
        this.imgWeather.setTag(null);
        this.tvMeteo.setTag(null);
        this.imgOpenMeteo.setTag(null);
        this.clMeteoPlus.setTag(null);
        this.tvDegrees.setTag(null);
        this.tvRainValue.setTag(null);
        this.tvWindValue.setTag(null);
        this.tvHumidityValue.setTag(null);
        this.tvCloudsValue.setTag(null);
        this.tvBarValue.setTag(null);
        this.tvSunValue.setTag(null);
        this.imgMoon.setTag(null);
        this.tvMoon.setTag(null);
        this.imgOpenMoon.setTag(null);
        this.clMoonPlus.setTag(null);
        this.tvAgeValue.setTag(null);
        this.tvVisibilityValue.setTag(null);
        this.tvDistanceValue.setTag(null);
        this.tvNewMoonValue.setTag(null);
        this.tvFullMoonValue.setTag(null);
        // Root, and the text views in slots 7 and 9 that show the do and don't texts; these three
        // are held in this class, not in the superclass.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links topBar to this binding as its container, so this binding's passes drive it through
        // executeBindingsOn.
        setContainedBinding(this.topBar);
        setRootTag(root);
        // Sets 0x400, which every mask in executeBindings contains, so the first pass fills all
        // blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Invalidating the child as well makes its next pass rewrite all of its own views, not
        // only the visual info this binding hands it.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in topBar also counts, because this binding's pass is what runs
        // it.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id goes to its setter, and the Boolean ids accept null, which executeBindings
        // unboxes to false. An unknown id changes nothing and returns false; a value of the wrong
        // class fails its cast.
        if (4 == variableId) {
            setCity((City) variable);
        }
        else if (18 == variableId) {
            setForecastMeteo((DayData) variable);
        }
        else if (20 == variableId) {
            setHasLocation((Boolean) variable);
        }
        else if (26 == variableId) {
            setLocationPermission((Boolean) variable);
        }
        else if (28 == variableId) {
            setMeteoOpen((Boolean) variable);
        }
        else if (29 == variableId) {
            setMetric((Boolean) variable);
        }
        else if (31 == variableId) {
            setMoonModel((Moon) variable);
        }
        else if (32 == variableId) {
            setMoonOpen((Boolean) variable);
        }
        else if (52 == variableId) {
            setVisualInfo((DayVisualInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCity(@Nullable City City) {
        this.mCity = City;
        synchronized(this) {
            // Bit 0x2 appears only in the weather mask 0x45e, so a new city reruns the weather
            // block alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setForecastMeteo(@Nullable DayData ForecastMeteo) {
        this.mForecastMeteo = ForecastMeteo;
        synchronized(this) {
            // Bit 0x4 reruns only the weather block; a null forecast there, with weather shown,
            // leaves just the city name as summary.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setHasLocation(@Nullable Boolean HasLocation) {
        this.mHasLocation = HasLocation;
        synchronized(this) {
            // hasLocation and locationPermission both feed weatherShown, and both bits sit only in
            // the weather mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLocationPermission(@Nullable Boolean LocationPermission) {
        this.mLocationPermission = LocationPermission;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setMeteoOpen(@Nullable Boolean MeteoOpen) {
        this.mMeteoOpen = MeteoOpen;
        synchronized(this) {
            // Bit 0x20 reaches only the meteo arrow and details panel, not the forecast texts.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setMetric(@Nullable Boolean Metric) {
        this.mMetric = Metric;
        synchronized(this) {
            // Example: setMetric(false) sets 0x40; of the masks only 0x45e contains it, so the
            // weather texts are rebuilt with the imperial temperature and speed units and the moon
            // panel is untouched.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setMoonModel(@Nullable Moon MoonModel) {
        this.mMoonModel = MoonModel;
        synchronized(this) {
            // Bit 0x80 reruns only the moon block.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setMoonOpen(@Nullable Boolean MoonOpen) {
        this.mMoonOpen = MoonOpen;
        synchronized(this) {
            // Bit 0x100 reaches only the moon arrow and details panel.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setVisualInfo(@Nullable DayVisualInfo VisualInfo) {
        this.mVisualInfo = VisualInfo;
        synchronized(this) {
            // Bit 0x200 reruns the day-card block, which also forwards the object to topBar.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on so topBar works against the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the top bar, is watched; any other id returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((TopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(TopBarBinding TopBar, int fieldId) {
        // Only field id 0 sets 0x1 and reports a change. No mask in executeBindings includes 0x1,
        // so a pass with only this bit writes none of this layout's views and just reaches
        // executeBindingsOn(topBar).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setter called mid-pass sets its bit again
        // and is picked up by the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Resources are fetched once per pass and used for every string lookup below.
        Resources resources = getRoot().getResources();
        DayVisualInfo visualInfo = mVisualInfo;
        City city = mCity;
        DayData forecastMeteo = mForecastMeteo;
        // safeUnbox turns a null Boolean into false, so an unset flag counts as off.
        boolean metric = safeUnbox(mMetric);
        // Example: hasLocation true with locationPermission null gives false, which leads to the
        // no_location summary below.
        boolean weatherShown = safeUnbox(mHasLocation) && safeUnbox(mLocationPermission);
        boolean meteoOpen = safeUnbox(mMeteoOpen);
        Moon moonModel = mMoonModel;
        boolean moonOpen = safeUnbox(mMoonOpen);

        // 0x600 = visualInfo changed (0x200) or full invalidation (0x400).
        if ((dirtyFlags & 0x600L) != 0) {
            String beforeText = null;
            String afterText = null;
            // Defaults used when visualInfo is null: all texts null, and the two day-switch
            // checkboxes and the do and don't sections hidden.
            int doubleDayVisibility = View.GONE;
            Drawable typeImage = null;
            String typeText = null;
            String plantsText = null;
            int displayDoVisibility = View.GONE;
            String doText = null;
            String dontText = null;
            if (visualInfo != null) {
                beforeText = visualInfo.getBeforeText();
                afterText = visualInfo.getAfterText();
                // Both checkboxes share this one visibility, so they show or hide together.
                doubleDayVisibility = visualInfo.isDoubleDay() ? View.VISIBLE : View.GONE;
                typeImage = visualInfo.getTypeImage();
                typeText = visualInfo.getTypeText();
                plantsText = visualInfo.getPlantsText();
                // One value drives both the do section and the don't section.
                displayDoVisibility = visualInfo.getDisplayDo() ? View.VISIBLE : View.GONE;
                doText = visualInfo.getDoText();
                dontText = visualInfo.getDontText();
            }
            TextViewBindingAdapter.setText(this.checkboxBefore, beforeText);
            this.checkboxBefore.setVisibility(doubleDayVisibility);
            TextViewBindingAdapter.setText(this.checkboxAfter, afterText);
            this.checkboxAfter.setVisibility(doubleDayVisibility);
            BindingAdapters.setImageDrawable(this.imgType, typeImage);
            TextViewBindingAdapter.setText(this.tvType, typeText);
            TextViewBindingAdapter.setText(this.tvTypeList, plantsText);
            this.toDo.setVisibility(displayDoVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, doText);
            this.notToDo.setVisibility(displayDoVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, dontText);
            // topBar gets the same object, including null.
            this.topBar.setVisualInfo(visualInfo);
        }

        // 0x45e = city, forecastMeteo, hasLocation, locationPermission, metric or full invalidation.
        if ((dirtyFlags & 0x45eL) != 0) {
            String weatherIconUri = null;
            String summary;
            String degrees = null;
            String rain = null;
            String wind = null;
            String humidity = null;
            String clouds = null;
            String pressure = null;
            String sunDuration = null;
            // A false or null metric selects the imperial unit string; it is looked up even when
            // no forecast is shown.
            String temperatureUnit = resources.getString(metric ? R.string.today_unit_temperature_metric : R.string.today_unit_temperature_imperial);
            if (!weatherShown) {
                // Without a location, or without the permission to read it, there is no forecast.
                summary = resources.getString(R.string.no_location);
            } else if (forecastMeteo == null) {
                // Forecast not yet loaded while weather is shown: the summary is the city name, or
                // null without a city, and every detail string stays null.
                summary = city != null ? city.getName() : null;
            } else {
                weatherIconUri = forecastMeteo.getWeatherIconUri(getRoot().getContext());
                // Without a city the name argument is an empty string, not null; trim then removes
                // whitespace at either end of the formatted summary.
                summary = resources.getString(R.string.today_weather_summary,
                        city != null ? city.getName() : "", forecastMeteo.getWeatherDescription(),
                        forecastMeteo.getTemperature(), temperatureUnit).trim();
                degrees = resources.getString(R.string.today_temperature_range,
                        forecastMeteo.getTemperatureMin(), forecastMeteo.getTemperatureMax(), temperatureUnit);
                rain = resources.getString(R.string.today_rain, forecastMeteo.getRain());
                // The speed unit is chosen by the same metric flag as temperatureUnit.
                wind = resources.getString(R.string.today_wind, forecastMeteo.getWindSpeed(),
                        resources.getString(metric ? R.string.today_unit_speed_metric : R.string.today_unit_speed_imperial),
                        forecastMeteo.getWindDirection());
                humidity = resources.getString(R.string.today_percent, forecastMeteo.getHumidity());
                clouds = resources.getString(R.string.today_percent, forecastMeteo.getCloudiness());
                pressure = resources.getString(R.string.today_pressure, forecastMeteo.getPressure());
                sunDuration = forecastMeteo.getSunDuration(getRoot().getContext());
            }
            // Every weather view is written each time this block runs, so values left null here
            // clear an earlier forecast.
            BindingAdapters.setImageUrl(this.imgWeather, weatherIconUri);
            TextViewBindingAdapter.setText(this.tvMeteo, summary);
            TextViewBindingAdapter.setText(this.tvDegrees, degrees);
            TextViewBindingAdapter.setText(this.tvRainValue, rain);
            TextViewBindingAdapter.setText(this.tvWindValue, wind);
            TextViewBindingAdapter.setText(this.tvHumidityValue, humidity);
            TextViewBindingAdapter.setText(this.tvCloudsValue, clouds);
            TextViewBindingAdapter.setText(this.tvBarValue, pressure);
            TextViewBindingAdapter.setText(this.tvSunValue, sunDuration);
        }

        // 0x420 = meteoOpen changed or full invalidation: the arrow points down when open.
        if ((dirtyFlags & 0x420L) != 0) {
            // A null meteoOpen unboxes to false, giving rotation -90 and a hidden details panel.
            this.imgOpenMeteo.setRotation(meteoOpen ? 90f : -90f);
            this.clMeteoPlus.setVisibility(meteoOpen ? View.VISIBLE : View.GONE);
        }

        // 0x480 = moonModel changed or full invalidation.
        if ((dirtyFlags & 0x480L) != 0) {
            String phaseName = null;
            String age = null;
            String visibility = null;
            String distance = null;
            String nextNewMoon = null;
            String nextFullMoon = null;
            if (moonModel != null) {
                // The phase supplies both the icon resource here and the name resource on the next
                // line.
                BindingAdapters.setImageResource(this.imgMoon, moonModel.getPhase().getSymbolIconId());
                phaseName = resources.getString(moonModel.getPhase().getSymbolNameId());
                // For the visibility line below, a value of 0.5 is passed to the format as 50.
                age = resources.getString(R.string.today_moon_age, moonModel.getAgeDays());
                // visibility runs from 0 (new moon) to 1 (full moon).
                visibility = resources.getString(R.string.today_moon_visibility, moonModel.getVisibility() * 100);
                // MoonDayBuilder stores the Earth-moon distance in illumination.
                distance = resources.getString(R.string.today_moon_distance, moonModel.getIllumination());
                // nextEventTime is the next new moon, eventTime the next full moon (epoch ms).
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
                // A new medium-style formatter for the default locale is made each time this block
                // runs; both epoch values are wrapped in Date.
                nextNewMoon = dateFormat.format(new Date(moonModel.getNextEventTime()));
                nextFullMoon = dateFormat.format(new Date(moonModel.getEventTime()));
            } else {
                // With no moon model the icon is cleared directly, and the texts below are set to
                // null.
                this.imgMoon.setImageDrawable(null);
            }
            TextViewBindingAdapter.setText(this.tvMoon, phaseName);
            TextViewBindingAdapter.setText(this.tvAgeValue, age);
            TextViewBindingAdapter.setText(this.tvVisibilityValue, visibility);
            TextViewBindingAdapter.setText(this.tvDistanceValue, distance);
            TextViewBindingAdapter.setText(this.tvNewMoonValue, nextNewMoon);
            TextViewBindingAdapter.setText(this.tvFullMoonValue, nextFullMoon);
        }

        // 0x500 = moonOpen changed or full invalidation.
        if ((dirtyFlags & 0x500L) != 0) {
            // A null moonOpen unboxes to false, giving the same collapsed state as the weather
            // panel.
            this.imgOpenMoon.setRotation(moonOpen ? 90f : -90f);
            this.clMoonPlus.setVisibility(moonOpen ? View.VISIBLE : View.GONE);
        }
        // Runs after this layout's blocks, so a visual info handed to topBar above is applied in
        // this same pass.
        executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
