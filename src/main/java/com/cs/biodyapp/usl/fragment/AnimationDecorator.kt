package com.cs.biodyapp.usl.fragment

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * While items animate after an insert or removal, this fills the gap between the views that are
 * sliding with red.
 */
internal class AnimationDecorator : RecyclerView.ItemDecoration() {
    private var drawableReady: Boolean = false
    private var highlightDrawable: Drawable? = null

    private fun initDrawable() {
        highlightDrawable = ColorDrawable(Color.RED)
        drawableReady = true
    }

    /**
     * Item decorations draw in onDraw under the child views, so the red area shows only where no
     * row covers it.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!drawableReady) {
            initDrawable()
        }

        // only draw while the item animator is running
        if (parent.itemAnimator?.isRunning == true) {
            var oldViewBottom: Int
            var newViewTop: Int
            var topView: View? = null
            var bottomView: View? = null
            val rect: IntArray

            // The array holds left, top, right and bottom. If no view is moving, top and bottom
            // stay 0, and nothing visible is drawn.
            rect = intArrayOf(0, 0, parent.width, 0)

            val left = 0
            val right = parent.width

            // find relevant translating views
            val childCount = parent.layoutManager?.childCount ?: 0
            for (i in 0 until childCount) {
                val child: View = parent.layoutManager?.getChildAt(i) ?: continue
                // A negative translationY means the view sits above its final position. A later
                // child replaces an earlier one as topView, but bottomView keeps the first child
                // moving up.
                if (child.translationY < 0) {
                    // view is coming down
                    topView = child
                } else if (child.translationY > 0) {
                    // view is going up
                    if (bottomView == null) {
                        bottomView = child
                    }
                }
            }

            if (topView != null && bottomView != null) {
                //the two relevant views are found.
                //gather some info...
                oldViewBottom = topView.bottom + topView.translationY.toInt()
                newViewTop = bottomView.top + bottomView.translationY.toInt()

                rect[1] = oldViewBottom
                rect[3] = newViewTop
            } else if (topView != null) {
                //there is only a top view visible (view was removed)
                oldViewBottom = topView.bottom + topView.translationY.toInt()

                //no one is coming in
                newViewTop = topView.bottom

                rect[1] = oldViewBottom
                rect[3] = newViewTop
            } else if (bottomView != null) {
                //there is only a bottom view visible (view was added)
                oldViewBottom = bottomView.top
                newViewTop = bottomView.top + bottomView.translationY.toInt()

                rect[1] = oldViewBottom
                rect[3] = newViewTop
            }

            // draw the red area
            highlightDrawable?.setBounds(left, rect[1], right, rect[3])
            highlightDrawable?.draw(c)
        }
        super.onDraw(c, parent, state)
    }
}
