/*
 * Builds the navigation action from the forum categories screen to the thread screen, carrying a
 * single long categoryId. The factory stores the id in a map, getArguments copies it into a Bundle
 * under the same key, and getActionId names the action in the navigation graph. equals and
 * hashCode compare the id and the action id, so two actions for the same category are
 * interchangeable.
 */
package com.cs.biodyapp.usl.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cs.biodyapp.R;

import java.util.HashMap;

public class ForumCategoriesFragmentDirections {
  @NonNull
  public static ActionForumCategoriesToThreadFragment actionToThreadFragment(long categoryId) {
    return new ActionForumCategoriesToThreadFragment(categoryId);
  }

  public static class ActionForumCategoriesToThreadFragment implements NavDirections {
    /**
     * Raw map holding the id boxed as a Long; the constructor always puts the key, so every
     * containsKey check on it is true.
     */
    private final HashMap arguments = new HashMap();

    private ActionForumCategoriesToThreadFragment(long categoryId) {
      this.arguments.put("categoryId", categoryId);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("categoryId")) {
        long categoryId = (long) arguments.get("categoryId");
        __result.putLong("categoryId", categoryId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_forumCategoriesFragment_to_threadFragment;
    }

    public long getCategoryId() {
      // Unboxes the stored Long, which is always present because the constructor sets it.
      return (long) arguments.get("categoryId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionForumCategoriesToThreadFragment that = (ActionForumCategoriesToThreadFragment) object;
      if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
        return false;
      }
      if (getCategoryId() != that.getCategoryId()) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the 64-bit id into an int by xoring its high and low halves, as Long.hashCode does;
      // e.g. id 5 gives 31 * 36 + actionId.
      result = 31 * result + (int)(getCategoryId() ^ (getCategoryId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionForumCategoriesFragmentToThreadFragment(actionId=" + getActionId() + "){"
          + "categoryId=" + getCategoryId()
          + "}";
    }
  }
}
