/*
 * Backs the forum screens by loading categories, threads, posts and labels from ForumRepository
 * into LiveData and tracking which category, thread and post the user has selected. Network work
 * goes through safeRequest, which runs on the IO dispatcher, toggles the shared loading flag and
 * routes failures to ErrorHandler.handle with this view model as the handler. The ErrorHandler
 * overrides turn each failure kind into a snackbar factory or an authentication request. One-shot
 * outputs such as the snackbar, the created thread, the sent message and the removed post id stay
 * set until the screen calls the matching onDone or onShown method, which posts null back.
 */
package com.cs.biodyapp.viewmodel

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.util.Log
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cs.biodyapp.R
import com.cs.biodyapp.model.ResourceState
import com.cs.biodyapp.model.dto.SendMessageBean
import com.cs.biodyapp.model.dto.UserBean
import com.cs.biodyapp.model.dto.auth.User
import com.cs.biodyapp.model.forum.Category
import com.cs.biodyapp.model.forum.ForumThread
import com.cs.biodyapp.model.forum.Label
import com.cs.biodyapp.model.forum.Post
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.ForumRepository
import app.repository.LanguageSelector

@HiltViewModel
class ForumViewModel @Inject constructor(
    val forumCategoryRepository: ForumRepository,
    localisationRepository: LanguageSelector,
    application: Application,
) : AndroidViewModel(application),
    ErrorHandler {

    /**
     * The language is read once at construction, so categories and labels stay in that language
     * for the life of this view model.
     */
    private val lang = localisationRepository.getLanguage()
    /**
     * Starts as an empty list rather than null, while _stateCategories starts as Loading, so a
     * category screen does not take the empty list as a real result.
     */
    private val _categories = MutableLiveData<List<Category>?>(emptyList())
    private val _labels = MutableLiveData<List<Label>?>()
    private val _threads = MutableLiveData<List<ForumThread>?>()
    private val _posts = MutableLiveData<List<Post>?>()
    private val _selectedCategory = MutableLiveData<Category?>()
    private val _selectedThread = MutableLiveData<ForumThread?>()
    private val _selectedPost = MutableLiveData<Post?>(null)
    private val _sentMessage = MutableLiveData<Post?>()
    private val _loading = MutableLiveData(false)
    private val _threadCreated = MutableLiveData<ForumThread?>(null)
    private val _snackBar = MutableLiveData<SnackbarFactory?>()
    private val _textBoxEnabled = MutableLiveData(true)
    /**
     * Sending stays disabled until onTextChanged sees non-blank text.
     */
    private val _sendButtonEnabled = MutableLiveData(false)
    private val _authenticationNeeded = MutableLiveData(false)
    private val _postRemovedId = MutableLiveData<Long?>()
    private val _stateCategories = MutableLiveData(ResourceState.Loading)

    fun getAuthenticationNeeded(): LiveData<Boolean> = _authenticationNeeded
    fun getCategories(): LiveData<List<Category>?> = _categories
    fun getLabels(): LiveData<List<Label>?> = _labels
    fun getLoading(): LiveData<Boolean> = _loading
    fun getPostRemovedId(): LiveData<Long?> = _postRemovedId
    fun getPosts(): LiveData<List<Post>?> = _posts
    fun getSelectedCategory(): LiveData<Category?> = _selectedCategory
    fun getSelectedPost(): LiveData<Post?> = _selectedPost
    fun getSelectedThread(): LiveData<ForumThread?> = _selectedThread
    fun getSendButtonEnabled(): LiveData<Boolean> = _sendButtonEnabled
    fun getSentMessage(): LiveData<Post?> = _sentMessage
    fun getSnackBar(): LiveData<SnackbarFactory?> = _snackBar
    fun getStateCategories(): LiveData<ResourceState> = _stateCategories
    fun getTextBoxEnabled(): LiveData<Boolean?> = _textBoxEnabled
    fun getThreadCreated(): LiveData<ForumThread?> = _threadCreated
    fun getThreads(): LiveData<List<ForumThread>?> = _threads

    init {
        // Category loading begins as soon as the view model is created, so observers of
        // getStateCategories see Loading first.
        refreshCategories()
    }

    private fun fetchThreads(category: Category) {
        safeRequest(R.string.forum_error_fetching_threads) {
            _threads.postValue(forumCategoryRepository.getThreads(category.id))
        }
        // Labels are fetched only while nothing has been stored yet. The value is set later by
        // postValue, so two quick calls can both see null.
        if (_labels.value == null) {
            // updateLoading is false so that the label request cannot clear the loading flag that
            // the thread request set.
            safeRequest(R.string.forum_error_labels, updateLoading = false) {
                _labels.postValue(forumCategoryRepository.getLabels(lang))
            }
        }
    }

    // Runs the block in the background, reports any failure to the error handler
    // and always clears the loading state and calls onFinishedBlock at the end.
    private fun safeRequest(
        @StringRes errorRes: Int,
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
        updateLoading: Boolean = true,
        onFinishedBlock: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
        block: suspend () -> Unit,
    ) = viewModelScope.launch(coroutineDispatcher) {
        try {
            if (updateLoading) {
                _loading.postValue(true)
            }
            block()
        } catch (e: Exception) {
            // The error resource and exception go to the shared handler together with this view
            // model, whose overrides below react to the failure kind.
            ErrorHandler.handle(errorRes, e = e, errorHandler = this@ForumViewModel)
            // onError runs before finally, so for example refreshCategories marks the Error state
            // before the loading flag is cleared.
            onError?.invoke()
        } finally {
            if (updateLoading) {
                _loading.postValue(false)
            }
            onFinishedBlock?.invoke()
        }
    }

    override fun badRequest() {
        Log.w(TAG, "Bad request")
        // Each network failure kind posts a retry snackbar with its own message, and the screen
        // must call onSnackBarShown to clear it.
        _snackBar.postValue(RetrySnackbarFactory(R.string.error_outdated))
    }

    override fun conflict() {
        Log.w(TAG, "Conflict")
        _snackBar.postValue(RetrySnackbarFactory(R.string.error_unknown))
    }

    fun copyToClipboard() {
        // With no selected post, or a post without text, nothing is copied and no snackbar
        // appears.
        val text = _selectedPost.value?.text ?: return

        val clipboardManager = getApplication<Application>()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(
                TEXT_COPIED,
                text,
            ),
        )

        _snackBar.postValue(FormatMessage(R.string.success_copied, text))
    }

    fun createThread(thread: ForumThread) {
        safeRequest(R.string.forum_error_thread) {
            // The repository result is used instead of the argument, so the created thread and the
            // posts request carry whatever the repository returns, for example the id it assigned.
            val updatedThread = forumCategoryRepository.updateThread(thread = thread)
            _threadCreated.postValue(updatedThread)
            // This starts a second safeRequest that loads posts for the new thread, so the loading
            // flag may switch off and on again between the two requests.
            selectThread(updatedThread)
        }
    }

    fun deleteSelectedPost() {
        // Nothing happens when no post is selected. The id is taken from the post captured here,
        // not from whatever is selected when the request finishes.
        _selectedPost.value?.let { post ->
            safeRequest(R.string.error_deleting_post) {
                forumCategoryRepository.deletePost(post.id)
                _snackBar.postValue(FormatMessage(R.string.success_deleting_post))
                // The removed id stays set until onDeletedPostDone clears it and unselects the
                // post.
                _postRemovedId.postValue(post.id)
            }
        }
    }

    fun deleteThread(threadId: Long, onDeleted: () -> Unit) {
        safeRequest(R.string.error_deleting_thread) {
            forumCategoryRepository.deleteThread(threadId)
            // The callback runs on the main dispatcher, not on the IO thread that ran the delete,
            // and only when deleteThread did not throw.
            withContext(Dispatchers.Main) {
                onDeleted.invoke()
            }
        }
    }

    fun exitForum() {
        // These are direct assignments, not postValue, so exitForum must be called on the main
        // thread and observers see the cleared selection at once.
        _selectedCategory.value = null
        _selectedThread.value = null
        _selectedPost.value = null
    }

    override fun forbidden() {
        Log.w(TAG, "Forbidden")
        _snackBar.postValue(RetrySnackbarFactory(R.string.error_forbidden))
    }

    override fun noConnection() {
        Log.w(TAG, "No connection")
        _snackBar.postValue(RetrySnackbarFactory(R.string.error_no_network))
    }

    override fun notFound() {
        Log.w(TAG, "Not found")
        _snackBar.postValue(RetrySnackbarFactory(R.string.error_not_found))
    }

    fun onAuthenticationShown() {
        _authenticationNeeded.postValue(false)
    }

    fun onCreatedThreadDone() {
        _threadCreated.postValue(null)
    }

    fun onDeletedPostDone() {
        _postRemovedId.postValue(null)
        unselectPost()
    }

    fun onSentMessageDone() {
        _sentMessage.postValue(null)
    }

    fun onSnackBarShown() {
        _snackBar.postValue(null)
    }

    fun onTextChanged(s: Editable) {
        // Trimming every character up to and including a space strips control characters as well,
        // so "  \n" counts as empty and disables sending.
        val isEmpty = s.toString().trim { it <= ' ' }.isEmpty()
        if (isEmpty) {
            // The current value is compared first so that repeated keystrokes do not post the same
            // state again. A postValue that is still pending is not yet reflected in value.
            if (_sendButtonEnabled.value != false) {
                _sendButtonEnabled.postValue(false)
            }
        } else {
            if (_sendButtonEnabled.value != true) {
                _sendButtonEnabled.postValue(true)
            }
        }
    }

    fun refreshCategories() {
        // Observers see Loading again on every refresh, including retries, before the result
        // arrives.
        _stateCategories.postValue(ResourceState.Loading)
        safeRequest(
            R.string.error_getting_categories,
            onError = {
                _stateCategories.postValue(ResourceState.Error)
            },
        ) {
            val categories = forumCategoryRepository.getCategories(lang)
            _categories.postValue(categories)
            // The state follows the returned list: zero categories gives Empty, one or more gives
            // Data.
            _stateCategories.postValue(
                if (categories.isEmpty()) {
                    ResourceState.Empty
                } else {
                    ResourceState.Data
                },
            )
        }
    }

    fun refreshThreads() {
        // This does nothing until a category has been selected.
        _selectedCategory.value?.let {
            fetchThreads(it)
        }
    }

    fun retryCategories(v: View) {
        refreshCategories()
    }

    fun selectCategory(category: Category) {
        // The selection is posted, but the thread fetch starts at once with the category passed
        // in, so it does not wait for the selection to arrive.
        _selectedCategory.postValue(category)
        fetchThreads(category)
    }

    fun selectPost(post: Post?) {
        // setValue is used here, so selection changes, including toggleSelected and unselectPost,
        // must run on the main thread.
        _selectedPost.value = post
    }

    fun selectThread(thread: ForumThread) {
        _selectedThread.postValue(thread)
        // The thread selection is posted before the request starts, so the screen can show the
        // thread while its posts load.
        safeRequest(R.string.forum_error_posts) {
            _posts.postValue(forumCategoryRepository.getPosts(threadId = thread.id))
        }
    }

    fun sendMessage(
        message: String,
        me: User,
        file: File?,
        reply: String? = null,
    ) {
        // A blank message only disables the send button and starts no request.
        if (message.isBlank()) {
            _sendButtonEnabled.postValue(false)
            return
        }
        // Without a selected thread the call returns before any loading or disabled state is
        // posted.
        val thread = getSelectedThread().value ?: return
        val threadId = thread.id
        _loading.postValue(true)
        _textBoxEnabled.postValue(false)
        _sendButtonEnabled.postValue(false)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A non-null reply is sent as the photo field and no upload happens. The file is
                // uploaded only when reply is null, and the value it returns becomes the photo.
                var photo = reply
                if (photo == null && file != null) {
                    photo = forumCategoryRepository.uploadPhoto(file)
                }
                val post = forumCategoryRepository.createPost(
                    threadId,
                    sendMessageBean = SendMessageBean(
                        message,
                        photo,
                        UserBean(me.id, me.email, me.name),
                    ),
                )
                _sentMessage.postValue(post)
            } catch (e: Exception) {
                ErrorHandler.handle(R.string.error_send_post, e, this@ForumViewModel)
                // Only a failure re-enables the send button. After success it stays disabled until
                // onTextChanged sees new text, while the loading flag and the text box are always
                // restored in finally.
                _sendButtonEnabled.postValue(true)
            } finally {
                _loading.postValue(false)
                _textBoxEnabled.postValue(true)
            }
        }
    }

    override fun serverUnavailable() {
        Log.w(TAG, "Server unavailable")
        _snackBar.postValue(RetrySnackbarFactory(R.string.error_server_unavailable))
    }

    override fun timeout() {
        Log.w(TAG, "Timeout")
        _snackBar.postValue(RetrySnackbarFactory(R.string.timeout))
    }

    fun toggleSelected(post: Post): Boolean {
        // Posts are compared with equals. Tapping the selected post clears the selection and
        // returns false, and tapping any other post selects it and returns true.
        return if (_selectedPost.value != post) {
            selectPost(post)
            true
        } else {
            unselectPost()
            false
        }
    }

    override fun unauthorized() {
        Log.w(TAG, "Unauthorized")
        // Unlike the other failure kinds this posts no snackbar and instead raises the
        // authentication flag, which onAuthenticationShown resets.
        _authenticationNeeded.postValue(true)
    }

    override fun unknownError(@StringRes errorRes: Int, e: Exception) {
        Log.w(TAG, "Unknown error")
        // Only unknown errors are recorded in Crashlytics before the retry snackbar is posted with
        // the resource given by the caller.
        FirebaseCrashlytics.getInstance().recordException(e)
        _snackBar.postValue(RetrySnackbarFactory(errorRes))
    }

    fun unselectPost() {
        selectPost(null)
    }

    companion object {
        /**
         * This is the label of the ClipData that copyToClipboard creates.
         */
        private const val TEXT_COPIED = "textCopied"
    }
}
