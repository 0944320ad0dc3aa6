/*
 * Declares typed access to the layout fragment_save_firebase. It holds seven view references fixed
 * at construction, three bindable inputs (connected, taskText and busy) whose setters a subclass
 * must supply, and static factories that either inflate the layout or attach to a view that is
 * already inflated. Callers get an instance from inflate or bind, then set the three inputs, and
 * the getters return only the last stored value.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

/**
 * The public view fields are final, so each one refers to the same view for the life of the
 * binding.
 */
public abstract class FragmentSaveFirebaseBinding extends ViewDataBinding {

    @NonNull
    public final Button btnGoToLogin;
    @NonNull
    public final TextView btnSyncDownload;
    @NonNull
    public final TextView btnSyncSend;
    @NonNull
    public final RelativeLayout centerLayout;
    @NonNull
    public final LinearLayout llSaveFirebase;
    @NonNull
    public final ProgressBar progressBusy;
    @NonNull
    public final TextView signOutGoogle;
    /**
     * The bindable fields stay false, null and false until a setter runs. Subclass setters write
     * them and schedule the rebind.
     */
    @Bindable
    protected boolean mConnected;
    @Bindable
    protected String mTaskText;
    @Bindable
    protected boolean mBusy;

    /**
     * _localFieldCount is the number of observable slots the base class tracks for this binding.
     */
    protected FragmentSaveFirebaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnGoToLogin, TextView btnSyncDownload, TextView btnSyncSend, RelativeLayout centerLayout
        , LinearLayout llSaveFirebase, ProgressBar progressBusy, TextView signOutGoogle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGoToLogin = btnGoToLogin;
        this.btnSyncDownload = btnSyncDownload;
        this.btnSyncSend = btnSyncSend;
        this.centerLayout = centerLayout;
        this.llSaveFirebase = llSaveFirebase;
        this.progressBusy = progressBusy;
        this.signOutGoogle = signOutGoogle;
    }

    public abstract void setConnected(boolean connected);

    public boolean getConnected() {
        return this.mConnected;
    }

    public abstract void setTaskText(@Nullable String taskText);

    @Nullable
    public String getTaskText() {
        return this.mTaskText;
    }

    public abstract void setBusy(boolean busy);

    public boolean getBusy() {
        return this.mBusy;
    }

    /**
     * Uses the default binding component, while the overload that takes an explicit component is
     * deprecated.
     */
    @NonNull
    public static FragmentSaveFirebaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSaveFirebaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root is used only for layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.<FragmentSaveFirebaseBinding>inflateInternal(inflater, R.layout.fragment_save_firebase, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSaveFirebaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSaveFirebaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<FragmentSaveFirebaseBinding>inflateInternal(inflater, R.layout.fragment_save_firebase, null, false, bindingComponent);
    }

    public static FragmentSaveFirebaseBinding bind(@NonNull View view) {
        // Looks up or creates the binding for this layout on a view that was already inflated from
        // it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSaveFirebaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentSaveFirebaseBinding)bind(bindingComponent, view, R.layout.fragment_save_firebase);
    }
}
