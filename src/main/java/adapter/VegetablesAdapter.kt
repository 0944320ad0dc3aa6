/*
 * Shows vegetables as a RecyclerView list whose rows come from an AsyncListDiffer rather than from
 * the constructor list. Callers pass each new list to submit. The differ compares it with the
 * current list off the main thread, using the id and equality checks in diffCallback, and then
 * notifies this adapter of the changed rows. onBindViewHolder and getItemCount both read the
 * differ's current list: each bind fills the name, loads the image through Glide and sends a row
 * tap to the supplied callback.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cs.biodyapp.R
import com.cs.biodyapp.model.collaboration.SimpleVegetable
import com.cs.biodyapp.ui.activity.GlobalActivity
import fr.pelvelio.biodyapppremium.databinding.VegetableListItemBinding

class VegetablesAdapter(
    private val globalActivity: GlobalActivity,
    private val toVegetableFragment: (vegetable: SimpleVegetable) -> Unit,
    private val vegetables: MutableList<SimpleVegetable>
) : RecyclerView.Adapter<VegetablesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding = VegetableListItemBinding.bind(view)

        val txtVegetableName = binding.txtVegetableName
        val imgVegetable = binding.imgVegetable
    }

    /**
     * Rows keep their identity when ids match and are rebound only when the items differ under
     * equals, so a renamed vegetable with the same id is updated in place instead of being removed
     * and inserted.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<SimpleVegetable>() {
        override fun areItemsTheSame(
            oldItem: SimpleVegetable,
            newItem: SimpleVegetable
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: SimpleVegetable,
            newItem: SimpleVegetable
        ): Boolean = oldItem == newItem
    }

    private val differ = AsyncListDiffer(this, diffCallback)

    val list get() = differ.currentList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.vegetable_list_item, parent, false)

        return ViewHolder(view)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vegetable = differ.currentList[position]
        // The listener captures the item of this bind, so a recycled holder gets a fresh listener
        // for its new item each time it is rebound.
        holder.itemView.setOnClickListener { toVegetableFragment(vegetable) }

        holder.txtVegetableName.text = vegetable.name

        Glide.with(globalActivity).load(vegetable.imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.image_loader)
                    .error(R.drawable.image_loader_error)
            )
            .into(holder.imgVegetable)

    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submit(list: List<SimpleVegetable>) {
        differ.submitList(list)
    }
}
