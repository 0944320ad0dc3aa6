package com.cs.biodyapp.usl.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cs.biodyapp.R;

import nav.NavGraphDirections;

public class CalendarFragmentDirections {
  @NonNull
  public static NavDirections actionCalendarBack() {
    // Back and home reuse the graph-wide actions; the two below use action ids local to this
    // screen.
    return NavGraphDirections.actionBack();
  }

  @NonNull
  public static NavDirections actionCalendarHome() {
    return NavGraphDirections.actionHome();
  }

  @NonNull
  public static NavDirections actionCalendarToLanding() {
    return new ActionOnlyNavDirections(R.id.calendar_to_landing);
  }

  @NonNull
  public static NavDirections actionCalendarToTutorial() {
    return new ActionOnlyNavDirections(R.id.calendar_to_tutorial);
  }
}
