/*
 * Shows the weather for one page of a day-by-day pager, using OpenWeatherMap daily forecasts
 * fetched through a shared Volley queue. onCreate reads the page index and the unit preference,
 * and onCreateView resolves the day item, builds the page's calendar and keeps the root view. Both
 * must run before onResume, which uses those fields. On resume, only today's page sends a request,
 * throttled by a static timestamp; other pages redraw from a static cached forecast. A parsed
 * response is cached and passed to showForecast, which picks day entries by GMT-midnight
 * timestamps and fills the summary, the main icon and three next-day slots through showDay.
 */
package com.cs.biodyapp.usl.fragment;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.cs.biodyapp.R;
import com.cs.biodyapp.bll.model.DayForecast;
import com.cs.biodyapp.bll.model.GeoLocation;
import com.cs.biodyapp.bll.model.WeatherForecast;
import com.cs.biodyapp.usl.activity.BaseActivity;

import gadi.data.app.calendar.days.GaDiDataManager;
import gadi.data.app.calendar.days.GaDiDayListItem;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;

public class MeteoFragment extends Fragment {
    /**
     * Index into the day list adapter, read back from the "argPage" argument in onCreate.
     */
    private int pageIndex;
    private AsyncTask<Object, Integer, WeatherForecast> forecastTask = null;
    private View rootView;
    private GaDiDayListItem dayItem;
    /**
     * Static, so one queue is created by the first instance and shared by every later one.
     */
    private static RequestQueue requestQueue;
    private BaseActivity activity;
    /**
     * Static and overwritten by every showForecast call that reaches the lookup step.
     */
    private static DayForecast todayForecast;
    /**
     * Built by initCalendar from dayItem; its date decides which forecast entries showForecast
     * displays.
     */
    private Calendar calendar;
    /**
     * Refreshed in onCreate and onResume; it picks both the units query parameter and the summary
     * format string.
     */
    private boolean metricUnits = true;
    /**
     * Static, so a request sent from any page's instance throttles all of them.
     */
    private static Date lastUpdate;
    /**
     * Static cache of the last parsed response, redrawn by non-today pages and by
     * setUserVisibleHint.
     */
    private static WeatherForecast latestForecast;

    /**
     * Maps forecast icon names to a drawable and a description string; the first constructor
     * argument is stored but not read in this class.
     */
    public enum MeteoIcon{
        SUNNY(0, R.drawable.sunny,"01d", R.string.sunny),
        CLOUDY(1, R.drawable.cloudy5,"03d", R.string.cloudy),
        /**
         * Shares its drawable and description with CLOUDY and differs only by icon name, so both
         * names render alike.
         */
        BROKEN_CLOUDY(1, R.drawable.cloudy5,"04d", R.string.cloudy),
        RAIN(2,R.drawable.shower3,"10d", R.string.rain),
        SHOWER_RAIN(2,R.drawable.shower3,"09d", R.string.rain),
        SNOW(3,R.drawable.snow4,"13d", R.string.snow),
        FOG(4,R.drawable.fog,"50d", R.string.fog),
        STORM(6,R.drawable.tstorm3,"11d", R.string.storm),
        PARTLY_CLOUDY_DAY(8,R.drawable.cloudy4,"02d", R.string.partly_cloudy),
        /**
         * Fallback returned by getIconByName when no name matches.
         */
        DUNNO(7,R.drawable.dunno,"dunno", R.string.dunno); //dunno comme iconname

        private int id;
        private int symbolID;
        private String iconName;
        private int iconeDesc;

        MeteoIcon(int i, int resourceID,String name,int desc) {
            this.id = i;
            this.symbolID = resourceID;
            this.iconName = name;
            this.iconeDesc=desc;
        }

        MeteoIcon(int i, int resourceID) {
            this.id = i;
            this.symbolID = resourceID;
        }

