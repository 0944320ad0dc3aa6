/*
 * Drives the contextual action bar for a selected forum post, choosing the menu from the user's
 * status. MINE and ADMIN get the full contextual menu, and THEIRS gets a reduced one. Copy runs
 * whenever a post is selected, while delete is refused for THEIRS. On close it clears any
 * selection and calls the callback that matches the status.
 */
package app.forum

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.cs.biodyapp.R
import com.cs.biodyapp.model.forum.UserStatus
import com.cs.biodyapp.viewmodel.ForumViewModel

class ForumActionModeCallback(
    private val viewModel: ForumViewModel,
    private val userStatus: UserStatus,
    private val onDestroyMine: () -> Unit,
    private val onDestroyTheirs: () -> Unit
) : android.view.ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            // Copy still falls through to return false after copying.
            R.id.action_copy -> if (viewModel.getSelectedPost().value != null) viewModel.copyToClipboard()
            R.id.action_delete -> if (viewModel.getSelectedPost().value != null && userStatus != UserStatus.THEIRS) {
                viewModel.deleteSelectedPost()
                return true
            }
        }
        return false
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        when (userStatus) {
            // Authorize delete for admin (on delete action mode => onActionItemClicked())
            UserStatus.MINE, UserStatus.ADMIN -> mode.menuInflater.inflate(R.menu.menu_forum_contextual, menu)
            UserStatus.THEIRS -> mode.menuInflater.inflate(R.menu.menu_forum_contextual_theirs, menu)
            else -> {
            }
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // Clears the selection before the callbacks run, so they see no selected post.
        if (viewModel.getSelectedPost().value != null) viewModel.unselectPost()
        when (userStatus) {
            UserStatus.MINE, UserStatus.ADMIN -> onDestroyMine()
            UserStatus.THEIRS -> onDestroyTheirs()
            else -> {
            }
        }
    }

    /**
     * Returning false tells the framework the menu was not changed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
}
