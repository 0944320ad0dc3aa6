/*
 * Shows forum categories as data-bound cards in a RecyclerView and hands a tapped category to the
 * hosting GlobalActivity for navigation. The list arrives later through setCategoryList, which
 * replaces it wholesale and redraws every row; until then the adapter reports zero items.
 */
package com.cs.biodyapp.forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.collaboration.activity.GlobalActivity;
import com.cs.biodyapp.forum.bean.Category;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fr.pelvelio.biodyapppremium.databinding.ItemCategoryBinding;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private final GlobalActivity globalActivity;
    private List<Category> categoryList;

    public CategoryAdapter(GlobalActivity globalActivity) {
        this.globalActivity = globalActivity;
    }

    /**
     * Stores the tapped category's name under the Crashlytics custom key last_UI_action before
     * navigating, so a crash report shows the last forum action taken.
     */
    private void onCategoryClicked(Category category, View view) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Forum category: " + category.getName());
        globalActivity.forumGoToCategory(category);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty instead of failing.
        return categoryList == null ? 0 : categoryList.size();
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
        // Full refresh: no diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        Category c = categoryList.get(position);
        holder.getBinding().setCategory(c);

        // The listener is set on each bind because holders are recycled; capturing c makes a
        // reused card navigate to the category it shows now, not the one it showed before.
        holder.getBinding().cardCategory.setOnClickListener(v -> onCategoryClicked(c, v));
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(v);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final ItemCategoryBinding binding;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ItemCategoryBinding getBinding() {
            return binding;
        }
    }
}
