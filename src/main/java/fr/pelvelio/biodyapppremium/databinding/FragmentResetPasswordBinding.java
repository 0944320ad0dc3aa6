/*
 * Abstract data binding for fragment_reset_password. It exposes three buttons, three text inputs
 * and a description view as final fields, plus a bindable LoginPageViewModel. The static inflate
 * and bind overloads resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_reset_password layout id, using DataBindingUtil's default component when none is
 * passed. Storing the model and refreshing views happen in the subclass's setViewModel.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;
import com.cs.biodyapp.viewmodel.LoginPageViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnRecover;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialButton btnWrongEmail;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextView tvDescription;

  /**
   * Stays null until setViewModel runs, and getViewModel returns it as it stands.
   */
  @Bindable
  protected LoginPageViewModel mViewModel;

  protected FragmentResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnRecover, MaterialButton btnSend,
      MaterialButton btnWrongEmail, TextInputEditText etCode, TextInputEditText etEmail,
      TextInputEditText etPassword, TextView tvDescription) {
    // The local field count tells the base class how many observed fields the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecover = btnRecover;
    this.btnSend = btnSend;
    this.btnWrongEmail = btnWrongEmail;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.tvDescription = tvDescription;
  }

  /**
   * Left to the subclass, which decides how a new model is stored and when the views are
   * refreshed.
   */
  public abstract void setViewModel(@Nullable LoginPageViewModel viewModel);

  @Nullable
  public LoginPageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the detached path: no parent and no attach, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attach flag go straight to inflateInternal, so any attaching happens during
    // inflation.
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the tree comes back unattached for the caller to place.
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, null, false, component);
  }

  public static FragmentResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_reset_password, the layout id passed
    // to the base bind.
    return (FragmentResetPasswordBinding)bind(component, view, R.layout.fragment_reset_password);
  }
}
