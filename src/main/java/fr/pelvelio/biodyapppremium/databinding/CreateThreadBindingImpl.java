/*
 * Implements two-way binding between a ForumThread and the create-thread form. setThread marks
 * flag 0x1 and requests a rebind. executeBindings then copies the thread's title and first-post
 * text into the two EditTexts. On a full invalidation (flag 0x2), it also attaches text watchers.
 * When the user types, those watchers fire the inverse listeners, which write the edited text back
 * into whichever thread is current.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.forum.ForumThread;

public class CreateThreadBindingImpl extends CreateThreadBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are absent because the two EditTexts with expressions fill them, which
        // with the root at 0 makes the 10 slots requested below.
        sViewsWithIds.put(R.id.tv_title_dialog, 3);
        sViewsWithIds.put(R.id.tv_thread_title, 4);
        sViewsWithIds.put(R.id.tv_first_post, 5);
        sViewsWithIds.put(R.id.tv_labels, 6);
        sViewsWithIds.put(R.id.scrollLabels, 7);
        sViewsWithIds.put(R.id.ll_labels, 8);
        sViewsWithIds.put(R.id.btn_validate, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener etThreadContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.textFirstPost
            //         is mThread.setTextFirstPost((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etThreadContent);
            // localize variables for thread safety
            // mThread.setTextFirstPost((String) callbackArg_0)
            ForumThread mThread1 = mThread;
            // mThread != null
            boolean mThreadJavaLangObjectNull = false;

            mThreadJavaLangObjectNull = (mThread1) != (null);
            if (mThreadJavaLangObjectNull) {

                mThread1.setTextFirstPost(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same inverse path as above, but the title field writes into the thread's title.
     */
    private InverseBindingListener etThreadTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.title
            //         is mThread.setTitle((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etThreadTitle);
            // localize variables for thread safety
            // mThread.setTitle((String) callbackArg_0)
            ForumThread mThread1 = mThread;
            // mThread != null
            boolean mThreadJavaLangObjectNull = false;

            mThreadJavaLangObjectNull = (mThread1) != (null);
            if (mThreadJavaLangObjectNull) {

                mThread1.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public CreateThreadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CreateThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: for example, slot 2 is
        // the content field and slot 1 is the title.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the EditTexts' tags leaves only the root tag set by setRootTag.
        this.etThreadContent.setTag(null);
        this.etThreadTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, yet executeBindings tests text with mask 0x3, so a full
                // invalidation refreshes both the text and the watchers.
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
            // 43 is the variable ID for thread, the same one setThread passes to
            // notifyPropertyChanged; any other ID is reported as not set.
            if (43 == variableId) {
                setThread((ForumThread) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThread(@Nullable ForumThread Thread) {
        this.mThread = Thread;
        synchronized(this) {
            // Flags are ORed in, so several setThread calls before the next pass merge into one
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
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
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets new bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mThreadTextFirstPost = null;
        java.lang.String mThreadTitle = null;
        ForumThread mThread = this.mThread;

        // Example: after only setThread, dirtyFlags is 0x1; 0x1 & 0x3 is nonzero, so the text is
        // rebound, while 0x1 & 0x2 is zero, so the watchers are left alone. A null thread leaves
        // both strings null, so both fields get null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (mThread != null) {
                    // read mThread.textFirstPost
                    mThreadTextFirstPost = mThread.getTextFirstPost();
                    // read mThread.title
                    mThreadTitle = mThread.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etThreadContent, mThreadTextFirstPost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etThreadTitle, mThreadTitle);
        }
        // Watchers are attached only on a full invalidation, each EditText with its own inverse
        // listener, so a thread change reuses the watchers already in place.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etThreadContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etThreadContentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etThreadTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etThreadTitleandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thread
        flag 1 (0x2L): null
    flag mapping end*/
}
