package com.cs.biodyapp.usl.activity;

import android.os.Bundle;
import android.view.View;

import com.cs.biodyapp.R;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.auth.m;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Activity to end user by Google connexion and
 * allow to give back on current activity
 **/
@AndroidEntryPoint
public class SignInForumActivity extends ForumSignInBaseActivity {

    private void onSignInButtonClick(View v) {
        // Set before sign-in starts, so a crash during sign-in reports this action. Each later
        // action overwrites the key.
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Google sign in (forum)");
        onGoogleLogin();
    }

    @Override
    protected View getAView() {
        // Returns null until setContentView has run.
        return findViewById(R.id.ll_signIn_forum);
    }

    /**
     * Create activity and allow the user to be enconnected
     * @param savedInstanceState saved instance server states after an interruption
     * */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Assigned after super.onCreate and before the layout is set.
        activity = this;
        setContentView(R.layout.activity_sign_in_forum);

        // Works only because setContentView has already run above; before that this returns null.
        SignInButton signInButton = findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(
                v -> onSignInButtonClick(v)
        );
    }

    /**
     * Left empty, so the signed-in user changes nothing on this screen.
     */
    @Override
    void updateUI(m user) {

    }
}
