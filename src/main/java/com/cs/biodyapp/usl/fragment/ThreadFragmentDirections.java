/*
 * Builds the navigation request from the thread screen to the posts screen, carrying the chosen
 * thread's ID as a long argument named threadId. Callers get the request from the static factory
 * and pass it to navigate; the destination reads the value back from the Bundle that getArguments
 * builds.
 */
package com.cs.biodyapp.usl.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cs.biodyapp.R;

import java.util.HashMap;

public class ThreadFragmentDirections {
  @NonNull
  public static ActionThreadFragmentToPostsFragment actionThreadFragmentToPostsFragment(
      long threadId) {
    return new ActionThreadFragmentToPostsFragment(threadId);
  }

  public static class ActionThreadFragmentToPostsFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; the only constructor stores threadId, so the lookups below
     * find it.
     */
    private final HashMap arguments = new HashMap();

    private ActionThreadFragmentToPostsFragment(long threadId) {
      this.arguments.put("threadId", threadId);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("threadId")) {
        // The map holds a boxed Long, so the cast unboxes it; without the containsKey check a
        // missing key would throw NullPointerException on unboxing.
        long threadId = (long) arguments.get("threadId");
        __result.putLong("threadId", threadId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_threadFragment_to_postsFragment;
    }

    public long getThreadId() {
      return (long) arguments.get("threadId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionThreadFragmentToPostsFragment that = (ActionThreadFragmentToPostsFragment) object;
      if (arguments.containsKey("threadId") != that.arguments.containsKey("threadId")) {
        return false;
      }
      // Equality compares the thread ID and the action ID, the same two values that hashCode
      // mixes.
      if (getThreadId() != that.getThreadId()) {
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
      // Folds the 64-bit ID into an int by XOR of its high and low halves: for threadId 5 the step
      // gives 31 + 5 = 36, and the next line gives 1116 plus the action ID.
      result = 31 * result + (int)(getThreadId() ^ (getThreadId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionThreadFragmentToPostsFragment(actionId=" + getActionId() + "){"
          + "threadId=" + getThreadId()
          + "}";
    }
  }
}
