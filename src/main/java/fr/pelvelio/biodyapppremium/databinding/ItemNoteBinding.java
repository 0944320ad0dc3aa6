/*
 * Declares the two text views and the bindable note of a notes-list row, plus static helpers that
 * inflate item_note or bind an existing view of it. The note is a pair whose first value is a Date
 * and second a String; setNote is abstract, so a subclass turns the pair into view updates.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

import java.util.Date;

/**
 * Binding for item_note, one note of the notes list: its date and its text.
 */
public abstract class ItemNoteBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNoteDate;

  @NonNull
  public final TextView tvNoteText;

  /**
   * Read back by getNote; the implementing setNote assigns it before requesting a rebind.
   */
  @Bindable
  protected Pair<Date, String> mNote;

  protected ItemNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNoteDate,
      TextView tvNoteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoteDate = tvNoteDate;
    this.tvNoteText = tvNoteText;
  }

  public abstract void setNote(@Nullable Pair<Date, String> note);

  @Nullable
  public Pair<Date, String> getNote() {
    return mNote;
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; with false root only supplies
    // layout params.
    return ViewDataBinding.<ItemNoteBinding>inflateInternal(inflater, R.layout.item_note, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: root layout params are not applied and the row is not attached.
    return ViewDataBinding.<ItemNoteBinding>inflateInternal(inflater, R.layout.item_note, null, false, component);
  }

  public static ItemNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_note and casts the result to this type.
    return (ItemNoteBinding)bind(component, view, R.layout.item_note);
  }
}
