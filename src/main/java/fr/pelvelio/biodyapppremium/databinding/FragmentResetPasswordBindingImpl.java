/*
 * Keeps the views of a password-reset form in step with a LoginPageViewModel. Two LiveData fields
 * of the view model, loading and loginState, are observed, and their changes set bits in a shared
 * dirty mask that executeBindings reads and clears. Bit 0x1 stands for loading, 0x2 for
 * loginState, 0x4 for a replaced view model and 0x8 for everything, and together they decide which
 * groups of views are recomputed. loginState chooses which inputs, buttons and description text
 * are shown, loading disables the three buttons while it is true, and three small listener classes
 * forward edits in the code, email and password fields back to the view model. Setters and
 * LiveData callbacks only mark bits and request a rebind, and the views themselves change only
 * inside executeBindings.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Owns the dirty mask and the cached listeners, while the superclass holds the public view fields
 * such as btnRecover and etEmail, and mViewModel.
 */
public class FragmentResetPasswordBindingImpl extends FragmentResetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings needs no id lookup for this
        // layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Views at binding slots 2, 4 and 6 have no public field and are kept here only to toggle
     * their visibility: mboundView2 follows the Forgot state, while mboundView4 and mboundView6
     * follow the Reset state.
     */
    @NonNull
    private final TextInputLayout mboundView2;
    @NonNull
    private final TextInputLayout mboundView4;
    @NonNull
    private final TextInputLayout mboundView6;
    // listeners
    private OnTextChangedImpl mViewModelOnCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Each listener is created the first time it is needed and then reused, and setValue swaps in
     * the current view model.
     */
    private OnTextChangedImpl1 mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl2 mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    public FragmentResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of bound views, slots 0 to 10, which the private constructor casts by
        // index, so the count and the casts must change together.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 for loading and slot 1 for loginState,
        // the same slots used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[10]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[7]
            , (TextView) bindings[1]
            );
        // Every bound view, public or kept here, has its tag cleared once mapBindings has read it,
        // and setRootTag then ties the root view to this binding.
        this.btnRecover.setTag(null);
        this.btnSend.setTag(null);
        this.btnWrongEmail.setTag(null);
        this.etCode.setTag(null);
        this.etEmail.setTag(null);
        this.etPassword.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views show an initial state
        // even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 is part of every mask tested in
                // executeBindings (0xf, 0xd, 0xe and 0xc), so it alone forces all groups to
                // recompute.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means that any dirty bit is set. After the constructor's invalidateAll
            // leaves 0x8, a new binding reports pending until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 49 is the same id that setViewModel sends out. Any other id leaves the binding unchanged
        // and returns false.
        if (49 == variableId) {
            setViewModel((LoginPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginPageViewModel ViewModel) {
        // Bit 0x4 is part of 0xd, 0xe and 0xc, so it reruns all three groups, and
        // notifyPropertyChanged then tells outside observers that the view model changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the
        // base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoginState((LiveData<LoginState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only field id 0 marks the slot dirty. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginState(LiveData<LoginState> ViewModelLoginState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The pass works on a local copy, so it sees a single view model even if setViewModel runs
        // in the meantime.
        LoginPageViewModel viewModel = mViewModel;
        boolean viewModelLoadingNot = false;
        String viewModelDescriptionText = null;
        boolean viewModelLoginStateIsReset = false;
        boolean viewModelLoginStateIsForgot = false;
        int viewModelResetVisibility = 0;
        int viewModelForgotVisibility = 0;
        int viewModelDescriptionVisibility = 0;
        OnTextChangedImpl viewModelOnCodeChanged = null;
        OnTextChangedImpl1 viewModelOnEmailChanged = null;
        OnTextChangedImpl2 viewModelOnPasswordChanged = null;

        // 0xf means any of the four bits is set. The inner tests then pick their group: 0xd for
        // loading, 0xe for loginState and 0xc for the listeners.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Registering the current LiveData moves the observation to it, or drops it when
                // there is no view model. A null LiveData or a null value unboxes to false, so the
                // negation enables the buttons. For example, with no view model
                // viewModelLoadingNot is true, and with loading true it is false, which disables
                // the buttons.
                updateLiveDataRegistration(0, viewModelLoading);

                // read !viewModel.loading.getValue()
                viewModelLoadingNot = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null)));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<LoginState> viewModelLoginState = null;
                if (viewModel != null) {
                    // read viewModel.loginState
                    viewModelLoginState = viewModel.getLoginState();
                }
                updateLiveDataRegistration(1, viewModelLoginState);

                // A null LiveData or a null value makes both state tests false, which hides both
                // groups of views and the description.
                LoginState viewModelLoginStateGet = viewModelLoginState != null ? viewModelLoginState.getValue() : null;
                viewModelLoginStateIsReset = viewModelLoginStateGet == LoginState.Reset;
                viewModelLoginStateIsForgot = viewModelLoginStateGet == LoginState.Forgot;
                // The bits from 0x10 upward record, in the local copy only, which branch of each
                // condition was taken. mDirtyFlags is not changed by them.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelLoginStateIsReset) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelLoginStateIsForgot) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Reset picks the verification-code text, and every other state, null included,
                // picks the forgot text. The description is still only visible for Reset or
                // Forgot.
                viewModelDescriptionText = tvDescription.getResources().getString(viewModelLoginStateIsReset ? R.string.description_verification_code : R.string.description_forgot);
                // Example: Reset shows btnSend, btnWrongEmail, mboundView4 and mboundView6 and
                // hides btnRecover and mboundView2. Forgot does the reverse, and any other state
                // hides all six.
                viewModelResetVisibility = viewModelLoginStateIsReset ? View.VISIBLE : View.GONE;
                viewModelForgotVisibility = viewModelLoginStateIsForgot ? View.VISIBLE : View.GONE;
            }

            // Listeners are rebuilt only when the view model is replaced or everything is
            // invalidated. With a null view model they stay null, and the text watchers get no
            // listener below.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel::onCodeChanged
                viewModelOnCodeChanged = (((mViewModelOnCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mViewModelOnCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                // read viewModel::onEmailChanged
                viewModelOnEmailChanged = (((mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                // read viewModel::onPasswordChanged
                viewModelOnPasswordChanged = (((mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl2()) : mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
            }
        }
        // This block sits outside the 0xf block but uses the same 0xe mask, so the state tests it
        // reads were already set earlier in the same pass.
        if ((dirtyFlags & 0xeL) != 0) {
            // the description is shown in both the Reset and the Forgot state
            boolean viewModelShowDescription = viewModelLoginStateIsReset || viewModelLoginStateIsForgot;
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelShowDescription) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            viewModelDescriptionVisibility = viewModelShowDescription ? View.VISIBLE : View.GONE;
        }
        // In the apply phase, each write is gated by the mask that computed its value, so views
        // whose inputs did not change keep their current state.
        if ((dirtyFlags & 0xeL) != 0) {
            this.btnRecover.setVisibility(viewModelForgotVisibility);
            this.btnSend.setVisibility(viewModelResetVisibility);
            this.btnWrongEmail.setVisibility(viewModelResetVisibility);
            this.mboundView2.setVisibility(viewModelForgotVisibility);
            this.mboundView4.setVisibility(viewModelResetVisibility);
            this.mboundView6.setVisibility(viewModelResetVisibility);
            this.tvDescription.setVisibility(viewModelDescriptionVisibility);
            TextViewBindingAdapter.setText(this.tvDescription, viewModelDescriptionText);
        }
        // The enabled state depends only on loading, so none of the three buttons can be pressed
        // while loading is true.
        if ((dirtyFlags & 0xdL) != 0) {
            this.btnRecover.setEnabled(viewModelLoadingNot);
            this.btnSend.setEnabled(viewModelLoadingNot);
            this.btnWrongEmail.setEnabled(viewModelLoadingNot);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only the on-text-changed slot is filled, and each call replaces the watcher this
            // adapter put on the field earlier.
            TextViewBindingAdapter.setTextWatcher(this.etCode, null, viewModelOnCodeChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(this.etEmail, null, viewModelOnEmailChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, viewModelOnPasswordChanged, null, null);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        /**
         * The view model that onTextChanged forwards to, set before the instance is handed to a
         * field.
         */
        private LoginPageViewModel value;
        public OnTextChangedImpl setValue(LoginPageViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the binding installs no listener rather than
            // one that would forward to null.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            // The arguments are passed through unchanged: the text, the start index, the count of
            // replaced characters and the count of inserted characters.
            this.value.onCodeChanged(p0, p1, p2, p3); 
        }
    }
    /**
     * Same pattern as OnTextChangedImpl, but edits go to onEmailChanged.
     */
    public static class OnTextChangedImpl1 implements TextViewBindingAdapter.OnTextChanged{
        private LoginPageViewModel value;
        public OnTextChangedImpl1 setValue(LoginPageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            this.value.onEmailChanged(p0, p1, p2, p3); 
        }
    }
    /**
     * Same pattern as OnTextChangedImpl, but edits go to onPasswordChanged.
     */
    public static class OnTextChangedImpl2 implements TextViewBindingAdapter.OnTextChanged{
        private LoginPageViewModel value;
        public OnTextChangedImpl2 setValue(LoginPageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            this.value.onPasswordChanged(p0, p1, p2, p3); 
        }
    }
    // dirty flags: 0x1 viewModel.loading, 0x2 viewModel.loginState, 0x4 viewModel, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
