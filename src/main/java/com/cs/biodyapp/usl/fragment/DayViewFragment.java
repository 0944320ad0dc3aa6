/*
 * Shows one day of a lunar farming calendar as one page of a pager. The fragment reads its page
 * index from its arguments in onCreate and binds the views of day_view_double in onCreateView. In
 * onActivityCreated it takes the DayInfo for that index from the DayInfoManager adapter and
 * renders it into two tabs: a ViewSwitcher holds the day type before the transition on child 0 and
 * the day type after it on child 1. Days with an apogee, perigee or lunar node get a no-gardening
 * notice on the first tab only. A Volley request fetches advice text for the date and shows or
 * hides the info panel when it answers.
 */
package com.cs.biodyapp.usl.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.crashlytics.android.Crashlytics;
import com.cs.biodyapp.R;
import com.cs.biodyapp.bll.model.FarmingDayType;
import com.cs.biodyapp.bll.model.LunarNode;
import com.cs.biodyapp.bll.model.MoonDay;
import com.cs.biodyapp.usl.activity.AnalyticsApp;
import com.cs.biodyapp.usl.activity.BaseActivity;

import moon.calendar.data.day.model.DayInfo;
import moon.calendar.data.day.model.DayInfoManager;

import java.util.Locale;

import org.json.JSONException;

