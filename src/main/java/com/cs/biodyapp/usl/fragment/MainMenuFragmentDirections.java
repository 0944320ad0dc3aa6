/*
 * Navigation directions out of the main menu: each static factory returns a NavDirections naming
 * one action id from R.id. Every action except the news action takes no arguments and uses
 * ActionOnlyNavDirections. The news action builds its own NavDirections that keeps its two
 * arguments in a map and copies them into a Bundle when getArguments is called.
 */
package com.cs.biodyapp.usl.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cs.biodyapp.R;

import java.util.HashMap;

public class MainMenuFragmentDirections {
  @NonNull
  public static NavDirections mainMenuToCommunityPhoto() {
    // Each no-argument factory returns a new ActionOnlyNavDirections on every call, holding only
    // its action id.
    return new ActionOnlyNavDirections(R.id.main_menu_to_community_photo);
  }

  @NonNull
  public static NavDirections actionMainMenuFragmentToResearchFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_researchFragment);
  }

  @NonNull
  public static NavDirections actionMainMenuFragmentToTutorialFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_tutorialFragment);
  }

  @NonNull
  public static NavDirections actionMainMenuFragmentToReminderFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_reminderFragment);
  }

  @NonNull
  public static NavDirections actionMainMenuFragmentToDictionaryFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_dictionaryFragment);
  }

  @NonNull
  public static NavDirections actionMainMenuFragmentToSettingsFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_settingsFragment);
  }

  @NonNull
  public static NavDirections actionMainMenuFragmentToSaveFirebaseFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_saveFirebaseFragment);
  }

  @NonNull
  public static NavDirections actionMainMenuFragmentToAllNotesFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_allNotesFragment);
  }

  @NonNull
  public static NavDirections actionMainMenuFragmentToForumFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_forumFragment);
  }

  @NonNull
  public static NavDirections actionMainMenuFragmentToGalleryResultsFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_galleryResultsFragment);
  }

  /**
   * Global actions use the graph-level action ids.
   */
  @NonNull
  public static NavDirections actionGlobalGardenDesignerFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_gardenDesignerFragment);
  }

  @NonNull
  public static NavDirections actionGlobalCollabSearchFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_collabSearchFragment);
  }

  @NonNull
  public static ActionMainMenuFragmentToNewsFragment actionMainMenuFragmentToNewsFragment(
      @NonNull String extraDefaultUrl, boolean extraHasClose) {
    // Both arguments are required, and the constructor rejects a null URL.
    return new ActionMainMenuFragmentToNewsFragment(extraDefaultUrl, extraHasClose);
  }

  @SuppressWarnings("unused")
  public static class ActionMainMenuFragmentToNewsFragment implements NavDirections {
    /**
     * Raw map keyed by the same names later used in the Bundle; it holds a String and an autoboxed
     * Boolean.
     */
    private final HashMap arguments = new HashMap();

    private ActionMainMenuFragmentToNewsFragment(@NonNull String extraDefaultUrl,
        boolean extraHasClose) {
      // Checked at run time because @NonNull alone does not stop a Java caller from passing null.
      if (extraDefaultUrl == null) {
        throw new IllegalArgumentException("Argument \"extra_default_url\" is marked as non-null but was passed a null value.");
      }
      // The constructor always stores both keys, so every instance carries both values.
      this.arguments.put("extra_default_url", extraDefaultUrl);
      this.arguments.put("extra_has_close", extraHasClose);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each key is copied only when present; because the constructor stores both, the Bundle ends
      // up with both entries.
      if (arguments.containsKey("extra_default_url")) {
        String extraDefaultUrl = (String) arguments.get("extra_default_url");
        __result.putString("extra_default_url", extraDefaultUrl);
      }
      if (arguments.containsKey("extra_has_close")) {
        // The unboxing cast relies on the constructor having stored a Boolean under this key.
        boolean extraHasClose = (boolean) arguments.get("extra_has_close");
        __result.putBoolean("extra_has_close", extraHasClose);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed id, so every instance navigates through the same action regardless of its arguments.
      return R.id.action_mainMenuFragment_to_newsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExtraDefaultUrl() {
      // Never null for a constructed instance, since a null URL is rejected up front.
      return (String) arguments.get("extra_default_url");
    }

    @SuppressWarnings("unchecked")
    public boolean getExtraHasClose() {
      // Unboxes the stored flag; it is always present, so this cannot hit a null.
      return (boolean) arguments.get("extra_has_close");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionMainMenuFragmentToNewsFragment that = (ActionMainMenuFragmentToNewsFragment) object;
      // Two instances are equal only with the same key presence, equal URLs (null-safe), the same
      // close flag and the same action id.
      if (arguments.containsKey("extra_default_url") != that.arguments.containsKey("extra_default_url")) {
        return false;
      }
      if (getExtraDefaultUrl() != null ? !getExtraDefaultUrl().equals(that.getExtraDefaultUrl()) : that.getExtraDefaultUrl() != null) {
        return false;
      }
      if (arguments.containsKey("extra_has_close") != that.arguments.containsKey("extra_has_close")) {
        return false;
      }
      if (getExtraHasClose() != that.getExtraHasClose()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Standard 31-multiplier hash over the values equals compares, so equal objects hash alike.
      // Example: a null URL, true and action id A give ((31*1+0)*31+1)*31+A = 29822+A.
      result = 31 * result + (getExtraDefaultUrl() != null ? getExtraDefaultUrl().hashCode() : 0);
      result = 31 * result + (getExtraHasClose() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id followed by both argument values.
      return "ActionMainMenuFragmentToNewsFragment(actionId=" + getActionId() + "){"
          + "extraDefaultUrl=" + getExtraDefaultUrl()
          + ", extraHasClose=" + getExtraHasClose()
          + "}";
    }
  }
}
