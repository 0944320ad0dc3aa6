/*
 * Holds typed references to a sign-in layout: a centered container, a login button, a sign-in
 * button and a text view. inflate builds the layout and hands its root to bind. bind resolves the
 * children by id in a fixed order and throws on the first one not found. The root view is
 * reachable both through getRoot and through the rlPseudo field, since both hold the same object.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cs.biodyapp.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

public final class ActivityPseudoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final RelativeLayout rlPseudo;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final TextView textView14;

  private ActivityPseudoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout centerLayout, @NonNull LoginButton loginButton,
      @NonNull RelativeLayout rlPseudo, @NonNull SignInButton signInButton,
      @NonNull TextView textView14) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.loginButton = loginButton;
    this.rlPseudo = rlPseudo;
    this.signInButton = signInButton;
    this.textView14 = textView14;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPseudoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPseudoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; attaching happens
    // separately below, so one path serves both attached and detached use.
    View root = inflater.inflate(R.layout.activity_pseudo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPseudoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break here leaves the resource id of the missing
    // child for the message at the end.
    missingId: {
      id = R.id.centerLayout;
      RelativeLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      // rlPseudo is not looked up but is the root cast to RelativeLayout. A root of another type
      // therefore throws ClassCastException here, before the later lookups run, and it can never
      // be reported as missing.
      RelativeLayout rlPseudo = (RelativeLayout) rootView;

      id = R.id.sign_in_button;
      SignInButton signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      return new ActivityPseudoBinding((RelativeLayout) rootView, centerLayout, loginButton,
          rlPseudo, signInButton, textView14);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
