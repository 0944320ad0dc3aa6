/*
 * Fills a category card from its Category: name, description, thread and message count, the
 * last-message line and the unread marker. setCategory stores the category, sets bit 0x1 and asks
 * for a rebind. executeBindings takes and clears the bits under the lock and, when any bit is set,
 * recomputes every value and writes all six views. A null category writes null text and hides both
 * the unread marker and the last-message line.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.forum.Category;

/**
 * Dirty bits: 0x1 category, 0x2 full rebind.
 */
public class ItemCategoryBindingImpl extends ItemCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the card container is found by id, at slot 6; the unread image and the four text
        // views at slots 1 to 5 are found by their layout tags, and the root FrameLayout is slot
        // 0.
        sViewsWithIds.put(R.id.card_category, 6);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing inside Category is observed, so a change to its data shows
        // only after setCategory is called again or the binding is invalidated.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imgCategoryUnread.setTag(null);
        this.tvCategoryCount.setTag(null);
        this.tvCategoryDescription.setTag(null);
        this.tvCategoryLast.setTag(null);
        this.tvCategoryName.setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit 0x2, so the first pass clears the texts and hides the
        // marker and last line even before a category is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Other ids return false and change nothing.
        if (3 == variableId) {
            setCategory((Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable Category Category) {
        // Written before the bit is set, so the next executeBindings reads the new category.
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock: a setCategory during the update leaves its bit set
            // for a later pass.
            mDirtyFlags = 0;
        }
        Category category = mCategory;
        String categoryName = null;
        String categoryDescription = null;
        String categoryCount = null;
        String categoryLast = null;
        // GONE is the default for both and is kept when category is null.
        int unreadVisibility = View.GONE;
        int lastVisibility = View.GONE;
        // 0x3 covers both bits, so either a new category or a full rebind redraws the whole card.
        if ((dirtyFlags & 0x3L) != 0) {
            if (category != null) {
                categoryName = category.getName();
                categoryDescription = category.getDescription();
                // The count text needs a Context, so the root view's Context is passed.
                categoryCount = category.countThreadMessage(getRoot().getContext());
                // Fills the category_last_message resource with the last date string and the last
                // username; the text is built even when the line will be hidden.
                categoryLast = getRoot().getResources().getString(R.string.category_last_message,
                        category.getLastDateString(), category.getLastUsername());
                unreadVisibility = category.getUnread() ? View.VISIBLE : View.GONE;
                // As on the thread cards: the last-message line shows only once there is a last post.
                lastVisibility = category.getLastDate() != null ? View.VISIBLE : View.GONE;
            }
            // Every view is written even when category is null, so a card rebound to null loses
            // the text of its previous category.
            TextViewBindingAdapter.setText(this.tvCategoryName, categoryName);
            this.imgCategoryUnread.setVisibility(unreadVisibility);
            TextViewBindingAdapter.setText(this.tvCategoryDescription, categoryDescription);
            TextViewBindingAdapter.setText(this.tvCategoryCount, categoryCount);
            TextViewBindingAdapter.setText(this.tvCategoryLast, categoryLast);
            this.tvCategoryLast.setVisibility(lastVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): null
    flag mapping end*/
}
