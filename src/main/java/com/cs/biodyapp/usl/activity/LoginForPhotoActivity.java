package com.cs.biodyapp.usl.activity;

import android.os.Bundle;
import android.view.View;

import com.cs.biodyapp.R;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.auth.m;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Global Activity to allow Google connexion and display components
 * */
@AndroidEntryPoint
public class LoginForPhotoActivity extends PhotoLoginBaseActivity {

    private void onLoginButtonClick(View v) {
        // Set before login starts, so a crash during sign-in reports this action. Each later
        // action overwrites the key.
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Google login");
        onGoogleLogin();
    }

    @Override
    protected View getAView() {
        // Returns null until setContentView has run.
        return findViewById(R.id.rl_pseudo);
    }

    /**
     * init activity by allowing Google connexion
     * @param savedInstanceState saved instance server states after an interruption
     * */

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_pseudo);
        activity = this;

        SignInButton signInButton = findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(
                v -> onLoginButtonClick(v)
        );
    }

    /**
     * Left empty, so the signed-in user changes nothing on this screen.
     */
    @Override
    void updateUI(m user) {

    }
}
