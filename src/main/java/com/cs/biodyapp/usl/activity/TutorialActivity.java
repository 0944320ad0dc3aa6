/*
 * Hosts the tutorial fragment and links its finish callback to onTutorialDone. On each start it
 * also opens the astro and alarms readable databases and records a screen view. When the tutorial
 * ends, GlobalActivity is launched unless skipGlobalRedirect is set, and this activity always
 * finishes.
 */
package com.cs.biodyapp.usl.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.db.DatabaseSingleton;
import com.cs.biodyapp.usl.fragment.TutorialFragment;
import com.cs.biodyapp.util.ScreenTracker;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class TutorialActivity extends BaseActivity {

    /**
     * Static, so one value is shared by every instance and lasts until changed; when it is true,
     * finishing the tutorial only closes this activity.
     */
    public static boolean skipGlobalRedirect;

    public void onTutorialDone() {
        if (!skipGlobalRedirect) {
            Intent intent = new Intent(this, GlobalActivity.class);
            startActivity(intent);
        }
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is set in onStart, so it is attached again each time the activity becomes
        // visible; the null check covers a layout with no fragment under that id.
        TutorialFragment tutorialFragment = (TutorialFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_tutorial);
        if(tutorialFragment != null) {
            tutorialFragment.setOnFinishListener(this::onTutorialDone);
        }
        // The returned databases are not kept; these calls are made only for their effect on the
        // singleton.
        DatabaseSingleton.getInstance().getAstroReadableDatabase(this);
        DatabaseSingleton.getInstance().getAlarmsReadableDatabase(this);
        ScreenTracker.trackScreen(this, "TutorialActivity", getClass().getSimpleName());
    }
}
