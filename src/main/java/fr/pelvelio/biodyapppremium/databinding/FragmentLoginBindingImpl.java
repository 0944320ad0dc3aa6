/*
 * State arrives from two sources. The first is the five setters, each of which stores its value
 * and ORs in one dirty bit. The second is the view model's rememberMe LiveData, whose changes
 * reach onFieldChange through observable slot 0 and set bit 0x1. executeBindings takes a snapshot
 * of the bits and reruns only the groups they select, and bit 0x40 selects every group. Text and
 * check events travel the other way, through five small listener classes that hold the current
 * view model and forward each callback to one of its methods.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.text.method.PasswordTransformationMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.LoginState;
import com.cs.biodyapp.viewmodel.LoginPageViewModel;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the login layout to a LoginPageViewModel and the fragment's variables: each view is shown
 * or hidden by the login state, the buttons are disabled while loading, and remember-me follows
 * the LiveData viewModel.rememberMe.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id map, every bound view is found by its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextInputLayout mboundView2;
    @NonNull
    private final TextInputLayout mboundView4;
    @NonNull
    private final TextInputLayout mboundView6;
    // listeners
    private OnTextChangedImpl mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Each listener field is created on the first rebind that has a view model and is reused after
     * that. Later rebinds only point it at the current view model.
     */
    private OnTextChangedImpl1 mViewModelOnUsernameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl2 mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnCheckedChangeListenerImpl mViewModelOnRememberMeCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl1 mViewModelOnRgpdCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: 0 is the root, 1 to 18 are the views tagged binding_N.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: 0 is viewModel.rememberMe.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[17]
            , (MaterialButton) bindings[13]
            , (MaterialButton) bindings[11]
            , (MaterialButton) bindings[12]
            , (MaterialButton) bindings[14]
            , (MaterialButton) bindings[16]
            , (CheckBox) bindings[8]
            , (CheckBox) bindings[9]
            , (CheckBox) bindings[10]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[5]
            , (SignInButton) bindings[18]
            , (LinearProgressIndicator) bindings[1]
            , (TextView) bindings[15]
            );
        // mapBindings has already found these views by their binding tags, so the tags are
        // cleared.
        this.btnCancelVerif.setTag(null);
        this.btnForgottenPassword.setTag(null);
        this.btnLogin.setTag(null);
        this.btnSignup.setTag(null);
        this.btnToggleSignup.setTag(null);
        this.btnVerifDone.setTag(null);
        this.checkBoxRememberMe.setTag(null);
        this.checkBoxRgpd.setTag(null);
        this.checkBoxRgpdSignIn.setTag(null);
        this.etLogin.setTag(null);
        this.etPassword.setTag(null);
        this.etUsername.setTag(null);
        this.logInButtonGoogle.setTag(null);
        // The root and the three TextInputLayout wrappers are not passed to the superclass. They
        // are kept here because the state block sets their visibility.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.progressBar.setTag(null);
        this.tvVerifyEmail.setTag(null);
        // Stores this binding on the root so that a lookup by view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit with 0x40, which each group mask in executeBindings
                // includes. One pass then rewrites all views and reads rememberMe again.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one its setter passes to notifyPropertyChanged. A value of the wrong type
        // throws at the cast, and any other id returns false.
        if (17 == variableId) {
            setErrorRgpd((Boolean) variable);
        }
        else if (25 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (39 == variableId) {
            setShowPassword((Boolean) variable);
        }
        else if (41 == variableId) {
            setState((LoginState) variable);
        }
        else if (49 == variableId) {
            setViewModel((LoginPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorRgpd(@Nullable Boolean ErrorRgpd) {
        this.mErrorRgpd = ErrorRgpd;
        synchronized(this) {
            // Only bit 0x2 is set, so the next pass recolours the consent boxes and leaves every
            // other view alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Bit 0x4 drives the progress bar and whether four of the buttons are enabled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setShowPassword(@Nullable Boolean ShowPassword) {
        this.mShowPassword = ShowPassword;
        synchronized(this) {
            // Bit 0x8 reapplies only the password transformation.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable LoginState State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x10 reruns the whole visibility table for the login state.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LoginPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 reads rememberMe again from the new view model and points every listener at
            // it, because masks 0x61 and 0x60 both include it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, and it is registered in executeBindings through
        // updateLiveDataRegistration. Every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRememberMe((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRememberMe(LiveData<Boolean> ViewModelRememberMe, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. It sets 0x1, and returning true tells
        // the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and reset under the lock, so a setter call or a LiveData
            // change during this pass flags the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginPageViewModel viewModel = mViewModel;
        LoginState state = mState;
        // Nullable flags unbox to false, so an unset loading, errorRgpd or showPassword behaves as
        // false.
        boolean loading = ViewDataBinding.safeUnbox(mLoading);
        boolean errorRgpd = ViewDataBinding.safeUnbox(mErrorRgpd);
        boolean showPassword = ViewDataBinding.safeUnbox(mShowPassword);

        // 0x61 = viewModel.rememberMe, viewModel or invalidate all.
        if ((dirtyFlags & 0x61L) != 0) {
            // Stays null when there is no view model, which unregisters slot 0 below.
            LiveData<Boolean> viewModelRememberMe = null;
            if (viewModel != null) {
                // read viewModel.rememberMe
                viewModelRememberMe = viewModel.getRememberMe();
            }
            // Registers observable slot 0 on the LiveData just read and drops any earlier one, so
            // replacing or clearing the view model moves the observation with it. A null LiveData
            // unboxes to false and leaves the box unchecked.
            updateLiveDataRegistration(0, viewModelRememberMe);
            boolean rememberMe = ViewDataBinding.safeUnbox(viewModelRememberMe != null ? viewModelRememberMe.getValue() : null);
            // Set only on a change, so the listener below is not called back for the same value.
            if (this.checkBoxRememberMe.isChecked() != rememberMe) {
                this.checkBoxRememberMe.setChecked(rememberMe);
            }
        }

        // 0x60 = viewModel or invalidate all: the listeners follow the current view model, and a
        // null view model removes them.
        if ((dirtyFlags & 0x60L) != 0) {
            OnTextChangedImpl viewModelOnEmailChanged = null;
            OnTextChangedImpl1 viewModelOnUsernameChanged = null;
            OnTextChangedImpl2 viewModelOnPasswordChanged = null;
            OnCheckedChangeListenerImpl viewModelOnRememberMeCheckChanged = null;
            OnCheckedChangeListenerImpl1 viewModelOnRgpdCheckChanged = null;
            // setValue returns the listener object only for a non-null view model. The objects are
            // kept in the fields and reused when the view model changes.
            if (viewModel != null) {
                // read viewModel::onEmailChanged
                viewModelOnEmailChanged = (((mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                // read viewModel::onUsernameChanged
                viewModelOnUsernameChanged = (((mViewModelOnUsernameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnUsernameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mViewModelOnUsernameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                // read viewModel::onPasswordChanged
                viewModelOnPasswordChanged = (((mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl2()) : mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                // read viewModel::onRememberMeCheckChanged
                viewModelOnRememberMeCheckChanged = (((mViewModelOnRememberMeCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelOnRememberMeCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelOnRememberMeCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModel));
                // read viewModel::onRgpdCheckChanged
                viewModelOnRgpdCheckChanged = (((mViewModelOnRgpdCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelOnRgpdCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl1()) : mViewModelOnRgpdCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModel));
            }
            // Only the on-text-changed slot of the adapter is filled; the before and after
            // callbacks are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.etLogin, null, viewModelOnEmailChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(this.etUsername, null, viewModelOnUsernameChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, viewModelOnPasswordChanged, null, null);
            this.checkBoxRememberMe.setOnCheckedChangeListener(viewModelOnRememberMeCheckChanged);
            this.checkBoxRgpd.setOnCheckedChangeListener(viewModelOnRgpdCheckChanged);
            // The sign-in consent box shares the sign-up box's listener instance, so both boxes
            // report to onRgpdCheckChanged.
            this.checkBoxRgpdSignIn.setOnCheckedChangeListener(viewModelOnRgpdCheckChanged);
        }

        // 0x42 = errorRgpd or invalidate all: both consent boxes turn the error colour.
        if ((dirtyFlags & 0x42L) != 0) {
            // The colour is resolved once from the checkbox's resources and then applied to both
            // boxes.
            int rgpdColor = getColorFromResource(this.checkBoxRgpd, errorRgpd ? R.color.error : R.color.title_black);
            this.checkBoxRgpd.setTextColor(rgpdColor);
            this.checkBoxRgpdSignIn.setTextColor(rgpdColor);
        }

        // 0x44 = loading or invalidate all: the progress bar shows and the buttons are disabled.
        if ((dirtyFlags & 0x44L) != 0) {
            // btnForgottenPassword, btnToggleSignup and btnCancelVerif are not changed in this
            // block, so loading does not disable them.
            this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            this.btnLogin.setEnabled(!loading);
            this.btnSignup.setEnabled(!loading);
            this.btnVerifDone.setEnabled(!loading);
            this.logInButtonGoogle.setEnabled(!loading);
        }

        // 0x48 = showPassword or invalidate all.
        if ((dirtyFlags & 0x48L) != 0) {
            // A null transformation shows the password as plain text; otherwise the shared
            // password instance masks it.
            this.etPassword.setTransformationMethod(showPassword ? null : PasswordTransformationMethod.getInstance());
        }

        // 0x50 = state or invalidate all. A null state shows none of these views.
        if ((dirtyFlags & 0x50L) != 0) {
            // Example: SigningUp shows both credential wrappers, the wrapper in slot 4, the
            // sign-up consent box, btnSignup, the switch button labelled with R.string.login, and
            // the sign-in button. Verified shows only the two credential wrappers and btnLogin.
            // Created shows only the verify text and its two buttons.
            boolean loggingIn = state == LoginState.LoggingIn;
            boolean signingUp = state == LoginState.SigningUp;
            boolean created = state == LoginState.Created;
            boolean verified = state == LoginState.Verified;
            // The wrappers in slots 2 and 6 are shown for LoggingIn, SigningUp and Verified, and
            // are hidden for Created or any other state.
            int credentialsVisibility = (loggingIn || signingUp || verified) ? View.VISIBLE : View.GONE;
            int loggingInVisibility = loggingIn ? View.VISIBLE : View.GONE;
            int signingUpVisibility = signingUp ? View.VISIBLE : View.GONE;
            int createdVisibility = created ? View.VISIBLE : View.GONE;
            int switchVisibility = (loggingIn || signingUp) ? View.VISIBLE : View.GONE;
            this.mboundView2.setVisibility(credentialsVisibility);
            this.mboundView4.setVisibility(signingUpVisibility);
            this.mboundView6.setVisibility(credentialsVisibility);
            this.checkBoxRememberMe.setVisibility(loggingInVisibility);
            this.checkBoxRgpd.setVisibility(signingUpVisibility);
            this.checkBoxRgpdSignIn.setVisibility(loggingInVisibility);
            // btnLogin is the only view shown for both LoggingIn and Verified.
            this.btnLogin.setVisibility((loggingIn || verified) ? View.VISIBLE : View.GONE);
            this.btnSignup.setVisibility(signingUpVisibility);
            this.btnForgottenPassword.setVisibility(loggingInVisibility);
            this.btnToggleSignup.setVisibility(switchVisibility);
            // The switch button names the other page: sign up from the login page, and back.
            TextViewBindingAdapter.setText(this.btnToggleSignup, btnToggleSignup.getResources().getString(signingUp ? R.string.login : R.string.sign_up));
            this.tvVerifyEmail.setVisibility(createdVisibility);
            this.btnVerifDone.setVisibility(createdVisibility);
            this.btnCancelVerif.setVisibility(createdVisibility);
            this.logInButtonGoogle.setVisibility(switchVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Holds the view model from the latest rebind that had one. The class is static, so it
         * holds no other part of the binding.
         */
        private LoginPageViewModel value;
        public OnTextChangedImpl setValue(LoginPageViewModel value) {
            this.value = value;
            // Returning null for a null view model means the caller installs no listener for it.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            // Passes on the text together with the start, before and count arguments of the
            // change, unchanged.
            this.value.onEmailChanged(p0, p1, p2, p3); 
        }
    }
    public static class OnTextChangedImpl1 implements TextViewBindingAdapter.OnTextChanged{
        private LoginPageViewModel value;
        public OnTextChangedImpl1 setValue(LoginPageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            // The same forwarding, sent to onUsernameChanged.
            this.value.onUsernameChanged(p0, p1, p2, p3); 
        }
    }
    public static class OnTextChangedImpl2 implements TextViewBindingAdapter.OnTextChanged{
        private LoginPageViewModel value;
        public OnTextChangedImpl2 setValue(LoginPageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            // The same forwarding, sent to onPasswordChanged.
            this.value.onPasswordChanged(p0, p1, p2, p3); 
        }
    }
    public static class OnCheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener{
        private LoginPageViewModel value;
        public OnCheckedChangeListenerImpl setValue(LoginPageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
            // Forwards the box and its new checked state. It also fires when executeBindings
            // changes the box to a new rememberMe value while this listener is installed.
            this.value.onRememberMeCheckChanged(p0, p1); 
        }
    }
    public static class OnCheckedChangeListenerImpl1 implements CompoundButton.OnCheckedChangeListener{
        private LoginPageViewModel value;
        public OnCheckedChangeListenerImpl1 setValue(LoginPageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
            // p0 tells onRgpdCheckChanged which of the two consent boxes changed.
            this.value.onRgpdCheckChanged(p0, p1); 
        }
    }
    // dirty flags: 0x1 viewModel.rememberMe, 0x2 errorRgpd, 0x4 loading, 0x8 showPassword,
    // 0x10 state, 0x20 viewModel, 0x40 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
