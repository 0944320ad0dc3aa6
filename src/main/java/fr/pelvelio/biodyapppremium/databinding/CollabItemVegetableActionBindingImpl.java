/*
 * Concrete binding for collab_item_vegetable_action. It writes the action's name into the title
 * and shows or hides the unsaved-changes text from the action's hasChanges flag. It also switches
 * the add-calendar button between an edit icon with the edit colour and an add-calendar icon with
 * the base colour, depending on the edit flag. setAction and setEdit each set a dirty bit, notify
 * and request a rebind; executeBindings consumes the bits and updates only the views tied to the
 * values that changed. The months list is located but receives no bound value here.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.collaboration.ActionVegetable;

import app.util.BindingAdapters;

public class CollabItemVegetableActionBindingImpl extends CollabItemVegetableActionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // rv_months has no binding expression, so it is found by its id and put into slot 4; slots 0
    // to 3 come from tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_months, 4);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bits: 0x1 action, 0x2 edit, 0x4 everything. Starting at -1 keeps the binding dirty until its
   * first pass.
   */
  private long mDirtyFlags = -1L;

  public CollabItemVegetableActionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: 0 root ConstraintLayout, 1 title, 2 unsaved-changes text, 3 button, 4 months
    // list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CollabItemVegetableActionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.imgAddCalendar.setTag(null);
    // The root layout is kept so that its tag can be cleared; no value is bound to it.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTitle.setTag(null);
    this.tvUnsavedChanges.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 belongs to both masks 0x5 and 0x6, so one pass after this refreshes the title,
      // visibility, icon and tint together.
      mDirtyFlags = 0x4L;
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
    // 1 and 13 are the ids that setAction and setEdit notify. A value of the wrong type throws
    // ClassCastException at the cast, and any other id returns false.
    if (1 == variableId) {
      setAction((ActionVegetable) variable);
    }
    else if (13 == variableId) {
      setEdit((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAction(@Nullable ActionVegetable action) {
    this.mAction = action;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setEdit(@Nullable Boolean edit) {
    this.mEdit = edit;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock lets a setter that runs during this pass mark the next
      // pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.cs.biodyapp.model.collaboration.ActionVegetable action = mAction;
    java.lang.Boolean edit = mEdit;
    String actionName = null;
    boolean actionHasChanges = false;
    int tvUnsavedChangesVisibility = 0;
    boolean editBoolean = false;
    android.graphics.drawable.Drawable editBooleanImgAddCalendarAndroidDrawableIc_editImgAddCalendarAndroidDrawableIc_add_calendar = null;
    int editBooleanImgAddCalendarAndroidColorCollab_editImgAddCalendarAndroidColorCollab_base_color = 0;

    if ((dirtyFlags & 0x5L) != 0) {



      // With a null action, the name stays null and hasChanges stays false, so the title is
      // emptied and the unsaved-changes text is hidden.
      if (action != null) {
        // read action.hasChanges
        actionHasChanges = action.getHasChanges();
        // read action.name
        actionName = action.getName();
      }
      if((dirtyFlags & 0x5L) != 0) {
        if(actionHasChanges) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
      // read action.hasChanges ? View.VISIBLE : View.GONE
      tvUnsavedChangesVisibility = ((actionHasChanges) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    if ((dirtyFlags & 0x6L) != 0) {



      // read safeUnbox(edit)
      editBoolean = safeUnbox(edit);
      if((dirtyFlags & 0x6L) != 0) {
        if(editBoolean) {
            dirtyFlags |= 0x10L;
                dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x8L;
                dirtyFlags |= 0x80L;
        }
      }
      // read safeUnbox(edit) ? R.drawable.ic_edit : R.drawable.ic_add_calendar
      editBooleanImgAddCalendarAndroidDrawableIc_editImgAddCalendarAndroidDrawableIc_add_calendar = AppCompatResources.getDrawable(imgAddCalendar.getContext(), editBoolean ? R.drawable.ic_edit : R.drawable.ic_add_calendar);
      // read safeUnbox(edit) ? R.color.collab_edit : R.color.collab_base_color
      editBooleanImgAddCalendarAndroidColorCollab_editImgAddCalendarAndroidColorCollab_base_color = getColorFromResource(imgAddCalendar, editBoolean ? R.color.collab_edit : R.color.collab_base_color);
    }
    // Example: after setEdit alone, dirtyFlags is 0x2. 0x2 & 0x6 is non-zero but 0x2 & 0x5 is
    // zero, so only the button changes and the title is left untouched.
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.setImageTint(this.imgAddCalendar, editBooleanImgAddCalendarAndroidColorCollab_editImgAddCalendarAndroidColorCollab_base_color);
      BindingAdapters.setImageDrawable(this.imgAddCalendar, editBooleanImgAddCalendarAndroidDrawableIc_editImgAddCalendarAndroidDrawableIc_add_calendar);
    }
    // The title and the visibility are written together because both come from the action bit or
    // the all-bit.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.tvTitle, actionName);
      this.tvUnsavedChanges.setVisibility(tvUnsavedChangesVisibility);
    }
  }
}
