/*
 * Holds typed views for a sign-in layout: a centered container, a login button and a sign-in
 * button inside a LinearLayout root. inflate creates the layout and feeds its root to bind. bind
 * resolves the children by id in order and either returns a filled holder or throws, naming the
 * first child it could not find. llSignInForum and getRoot both return the root view.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cs.biodyapp.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

public final class ActivitySignInForumBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final LinearLayout llSignInForum;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final SignInButton signInButton;

  private ActivitySignInForumBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout centerLayout, @NonNull LinearLayout llSignInForum,
      @NonNull LoginButton loginButton, @NonNull SignInButton signInButton) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.llSignInForum = llSignInForum;
    this.loginButton = loginButton;
    this.signInButton = signInButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; addView below attaches the view when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.activity_sign_in_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInForumBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup being tried, so a break leaves the failed id behind for
    // the error path.
    missingId: {
      id = R.id.centerLayout;
      RelativeLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException, and this view is never reported as missing.
      LinearLayout llSignInForum = (LinearLayout) rootView;

      id = R.id.login_button;
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      SignInButton signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      return new ActivitySignInForumBinding((LinearLayout) rootView, centerLayout, llSignInForum,
          loginButton, signInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resolved resource name, for example
    // package:id/login_button when that button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
