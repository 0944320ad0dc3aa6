/*
 * Drives the forum screens end to end under Robolectric, against a local backend started before
 * each test and stopped after it. Accounts are logged in through the app's own helpers, and the
 * returned ForumRepository lets a test seed threads and posts or read back what the UI wrote.
 * Every test reaches the forum through startForum or openCategory, which navigate and then poll
 * with idleUntil until the expected fragment and RecyclerView rows exist. Fragment lookup walks
 * three nested fragment managers, so screen and rows only work once the forum's inner nav host has
 * a primary fragment.
 */
package com.cs.biodyapp.usl.fragment

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.repository.ForumRepository
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.idleUntil
import com.cs.biodyapp.logInThroughApp
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.startSettled
import com.cs.biodyapp.model.dto.SendMessageBean
import com.cs.biodyapp.model.dto.UserBean
import com.cs.biodyapp.model.forum.ForumThread
import com.cs.biodyapp.service.network.ApiClient
import com.cs.biodyapp.service.network.ForumApi
import com.cs.biodyapp.service.network.SessionManager
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.ui.activity.LoginActivity
import com.cs.biodyapp.viewmodel.MeViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.io.File
import java.net.URL

/**
 * The forum from the app's start: forum_dest with its nested graph, against the stand-in backend.
 * Users sign up and log in through the app's own AuthService and SessionManager.
 */
@RunWith(HostRunner::class)
class ForumTest {

    /**
     * Created fresh for each test; logIn, threadByOther and the app's own calls all need it
     * started first.
     */
    private lateinit var server: BackendServer
    /**
     * A getter, not a stored value, so each access returns the application of the test that is
     * running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        // Started before the test body, because every test talks to it through repositories or
        // through the app.
        server = startBackend()
    }

    /**
     * Stops the backend after every test, whether it passed or failed.
     */
    @After
    fun stopServer() = server.stop()

    /** A gardener logged in through the app; the forum as she reaches it. */
    private fun logIn(email: String, name: String): ForumRepository =
        ForumRepository(ApiClient().buildApi(ForumApi::class.java, logInThroughApp(server, email, name)))

    /** A thread by another gardener with one post of hers. */
    private fun threadByOther(): ForumThread = runBlocking {
        // Logging in also leaves this account's session where the app reads it, until a later
        // logIn or SessionManager.clear replaces it.
        val other = logIn("eve@example.org", "Eve")
        // Tests that tap category row 0 expect this thread there, so the first category returned
        // here must be the first one the list shows.
        val category = other.getCategories("en").first()
        // The thread as the server returns it supplies the id, category and labels that the tests
        // later compare with the UI.
        other.updateThread(ForumThread(title = "Tomatoes", textFirstPost = "When to sow?", category = category,
            labels = other.getLabels("en").take(1)))
    }

    private fun startForum(): GlobalActivity {
        // The start settles first (splash, first-run tutorial), then the forum tab opens.
        val activity = startSettled()
        // The nav controller of the activity's top-level host, where forum_dest is a destination.
        val nav = activity.findNavController(R.id.fragment)
        // The navigate call sits inside the poll, so a navigate that is lost while the start
        // screens settle is issued again on the next round.
        idleUntil("forum") {
            if (nav.currentDestination?.id != R.id.forum_dest) nav.navigate(R.id.forum_dest)
            // Done only when ForumFragment is the host's primary fragment and its view has been
            // created.
            forumFragment(activity)?.view != null
        }
        return activity
    }

    /**
     * Returns null rather than throwing while another tab is the primary fragment, which is what
     * lets startForum poll on it.
     */
    private fun forumFragment(activity: GlobalActivity): ForumFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.primaryNavigationFragment as? ForumFragment

    /**
     * Goes one level below ForumFragment into the fragment_forum host, so it returns whichever of
     * the category list, ThreadFragment or PostsFragment is current; each !! throws if a level is
     * not attached yet.
     */
    private fun screen(activity: GlobalActivity): Fragment =
        forumFragment(activity)!!.childFragmentManager.findFragmentById(R.id.fragment_forum)!!.childFragmentManager.primaryNavigationFragment!!

