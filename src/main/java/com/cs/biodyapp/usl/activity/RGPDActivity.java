package com.cs.biodyapp.usl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.cs.biodyapp.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Activity to warn the user about GDPR
 * */
@AndroidEntryPoint
public class RGPDActivity extends BaseActivity {

    /**
     * Assigned in onCreate, so it is null before then.
     */
    CheckBox consentCheckBox;

    /**
     * Grant Google connexion to be attempted
     * @param view element of context
     * */
    public void onContinue(View view) {

        Intent intent = new Intent(this, LoginForPhotoActivity.class);
        boolean isChecked = consentCheckBox.isChecked();
        // If the box is unticked, a toast is shown and the user stays on this screen.
        if(isChecked) {
            startActivity(intent);
            // Finishing removes the consent screen, so Back does not return to it.
            finish();
        }
        else
            Toast.makeText(getApplicationContext(), getString(R.string.rgpd_next), Toast.LENGTH_LONG).show();
    }

    /**
     * Create activity
     * @param savedInstanceState saved instance server states after an interruption
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rgpd);

        consentCheckBox = findViewById(R.id.checkBox);
    }
}
