/*
 * Holds one thread row of a RecyclerView and exposes its ItemThreadBinding, which is created once
 * with the holder and may be null.
 */
package app.forum

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import fr.pelvelio.biodyapppremium.databinding.ItemThreadBinding

class ThreadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
{
    private val binding: ItemThreadBinding? = DataBindingUtil.bind(itemView)

    fun getBinding(): ItemThreadBinding?
    {
        return binding
    }
}
