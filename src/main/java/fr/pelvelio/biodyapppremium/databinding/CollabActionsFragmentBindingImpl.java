/*
 * Binds the collaboration actions screen to six variables: a loading flag, a no-location flag, a
 * network-error flag, a vegetable with its actions and planting conditions, a simple vegetable for
 * the title, and an edit flag. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits, derives texts, an icon and
 * visibilities only for the inputs that changed, and writes them to the views under the same bit
 * masks. invalidateAll sets a separate bit that is part of every view-update mask, which forces a
 * full pass. The constructor calls it, so the first pass fills every view.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.collaboration.ActionVegetable;
import com.cs.biodyapp.model.collaboration.PlantingConditions;
import com.cs.biodyapp.model.collaboration.SimpleVegetable;
import com.cs.biodyapp.model.collaboration.VegetableWithActions;

import app.util.BindingAdapters;

import java.util.List;

public class CollabActionsFragmentBindingImpl extends CollabActionsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout ids to binding-array slots 18 to 23. These views have ids but no binding
        // expressions and reach the superclass only as plain fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_vegetable, 18);
        sViewsWithIds.put(R.id.tv_tab_details, 19);
        sViewsWithIds.put(R.id.tv_tab_actions, 20);
        sViewsWithIds.put(R.id.imgEcart, 21);
        sViewsWithIds.put(R.id.imgHeight, 22);
        sViewsWithIds.put(R.id.ll_actions, 23);
    }
    /**
     * Holds one bit per variable: 0x1 loading, 0x2 noLocation, 0x4 networkError, 0x8 vegeAction,
     * 0x10 simpleVegetable, 0x20 edit, and 0x40 for a full rebind. It is read and written only
     * while holding this object's monitor. The starting value of -1 (all bits set) is replaced
     * with 0x40 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TableLayout mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final ProgressBar mboundView16;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    public CollabActionsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into an array of 24 slots. Views with binding
        // expressions fill the slots below 18, and the ids in sViewsWithIds fill slots 18 to 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private CollabActionsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, so onFieldChange never has anything to report. It also
        // passes the ten views the superclass exposes as public fields: the buttons in slots 2, 4,
        // 6 and 17 and the id-only views in slots 18 to 23.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        // Each captured view's tag is cleared once it is held in a field.
        this.btnEdit.setTag(null);
        this.btnEnableGps.setTag(null);
        this.btnRetry.setTag(null);
        this.btnSendToServer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TableLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ProgressBar) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // The first pass runs with every variable null, and safeUnbox turns each null Boolean into
        // false. So the GPS and retry views start hidden, the content is visible, and both the
        // progress bar and the send button are hidden because edit is false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assignment replaces, rather than adds to, any bits already pending, because the
        // full-rebind bit already covers every update.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the full-rebind bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id routes to the setter whose notifyPropertyChanged uses the same number. An
        // unknown id returns false so the caller can tell this layout lacks that variable. A value
        // of the wrong type fails at the cast.
        boolean variableSet = true;
        if (25 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (34 == variableId) {
            setNoLocation((Boolean) variable);
        }
        else if (33 == variableId) {
            setNetworkError((Boolean) variable);
        }
        else if (46 == variableId) {
            setVegeAction((com.cs.biodyapp.model.collaboration.VegetableWithActions) variable);
        }
        else if (40 == variableId) {
            setSimpleVegetable((com.cs.biodyapp.model.collaboration.SimpleVegetable) variable);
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
    public void setLoading(@Nullable Boolean Loading) {
        // The field is written before the bit is set. notifyPropertyChanged tells listeners about
        // the change, and requestRebind schedules executeBindings.
        this.mLoading = Loading;
        synchronized(this) {
            // Bit 0x1 matches only mask 0x61, so only the send-button and progress-bar
            // visibilities are recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setNoLocation(@Nullable Boolean NoLocation) {
        this.mNoLocation = NoLocation;
        synchronized(this) {
            // Bit 0x2 drives the GPS button, its companion text and the content block (masks 0x42
            // and 0x46).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setNetworkError(@Nullable Boolean NetworkError) {
        this.mNetworkError = NetworkError;
        synchronized(this) {
            // Bit 0x4 drives the retry views and the content block (masks 0x44 and 0x46).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setVegeAction(@Nullable VegetableWithActions VegeAction) {
        this.mVegeAction = VegeAction;
        synchronized(this) {
            // Bit 0x8 drives the description, the conditions table and texts, and the actions
            // visibility (mask 0x48).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setSimpleVegetable(@Nullable SimpleVegetable SimpleVegetable) {
        this.mSimpleVegetable = SimpleVegetable;
        synchronized(this) {
            // Bit 0x10 drives only the title text (mask 0x50).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setEdit(@Nullable Boolean Edit) {
        this.mEdit = Edit;
        synchronized(this) {
            // Bit 0x20 drives the edit icon (mask 0x60) and, through mask 0x61, the progress bar
            // and the send button.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false and never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs during the pass
        // therefore sets fresh bits and schedules another pass instead of having its change lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // low bits mark changed variables, higher bits mark derived expressions
        java.lang.Boolean loading = mLoading;
        java.lang.Boolean noLocation = mNoLocation;
        java.lang.Boolean networkError = mNetworkError;
        VegetableWithActions vegeAction = mVegeAction;
        SimpleVegetable simpleVegetable = mSimpleVegetable;
        java.lang.Boolean edit = mEdit;

        boolean noLocationUnboxed;
        int enableGpsVisibility;
        // safeUnbox maps a null Boolean to false. The higher bits ORed into the local copy below
        // record which branch each derived value took.
        if ((dirtyFlags & 0x46L) != 0) {
            noLocationUnboxed = ViewDataBinding.safeUnbox(noLocation);
            if ((dirtyFlags & 0x42L) != 0) {
                if (noLocationUnboxed) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {
                if (noLocationUnboxed) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            // For example, noLocation true shows the GPS button and noLocation false hides it.
            if ((dirtyFlags & 0x42L) != 0 && !noLocationUnboxed) {
                enableGpsVisibility = android.view.View.GONE;
            }
            else {
                enableGpsVisibility = android.view.View.VISIBLE;
            }
        }
        else {
            // These placeholders never reach a view, because the write at the end uses mask 0x42,
            // which falls inside the 0x46 that failed here.
            noLocationUnboxed = false;
            enableGpsVisibility = android.view.View.VISIBLE;
        }

        Drawable editDrawable = null;
        String cmDifferenceText;
        int conditionsVisibility;
        String conditionText;
        String heightText;
        String monthsText;
        String description;
        int actionsVisibility;
        // The vegetable-derived values are computed only when vegeAction changed or a full rebind
        // is pending. A null vegeAction leaves description, actions and conditions all null.
        if ((dirtyFlags & 0x48L) != 0) {
            Resources resources = getRoot().getContext().getResources();
            List<ActionVegetable> actions;
            PlantingConditions conditions;
            if (vegeAction != null) {
                description = vegeAction.getDescription();
                actions = vegeAction.getActions();
                conditions = vegeAction.getConditions();
            }
            else {
                conditions = null;
                description = null;
                actions = null;
            }
            // A null list counts as not empty, so the actions view stays visible. Only a present
            // but empty list hides it.
            boolean actionsEmpty = (actions != null) ? actions.isEmpty() : false;
            if ((dirtyFlags & 0x48L) != 0) {
                if (actionsEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            boolean hasConditions = conditions != null;
            if ((dirtyFlags & 0x48L) != 0) {
                if (hasConditions) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            int height;
            int cmDifference;
            int monthsDuration;
            // Missing conditions yield zeros and a null condition text, so the height and spacing
            // strings are still formatted (with 0) while the table is hidden.
            if (conditions != null) {
                height = conditions.getHeight();
                monthsDuration = conditions.getMonthsDuration();
                conditionText = conditions.getCondition();
                cmDifference = conditions.getCmDifference();
            }
            else {
                conditionText = null;
                cmDifference = 0;
                height = 0;
                monthsDuration = 0;
            }
            actionsVisibility = (actionsEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
            conditionsVisibility = (hasConditions) ? android.view.View.VISIBLE : android.view.View.GONE;
            // String.format uses the resource pattern and the default locale. For example, a
            // height of 40 is placed into the R.string.height pattern.
            heightText = java.lang.String.format(mboundView13.getResources().getString(R.string.height), height);
            cmDifferenceText = java.lang.String.format(mboundView11.getResources().getString(R.string.ecart), cmDifference);
            // getQuantityString picks the plural form for monthsDuration and also formats that
            // same number into it. For example, 1 and 3 may select different forms depending on
            // the locale's plural rules.
            if (resources != null) {
                resources.getQuantityString(R.plurals.nb_months, monthsDuration, monthsDuration);
                monthsText = resources.getQuantityString(R.plurals.nb_months, monthsDuration, monthsDuration);
            }
            else {
                monthsText = null;
            }
        }
        else {
            monthsText = null;
            heightText = null;
            cmDifferenceText = null;
            description = null;
            conditionText = null;
            actionsVisibility = android.view.View.VISIBLE;
            conditionsVisibility = android.view.View.VISIBLE;
        }

        int retryVisibility;
        boolean networkErrorUnboxed;
        if ((dirtyFlags & 0x44L) != 0) {
            networkErrorUnboxed = ViewDataBinding.safeUnbox(networkError);
            if ((dirtyFlags & 0x44L) != 0) {
                if (networkErrorUnboxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // The retry button and its text are shown only when networkError is true. A null value
            // counts as false.
            retryVisibility = (networkErrorUnboxed) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
            retryVisibility = android.view.View.VISIBLE;
            networkErrorUnboxed = false;
        }

        // The title is null when simpleVegetable is null. When its bit is not set, the null is
        // never written, because the write uses the same 0x50 mask.
        String simpleVegetableName = ((dirtyFlags & 0x50L) != 0 && simpleVegetable != null) ? simpleVegetable.getName() : null;

        boolean editUnboxed;
        // edit is read for mask 0x61 as well as 0x60, because the loading-dependent visibilities
        // below also depend on it.
        if ((dirtyFlags & 0x61L) != 0) {
            editUnboxed = ViewDataBinding.safeUnbox(edit);
            if ((dirtyFlags & 0x61L) != 0) {
                // Bits 0x400 and 0x4000 mark edit as true, so the block after this one reads
                // loading only while editing.
                if (editUnboxed) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (editUnboxed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                // The icon is reloaded only when edit changed or a full rebind is pending. It
                // shows ic_cancel while editing and ic_edit otherwise.
                editDrawable = AppCompatResources.getDrawable(this.btnEdit.getContext(), (editUnboxed) ? R.drawable.ic_cancel : R.drawable.ic_edit);
            }
        }
        else {
            editUnboxed = false;
        }

        boolean loadingUnboxed;
        boolean notLoading;
        // For example, if edit is false and loading is true, neither bit is set, so loadingUnboxed
        // stays false and the progress bar will be hidden.
        if ((dirtyFlags & 0x4400L) != 0) {
            loadingUnboxed = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x4000L) != 0) {
                notLoading = !loadingUnboxed;
            }
            else {
                notLoading = false;
            }
        }
        else {
            loadingUnboxed = false;
            notLoading = false;
        }

        // Bit 0x8000000 is set only when noLocation is false, and then the content visibility
        // depends on networkError. With flags 0x2 alone, the networkError block above was skipped,
        // so networkError is read here instead.
        if ((dirtyFlags & 0x8000000L) != 0) {
            networkErrorUnboxed = ViewDataBinding.safeUnbox(networkError);
            if ((dirtyFlags & 0x44L) != 0) {
                if (networkErrorUnboxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        int progressVisibility;
        int sendToServerVisibility;
        if ((dirtyFlags & 0x61L) != 0) {
            // loading state only matters while editing
            if (!editUnboxed) {
                loadingUnboxed = false;
            }
            if (!editUnboxed) {
                notLoading = false;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (loadingUnboxed) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (notLoading) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // With edit true and loading true, the progress bar is visible and the send button
            // hidden. With edit true and loading false, it is the reverse. With edit false, both
            // are hidden.
            progressVisibility = (loadingUnboxed) ? android.view.View.VISIBLE : android.view.View.GONE;
            sendToServerVisibility = (notLoading) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
            progressVisibility = android.view.View.VISIBLE;
            sendToServerVisibility = android.view.View.VISIBLE;
        }

        int contentVisibility;
        if ((dirtyFlags & 0x46L) != 0) {
            // hidden when there is no location or a network error
            if (noLocationUnboxed) {
                networkErrorUnboxed = true;
            }
            if ((dirtyFlags & 0x46L) != 0) {
                if (networkErrorUnboxed) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // For example, noLocation false with networkError true hides the content, and both
            // flags false show it.
            contentVisibility = (networkErrorUnboxed) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        else {
            contentVisibility = android.view.View.VISIBLE;
        }

        // Each view is written only when its own mask matches, so placeholder values from the
        // skipped branches above never reach a view.
        if ((dirtyFlags & 0x60L) != 0) {
            BindingAdapters.setImageDrawable(this.btnEdit, editDrawable);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.btnEnableGps.setVisibility(enableGpsVisibility);
            // This text view shares the GPS button's visibility.
            this.mboundView3.setVisibility(enableGpsVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.btnRetry.setVisibility(retryVisibility);
            // This text view shares the retry button's visibility.
            this.mboundView5.setVisibility(retryVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.btnSendToServer.setVisibility(sendToServerVisibility);
            this.mboundView16.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, simpleVegetableName);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // mboundView10 and mboundView9 both follow whether conditions exist. mboundView15
            // follows whether the actions list is empty.
            this.mboundView10.setVisibility(conditionsVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, cmDifferenceText);
            TextViewBindingAdapter.setText(this.mboundView12, monthsText);
            TextViewBindingAdapter.setText(this.mboundView13, heightText);
            TextViewBindingAdapter.setText(this.mboundView14, conditionText);
            this.mboundView15.setVisibility(actionsVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, description);
            this.mboundView9.setVisibility(conditionsVisibility);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            // The content block is updated whenever noLocation or networkError changed, or on a
            // full rebind.
            this.mboundView7.setVisibility(contentVisibility);
        }
    }
}
