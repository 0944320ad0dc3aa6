/*
 * Wraps one day row's data binding, created once from the inflated view; the !! throws at
 * construction if the view has no binding.
 */
package com.cs.biodyapp.usl.adapter

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import fr.pelvelio.biodyapppremium.databinding.ItemSmallDayBinding

class DaySmallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = DataBindingUtil.bind<ItemSmallDayBinding>(itemView)!!

    fun getBinding(): ItemSmallDayBinding {
        return binding
    }

}
