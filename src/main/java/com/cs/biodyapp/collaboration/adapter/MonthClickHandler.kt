/*
 * Click listener for one month row: records the action as a Crashlytics custom key, passes the
 * bound position to the listener, then has the adapter rebind that row to show the listener's
 * changes.
 */
package com.cs.biodyapp.collaboration.adapter

import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import core.ui.adapter.click.listener.OnMonthClickListener

internal class MonthClickHandler(
        private val listener: OnMonthClickListener,
        private val adapter: ActionMonthAdapter,
        holder: MonthViewHolder,
        private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Clicked on month (collab actions)")
        listener.onMonthClick(position)
        adapter.notifyItemChanged(position)
    }
}
