/*
 * Shows forum categories in a RecyclerView and binds each Category into a data-bound card. A click
 * records the category name as the last UI action in Crashlytics, then asks the owning
 * ForumFragment to open that category. The list is empty until setCategoryList replaces it and
 * redraws every row.
 */
package com.cs.biodyapp.usl.adapter.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.forum.Category;
import com.cs.biodyapp.usl.fragment.ForumFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fr.pelvelio.biodyapppremium.databinding.ItemCategoryBinding;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>{

    private List<Category> categoryList;
    private final ForumFragment forumFragment;

    public CategoryAdapter(@NonNull ForumFragment forumFragment) {
        this.forumFragment = forumFragment;
    }

    @Override
    public int getItemCount() {
        // A null list, before the first setCategoryList, counts as zero rows, so onBindViewHolder
        // is never called while it is null.
        return categoryList == null ? 0 : categoryList.size();
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
        // Every row is rebound because old and new lists are not compared; the list is kept by
        // reference, so later outside changes appear only after another notify.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

            Category category = categoryList.get(position);
            holder.getBinding().setCategory(category);
            // A new listener that holds this row's category is set on every bind, so a recycled
            // card always opens the category it currently shows.
            holder.getBinding().cardCategory.setOnClickListener(v -> {
                FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action","Forum category: " + category.getName());
                    forumFragment.goToCategory(category);
            });
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_category, parent, false);

        return new CategoryViewHolder(view);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final ItemCategoryBinding binding;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding for the inflated item_category layout is kept, so each bind sets the
            // category without looking up views.
            binding = DataBindingUtil.bind(itemView);
        }

        public ItemCategoryBinding getBinding() {
            return binding;
        }
    }
}