public class DayViewFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the two tab pages; child 0 is the before-transition page and child 1 the
     * after-transition page.
     */
    private ViewSwitcher switcher;
    private LinearLayout firstTitleLayout;
    private LinearLayout infoLayout;
    private LinearLayout secondTitleLayout;
    /**
     * The day being shown; set once per render through setDayInfo.
     */
    private DayInfo dayInfo;
    private BaseActivity activity;
    /**
     * Index into the DayInfoManager adapter that picks this page's day.
     */
    private int pageIndex;

    /**
     * Fields ending in 1 belong to the first tab (before the transition) and fields ending in 2 to
     * the second tab (after it).
     */
    private TextView dayType1;
    private TextView dayType2;
    private TextView dayTrans1;
    private TextView dayTrans2;
    private TextView tipDay;
    private TextView gardenSummary1;
    private TextView descRight1;
    private TextView descriptionPlants1;
    private TextView gardenNotToDo1;
    private TextView label1;
    private TextView label0;
    private TextView typePlants1;
    private LinearLayout rightLayout1;
    private FrameLayout leftFrame1;
    private TextView gardenSummary2;
    private TextView descriptionPlants2;
    private TextView descRight2;
    private TextView gardenNotToDo2;
    private TextView label2;
    private TextView typePlants2;
    private LinearLayout rightLayout2;


    /**
     * Arguments are attached by newInstance only after this constructor returns, so pageIndex is
     * read again in onCreate.
     */
    public DayViewFragment() {
        Bundle args = getArguments();
        if (args != null) {
            pageIndex = args.getInt("argPage");
        }
    }

    /**
     * Stores the page under "argPage", the key that onCreate reads back.
     */
    public static DayViewFragment newInstance(int page) {
        DayViewFragment fragment = new DayViewFragment();
        Bundle args = new Bundle();
        args.putInt("argPage", page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards the tab index to the crop selection fragment's day tab listener and highlights the
     * chosen tab. With no listener set, the backgrounds stay as they were, although the click
     * handlers have already switched the displayed child.
     */
    private void selectTab(int index) {
        if (OptionCropSelectionFragment.getInstance().dayTabListener != null) {
            OptionCropSelectionFragment.getInstance().dayTabListener.onDayTabSelected(index);
            if (index == 0) {
                firstTitleLayout.setBackgroundResource(R.drawable.tab_day_sel);
                secondTitleLayout.setBackgroundResource(R.drawable.tab_day);
            } else {
                firstTitleLayout.setBackgroundResource(R.drawable.tab_day);
                secondTitleLayout.setBackgroundResource(R.drawable.tab_day_sel);
            }
        }
    }

    /**
     * Caches every view that renderDay writes to, so it must run before renderDay dereferences
     * these fields.
     */
    private void bindViews(View v) {
        switcher = v.findViewById(R.id.viewSwitcher);
        firstTitleLayout = v.findViewById(R.id.linearLayoutFirstTitle);
        infoLayout = v.findViewById(R.id.layout_info_day);
        secondTitleLayout = v.findViewById(R.id.linearLayoutSecondTitle);
        dayType1 = v.findViewById(R.id.dayViewDayType1);
        dayType2 = v.findViewById(R.id.dayViewDayType2);
        dayTrans1 = v.findViewById(R.id.dayViewDayTrans1);
        dayTrans2 = v.findViewById(R.id.dayViewDayTrans2);
        tipDay = v.findViewById(R.id.textViewTipDay);
        gardenSummary1 = v.findViewById(R.id.dayViewGardenSummary1);
        descRight1 = v.findViewById(R.id.textViewDescRight1);
        descriptionPlants1 = v.findViewById(R.id.textViewDescriptionPlants1);
        gardenNotToDo1 = v.findViewById(R.id.textViewGardenNotToDo1);
        label1 = v.findViewById(R.id.textView21);
        label0 = v.findViewById(R.id.textView11);
        typePlants1 = v.findViewById(R.id.textViewTypePlants1);
        rightLayout1 = v.findViewById(R.id.linearLayoutRight11);
        leftFrame1 = v.findViewById(R.id.frameLayoutLeft1);
        gardenSummary2 = v.findViewById(R.id.dayViewGardenSummary2);
        descriptionPlants2 = v.findViewById(R.id.textViewDescriptionPlants2);
        descRight2 = v.findViewById(R.id.textViewDescRight2);
        gardenNotToDo2 = v.findViewById(R.id.textViewGardenNotToDo2);
        label2 = v.findViewById(R.id.textView22);
        typePlants2 = v.findViewById(R.id.textViewTypePlants2);
        rightLayout2 = v.findViewById(R.id.linearLayoutRight12);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist when setDayInfo renders into them.
        setDayInfo(DayInfoManager.getInstance().getAdapter().getItem(pageIndex));
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard opened for the note field inside the fragment with id fragment3.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        Fragment frag = getFragmentManager().findFragmentById(R.id.fragment3);
        // Does nothing when that fragment or its view is absent, or when the input service is
        // unavailable.
        if (frag != null && frag.getView() != null && imm != null) {
            EditText et = frag.getView().findViewById(R.id.editTextNote);
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the screen-view tracking call in onResume.
        activity = (BaseActivity)getActivity();
        // Assumes the fragment came from newInstance; without arguments getArguments() returns
        // null here.
        pageIndex = getArguments().getInt("argPage");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.day_view_double, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.sendScreenView("Day view", DayViewFragment.class.getSimpleName());
    }

    /**
     * Stores the day and redraws the whole page from it.
     */
    private void setDayInfo(DayInfo dayInfo1) {
        dayInfo = dayInfo1;
        renderDay();
    }

    private void renderDay() {
        String dayType2String;
        boolean hasBesideDay = dayInfo.hasSecondDay();
        // The advice panel stays hidden until loadAdvice gets an answer containing advice text.
        infoLayout.setVisibility(View.GONE);
        // Builds the date parameter without zero padding and adds one to the month; for example,
        // month index 2 and day 7 end in "-3-7".
        String url = String.format(Locale.ROOT, "%d-%d-%d", dayInfo.getYear(), dayInfo.getMonth() + 1, dayInfo.getDayOfMonth());
        loadAdvice(url, tipDay);
        // Each tab header switches the ViewSwitcher to its own page and then updates the tab
        // highlight through selectTab.
        firstTitleLayout.setOnClickListener(view -> {
            switcher.setDisplayedChild(0);
            selectTab(0);
        });
        secondTitleLayout.setOnClickListener(view -> {
            switcher.setDisplayedChild(1);
            selectTab(1);
        });
        // Each render starts on the before-transition tab.
        selectTab(0);
        MoonDay.Apogee apogee = dayInfo.getApogee();
        LunarNode ln = dayInfo.getLunarNode();
        // Either event alone sends the day into the notice branch instead of the planting advice.
        boolean hasApogeeOrLN = apogee != null || ln != null;
        if (!hasApogeeOrLN)
        {
            // Normal days
            descriptionPlants1.setVisibility(View.VISIBLE);
            gardenNotToDo1.setVisibility(View.VISIBLE);
            typePlants1.setVisibility(View.VISIBLE);
            label1.setVisibility(View.VISIBLE);
            rightLayout1.setVisibility(View.VISIBLE);
            descRight1.setVisibility(View.VISIBLE);

            dayType1.setText(getString(dayInfo.getDayTypeBefore().getSymbolNameId()));
            dayTrans1.setText(getResources().getString(R.string.str_before) + " " + dayInfo.getTransitionTime());

            descriptionPlants2.setVisibility(View.VISIBLE);
            gardenNotToDo2.setVisibility(View.VISIBLE);
            typePlants2.setVisibility(View.VISIBLE);
            label2.setVisibility(View.VISIBLE);
            rightLayout2.setVisibility(View.VISIBLE);
            descRight2.setVisibility(View.VISIBLE);

            dayType2.setText(getString(dayInfo.getDayTypeAfter().getSymbolNameId()));
            dayTrans2.setText(getResources().getString(R.string.str_after) + " " + dayInfo.getTransitionTime());

            String dayType1String;

            MoonDay moonDay = dayInfo.getMoonDay();

            // The moon counts as ascending when it ascends in the northern hemisphere or descends
            // in the southern one. The summary gets the tip for that state, and the not-to-do
            // field gets the opposite tip.
            if( (moonDay.isAscendingBefore() && OptionCropSelectionFragment.northernHemisphere) || (!moonDay.isAscendingBefore() && !OptionCropSelectionFragment.northernHemisphere))
            {
                // ascending moon
                dayType1String = getString(R.string.tip_ascending_moon);
                dayType2String = getString(R.string.tip_descending_moon);

                // On an ascending moon, extra tip 3 is added for every day type except roots. On a
                // descending moon, tip 7 is added only on a roots day.
                if(dayInfo.getDayTypeBefore() != FarmingDayType.ROOTS_DAY)
                    dayType1String += "\n" + getString(R.string.tip_asc_moon3);
            }
            else
            {
                // descending moon
                dayType1String = getString(R.string.tip_descending_moon);
                dayType2String = getString(R.string.tip_ascending_moon);

                // if roots day add advice 7
                if(dayInfo.getDayTypeBefore() == FarmingDayType.ROOTS_DAY)
                    dayType1String += "\n" + getString(R.string.tip_desc_moon7);
            }

            gardenSummary1.setText(dayType1String);
            gardenNotToDo1.setText(dayType2String);


            // Same rules as above, applied to the moon state after the transition, for the second
            // tab.
            if( (moonDay.isAscendingAfter() && OptionCropSelectionFragment.northernHemisphere) || (!moonDay.isAscendingAfter() && !OptionCropSelectionFragment.northernHemisphere))
            {
                // ascending moon
                dayType1String = getString(R.string.tip_ascending_moon);
                dayType2String = getString(R.string.tip_descending_moon);

                if(dayInfo.getDayTypeAfter() != FarmingDayType.ROOTS_DAY)
                    dayType1String += "\n" + getString(R.string.tip_asc_moon3);
            }
            else
            {
                // descending moon
                dayType1String = getString(R.string.tip_descending_moon);
                dayType2String = getString(R.string.tip_ascending_moon);

                // if roots day add advice
                if(dayInfo.getDayTypeAfter() == FarmingDayType.ROOTS_DAY)
                    dayType1String += "\n" + getString(R.string.tip_desc_moon7);
            }

            gardenSummary2.setText(dayType1String);
            gardenNotToDo2.setText(dayType2String);
        }
        else
        {
            // Apogee or Lunar node instructions
            String nodeDescription = getString(R.string.noGardening);
            // The lunar node title depends on the node direction; it is left empty when there is
            // no node.
            String dayTypeString = ln != null ? getString(ln.isAscending() ? R.string.ascendingNode : R.string.descendingNode ) : "";
            // An apogee or perigee takes precedence over a lunar node for the title shown in
            // dayType1.
            String nodeString = apogee != null ? getString(apogee.isApogee() ? R.string.apogee : R.string.perigee ) : dayTypeString;
            // The influence text matches the event chosen for the title.
            if(apogee != null)
                nodeDescription += "\n" + getString(R.string.apogee_perigee_influence);
            else
                nodeDescription += "\n" + getString(R.string.node_influence);

            // The notice branch hides the left frame and the planting columns, and shows the event
            // time instead of a transition time.
            leftFrame1.setVisibility(View.GONE);

            gardenNotToDo1.setText(nodeDescription);
            dayType1.setText(nodeString);

            dayTrans1.setText(getResources().getString(R.string.str_at) + " " + dayInfo.getEventTime());

            label0.setVisibility(View.GONE);
            descriptionPlants1.setVisibility(View.GONE);
            descRight1.setVisibility(View.GONE);
            typePlants1.setVisibility(View.GONE);
            label1.setVisibility(View.INVISIBLE);

            // Forces the single-tab layout further down, whatever the DayInfo reports.
            hasBesideDay = false;
        }

        String[] descriptionParts;

        Resources res = getResources();
        float fDescLength;
        int i;

        // Chooses the plant list that matches the day type before the transition. It is still
        // filled when the notice branch has hidden the columns.
        switch (dayInfo.getDayTypeBefore()) {
            case ROOTS_DAY:
                descriptionParts = res.getStringArray(R.array.root_list);
                break;
            case LEAVES_DAY:
                descriptionParts = res.getStringArray(R.array.leaf_list);
                break;
            case FLOWERS_DAY:
                descriptionParts = res.getStringArray(R.array.flower_list);
                break;
            case FRUITS_DAY:
                descriptionParts = res.getStringArray(R.array.fruits_seeds_list);
                break;
            default:
                descriptionParts = null;
        }

        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        // first half of the list goes to the left column, the rest to the right
        for (i = 0, fDescLength = descriptionParts.length; i < fDescLength; i++) {
            // The cast binds before the division, so the left column gets floor(n/2) items. For 5
            // items, (int)5.5 is 5, and 5/2 is 2, so 2 items go left and 3 go right. For 4 items,
            // the split is 2 and 2.
            if (i < (int) (fDescLength + 0.5) / 2) {
                sb1.append(descriptionParts[i]).append("\n");
            }
            else {
                sb2.append(descriptionParts[i]).append("\n");
            }
        }
        descriptionPlants1.setText(sb1);
        descRight1.setText(sb2);

        // Same selection for the day type after the transition, filling the second tab's columns.
        switch (dayInfo.getDayTypeAfter()) {
            case ROOTS_DAY:
                descriptionParts = res.getStringArray(R.array.root_list);
                break;
            case LEAVES_DAY:
                descriptionParts = res.getStringArray(R.array.leaf_list);
                break;
            case FLOWERS_DAY:
                descriptionParts = res.getStringArray(R.array.flower_list);
                break;
            case FRUITS_DAY:
                descriptionParts = res.getStringArray(R.array.fruits_seeds_list);
                break;
            default:
                descriptionParts = null;
        }

        sb1 = new StringBuilder();
        sb2 = new StringBuilder();

        for (i = 0, fDescLength = descriptionParts.length; i < fDescLength; i++) {
            if (i < (int) (fDescLength + 0.5) / 2) {
                sb1.append(descriptionParts[i]).append("\n");
            }
            else {
                sb2.append(descriptionParts[i]).append("\n");
            }
        }
        descriptionPlants2.setText(sb1);
        descRight2.setText(sb2);

        // The second tab appears only when DayInfo has a second day and the day has no apogee,
        // perigee or lunar node.
        if (hasBesideDay) {
            secondTitleLayout.setVisibility(View.VISIBLE);
        }
        else {
            secondTitleLayout.setVisibility(View.GONE);
            // On a normal day with a single day type there is no transition, so its "before" time
            // line is hidden.
            if (!hasApogeeOrLN) {
                dayTrans1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests advice for the given date string and writes it into advice_view, showing or hiding
     * infoLayout from the callback.
     */
    private void loadAdvice(String date, TextView advice_view) {
        // Sends the language of the default locale, lowercased.
        String lang_code =Locale.getDefault().getLanguage();

        // The query sends the date as built in renderDay and the lowercased language of the
        // default locale.
        String url = String.format(Locale.ROOT,"%sget_advice_for_date?date=%s&user_language_iso=%s", "https://advice.example/calendar/rest/",  date, lang_code.toLowerCase());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, response -> {
                    Log.d("HTTP", "Response " + response.toString());
                    try {
                        String adviceText = "";
                        // Checking for the key first means a response without advice_text hides
                        // the panel instead of raising a JSONException.
                        if(response.has("advice_text")) {
                            adviceText = response.getString("advice_text");
                            infoLayout.setVisibility(View.VISIBLE);
                            advice_view.setText(adviceText);
                        }
                        else
                            infoLayout.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        // A JSON failure is reported to Crashlytics and leaves the panel hidden.
                        Crashlytics.logException(e);
                        e.printStackTrace();
                        infoLayout.setVisibility(View.GONE);
                    }
                }, error -> {
                    // Network and server errors are only logged, and the page keeps rendering
                    // without the advice panel.
                    Log.e("HTTP", "Error " + error.toString() + " " + error.getMessage());
                    infoLayout.setVisibility(View.GONE);
                }) {
        };
        // Add the request to the RequestQueue.
        AnalyticsApp.getInstance().addToRequestQueue(jsonObjectRequest);
    }

}
