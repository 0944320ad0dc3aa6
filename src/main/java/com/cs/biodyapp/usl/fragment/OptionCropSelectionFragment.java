/*
 * Drives the app's main calendar screen as an activity. onCreate builds a Caldroid month calendar,
 * wires its listener to the shared static CalendarController, sets up banner and counter-based
 * interstitial ads for non-premium users, picks a seasonal background and computes the syncEnabled
 * flag. onStart checks location permission and then starts fused location updates that feed
 * GeoLocation until onStop removes them. Tapping a day of the shown month stores it in the
 * controller and opens a PhotoPickerState; a gallery pick returned to onActivityResult is saved as
 * a JPEG and triggers a calendar refresh through RefreshHandler. onPostCreate runs
 * ShowSpinnerTask, which shows a spinner for one second before adding the calendar fragment to the
 * frame.
 */
package com.cs.biodyapp.usl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.crashlytics.android.Crashlytics;
import com.cs.biodyapp.R;
import com.cs.biodyapp.bll.model.GeoLocation;
import com.cs.biodyapp.db.ImageUtils;
import com.cs.biodyapp.usl.activity.AnalyticsApp;
import com.cs.biodyapp.usl.activity.BaseActivity;
import com.cs.biodyapp.usl.activity.MyFirebaseNotificationService;
import com.cs.biodyapp.usl.gallery.PhotoGalleryFragment;
import com.cs.biodyapp.util.AdLayoutUtils;
import com.cs.biodyapp.util.NetworkErrorHandler;
import com.cs.biodyapp.util.NetworkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import lib.app.core.calendar.data.CalendarController;
import lib.app.core.calendar.data.CalendarControllerProvider;
import lib.app.core.monetization.AdRequestHelper;
import lib.app.core.monetization.BillingSetup;
import lib.app.core.monetization.LaunchTracker;
import lib.app.core.monetization.PremiumChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public class OptionCropSelectionFragment extends BaseActivity {

    /**
     * Request code for the gallery pick result, checked in onActivityResult; it is kept distinct
     * from the location permission request code 1.
     */
    private static int GALLERY_REQUEST = 2;
    /**
     * Shared through the static field; assigned in onCreate only when the calendar is built, and
     * read by the calendar listener callbacks when they fire.
     */
    public static CalendarController calendarController;
    /**
     * Recomputed at the end of every onCreate from the current location and the pref_sync
     * preference.
     */
    public static boolean syncEnabled;
    public static int lastValue;
    /**
     * Set to the newest activity in onCreate and returned by getInstance; null until the first
     * onCreate has run.
     */
    protected static OptionCropSelectionFragment instance;
    /**
     * Replaced with a new PhotoPickerState in onPostCreate and on each day tap, and set to null by
     * resetFragmentState; onActivityResult reads its galleryFragment.
     */
    PhotoPickerState pickerState;

    private CaldroidFragment calendarFragment;
    /**
     * Only created in the supported-year branch of onCreate, so requestRefresh relies on that
     * branch having run.
     */
    private RefreshHandler refreshHandler;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    private InterstitialAd interstitialAd;
    private Handler interstitialHandler;
    private Bitmap photoBitmap;
    /**
     * Most recent fix, written by updateLocation and copied into GeoLocation again when location
     * becomes available.
     */
    private Location lastLocation;
    private LocationRequest locationRequest;

    public static OptionCropSelectionFragment getInstance() {
        return instance;
    }

    /**
     * Returns true only when both fine and coarse location are already granted. Otherwise it asks
     * for fine location with request code 1, first through an explanation dialog when the platform
     * says a rationale should be shown, and returns false; the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean setupNavigationDrawer() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_location_permission)
                    .setMessage(R.string.text_message_permission)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) ->
                            //Prompt the user once explanation has been shown
                            ActivityCompat.requestPermissions(OptionCropSelectionFragment.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    1)
                    )
                    .show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }
        return false;
    }

    /**
     * Rebuilds the request on every call, dropping any earlier one; startLocationUpdates calls it
     * only when none exists yet, while the availability callback calls it whenever location
     * becomes available.
     */
    protected void createLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.i(30000);
        locationRequest.h(10000);
        // 102: balanced power accuracy
        locationRequest.b(102);
    }

    private void loadAds() {
        this.interstitialAd.a(AdRequestHelper.newRequest());
    }

    /**
     * Asks the update service whether the installed version needs an update, sending a Volley GET
     * through the app's shared request queue; network errors are only logged.
     */
    void checkForUpdate() {

        Map<String, String> params = new HashMap<>();

        params.put("versionInstalled", "4.6.7");
        params.put("system", "Android");
        String checkNeedsUpdate = String.format("https://updates.example/rest/needsUpdate?versionInstalled=%s&system=%s", "4.6.7", "Android");
        JsonObjectRequest objectRequest = new JsonObjectRequest(
                Request.Method.GET,
                checkNeedsUpdate,
                null,
                response -> {
                    Log.d("HTTP", "Response " + response.toString());
                    try {
                        // Throws JSONException when the key is missing or not a boolean, which the
                        // catch below only logs, so no dialog is shown in that case.
                        boolean update = response.getBoolean("needUpdate");
                        if (update) {
                            Log.d("UPDATE", "NEED to update the app");
                            AlertDialog.Builder builder = new AlertDialog.Builder(OptionCropSelectionFragment.this);
                            builder.setMessage(R.string.update_message)
                                    .setTitle(R.string.garden_designer_alert_dialog_title);
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            Log.d("UPDATE", "no need to update the app");
                        }
                    } catch (JSONException e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                },
                error -> Log.e("HTTP", "Error needsUpdate " + error.toString() + " " + error.getMessage()));
        // Add the request to the RequestQueue.
        AnalyticsApp.getRequestManager().addToRequestQueue(objectRequest);

    }

    private void registerPushToken() {

        int id_user = AnalyticsApp.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE).getInt("user_id", -1);

        // The push token is registered only while no user_id has been stored; -1 is the default
        // returned when the key is absent.
        if (id_user == -1) {
            MyFirebaseNotificationService.registerToken(FirebaseInstanceId.getInstance().b());
        }
    }

    public CaldroidFragment getCalendarFragment() {
        return calendarFragment;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isOnline(this.getApplicationContext());
    }

    /**
     * Posts message 0 to RefreshHandler, so refreshView runs on the thread the handler was created
     * on in onCreate, even when called from a background thread.
     */
    public void requestRefresh() {
        refreshHandler.sendEmptyMessage(0);
    }

    @SuppressLint("MissingPermission")
    protected void startLocationUpdates() {
        if (locationRequest == null) {
            createLocationRequest();
        }
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        // The last known location is applied at once so GeoLocation is filled before the first
        // update arrives; a null last location clears GeoLocation.current.
        locationClient.getLastLocation().addOnSuccessListener(this::updateLocation);
    }

    /**
     * Called from onStop to pair with the start in onStart, so no updates are delivered while the
     * screen is stopped.
     */
    protected void stopLocationUpdates() {
        locationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only handles the result while the picker's gallery fragment is visible and the result is
        // a successful gallery pick with request code 2.
        if (pickerState != null) {
            Fragment fragment2 = pickerState.galleryFragment;
            if (fragment2 != null && fragment2.isVisible()) {
                if (requestCode == GALLERY_REQUEST && resultCode == Activity.RESULT_OK) {

                    Uri selectedImage = data.getData();
                    try {
                        // Creates the destination file in the gallery fragment's image directory;
                        // the cast requires galleryFragment to be a PhotoGalleryFragment.
                        File imgFile = ImageUtils.createImageFile(this, ((PhotoGalleryFragment) pickerState.galleryFragment).getImageDirectory(), "", "", true);

                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                        //Save the bitmap as JPEG into the image file
                        FileOutputStream fos = new FileOutputStream(imgFile);
                        try {
                            // Writes a JPEG at quality 90 of 100; the finally block closes the
                            // stream even when compress or flush throws.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                            fos.flush();
                        } finally {
                            fos.close();
                        }

                    } catch (IOException e) {
                        Crashlytics.logException(e);
                    }
                    // Runs even when saving failed, since the IOException is caught above, so the
                    // calendar redraws after every successful pick.
                    requestRefresh();
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.option_selection);
        logEvent("calendarView", "Calendar", "select_content");

        locationClient = new FusedLocationProviderClient(this);

        // Passes every location in a batch to updateLocation in order, so the last one in the list
        // ends up as lastLocation.
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location1 : locationResult.getLocations()) {
                    updateLocation(location1);
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                // When location becomes available, the request is rebuilt, the stored fix is
                // republished and the hemisphere is saved: latitude 0 counts as northern, so a fix
                // at 0.0 stores true and one at -33.9 stores false. When it is unavailable, the
                // permission check runs again and may prompt the user.
                if (locationAvailability.isLocationAvailable()) {
                    createLocationRequest();
                    if (lastLocation != null) {
                        GeoLocation.location = lastLocation;
                        GeoLocation.current = new GeoLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 0D);
                        SharedPreferences settings = getSharedPreferences("com.cs.biodyapp.preferencesfile", Context.MODE_PRIVATE);
                        boolean north = lastLocation.getLatitude() >= 0;
                        settings.edit().putBoolean("jocs.bool.northern", north).apply();
                    }
                } else {
                    setupNavigationDrawer();
                }
            }
        };

        instance = this;
        initViews();

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        // The calendar is only built for years 2013 through 2022; for any other year a dialog
        // finishes the activity when its button is pressed, and the dummy layout replaces the
        // screen.
        if (year >= 2013 && year <= 2022) {

            if (calendarFragment == null) {

                // Setup caldroid fragment
                calendarFragment = new CustomCalendarFragment();
                // Bound to the main thread's looper because onCreate runs there; background
                // threads use it to get refreshView back onto that thread.
                refreshHandler = new RefreshHandler(calendarFragment);

                // On recreation the calendar restores the state that onSaveInstanceState saved
                // under the same key, and the launch tracking, billing and interstitial steps
                // below are skipped; they only run on a fresh start.
                if (savedInstanceState != null) {
                    calendarFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
                } else {

                    Bundle args = new Bundle();
                    Calendar cal = Calendar.getInstance();
                    // Calendar.MONTH is zero-based, so one is added: March is 2 in Calendar and 3
                    // in the arguments.
                    args.putInt("month", cal.get(Calendar.MONTH) + 1);
                    args.putInt("year", cal.get(Calendar.YEAR));
                    args.putBoolean("sixWeeksInCalendar", false);
                    args.putBoolean("enableClickOnDisabledDates", false);
                    calendarFragment.setArguments(args);

                    LaunchTracker.onLaunch(this);

                    if (!PremiumChecker.isPremium()) {
                        BillingSetup.start(this, billingHelper);
                    }

                    // The counter counts fresh launches of this screen. For example, a stored 4
                    // becomes 5 and is saved, while a stored 5 becomes 6, which sets up the ad
                    // instead of saving. The stored value then stays 5, so every later launch
                    // tries again until the ad is shown and the counter is reset to 0.
                    if (!PremiumChecker.isPremium()) {
                        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        int counter = prefs.getInt("pref_key_interstitial_ads_month_counter", 0);
                        counter++;

                        if (counter >= 6) {
                            interstitialAd = new InterstitialAd(this);

                            interstitialAd.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
                            loadAds();

                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void a() {
                                    loadAds();
                                }
                            });

                            // Kept in a field so onDestroy can remove this pending runnable.
                            final Handler handler = interstitialHandler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The first check runs 10 seconds after launch. When the ad
                                    // cannot be shown yet, the runnable reposts itself every 10
                                    // seconds, but only while the network is up and the user is
                                    // still not premium, so losing the network ends the retries.
                                    if (!PremiumChecker.isPremium()) {
                                        if (interstitialAd.b()) {
                                            interstitialAd.c();

                                            prefs.edit().putInt("pref_key_interstitial_ads_month_counter", 0).apply();

                                        } else {
                                            if (isNetworkAvailable() && !PremiumChecker.isPremium()) {
                                                handler.postDelayed(this, 10000);
                                            }
                                        }
                                    }
                                }
                            }, 10000);
                        } else {
                            prefs.edit().putInt("pref_key_interstitial_ads_month_counter", counter).apply();
                        }
                    }
                }

                // Setup listener
                final CaldroidListener listener = new CaldroidListener() {
                    @Override
                    public void a(Date date, View view) {

                    }

                    @Override
                    public void b(Date date, View view) {

                        // Days outside the controller's current month, such as the leading or
                        // trailing days of adjacent months shown in the grid, are ignored; the day
                        // number comes from the Integer tag on the tapped cell view.
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        int month = cal.get(Calendar.MONTH);

                        int currentMonth = calendarController.getCalendar().get(Calendar.MONTH);

                        if (month != currentMonth)
                            return;

                        Integer currentDay = (Integer) view.getTag();
                        calendarController.setSelectedDay(currentDay);
                        pickerState = new PhotoPickerState();
                        showFragment(pickerState, 1);
                    }

                    @Override
                    public void onCaldroidViewCreated() {

                    }

                    @Override
                    public void onChangeMonth(int month, int year) {

                        // The month argument is one-based while Calendar.MONTH is zero-based:
                        // month 3 of 2020 matches a controller at Calendar.MONTH 2 in 2020 and
                        // returns early without refreshing.
                        System.out.println("Month " + month + " year " + year + " calendar sept 8");

                        int currentMonth = calendarController.getCalendar().get(Calendar.MONTH);

                        int currentYear = calendarController.getCalendar().get(Calendar.YEAR);

                        if (month - 1 == currentMonth && year == currentYear) {
                            System.out.println("Same month, return");
                            return;
                        }

                        if (calendarFragment != null) {

                            calendarFragment.refreshSize();
                        }

                        // Only the first pager adapter, cast to MonthPageView, gets the new month,
                        // set to its first day; this runs on a new thread, and the refresh is
                        // posted through refreshHandler so refreshView runs on the main thread.
                        if (calendarFragment.getDatePagerAdapters().size() > 0) {

                            Thread thread = new Thread(() -> {
                                Calendar temp = Calendar.getInstance();
                                temp.set(Calendar.DATE, 1);
                                temp.set(Calendar.MONTH, month - 1);
                                temp.set(Calendar.YEAR, year);
                                ((MonthPageView) (calendarFragment.getDatePagerAdapters().get(0))).setCalendar(temp);
                                refreshHandler.sendEmptyMessage(0);
                            });
                            thread.start();

                        }

                    }

                };

                // Setup Caldroid
                calendarFragment.setCaldroidListener(listener);

                // Assigned after the listener is built, which works because the listener reads
                // this static field only when a callback fires; the controller then starts at the
                // current date.
                calendarController = CalendarControllerProvider.getInstance(getApplicationContext()).getController();

                Calendar start = Calendar.getInstance();

                calendarController.setCalendar(start);

                // Non-premium users get a banner attached here; onResume repeats only the
                // visibility toggle, so a user who becomes premium later has the banner hidden.
                FrameLayout mAdViewLayout = (FrameLayout) findViewById(R.id.adViewCalView);

                if (PremiumChecker.isPremium()) {
                    mAdViewLayout.setVisibility(View.GONE);
                } else {
                    mAdViewLayout.setVisibility(View.VISIBLE);

                    AdLayoutUtils.attachAd(this, mAdViewLayout);
                }

                final ImageView imageView = (ImageView) this.findViewById(R.id.bgCalendar);

                final int backgroundRessourceID;

                // Spring is the default, covering any season other than winter, summer and fall.
                switch (NetworkErrorHandler.getSeason()) {

                    case WINTER:
                        backgroundRessourceID = R.drawable.winter;
                        break;

                    case SUMMER:
                        backgroundRessourceID = R.drawable.summer;
                        break;

                    case FALL:
                        backgroundRessourceID = R.drawable.autumn;
                        break;

                    default:
                        backgroundRessourceID = R.drawable.spring;
                        break;
                }

                // set the background
                try {
                    // The catch logs the failure and retries the same resource once; a second
                    // failure is not caught here.
                    imageView.setImageResource(backgroundRessourceID);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    imageView.setImageResource(backgroundRessourceID);
                    e.printStackTrace();
                }
            }
        } else {

            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.dialog_dates_title)
                    .setMessage(this.getString(R.string.dialog_dates_message))
                    .setPositiveButton(R.string.dialog_dates_yes, (dialog, which) -> {
                        // Stop the activity
                        OptionCropSelectionFragment.this.finish();
                    }).show();

            setContentView(R.layout.dummy);

        }

        // With no known location, syncEnabled is true only when pref_sync is "0", which is the
        // default. In the southern hemisphere it is always false; otherwise it is false only when
        // pref_sync is "1". For example, pref_sync "2" gives false with no location but true with
        // a northern one.
        syncEnabled = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (GeoLocation.current == null) {
            syncEnabled = Integer.parseInt(prefs.getString("pref_sync", "0")) == 0;
        } else if (GeoLocation.current.getLatitude() < 0) {
            syncEnabled = false;
        } else {
            if (Integer.parseInt(prefs.getString("pref_sync", "0")) == 1) {
                syncEnabled = false;
            }
        }

        initViews();
        registerPushToken();

        checkForUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending interstitial retry so it cannot run after the activity is gone.
        if (interstitialHandler != null) {
            interstitialHandler.removeCallbacksAndMessages(null);
        }
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The switch has no break, so every item, including home, also goes to the
                // superclass handler.
                if (!calendarFragment.isVisible()) {
                    /* Show the calendar fragment again */
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.e(calendarFragment);
                    transaction.a();
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Starts with a fresh picker state each time the activity is created, replacing any
        // earlier one.
        pickerState = new PhotoPickerState();
        new ShowSpinnerTask(getSupportFragmentManager(), getCalendarFragment()).execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 matches the requests made in setupNavigationDrawer; only the first result
        // is checked, which is fine location because that is the only permission requested.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        FrameLayout mAdViewLayout = (FrameLayout) findViewById(R.id.adViewCalView);
        //l'utilisateur a payé on retire l'annonce
        if (PremiumChecker.isPremium()) {
            mAdViewLayout.setVisibility(View.GONE);
        } else {
            mAdViewLayout.setVisibility(View.VISIBLE);
        }

        //Log ecran de l'app
        getAnalytics().setCurrentScreen(this, "Calendar", OptionCropSelectionFragment.class.getSimpleName());

    }

    @Override
    protected void onSaveInstanceState(@NotNull Bundle outState) {
        if (calendarFragment != null) {
            // Saves the calendar state under the key that onCreate restores from.
            calendarFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // Runs before super.onStart. Updates start here only when permission is already granted;
        // otherwise they start from onRequestPermissionsResult once the user grants it.
        boolean ok = setupNavigationDrawer();
        if (ok) {
            startLocationUpdates();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        stopLocationUpdates();
        super.onStop();
    }

    @Override
    public void resetFragmentState() {

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.app_name);
        }

        // Removes the picker fragment only when it is visible and then drops the reference, so a
        // later onActivityResult finds no picker state and ignores the result.
        if (pickerState != null && pickerState.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.d(pickerState);
            transaction.a();
            pickerState = null;
        }

        if (drawerLayout.e(GravityCompat.START)) {
            drawerLayout.b();
        }
        drawerToggle.a(true);
        initViews();
    }

    /**
     * Single place that publishes a fix. A null location, such as an absent last known location,
     * clears GeoLocation.current, and altitude is always recorded as 0.
     */
    private void updateLocation(Location location) {
        this.lastLocation = location;
        GeoLocation.location = location;
        GeoLocation.current = location != null ? new GeoLocation(location.getLatitude(), location.getLongitude(), 0) : null;
    }

    /**
     * Show the spinner fragment waiting the calendarFragment to be displayed.
     */
    private static class ShowSpinnerTask extends AsyncTask<Void, Void, Void> {

        SpinnerFragment mSpinnerFragment;
        CaldroidFragment caldroidFragment;
        FragmentManager fragmentManager;

        /**
         * As a static class it holds only the fragment manager and calendar fragment, with no
         * implicit reference to the activity.
         */
        ShowSpinnerTask(FragmentManager fm, CaldroidFragment caldroidFragment) {
            this.fragmentManager = fm;
            this.caldroidFragment = caldroidFragment;
        }

        @Override
        protected void onPreExecute() {

            // 1. Show spinner fragment while the calendar is being loaded
            mSpinnerFragment = new SpinnerFragment();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.b(R.id.frame, mSpinnerFragment);
            transaction.b();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // A fixed one-second pause on a background thread that does not wait for any real
            // loading, so the spinner shows for about that long each time.
            SystemClock.sleep(1000);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // 2. Remove spinner fragment because calendar loaded

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.d(mSpinnerFragment);
            transaction.b();

            // 3. Show the calendar fragment
            transaction = fragmentManager.beginTransaction();
            // onPostExecute runs on the main thread, and the spinner removal and the calendar
            // addition into the same frame are committed as two separate transactions.
            transaction.a(R.id.frame, caldroidFragment);
            transaction.b();
        }

    }

    /**
     * Static, so pending messages hold no reference to the activity. Every message, whatever its
     * content, redraws the calendar fragment given at construction.
     */
    private static class RefreshHandler extends Handler {
        final CaldroidFragment calendarFragment;

        @Override
        public void handleMessage(@NonNull Message msg) {
            calendarFragment.refreshView();
        }

        private RefreshHandler(CaldroidFragment parent) {
            super();
            calendarFragment = parent;
        }
    }
}
