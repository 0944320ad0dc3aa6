/*
 * Holds direct references to every view of the fragment_login layout plus five bindable values
 * (errorRgpd, loading, showPassword, state, viewModel) that the layout's expressions read. Callers
 * get an instance from the static inflate or bind factories, which all pass the fragment_login
 * layout id to the base ViewDataBinding. The constructor then fills the view fields once. Setters
 * are abstract, so a subclass decides how each value is stored and rebound, while the getters here
 * only read the stored field.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.LoginState;
import com.cs.biodyapp.viewmodel.LoginPageViewModel;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancelVerif;

  @NonNull
  public final MaterialButton btnForgottenPassword;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnSignup;

  @NonNull
  public final MaterialButton btnToggleSignup;

  @NonNull
  public final MaterialButton btnVerifDone;

  @NonNull
  public final CheckBox checkBoxRememberMe;

  @NonNull
  public final CheckBox checkBoxRgpd;

  @NonNull
  public final CheckBox checkBoxRgpdSignIn;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etUsername;

  /**
   * The bindable values are boxed and start as null, so each getter returns null until something
   * assigns its field.
   */
  @Bindable
  protected Boolean mErrorRgpd;

  @Bindable
  protected Boolean mLoading;

  @Bindable
  protected Boolean mShowPassword;

  @Bindable
  protected LoginState mState;

  @Bindable
  protected LoginPageViewModel mViewModel;

  @NonNull
  public final SignInButton logInButtonGoogle;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView tvVerifyEmail;

  /**
   * The base class sizes its observer slots from _localFieldCount. The views are stored exactly as
   * passed, so a subclass must supply them in this parameter order or fields end up holding the
   * wrong widgets.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCancelVerif, MaterialButton btnForgottenPassword, MaterialButton btnLogin,
      MaterialButton btnSignup, MaterialButton btnToggleSignup, MaterialButton btnVerifDone,
      CheckBox checkBoxRememberMe, CheckBox checkBoxRgpd, CheckBox checkBoxRgpdSignIn,
      TextInputEditText etLogin, TextInputEditText etPassword, TextInputEditText etUsername,
      SignInButton logInButtonGoogle, LinearProgressIndicator progressBar, TextView tvVerifyEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelVerif = btnCancelVerif;
    this.btnForgottenPassword = btnForgottenPassword;
    this.btnLogin = btnLogin;
    this.btnSignup = btnSignup;
    this.btnToggleSignup = btnToggleSignup;
    this.btnVerifDone = btnVerifDone;
    this.checkBoxRememberMe = checkBoxRememberMe;
    this.checkBoxRgpd = checkBoxRgpd;
    this.checkBoxRgpdSignIn = checkBoxRgpdSignIn;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.logInButtonGoogle = logInButtonGoogle;
    this.progressBar = progressBar;
    this.tvVerifyEmail = tvVerifyEmail;
  }

  /**
   * Each setter is abstract while its getter reads the protected field directly, so a subclass
   * setter that does not assign the field leaves the getter returning the old value.
   */
  public abstract void setErrorRgpd(@Nullable Boolean errorRgpd);

  @Nullable
  public Boolean getErrorRgpd() {
    return mErrorRgpd;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public abstract void setShowPassword(@Nullable Boolean showPassword);

  @Nullable
  public Boolean getShowPassword() {
    return mShowPassword;
  }

  public abstract void setState(@Nullable LoginState state);

  @Nullable
  public LoginState getState() {
    return mState;
  }

  public abstract void setViewModel(@Nullable LoginPageViewModel viewModel);

  @Nullable
  public LoginPageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component from DataBindingUtil and goes through the component overload,
    // which inflates with a null root and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root is used for layout params and, when attachToRoot is true, becomes the parent the
   * inflated tree is added to.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the returned type, so the layout id given here and this
    // class must stay paired.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With root null and attach false, the returned root view has no parent and gets no layout
    // params from one.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_login instead of inflating a new one, using the
   * default component.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @param bindingComponent The binding component to use, or null.
   */
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind creates the binding registered for the fragment_login layout id, and the cast
    // narrows its general ViewDataBinding result to this type.
    return (FragmentLoginBinding)bind(bindingComponent, view, R.layout.fragment_login);
  }
}
