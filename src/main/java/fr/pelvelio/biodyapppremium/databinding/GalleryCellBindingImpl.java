/*
 * Pushes the date string into the cell's TextView and the bitmap into its ImageButton. Each setter
 * stores its value, sets its own dirty bit and asks for a rebind. executeBindings takes and clears
 * the bits under the lock, then updates only the views whose own bit or the full-rebind bit is
 * set. The community button and delete icon are only looked up.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cs.biodyapp.R;

/**
 * Dirty bits: 0x1 dateText, 0x2 image, 0x4 full rebind.
 */
public class GalleryCellBindingImpl extends GalleryCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only these two views are found by id; the date text at slot 1 and the photo button at
        // slot 2 are found by their layout tags.
        sViewsWithIds.put(R.id.btn_community, 3);
        sViewsWithIds.put(R.id.image_view_delete_photo, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public GalleryCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at slot 0 and the four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GalleryCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so only the setters and invalidateAll trigger
        // updates.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ImageButton) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageButtonPhoto.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        // Bit 0x4 makes the first pass set both views, with null values if nothing has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and leaves both variables unchanged.
        if (10 == variableId) {
            setDateText((String) variable);
        }
        else if (21 == variableId) {
            setImage((Bitmap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDateText(@Nullable String DateText) {
        // The value is stored first, so a rebind that runs right afterwards sees it.
        this.mDateText = DateText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setImage(@Nullable Bitmap Image) {
        // Same order as setDateText, using bit 0x2.
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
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
            // Copying and clearing under the lock keeps a setter that runs during the update from
            // losing its bit.
            mDirtyFlags = 0;
        }
        String dateText = mDateText;
        android.graphics.Bitmap image = mImage;
        // 0x5 means dateText or a full rebind. For example, after only setImage the flags are 0x2;
        // 0x2 & 0x5 = 0, so the text is left alone, while 0x2 & 0x6 = 0x2, so the image is set.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvDate, dateText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Null is passed through as is when no image has been set.
            this.imageButtonPhoto.setImageBitmap(image);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dateText
        flag 1 (0x2L): image
        flag 2 (0x4L): null
    flag mapping end*/
}
