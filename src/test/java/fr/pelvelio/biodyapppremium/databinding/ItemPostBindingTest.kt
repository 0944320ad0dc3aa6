/*
 * Inflates ItemPostBinding through the data-binding runtime with a hand-made lifecycle owner and a
 * ForumViewModel built against a local server. It checks that the post's text and the plain
 * message background appear after executePendingBindings. Selecting the post in the view model and
 * idling the main looper must then switch the background to the selected drawable, through the
 * binding's LiveData observer, requestRebind and a main-thread post.
 */
package fr.pelvelio.biodyapppremium.databinding

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.repository.ForumRepository
import app.repository.LanguageSelector
import com.cs.biodyapp.R
import com.cs.biodyapp.model.dto.auth.User
import com.cs.biodyapp.model.forum.Post
import com.cs.biodyapp.service.network.SessionManager
import com.cs.biodyapp.service.network.ApiClient
import com.cs.biodyapp.service.network.ForumApi
import com.cs.biodyapp.viewmodel.ForumViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.util.Date

/**
 * A binding inflated through the data-binding runtime shows its variables after
 * executePendingBindings, and a LiveData it reads (the forum's selected post) reaches the view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemPostBindingTest {

    @Test
    fun bindsThePostAndFollowsTheSelection() {
        val server = BackendServer.start(0)
        // Set before ApiClient is built below; the finally block stops the server even when an
        // assertion fails.
        System.setProperty("biodyapp.api.url", server.baseUrl())
        try {
            val app: Application = ApplicationProvider.getApplicationContext()
            val owner = object : LifecycleOwner {
                val registry = LifecycleRegistry(this)
                override val lifecycle: Lifecycle get() = registry
            }
            // Resumed before the binding takes the owner, since requestRebind drops every rebind
            // while the owner is below STARTED, and the selection would then never reach the view.
            owner.registry.currentState = Lifecycle.State.RESUMED
            val viewModel = ForumViewModel(
                ForumRepository(ApiClient().buildApi(ForumApi::class.java, SessionManager(app))), LanguageSelector(), app
            )
            val post = Post(7, "Sow the carrots on a root day", null, Date(), User(1, null, null, null, "Ann"))

            val binding = ItemPostBinding.inflate(LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_App)))
            binding.lifecycleOwner = owner
            binding.post = post
            binding.viewModel = viewModel
            binding.executePendingBindings()
            val context = binding.messageBody.context
            assertEquals("Sow the carrots on a root day", binding.messageBody.text.toString())
            // Compared by constant state because each getDrawable call can return a new Drawable
            // object.
            assertEquals(AppCompatResources.getDrawable(context, R.drawable.my_message)!!.constantState,
                binding.messageBody.background.constantState)

            viewModel.selectPost(post)
            // The selection change reaches the binding's LiveData observer, which posts the rebind
            // to the main looper; idle runs it.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(AppCompatResources.getDrawable(context, R.drawable.my_message_selected)!!.constantState,
                binding.messageBody.background.constantState)
        } finally {
            server.stop()
        }
    }
}
