/*
 * Builds the navigation action from the collaboration search screen to the vegetable screen,
 * carrying a SimpleVegetable, a language string and an optional Location. The static factory
 * passes the three values to a private constructor, which rejects a null vegetable or language and
 * stores all three under fixed keys in one map. Navigation reads getActionId and a Bundle from
 * getArguments, both drawn from that map, and the typed getters read the same entries back. equals
 * and hashCode compare the stored values and the action id.
 */
package com.cs.biodyapp.usl.fragment.collaboration;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.collaboration.SimpleVegetable;

import java.io.Serializable;
import java.util.HashMap;

public class CollabSearchFragmentDirections {
  /**
   * Only way to build the action from outside this class; location may be null.
   */
  @NonNull
  public static ActionCollabSearchFragmentToVegetableFragment actionCollabSearchFragmentToVegetableFragment(
      @NonNull SimpleVegetable simpleVegetable, @NonNull String lang,
      @Nullable Location location) {
    return new ActionCollabSearchFragmentToVegetableFragment(simpleVegetable, lang, location);
  }

  public static class ActionCollabSearchFragmentToVegetableFragment implements NavDirections {
    /**
     * Keys put here must match the ones that getArguments, the getters and equals read back.
     */
    private final HashMap arguments = new HashMap();

    private ActionCollabSearchFragmentToVegetableFragment(@NonNull SimpleVegetable simpleVegetable,
        @NonNull String lang, @Nullable Location location) {
      // Required arguments fail fast here with IllegalArgumentException, before any Bundle is
      // built.
      if (simpleVegetable == null) {
        throw new IllegalArgumentException("Argument \"simpleVegetable\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("simpleVegetable", simpleVegetable);
      if (lang == null) {
        throw new IllegalArgumentException("Argument \"lang\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lang", lang);
      // Stored even when null, so the location key is always present and getArguments writes it as
      // a null parcelable.
      this.arguments.put("location", location);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("simpleVegetable")) {
        SimpleVegetable simpleVegetable = (SimpleVegetable) arguments.get("simpleVegetable");
        // Parcelable types or a null value use putParcelable, otherwise Serializable is tried; a
        // type that is neither throws UnsupportedOperationException when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(SimpleVegetable.class) || simpleVegetable == null) {
          __result.putParcelable("simpleVegetable", (Parcelable) Parcelable.class.cast(simpleVegetable));
        } else if (Serializable.class.isAssignableFrom(SimpleVegetable.class)) {
          __result.putSerializable("simpleVegetable", (Serializable) Serializable.class.cast(simpleVegetable));
        } else {
          throw new UnsupportedOperationException(SimpleVegetable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("lang")) {
        String lang = (String) arguments.get("lang");
        __result.putString("lang", lang);
      }
      if (arguments.containsKey("location")) {
        Location location = (Location) arguments.get("location");
        // Location implements Parcelable, so this branch is always taken, also for a null
        // location.
        if (Parcelable.class.isAssignableFrom(Location.class) || location == null) {
          __result.putParcelable("location", (Parcelable) Parcelable.class.cast(location));
        } else if (Serializable.class.isAssignableFrom(Location.class)) {
          __result.putSerializable("location", (Serializable) Serializable.class.cast(location));
        } else {
          throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_collabSearchFragment_to_vegetableFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLang() {
      return (String) arguments.get("lang");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Location getLocation() {
      return (Location) arguments.get("location");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SimpleVegetable getSimpleVegetable() {
      return (SimpleVegetable) arguments.get("simpleVegetable");
    }

    /**
     * Two directions are equal when they share the class, have matching key sets and equal values
     * (null equals only null), and have equal action ids.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCollabSearchFragmentToVegetableFragment that = (ActionCollabSearchFragmentToVegetableFragment) object;
      // Key presence is compared before values, so an absent key differs from a key stored as
      // null.
      if (arguments.containsKey("simpleVegetable") != that.arguments.containsKey("simpleVegetable")) {
        return false;
      }
      if (getSimpleVegetable() != null ? !getSimpleVegetable().equals(that.getSimpleVegetable()) : that.getSimpleVegetable() != null) {
        return false;
      }
      if (arguments.containsKey("lang") != that.arguments.containsKey("lang")) {
        return false;
      }
      if (getLang() != null ? !getLang().equals(that.getLang()) : that.getLang() != null) {
        return false;
      }
      if (arguments.containsKey("location") != that.arguments.containsKey("location")) {
        return false;
      }
      if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each hash into the running value as 31 times that value plus the hash, with null
      // counting as 0: for hashes a, b, c and id d the result is 923521 + 29791a + 961b + 31c + d,
      // wrapping on int overflow.
      int result = 1;
      result = 31 * result + (getSimpleVegetable() != null ? getSimpleVegetable().hashCode() : 0);
      result = 31 * result + (getLang() != null ? getLang().hashCode() : 0);
      result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCollabSearchFragmentToVegetableFragment(actionId=" + getActionId() + "){"
          + "simpleVegetable=" + getSimpleVegetable()
          + ", lang=" + getLang()
          + ", location=" + getLocation()
          + "}";
    }
  }
}
