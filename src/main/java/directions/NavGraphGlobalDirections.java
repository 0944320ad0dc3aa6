/*
 * Builds the NavDirections a NavController needs to follow the global news action from any screen:
 * the action id and an argument bundle.
 */
package directions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cs.biodyapp.R;

/**
 * Global actions of nav_graph_global that can be taken from any screen.
 */
public class NavGraphGlobalDirections {
  @NonNull
  public static NavDirections actionGlobalNewsFragment(@NonNull String extraDefaultUrl,
      boolean extraHasClose) {
    // Each call builds its own bundle, and getArguments returns that same instance every time.
    Bundle arguments = new Bundle();
    arguments.putString("extra_default_url", extraDefaultUrl);
    arguments.putBoolean("extra_has_close", extraHasClose);
    return new NavDirections() {
      @Override
      public int getActionId() {
        return R.id.action_global_newsFragment;
      }

      @NonNull
      @Override
      public Bundle getArguments() {
        return arguments;
      }
    };
  }
}
