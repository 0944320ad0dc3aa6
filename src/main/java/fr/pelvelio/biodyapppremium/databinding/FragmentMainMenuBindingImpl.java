/*
 * Builds the main menu binding from an inflated fragment_main_menu tree and keeps its thirteen
 * included menu entries in step with it. The static tables tell mapBindings that the container at
 * index 1 holds item_main_menu includes at indices 2 to 14. The constructor casts those to the
 * nested fields, links each one as a contained child and schedules a first pass. A long mask
 * records what needs work: bits 0 to 12 mark a changed entry and bit 13 (0x2000) a full refresh.
 * executeBindings clears that mask, sets every icon and title on a full refresh, then runs all
 * children's pending bindings.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

/**
 * The only mutable state is mDirtyFlags, which every method shown reads or writes inside
 * synchronized(this), so change handlers and the bind pass never see a half-updated mask.
 */
public class FragmentMainMenuBindingImpl extends FragmentMainMenuBinding {

    /**
     * Index table for mapBindings: its 15 slots cover the ScrollView at 0, the LinearLayout at 1
     * and the thirteen includes at 2 to 14.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Stays null because no view is looked up by id alone; every tracked view comes from the
     * include table or a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The three arrays are read in parallel, so the n-th layout name, target index and layout
        // id describe one include under parent index 1. For example, the first entry places an
        // item_main_menu binding at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_main_menu", "item_main_menu", "item_main_menu", "item_main_menu", "item_main_menu", "item_main_menu", "item_main_menu", "item_main_menu", "item_main_menu", "item_main_menu", "item_main_menu", "item_main_menu", "item_main_menu"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14},
            new int[] {R.layout.item_main_menu, R.layout.item_main_menu, R.layout.item_main_menu, R.layout.item_main_menu, R.layout.item_main_menu, R.layout.item_main_menu, R.layout.item_main_menu, R.layout.item_main_menu, R.layout.item_main_menu, R.layout.item_main_menu, R.layout.item_main_menu, R.layout.item_main_menu, R.layout.item_main_menu});
        sViewsWithIds = null;
    }
    /**
     * Kept only so its binding tag can be cleared in the constructor; no value is bound to it.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentMainMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 matches the include table size, so mapBindings walks the tree once and
        // returns one array with views at 0 and 1 and nested bindings at 2 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMainMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the local field count, one slot per nested binding, matching localFieldIds 0
        // to 12 in onFieldChange. The casts map array slots onto the parent's alphabetical
        // parameters: slot 2, the first include, becomes actionNews, slot 5 becomes actionAdvice
        // and slot 14 becomes actionSettings. Reordering them swaps which menu entry each field
        // holds.
        super(bindingComponent, root, 13
            , (fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) bindings[5]
            , (fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) bindings[9]
            , (fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) bindings[4]
            , (fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) bindings[6]
            , (fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) bindings[11]
            , (fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) bindings[8]
            , (fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) bindings[3]
            , (fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) bindings[13]
            , (fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) bindings[2]
            , (fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) bindings[10]
            , (fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) bindings[7]
            , (fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) bindings[14]
            , (fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) bindings[12]
            );
        // Marks each nested binding as contained by this one, so a rebind request raised by an
        // entry is forwarded to this binding and handled in its pass.
        setContainedBinding(this.actionAdvice);
        setContainedBinding(this.actionAllNotes);
        setContainedBinding(this.actionCommunity);
        setContainedBinding(this.actionDictionary);
        setContainedBinding(this.actionForum);
        setContainedBinding(this.actionGallery);
        setContainedBinding(this.actionGardenDesigner);
        setContainedBinding(this.actionHelp);
        setContainedBinding(this.actionNews);
        setContainedBinding(this.actionReminder);
        setContainedBinding(this.actionResearch);
        setContainedBinding(this.actionSettings);
        setContainedBinding(this.actionSync);
        // Clears the tag used to find this view during mapping; the same is done for the
        // LinearLayout below.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on the same root returns
        // this instance.
        setRootTag(root);
        // Replaces the all-ones starting mask with the single full-refresh bit and requests the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The mask is assigned, not OR-ed, so any pending per-entry bits are dropped. That loses
        // nothing, because children are invalidated right after and executeBindings runs every
        // child on each pass.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        actionNews.invalidateAll();
        actionGardenDesigner.invalidateAll();
        actionCommunity.invalidateAll();
        actionAdvice.invalidateAll();
        actionDictionary.invalidateAll();
        actionResearch.invalidateAll();
        actionGallery.invalidateAll();
        actionAllNotes.invalidateAll();
        actionReminder.invalidateAll();
        actionForum.invalidateAll();
        actionSync.invalidateAll();
        actionHelp.invalidateAll();
        actionSettings.invalidateAll();
        // Scheduling comes last, after this mask and all thirteen children are marked.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this mask under the lock first, then each child in turn. It returns true at the
        // first one with work and false only when the mask is zero and no child has pending
        // bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionNews.hasPendingBindings()) {
            return true;
        }
        if (actionGardenDesigner.hasPendingBindings()) {
            return true;
        }
        if (actionCommunity.hasPendingBindings()) {
            return true;
        }
        if (actionAdvice.hasPendingBindings()) {
            return true;
        }
        if (actionDictionary.hasPendingBindings()) {
            return true;
        }
        if (actionResearch.hasPendingBindings()) {
            return true;
        }
        if (actionGallery.hasPendingBindings()) {
            return true;
        }
        if (actionAllNotes.hasPendingBindings()) {
            return true;
        }
        if (actionReminder.hasPendingBindings()) {
            return true;
        }
        if (actionForum.hasPendingBindings()) {
            return true;
        }
        if (actionSync.hasPendingBindings()) {
            return true;
        }
        if (actionHelp.hasPendingBindings()) {
            return true;
        }
        if (actionSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This binding has no variables, so it stores nothing and returns true for every id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner, null included, is passed to every nested binding after this one, so each
        // entry's observers follow the host's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        actionNews.setLifecycleOwner(lifecycleOwner);
        actionGardenDesigner.setLifecycleOwner(lifecycleOwner);
        actionCommunity.setLifecycleOwner(lifecycleOwner);
        actionAdvice.setLifecycleOwner(lifecycleOwner);
        actionDictionary.setLifecycleOwner(lifecycleOwner);
        actionResearch.setLifecycleOwner(lifecycleOwner);
        actionGallery.setLifecycleOwner(lifecycleOwner);
        actionAllNotes.setLifecycleOwner(lifecycleOwner);
        actionReminder.setLifecycleOwner(lifecycleOwner);
        actionForum.setLifecycleOwner(lifecycleOwner);
        actionSync.setLifecycleOwner(lifecycleOwner);
        actionHelp.setLifecycleOwner(lifecycleOwner);
        actionSettings.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks one of the thirteen nested bindings (0 to 12), and its handler sets
        // bit 1 shifted left by that id. When a handler returns true, the base class requests a
        // rebind. Any other id returns false. Example: id 4 is actionAdvice and sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeActionNews((fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) object, fieldId);
            case 1 :
                return onChangeActionForum((fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) object, fieldId);
            case 2 :
                return onChangeActionDictionary((fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) object, fieldId);
            case 3 :
                return onChangeActionSettings((fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) object, fieldId);
            case 4 :
                return onChangeActionAdvice((fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) object, fieldId);
            case 5 :
                return onChangeActionReminder((fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) object, fieldId);
            case 6 :
                return onChangeActionGallery((fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) object, fieldId);
            case 7 :
                return onChangeActionCommunity((fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) object, fieldId);
            case 8 :
                return onChangeActionHelp((fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) object, fieldId);
            case 9 :
                return onChangeActionAllNotes((fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) object, fieldId);
            case 10 :
                return onChangeActionGardenDesigner((fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) object, fieldId);
            case 11 :
                return onChangeActionResearch((fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) object, fieldId);
            case 12 :
                return onChangeActionSync((fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means any property of the included binding changed
    private boolean onChangeActionNews(fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding ActionNews, int fieldId) {
        // Any other fieldId leaves the mask alone and returns false, so no rebind is requested for
        // it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the news handler, setting bit 1 (0x2) for the forum entry.
     */
    private boolean onChangeActionForum(fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding ActionForum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionDictionary(fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding ActionDictionary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionSettings(fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding ActionSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10): a change reported by the advice entry lands here.
     */
    private boolean onChangeActionAdvice(fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding ActionAdvice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionReminder(fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding ActionReminder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionGallery(fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding ActionGallery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionCommunity(fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding ActionCommunity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionHelp(fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding ActionHelp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionAllNotes(fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding ActionAllNotes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionGardenDesigner(fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding ActionGardenDesigner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionResearch(fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding ActionResearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000), the highest entry bit; bit 13 stays reserved for the full refresh.
     */
    private boolean onChangeActionSync(fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBinding ActionSync, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step, so a change reported while this pass
        // runs sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-refresh bit reapplies icons and titles. A pass caused by an entry bit
        // alone, such as 0x10 from actionAdvice, gives 0x10 & 0x2000 = 0 and skips this block.
        if ((dirtyFlags & 0x2000L) != 0) {

            // Drawables are resolved through AppCompatResources with the root view's context, and
            // strings through the root's resources, so both follow that context's configuration.
            this.actionAdvice.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_advice));
            this.actionAdvice.setTitle(getRoot().getResources().getString(R.string.advice));
            this.actionAllNotes.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_notes));
            this.actionAllNotes.setTitle(getRoot().getResources().getString(R.string.all_notes));
            this.actionCommunity.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_community));
            this.actionCommunity.setTitle(getRoot().getResources().getString(R.string.community));
            this.actionDictionary.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_dictionary));
            this.actionDictionary.setTitle(getRoot().getResources().getString(R.string.dictionary));
            this.actionForum.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_forum));
            this.actionForum.setTitle(getRoot().getResources().getString(R.string.forum));
            this.actionGallery.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_gallery));
            this.actionGallery.setTitle(getRoot().getResources().getString(R.string.gallery_title));
            this.actionGardenDesigner.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.monjardin_icon));
            this.actionGardenDesigner.setTitle(getRoot().getResources().getString(R.string.garden_designer));
            this.actionHelp.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_help));
            this.actionHelp.setTitle(getRoot().getResources().getString(R.string.help));
            this.actionNews.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_news));
            this.actionNews.setTitle(getRoot().getResources().getString(R.string.news));
            this.actionReminder.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_clock));
            this.actionReminder.setTitle(getRoot().getResources().getString(R.string.reminder));
            this.actionResearch.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_search));
            this.actionResearch.setTitle(getRoot().getResources().getString(R.string.research));
            // Several titles use strings whose names differ from the field, such as options for
            // actionSettings, drive_sync for actionSync and gallery_title for actionGallery.
            this.actionSettings.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_settings));
            this.actionSettings.setTitle(getRoot().getResources().getString(R.string.options));
            this.actionSync.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_sync_cloud));
            this.actionSync.setTitle(getRoot().getResources().getString(R.string.drive_sync));
        }
        // Every child runs on each pass, even when only the full-refresh bit was set, so the
        // titles and images set above reach the entry views in this same pass.
        executeBindingsOn(actionNews);
        executeBindingsOn(actionGardenDesigner);
        executeBindingsOn(actionCommunity);
        executeBindingsOn(actionAdvice);
        executeBindingsOn(actionDictionary);
        executeBindingsOn(actionResearch);
        executeBindingsOn(actionGallery);
        executeBindingsOn(actionAllNotes);
        executeBindingsOn(actionReminder);
        executeBindingsOn(actionForum);
        executeBindingsOn(actionSync);
        executeBindingsOn(actionHelp);
        executeBindingsOn(actionSettings);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionNews
        flag 1 (0x2L): actionForum
        flag 2 (0x4L): actionDictionary
        flag 3 (0x8L): actionSettings
        flag 4 (0x10L): actionAdvice
        flag 5 (0x20L): actionReminder
        flag 6 (0x40L): actionGallery
        flag 7 (0x80L): actionCommunity
        flag 8 (0x100L): actionHelp
        flag 9 (0x200L): actionAllNotes
        flag 10 (0x400L): actionGardenDesigner
        flag 11 (0x800L): actionResearch
        flag 12 (0x1000L): actionSync
        flag 13 (0x2000L): null
    flag mapping end*/
}
