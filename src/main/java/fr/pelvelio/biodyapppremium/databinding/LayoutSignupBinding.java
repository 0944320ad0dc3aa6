/*
 * Wraps the sign-up layout in typed fields: a ScrollView root holding username and password
 * fields, a sign-up button and a switch text view. The inflate overloads inflate the layout
 * unattached, add it to the parent when asked, then pass the root to bind. bind resolves the four
 * children by id in a fixed order. It returns the object only if none is absent, and otherwise
 * throws naming the first one that is. getRoot exposes the ScrollView for use as a content view.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cs.biodyapp.R;

public final class LayoutSignupBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnSignUp;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etUsername;

    @NonNull
    public final TextView tvSwitch;

    private LayoutSignupBinding(@NonNull ScrollView rootView, @NonNull Button btnSignUp,
            @NonNull EditText etPassword, @NonNull EditText etUsername,
            @NonNull TextView tvSwitch) {
        this.rootView = rootView;
        this.btnSignUp = btnSignUp;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.tvSwitch = tvSwitch;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSignupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root rather than the parent; the
        // optional attach follows.
        View root = inflater.inflate(R.layout.layout_signup, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSignupBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The button is checked first, then password, username and switch text; the first absent
        // one decides the reported id.
        missingId: {
            id = R.id.btn_sign_up;
            Button btnSignUp = rootView.findViewById(id);
            if (btnSignUp == null) {
                break missingId;
            }
            // These three ids match the sign-in layout's; findViewById searches only under
            // rootView and returns the first match, so each binding must be given its own layout's
            // root.
            id = R.id.et_password;
            EditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.et_username;
            EditText etUsername = rootView.findViewById(id);
            if (etUsername == null) {
                break missingId;
            }
            id = R.id.tv_switch;
            TextView tvSwitch = rootView.findViewById(id);
            if (tvSwitch == null) {
                break missingId;
            }

            // The root must be a ScrollView, or the cast throws ClassCastException.
            return new LayoutSignupBinding((ScrollView) rootView, btnSignUp, etPassword, etUsername,
                    tvSwitch);
        }
        // The message carries the id's package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