        /**
         * Scans constants in declaration order and returns the first case-insensitive match. An
         * empty name, as showDay passes for a missing day, matches nothing and yields DUNNO, as
         * does null, because equalsIgnoreCase(null) is false.
         */
        public static MeteoIcon getIconByName(String iconName){
            for(MeteoIcon i : MeteoIcon.values()){
                if(i.iconName.equalsIgnoreCase(iconName))
                    return i;
            }
            return MeteoIcon.DUNNO;
        }

        public int getIconeDesc() {
            return iconeDesc;
        }


        public int getSymbolID() {
            return symbolID;
        }

        /**
         * Changes the constant itself, so the new drawable applies everywhere the constant is
         * used.
         */
        public void setSymbolID(int resourceID) {
            this.symbolID = resourceID;
        }
    }
    /**
     * The fragment must be built here: onCreate reads "argPage" from getArguments() without a null
     * check.
     */
    static public Fragment newInstance(int pageIndex) {
        Bundle args = new Bundle();
        MeteoFragment f = new MeteoFragment();
        args.putInt("argPage", pageIndex);
        f.setArguments(args);
        return f;
    }


    /**
     * Starts from the current instant and copies in the page's year, month and day, so today's
     * page keeps the current clock time.
     */
    private void initCalendar() {
        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, dayItem.getYear());
        calendar.set(Calendar.MONTH, dayItem.getMonth());
        calendar.set(Calendar.DATE, dayItem.getDay());

