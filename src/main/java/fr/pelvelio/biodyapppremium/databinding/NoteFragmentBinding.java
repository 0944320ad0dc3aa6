/*
 * Declares the view handles and the bindable date string for the note_fragment layout, leaving
 * setDate to a subclass. The inflate overloads without a component pass DataBindingUtil's default
 * component and all end in inflateInternal with R.layout.note_fragment. The bind overloads
 * likewise attach a binding to a view that is already inflated. The public view fields are final
 * and are set once, in the constructor.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cs.biodyapp.R;

public abstract class NoteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button3;

  @NonNull
  public final EditText editTextNote;

  @NonNull
  public final FragmentContainerView fragmentPhoto;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlNote;

  @NonNull
  public final TextView tvDate;

  /**
   * Holds the value given to setDate. getDate returns this field, so it reads null until a date
   * has been stored.
   */
  @Bindable
  protected String mDate;

  /**
   * Only receives views that have already been looked up. _localFieldCount tells the base class
   * how many observable fields it tracks.
   */
  protected NoteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button1, Button button3, EditText editTextNote, FragmentContainerView fragmentPhoto,
      ImageView imageView10, View line, RelativeLayout rlNote, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button3 = button3;
    this.editTextNote = editTextNote;
    this.fragmentPhoto = fragmentPhoto;
    this.imageView10 = imageView10;
    this.line = line;
    this.rlNote = rlNote;
    this.tvDate = tvDate;
  }

  /**
   * Abstract, so the concrete binding decides how the date is stored and when the views are
   * updated.
   */
  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  @NonNull
  public static NoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is created from the inflated view; the
    // two-argument inflate below is this call with no parent and no attach.
    return ViewDataBinding.<NoteFragmentBinding>inflateInternal(inflater, R.layout.note_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoteFragmentBinding>inflateInternal(inflater, R.layout.note_fragment, null, false, component);
  }

  public static NoteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding created for an existing view, and the result is cast to
    // this type.
    return (NoteFragmentBinding)bind(component, view, R.layout.note_fragment);
  }
}
