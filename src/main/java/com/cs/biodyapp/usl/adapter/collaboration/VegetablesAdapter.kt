/*
 * Lists vegetables as tappable cards with a picture and bound data. Tapping a card opens that
 * vegetable's screen through GlobalActivity. The constructor's list is the backing store, and
 * updateVegetables replaces its contents and redraws every row.
 */
package com.cs.biodyapp.usl.adapter.collaboration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.cs.biodyapp.R
import com.cs.biodyapp.model.collaboration.SimpleVegetable
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso

import fr.pelvelio.biodyapppremium.databinding.CollabItemVegetableBinding

class VegetablesAdapter(
        private val globalActivity: GlobalActivity,
        private val simpleVegetables: MutableList<SimpleVegetable> = mutableListOf()) : RecyclerView.Adapter<VegetablesAdapter.VegetableViewHolder>()
{

    override fun getItemCount() = simpleVegetables.size

    fun updateVegetables(listVegetables: List<SimpleVegetable>)
    {
        // The list is cleared before the copy, so the argument must be a different list from the
        // backing one, or the result is empty.
        simpleVegetables.clear()
        simpleVegetables.addAll(listVegetables)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VegetableViewHolder, position: Int)
    {
        val vegetable = simpleVegetables[position]
        // Picasso loads the image asynchronously and shows ic_none while loading and when loading
        // fails.
        Picasso.with(globalActivity).load(vegetable.imageUrl).placeholder(R.drawable.ic_none).error(R.drawable.ic_none).into(holder.binding.imgVegetable)
        holder.binding.vegetable = vegetable
        holder.binding.clVegetable.setOnClickListener {
            // Records the last UI action, with the vegetable's name, as a Crashlytics custom key
            // before navigating.
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Go to vegetable ${vegetable.name} (collab)")
            globalActivity.goToVegetable(vegetable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VegetableViewHolder
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.collab_item_vegetable, parent, false)
        return VegetableViewHolder(view)
    }

    inner class VegetableViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Throws a NullPointerException if the layout has no data binding.
         */
        val binding: CollabItemVegetableBinding = DataBindingUtil.bind<CollabItemVegetableBinding>(v)!!
    }

}