        Calendar cal = Calendar.getInstance();
        // Compares field by field with today; for example, tomorrow's page is moved to 14:00 while
        // today's keeps its time.
        if (calendar.get(Calendar.YEAR) != cal.get(Calendar.YEAR) || calendar.get(Calendar.MONTH) != cal.get(Calendar.MONTH) || calendar.get(Calendar.DATE) != cal.get(Calendar.DATE)) {
            // if it's not today, give time space
            calendar.set(Calendar.HOUR_OF_DAY, 14);
            calendar.set(Calendar.MINUTE, 0);
        }
    }

    private void updateUnits() {
        // The preference is stored as a string; only "1" selects imperial, and any other number,
        // including the default "0", selects metric.
        if (Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getString("pref_key_display_units", "0")) != 1)
            metricUnits = true;
        else metricUnits = false;
    }

    private String getUnitsParam() {
        return metricUnits ? "metric" : "imperial";
    }

    private void updateSummary() {
        TextView summaryView = (TextView) rootView.findViewById(R.id.dayViewMeteoSummary);
        // Without a location, no request is made and the message stays until a later resume.
        if(GaDiDataManager.getInstance().getLocation()==null) {
            summaryView.setText(R.string.no_location);
            return;
        }
        Date now = new Date();
        // reload only for today's page and at most every 12 seconds
        if ((lastUpdate == null || now.getTime() - lastUpdate.getTime() > 12000L) && dayItem == GaDiDataManager.getInstance().getDayListAdapter().getTodayItem()) {
            // Stamped before sending, so resumes while a request is pending fall into the cache
            // branch rather than sending again.
            lastUpdate = now;
            summaryView.setText(R.string.loading);

            requestForecast(GaDiDataManager.getInstance().getLocation(), calendar);

            // next days
            Calendar cal2 = (Calendar) calendar.clone();
            cal2.add(Calendar.DAY_OF_YEAR, 1);
            Calendar cal3 = (Calendar) cal2.clone();
            cal3.add(Calendar.DAY_OF_YEAR, 1);
            Calendar cal4 = (Calendar) cal3.clone();
            cal4.add(Calendar.DAY_OF_YEAR, 1);
        }
        else {
            if (latestForecast != null) {
                    Log.d("METEO", "meteo data null");
                showForecast(latestForecast);
            }
            else Log.d("METEO", "Last updateGarden shortly but data null");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was not created through newInstance.
        pageIndex = getArguments().getInt("argPage");
        updateUnits();
        // The host must be a BaseActivity; onResume calls logScreenView on it.
        activity = (BaseActivity) getActivity();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must precede initCalendar, which reads dayItem's date.
        dayItem = GaDiDataManager.getInstance().getDayListAdapter().getItem(pageIndex);
        initCalendar();
        // Kept for later lookups by updateSummary, showForecast, showDay and the error listener.
        rootView = inflater.inflate(R.layout.meteo, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (forecastTask != null)
            forecastTask.cancel(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read here so a unit change made elsewhere applies to the next request and summary
        // format.
        updateUnits();
        updateSummary();

        activity.logScreenView("Daily tab view", MeteoFragment.class.getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // showForecast dereferences rootView, so nothing is drawn before the view exists.
        if(getView()==null)
            return;
        WeatherForecast forecast = this.latestForecast;
        if (forecast != null && isVisibleToUser) {
            showForecast(forecast);
        }
    }

    void requestForecast(GeoLocation p, Calendar timePoint) {
        // Locale.ENGLISH keeps the %f coordinates with a dot decimal separator, and cnt=7 asks for
        // seven days. The language comes from the device locale, and toLowerCase applies to the
        // whole URL.
        final String url = String.format(Locale.ENGLISH,
                "https://api.openweathermap.org/data/2.5/forecast/daily?lat=%f&lon=%f&cnt=7&mode=json&units=%s&lang=%s"
                , p.getLatitude(), p.getLongitude(), getUnitsParam(),Locale.getDefault().getLanguage()).toLowerCase();

        // grab the url
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null,
                        response -> {
                            Log.d("debug", "Response: " + response.toString());
                            try {
                                // Cached before drawing, so other pages can reuse it; on a
                                // JSONException the summary keeps showing the loading text.
                                latestForecast = WeatherForecast.parse(response.toString());
                                showForecast(latestForecast);
                            } catch (JSONException e) {
                                Crashlytics.logException(e);
                                e.printStackTrace();
                            }

                        }, error -> {
                    Log.d("Meteo", "Error: " + error.getMessage());
                    // The listener may run after the view is gone, hence the null checks before
                    // showing the unavailable text.
                    if (rootView != null) {
                        TextView summaryView = (TextView) rootView.findViewById(R.id.dayViewMeteoSummary);
                        if (summaryView != null)
                            summaryView.setText(R.string.unavailable);
                    }
                }) {

                    /**
                     * Passing some request headers
                     * */
                    @Override
                    public Map<String, String> getHeaders() {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("x-api-key", "YOUR_OPENWEATHERMAP_API_KEY");
                        return headers;
                    }
                };

        // Runs asynchronously; Volley delivers both listeners on the main thread, where view
        // updates are allowed.
        requestQueue.add(jsObjRequest);

    }

    void showForecast(WeatherForecast forecast) {

        TextView summaryView = (TextView) rootView.findViewById(R.id.dayViewMeteoSummary);
        if (forecast != null) {

            TextView cityView = (TextView) rootView.findViewById(R.id.textViewCity);
            if (cityView != null && forecast.getCity() != null) {
                cityView.setText(forecast.getCity());
                // Tapping the city name shows the forecast's coordinates in a toast.
                cityView.setOnClickListener(v -> Toast.makeText(getActivity(), "(" + forecast.getLatitude() +", " + forecast.getLongitude() + ")", Toast.LENGTH_LONG).show());
            }

            // clone the calendar, so any operations we perform don't modify the original calendar
            // set time to the beginning of day
            Calendar cal1 = (Calendar) calendar.clone();
            // The local calendar's date is re-expressed as midnight GMT, so the lookup keys are
            // day boundaries in GMT, not local time.
            cal1.setTimeZone(TimeZone.getTimeZone("GMT"));
            cal1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

            // Clearing HOUR and forcing AM together give hour of day 0.
            cal1.set(Calendar.HOUR, 0);
            cal1.set(Calendar.MINUTE, 0);
            cal1.set(Calendar.SECOND, 0);
            cal1.set(Calendar.MILLISECOND, 0);
            cal1.set(Calendar.AM_PM, Calendar.AM);

            long ts1 = cal1.getTimeInMillis();
            // Each step adds 86,400,000 ms: ts1 is the page's day, ts2 the next day, ts3 two days
            // on, and the day3 key three days on.
            long ts2 = ts1 + 24 * 3600L * 1000;
            long ts3 = ts2 + 24 * 3600L * 1000;
            DayForecast day1, day2, day3;

            // next days
            Calendar cal2 = (Calendar) calendar.clone();
            cal2.add(Calendar.DAY_OF_YEAR, 1);
            Calendar cal3 = (Calendar) cal2.clone();
            cal3.add(Calendar.DAY_OF_YEAR, 1);
            Calendar cal4 = (Calendar) cal3.clone();
            cal4.add(Calendar.DAY_OF_YEAR, 1);

            todayForecast = forecast.getDayForecast(ts1);
            day1 = forecast.getDayForecast(ts2);
            day2 = forecast.getDayForecast(ts3);
            day3 = forecast.getDayForecast(ts3+24 * 3600L * 1000);

            if (todayForecast != null) {

                ImageView iconView =(ImageView) rootView.findViewById(R.id.ImageViewIconMain);
                iconView.setImageResource(((MeteoIcon.getIconByName(todayForecast.getIcon()))).getSymbolID());
                // A NaN temperature is formatted as 0.0.
                Double temp = todayForecast.getTemperature();
                if (Double.isNaN(temp))
                    temp = 0.0;

                String descString = todayForecast.getDescription();
                // Upper-cases only the first character of the description.
                descString = Character.toString(descString.charAt(0)).toUpperCase() + descString.substring(1);

                try {
                    // Arguments go in this order: description, temperature, min, max, pressure,
                    // humidity, wind speed, wind direction, cloudiness. A format error is logged
                    // and leaves the summary text unchanged.
                    String summary = String.format(metricUnits ? getString(R.string.dayViewMeteoSummaryMetric)
                                    : getString(R.string.dayViewMeteoSummaryImperial),
                            descString, temp, todayForecast.getMinTemperature(), todayForecast.getMaxTemperature(), todayForecast.getPressure(), todayForecast.getHumidity()
                            , todayForecast.getWindSpeed(), todayForecast.getWindDirection(), todayForecast.getCloudiness());

                    if (summaryView != null) {
                        summaryView.setText(summary);
                    }

                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            } else if (summaryView != null) {

                summaryView.setText(R.string.unavailable);
            }
            // Slots 0 to 2 hold the next three days; a missing entry passes an empty icon name,
            // which shows the DUNNO icon and an unavailable label.
            if (day1 != null) {
                showDay(0, day1.getIcon(), cal2);
            } else {
                showDay(0, "", cal2);
            }

            if (day2 != null) {
                showDay(1, day2.getIcon(), cal3);
            } else {
                showDay(1, "", cal2);
            }
            if (day3 != null) {
                showDay(2, day3.getIcon(), cal4);
            } else {
                showDay(2, "", cal2);
            }
        }else Log.d("MeteoFragment", "Meteo Data are null");
    }
    /**
     * index selects the same child position in three parallel rows: icons, icon descriptions and
     * day labels. The label is the long weekday name of cal in the default locale.
     */
    public void showDay(int index,String Icon,Calendar cal){
        LinearLayout ll = rootView.findViewById(R.id.linearLayoutMeteo);
        LinearLayout llt = rootView.findViewById(R.id.layoutTxtViewDays);
        LinearLayout llID = rootView.findViewById(R.id.layoutIconDesc);
        String day=cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        ((ImageView) ll.getChildAt(index )).setImageResource(((MeteoIcon.getIconByName(Icon))).getSymbolID());
        ((TextView) llID.getChildAt(index )).setText(((MeteoIcon.getIconByName(Icon))).getIconeDesc());

        // An empty icon name marks a missing forecast, so the slot gets the unavailable text
        // instead of a weekday.
        if(Icon.isEmpty() && index>=0) {
            ((TextView) llt.getChildAt(index )).setText(R.string.unavailable);
        }
        else {
            ((TextView) llt.getChildAt(index )).setText(day);

        }
    }


}
