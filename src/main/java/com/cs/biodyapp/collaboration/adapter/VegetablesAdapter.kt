/*
 * Binds SimpleVegetable items to rows that show an image loaded by Picasso alongside the
 * vegetable's bound data. Clicking a row opens that vegetable through GlobalActivity via
 * VegetableClickHandler. The adapter owns its list: updateVegetables copies the given items into
 * it and rebinds all rows.
 */
package com.cs.biodyapp.collaboration.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cs.biodyapp.R
import com.cs.biodyapp.collaboration.activity.GlobalActivity
import com.cs.biodyapp.collaboration.model.SimpleVegetable
import com.squareup.picasso.Picasso

/**
 * @param globalActivity - activity
 * @param simpleVegetables list
 */

class VegetablesAdapter(
        internal val globalActivity: GlobalActivity,
        private val simpleVegetables: MutableList<SimpleVegetable> = mutableListOf()
) : RecyclerView.Adapter<VegetableViewHolder>() {

    override fun getItemCount(): Int = simpleVegetables.size

    /**
     * Clears the list and copies the items in, so later changes to the caller's list do not reach
     * the adapter until the next call.
     */
    fun updateVegetables(listVegetables: List<SimpleVegetable>) {
        simpleVegetables.clear()
        simpleVegetables.addAll(listVegetables)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int)
            : VegetableViewHolder = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.collab_item_vegetable, parent, false)
            .let {
                VegetableViewHolder(it)
            }

    override fun onBindViewHolder(holder: VegetableViewHolder, position: Int) {
        simpleVegetables[position].let { vegetable ->
            Picasso.with(globalActivity).load(vegetable.imageUrl).let {
                it.error(R.drawable.ic_none)
                it.placeholder(R.drawable.ic_none)
                it.into(holder.binding.imgVegetable)
            }
            holder.binding.vegetable = vegetable
            holder.binding.clVegetable.setOnClickListener(
                VegetableClickHandler(vegetable, this, holder)
            )
        }
    }
}
