/*
 * Collects a start date and an end date from two DatePickers and, on the search button, opens
 * GallerySearchResultsActivity with each date split into year, month and day extras. Every
 * onResume refreshes the FileNames data and reports this screen to Firebase Analytics, so the
 * database is re-read each time the user comes back here.
 */
package com.cs.biodyapp.usl.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.cs.biodyapp.R;
import com.cs.biodyapp.db.FileNames;
import com.google.firebase.analytics.FirebaseAnalytics;

public class GallerySearchActivity extends Activity {

	private FirebaseAnalytics analytics;
	Activity activity;

	private void refreshDatabase(){
		FileNames.refresh(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_search);
		// Keeps a reference to the activity to use as the Intent context inside the click
		// listener.
		activity = this;

		analytics = FirebaseAnalytics.getInstance(this);

		DatePicker datePickerStart = findViewById(R.id.datePickerStart);
		DatePicker datePickerEnd = findViewById(R.id.datePickerEnd);
		Button searchButton = findViewById(R.id.buttonSearch);

		// The extras are read when the button is clicked, so they carry whatever dates the pickers
		// show at that moment.
		searchButton.setOnClickListener((View.OnClickListener) v -> {
			Intent intent = new Intent(activity, GallerySearchResultsActivity.class);
			intent.putExtra("EXTRA_START_DATE_YEAR", datePickerStart.getYear());
			// DatePicker months are zero-based, so January is sent as 0 and December as 11; the
			// receiver must use the same convention.
			intent.putExtra("EXTRA_START_DATE_MONTH", datePickerStart.getMonth());
			intent.putExtra("EXTRA_START_DATE_DAY", datePickerStart.getDayOfMonth());
			intent.putExtra("EXTRA_END_DATE_YEAR", datePickerEnd.getYear());
			intent.putExtra("EXTRA_END_DATE_MONTH", datePickerEnd.getMonth());
			intent.putExtra("EXTRA_END_DATE_DAY", datePickerEnd.getDayOfMonth());
			startActivity(intent);
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including a return from the results screen, and before the screen
		// name is reported.
		refreshDatabase();
		analytics.setCurrentScreen(this, "GallerySearch", GallerySearchActivity.class.getSimpleName());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
