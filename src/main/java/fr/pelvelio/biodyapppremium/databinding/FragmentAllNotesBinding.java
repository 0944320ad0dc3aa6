/*
 * Declares the typed handle for the fragment_all_notes layout and exposes its export button, notes
 * RecyclerView, ViewSwitcher and empty-list text as final fields. It binds no variables, so
 * callers reach the screen only through these views. The static inflate and bind methods pass the
 * layout id to the data binding library and cast the result to this type.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for fragment_all_notes: the notes list, its empty text and the export button.
 */
public abstract class FragmentAllNotesBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabExportNotes;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final TextView tvNotesEmpty;

  /**
   * The subclass passes the views in this parameter order, so any change to the order must also be
   * made in its constructor call.
   */
  protected FragmentAllNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabExportNotes,
      RecyclerView rvNotes,
      ViewSwitcher switcher,
      TextView tvNotesEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabExportNotes = fabExportNotes;
    this.rvNotes = rvNotes;
    this.switcher = switcher;
    this.tvNotesEmpty = tvNotesEmpty;
  }

  @NonNull
  public static FragmentAllNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view and
    // does not receive it as a child.
    return ViewDataBinding.<FragmentAllNotesBinding>inflateInternal(inflater, R.layout.fragment_all_notes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentAllNotesBinding>inflateInternal(inflater, R.layout.fragment_all_notes, null, false, component);
  }

  public static FragmentAllNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a fragment_all_notes layout, because the result is cast to this
    // binding type.
    return (FragmentAllNotesBinding)bind(component, view, R.layout.fragment_all_notes);
  }
}
