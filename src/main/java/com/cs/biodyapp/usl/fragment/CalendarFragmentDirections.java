/*
 * Static factories that wrap navigation action IDs in NavDirections objects with no arguments, so
 * a calendar screen can hand each result straight to a NavController's navigate call. Every method
 * returns a new ActionOnlyNavDirections and none of them keeps any state.
 */
package com.cs.biodyapp.usl.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cs.biodyapp.R;

public class CalendarFragmentDirections {
  @NonNull
  public static NavDirections actionCalendarBack() {
    // Back and home are graph-wide actions, as are the global ones at the end.
    return new ActionOnlyNavDirections(R.id.action_back);
  }

  @NonNull
  public static NavDirections actionCalendarHome() {
    return new ActionOnlyNavDirections(R.id.action_home);
  }

  /**
   * Whether an action is reachable depends on the graph around the current destination; an ID it
   * does not know fails when navigate is called, not when the object is built here.
   */
  @NonNull
  public static NavDirections actionCalendarToLanding() {
    return new ActionOnlyNavDirections(R.id.calendar_to_landing);
  }

  @NonNull
  public static NavDirections actionCalendarToTutorial() {
    return new ActionOnlyNavDirections(R.id.calendar_to_tutorial);
  }

  @NonNull
  public static NavDirections actionToday() {
    return new ActionOnlyNavDirections(R.id.action_today);
  }

  @NonNull
  public static NavDirections actionGlobalSocialPhotoGalleryFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_socialPhotoGalleryFragment);
  }

  @NonNull
  public static NavDirections actionGlobalCollabSearchFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_collabSearchFragment);
  }
}
