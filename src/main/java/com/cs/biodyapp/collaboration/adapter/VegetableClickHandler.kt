/*
 * Click listener for a vegetable row: records the action and the vegetable's name as a Crashlytics
 * custom key, then has the adapter's GlobalActivity open that vegetable.
 */
package com.cs.biodyapp.collaboration.adapter

import android.view.View
import com.cs.biodyapp.collaboration.model.SimpleVegetable
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class VegetableClickHandler(
        private val vegetable: SimpleVegetable,
        private val adapter: VegetablesAdapter,
        holder: VegetableViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Go to vegetable ${vegetable.name} (collab)")
        adapter.globalActivity.goToVegetable(vegetable)
    }
}
