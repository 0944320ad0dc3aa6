/*
 * Wraps the collab search layout's root LinearLayout and three children (a search field, a cancel
 * button and a list) in one object with typed fields. Both inflate overloads inflate the layout
 * detached, add the root to the parent when asked, then pass it to bind. bind looks up each child
 * by id and either builds the object or throws naming the absent view. Callers use getRoot as the
 * content view and the public fields to reach the children.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cs.biodyapp.R;

public final class CollabSearchActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageButton imgCancel;

    @NonNull
    public final RecyclerView rvVegetables;

    private CollabSearchActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
            @NonNull ImageButton imgCancel, @NonNull RecyclerView rvVegetables) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.imgCancel = imgCancel;
        this.rvVegetables = rvVegetables;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollabSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollabSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // so bind always receives the view whose children it searches.
        View root = inflater.inflate(R.layout.collab_search_activity, parent, false);
        if (attachToParent) {
            // parent is nullable, but it must be non-null whenever attachToParent is true, or this
            // line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollabSearchActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run in a fixed order: search field, cancel button, then list. Only a complete
        // set reaches the constructor, so all three fields are non-null.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.img_cancel;
            ImageButton imgCancel = rootView.findViewById(id);
            if (imgCancel == null) {
                break missingId;
            }
            id = R.id.rv_vegetables;
            RecyclerView rvVegetables = rootView.findViewById(id);
            if (rvVegetables == null) {
                break missingId;
            }

            // The cast requires the given view to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new CollabSearchActivityBinding((LinearLayout) rootView, etSearch, imgCancel,
                    rvVegetables);
        }
        // Turns the numeric id into its package:type/entry resource name so the message identifies
        // which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
