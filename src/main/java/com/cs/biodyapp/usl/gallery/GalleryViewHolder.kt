/*
 * Wraps one gallery cell view and attaches its generated data binding when the holder is
 * constructed.
 */
package com.cs.biodyapp.usl.gallery

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import fr.pelvelio.biodyapppremium.databinding.GalleryCellBinding

class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: GalleryCellBinding? = DataBindingUtil.bind(itemView)
}