    private fun RecyclerView.row(i: Int): View {
        // Measures and lays the list out at a fixed 1080 by 1920 px so its rows get bound; without
        // that layout pass findViewHolderForAdapterPosition returns null and the !! below throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        // Only rows that fit inside that area are bound, so a position below the visible rows
        // would throw here.
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Looks the RecyclerView up again on each call, because the current screen changes as the test
     * navigates.
     */
    private fun rows(activity: GlobalActivity, id: Int) = screen(activity).requireView().findViewById<RecyclerView>(id)

    /** Categories, then a category's threads with their labels, then a thread's posts. */
    @Test
    fun browseCategoriesThreadsAndPosts() {
        // The thread is seeded before the app starts, so the first load of the category already
        // holds it.
        val thread = threadByOther()
        val activity = openCategory()
        // Exactly one thread, the seeded one, so row 0 below is that thread.
        idleUntil("threads") { rows(activity, R.id.rv_threads).adapter!!.itemCount == 1 }
        val card = rows(activity, R.id.rv_threads).row(0)
        // The card's first label chip shows the name of the thread's single label.
        assertEquals(thread.labels.single().name, (card.findViewById<LinearLayout>(R.id.labelsLL).getChildAt(0) as TextView).text)
        // The label filter list loads separately from the threads, so it gets its own wait.
        idleUntil("label filter") { rows(activity, R.id.rv_labels).adapter!!.itemCount > 0 }
        card.findViewById<View>(R.id.card_thread).performClick()
        // The tap moves the inner host to PostsFragment; the thread's only post is its first post.
        idleUntil("posts") { screen(activity) is PostsFragment && rows(activity, R.id.rv_posts).adapter!!.itemCount == 1 }
        assertEquals("When to sow?", rows(activity, R.id.rv_posts).row(0).findViewById<TextView>(R.id.message_body).text.toString())
    }

    /**
     * Scoped to the activity, so each call returns the same MeViewModel, whose userData is
     * non-null while a user is logged in.
     */
    private fun me(activity: GlobalActivity) = ViewModelProvider(activity)[MeViewModel::class.java]

    /** Opens the first category, and its first thread when asked. */
    private fun openCategory(activity: GlobalActivity = startForum(), thread: Boolean = false): GlobalActivity {
        // The adapter may not be set yet on early polls, hence the null fallback to 0.
        idleUntil("categories") { (rows(activity, R.id.rv_categories).adapter?.itemCount ?: 0) > 0 }
        // Taps the first category, which is the category that threadByOther posts into.
        rows(activity, R.id.rv_categories).row(0).findViewById<View>(R.id.card_category).performClick()
        // Without thread, reaching ThreadFragment is enough; with it, the wait also needs at least
        // one thread row to tap.
        idleUntil("threads") { screen(activity) is ThreadFragment && (!thread || (rows(activity, R.id.rv_threads).adapter?.itemCount ?: 0) > 0) }
        if (thread) {
            rows(activity, R.id.rv_threads).row(0).findViewById<View>(R.id.card_thread).performClick()
            // Waits for the posts screen with at least one post bound before returning.
            idleUntil("posts") { screen(activity) is PostsFragment && (rows(activity, R.id.rv_posts).adapter?.itemCount ?: 0) > 0 }
        }
        return activity
    }

    @Test
    fun createThreadFromTheDialog() {
        // This login is the last before the activity starts, so the app opens logged in as this
        // account.
        val mine = logIn("ann@example.org", "Ann")
        val activity = openCategory()
        // Both the user and the labels must be loaded before the button is pressed, because the
        // dialog's first label chip is clicked below.
        idleUntil("logged in, labels") { me(activity).userData.value != null && rows(activity, R.id.rv_labels).adapter!!.itemCount > 0 }
        screen(activity).requireView().findViewById<View>(R.id.fab_login).performClick()
        // Runs the main looper so the dialog fragment's transaction is committed and its view
        // exists.
        shadowOf(Looper.getMainLooper()).idle()
        // The create-thread dialog is a child of the current screen under the tag "createThread";
        // !! throws if the button opened anything else.
        val dialog = screen(activity).childFragmentManager.findFragmentByTag("createThread")!!.requireView()
        dialog.findViewById<EditText>(R.id.et_thread_title).setText("Garlic")
        dialog.findViewById<EditText>(R.id.et_thread_content).setText("Plant in autumn?")
        (dialog.findViewById<LinearLayout>(R.id.ll_labels).getChildAt(0)).performClick()
        // Validating creates the thread on the server and then navigates to its posts.
        dialog.findViewById<View>(R.id.btn_validate).performClick()
        // The new thread opens on its first post.
        idleUntil("thread opened") { screen(activity) is PostsFragment && rows(activity, R.id.rv_posts).adapter!!.itemCount == 1 }
        // No other thread was seeded in this test, so single() holds only if exactly one thread
        // was created.
        val stored = runBlocking { mine.getThreads(mine.getCategories("en").first().id) }.single()
        assertEquals("Garlic", stored.title)
        // The one label chip clicked in the dialog is stored with the thread.
        assertEquals(1, stored.labels.size)
    }

    @Test
    fun postWithPhotoInThread() {
        // The thread to post into belongs to another account, so the new post is the second one in
        // it.
        val thread = threadByOther()
        val mine = logIn("ann@example.org", "Ann")
        val activity = openCategory(thread = true)
        // PostsFragment.me is set once the logged-in user is known; the send button is pressed
        // only after that.
        idleUntil("logged in") { (screen(activity) as PostsFragment).me != null }
        val posts = screen(activity) as PostsFragment
        // A three-byte temp file stands in for the photo, so the upload can be compared byte by
        // byte.
        val photo = File.createTempFile("post", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Hands the file straight to the fragment, skipping the camera and gallery dialog.
        posts.setImageFile(photo)
        posts.requireView().findViewById<EditText>(R.id.et_message).setText("Sow in March")
        posts.requireView().findViewById<View>(R.id.btn_send_message).performClick()
        idleUntil("post shown") { rows(activity, R.id.rv_posts).adapter!!.itemCount == 2 }
        // Posts come newest first, so first() is the message just sent.
        val sent = runBlocking { mine.getPosts(thread.id) }.first()
        assertEquals("Sow in March", sent.text)
        // Fetches the stored picture from its URL and expects exactly the three bytes uploaded.
        assertTrue(URL(sent.pictureUrl).readBytes().contentEquals(byteArrayOf(1, 2, 3)))
    }

    /** A camera capture cancelled from the photo dialog leaves the next message without a picture. */
    @Test
    fun cancelledCameraSendsTextWithoutPhoto() {
        val thread = threadByOther()
        val mine = logIn("ann@example.org", "Ann")
        val activity = openCategory(thread = true)
        idleUntil("logged in") { (screen(activity) as PostsFragment).me != null }
        val posts = screen(activity) as PostsFragment
        // Registers an activity for the capture intent so it resolves and Robolectric records it
        // as started for a result.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        posts.requireView().findViewById<View>(R.id.add_image).performClick()
        // Item 0 of the photo dialog is the camera choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // Answers the recorded capture intent with RESULT_CANCELED and no data, as a camera would
        // when the user backs out.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        posts.requireView().findViewById<EditText>(R.id.et_message).setText("No photo today")
        // Sent after the cancelled capture; the stored post must have no picture URL.
        posts.requireView().findViewById<View>(R.id.btn_send_message).performClick()
        idleUntil("post shown") { rows(activity, R.id.rv_posts).adapter!!.itemCount == 2 }
        // Posts come newest first, so first() is the text-only message just sent.
        assertEquals(null, runBlocking { mine.getPosts(thread.id) }.first().pictureUrl)
    }

    /** Own posts get the menu with delete, others' posts only copy. */
    @Test
    fun ownPostIsDeletedAndOthersPostCopiedFromTheContextualMenu() {
        val thread = threadByOther()
        val mine = logIn("ann@example.org", "Ann")
        // Seeds this account's own post through the API before the app starts, so the thread opens
        // with two posts.
        runBlocking { mine.createPost(thread.id, SendMessageBean("Mine to delete", null, UserBean(0, "ann@example.org", "Ann"))) }
        val activity = openCategory(thread = true)
        val posts = screen(activity) as PostsFragment
        // Waits for the user as well, since own and others' posts are told apart only once me is
        // set.
        idleUntil("my post") { posts.me != null && rows(activity, R.id.rv_posts).adapter!!.itemCount == 2 }
        // Newest first: row 0 is mine, row 1 is Eve's.
        rows(activity, R.id.rv_posts).row(0).findViewById<View>(R.id.message_body).performLongClick()
        // A long press on an own post opens actionModeMine; !! throws if it opened the other mode
        // instead.
        val mineMenu = posts.actionModeMine!!.menu
        assertTrue(mineMenu.findItem(R.id.action_delete) != null)
        // Runs the delete item directly on the action mode's menu, with no popup to tap.
        mineMenu.performIdentifierAction(R.id.action_delete, 0)
        idleUntil("post deleted") { rows(activity, R.id.rv_posts).adapter!!.itemCount == 1 }
        // Only the thread's first post is left on the server.
        assertEquals(1, runBlocking { mine.getPosts(thread.id) }.size)

        // After the deletion, row 0 is the other account's first post.
        rows(activity, R.id.rv_posts).row(0).findViewById<View>(R.id.message_body).performLongClick()
        // A long press on someone else's post opens actionModeTheirs, whose menu has no delete
        // item.
        val theirsMenu = posts.actionModeTheirs!!.menu
        assertEquals(null, theirsMenu.findItem(R.id.action_delete))
        // Copy puts the post's text on the system clipboard, which is read back below.
        theirsMenu.performIdentifierAction(R.id.action_copy, 0)
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("When to sow?", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun logoutFromTheForumMenu() {
        // The app starts logged in as this account.
        logIn("ann@example.org", "Ann")
        val activity = startForum()
        idleUntil("logged in") { me(activity).userData.value != null }
        // The logout item is on the activity's options menu, so it is clicked through the activity
        // shadow.
        shadowOf(activity).clickMenuItem(R.id.action_logout)
        idleUntil("logged out") { me(activity).userData.value == null }
        // After logout the app's stored session has no first token left.
        assertEquals(null, SessionManager(app).getTokens().first)
    }

    /** Without a login, writing leads to the login screen: a new thread, and a post. */
    @Test
    fun writingNeedsLogin() {
        // A thread is needed so there is a card to open below.
        threadByOther()
        // Clears the session that threadByOther's login left, so the app starts logged out.
        SessionManager(app).clear()
        val activity = openCategory()
        // Logged out, the new-thread button starts LoginActivity instead of opening the dialog.
        screen(activity).requireView().findViewById<View>(R.id.fab_login).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        rows(activity, R.id.rv_threads).row(0).findViewById<View>(R.id.card_thread).performClick()
        idleUntil("posts") { screen(activity) is PostsFragment }
        // The message input is hidden on the posts screen while logged out.
        assertEquals(View.GONE, screen(activity).requireView().findViewById<View>(R.id.writingTextLayout).visibility)
        // On the posts screen the same button id also leads to LoginActivity.
        screen(activity).requireView().findViewById<View>(R.id.fab_login).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** The forum tab's badge shows unread posts of others and goes once they are read. */
    @Test
    fun unreadBadgeOnTheForumTab() {
        threadByOther()
        logIn("ann@example.org", "Ann")
        val activity = startForum()
        // Checked again on every poll; a missing badge counts as not shown.
        val badge = { activity.findViewById<BottomNavigationView>(R.id.bottomBar).getBadge(R.id.forum_dest)?.isVisible == true }
        // The thread's post comes from another account and has not been read yet, so the badge
        // appears.
        idleUntil("badge shown") { badge() }
        // Reuses the running activity, so the badge watched above belongs to the same bottom bar.
        openCategory(activity, thread = true)
        // Three back presses leave the posts screen after the post has been shown.
        repeat(3) { activity.onBackPressedDispatcher.onBackPressed() }
        // Once the posts have been seen, the badge must go away.
        idleUntil("badge gone") { !badge() }
    }

    /** Deleting a thread is the moderator's: a long press asks, then the thread goes. */
    @Test
    fun moderatorDeletesThread() {
        val thread = threadByOther()
        // Logs in as the moderator account; this is the last login before the app starts.
        val admin = logIn("admin@lune.example", "Moderator")
        val activity = openCategory()
        // Waits until the thread adapter knows the user, since the moderator check needs it before
        // the long press.
        idleUntil("logged in") { (screen(activity) as ThreadFragment).threadAdapter.me != null && rows(activity, R.id.rv_threads).adapter!!.itemCount == 1 }
        // A moderator's long press opens a confirmation dialog instead of deleting at once.
        rows(activity, R.id.rv_threads).row(0).findViewById<View>(R.id.card_thread).performLongClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming removes the thread from the list.
        idleUntil("thread gone") { rows(activity, R.id.rv_threads).adapter!!.itemCount == 0 }
        // The category holds no thread on the server any more.
        assertTrue(runBlocking { admin.getThreads(thread.category!!.id) }.isEmpty())
    }
}
