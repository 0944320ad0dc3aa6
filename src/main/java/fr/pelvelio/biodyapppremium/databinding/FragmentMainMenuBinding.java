/*
 * Exposes the main menu screen as thirteen nested ItemMainMenuBinding fields, one per menu entry,
 * with no variables of its own. The static inflate and bind factories pass the fragment_main_menu
 * layout id to ViewDataBinding. A concrete subclass reads the inflated tree, builds the nested
 * bindings and hands them to the protected constructor in its parameter order.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.cs.biodyapp.R;

/**
 * The entry fields are final and annotated non-null, so callers can reach each entry's own views
 * through them without null checks.
 */
public abstract class FragmentMainMenuBinding extends ViewDataBinding {
  @NonNull
  public final ItemMainMenuBinding actionAdvice;

  @NonNull
  public final ItemMainMenuBinding actionAllNotes;

  @NonNull
  public final ItemMainMenuBinding actionCommunity;

  @NonNull
  public final ItemMainMenuBinding actionDictionary;

  @NonNull
  public final ItemMainMenuBinding actionForum;

  @NonNull
  public final ItemMainMenuBinding actionGallery;

  @NonNull
  public final ItemMainMenuBinding actionGardenDesigner;

  @NonNull
  public final ItemMainMenuBinding actionHelp;

  @NonNull
  public final ItemMainMenuBinding actionNews;

  @NonNull
  public final ItemMainMenuBinding actionReminder;

  @NonNull
  public final ItemMainMenuBinding actionResearch;

  @NonNull
  public final ItemMainMenuBinding actionSettings;

  @NonNull
  public final ItemMainMenuBinding actionSync;

  /**
   * Parameters come in alphabetical order of field name and are stored as given. A subclass that
   * passes them in another order puts entries under the wrong field.
   */
  protected FragmentMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemMainMenuBinding actionAdvice, ItemMainMenuBinding actionAllNotes,
      ItemMainMenuBinding actionCommunity, ItemMainMenuBinding actionDictionary,
      ItemMainMenuBinding actionForum, ItemMainMenuBinding actionGallery,
      ItemMainMenuBinding actionGardenDesigner, ItemMainMenuBinding actionHelp,
      ItemMainMenuBinding actionNews, ItemMainMenuBinding actionReminder,
      ItemMainMenuBinding actionResearch, ItemMainMenuBinding actionSettings,
      ItemMainMenuBinding actionSync) {
    // The subclass passes 13 here, one observer slot per nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionAdvice = actionAdvice;
    this.actionAllNotes = actionAllNotes;
    this.actionCommunity = actionCommunity;
    this.actionDictionary = actionDictionary;
    this.actionForum = actionForum;
    this.actionGallery = actionGallery;
    this.actionGardenDesigner = actionGardenDesigner;
    this.actionHelp = actionHelp;
    this.actionNews = actionNews;
    this.actionReminder = actionReminder;
    this.actionResearch = actionResearch;
    this.actionSettings = actionSettings;
    this.actionSync = actionSync;
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and the component overload, so the tree is inflated with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the returned binding, so the fragment_main_menu id must
    // stay paired with this class.
    return ViewDataBinding.<FragmentMainMenuBinding>inflateInternal(inflater, R.layout.fragment_main_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainMenuBinding>inflateInternal(inflater, R.layout.fragment_main_menu, null, false, component);
  }

  public static FragmentMainMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * @param bindingComponent The binding component to use, or null.
   */
  @Deprecated
  public static FragmentMainMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind creates the binding registered for fragment_main_menu, and the cast narrows it
    // to this type.
    return (FragmentMainMenuBinding)bind(bindingComponent, view, R.layout.fragment_main_menu);
  }
}
