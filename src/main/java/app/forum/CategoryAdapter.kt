/*
 * Shows forum categories in a RecyclerView, with each row bound to an item_category data-binding
 * layout. setCategories replaces the whole list and redraws every row. onBindViewHolder then puts
 * the category into the row's binding and wires a card click. That click records the category name
 * as a Crashlytics custom key and asks the owning ForumFragment to open the category.
 */
package app.forum

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.cs.biodyapp.R
import com.cs.biodyapp.model.forum.Category
import com.cs.biodyapp.usl.fragment.ForumFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fr.pelvelio.biodyapppremium.databinding.ItemCategoryBinding

class CategoryAdapter(private val forumFragment: ForumFragment) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>()
{
    /**
     * Stays null until setCategories is called, and a null list reports zero items, so nothing is
     * bound.
     */
    private var categories: List<Category>? = null

    private fun onCategoryClicked(category: Category, adapter: CategoryAdapter, v: View)
    {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Forum category: " + category.name)
        adapter.forumFragment.goToCategory(category)
    }

    override fun onBindViewHolder(categoryViewHolder: CategoryViewHolder, index: Int)
    {
        categories?.let { categoryList ->
            val category = categoryList[index]
            val itemCategoryBinding = categoryViewHolder.getBinding()
            // A null binding leaves the recycled row as it was.
            if (itemCategoryBinding != null) {
                itemCategoryBinding.setCategory(category)
                // The listener captures this row's category, so rebinding a recycled row replaces
                // it with the new one.
                itemCategoryBinding.cardCategory.setOnClickListener { v -> this@CategoryAdapter.onCategoryClicked(category, this@CategoryAdapter, v) }
                // Applies the binding now, so the row shows the new category before it is drawn
                // rather than on a later frame.
                itemCategoryBinding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    fun setCategories(categories: List<Category>?)
    {
        this.categories = categories
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int
    {
        return categories?.size ?: 0
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        private val binding: ItemCategoryBinding? = DataBindingUtil.bind(itemView)

        fun getBinding(): ItemCategoryBinding?
        {
            return binding
        }
    }
}
