/*
 * Shows the posts of the selected forum thread in a list drawn from the bottom up, and lets a
 * signed-in user write a message, attach one photo and send it through the forum view model. The
 * photo is held in photoFile and hasPhoto. The camera and gallery result callbacks and
 * setImageFile set them, and hideImageView clears them. LiveData from the forum view model drives
 * the list, the enabled state of the text box and send button, the spinner and post removal.
 * onViewCreated must build postAdapter before setMe runs, because setMe forwards the user to the
 * adapter.
 */
package com.cs.biodyapp.usl.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.getGrandparentFragment
import app.callback.ImageFileReceiver
import app.contract.IntentResultContract
import app.forum.ForumActionModeCallback
import app.util.FeatureToggles
import app.util.PhotoSourceDialog
import app.util.showErrorMessage
import com.cs.biodyapp.R
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.model.db.GalleryPhotosContract
import com.cs.biodyapp.model.dto.auth.User
import com.cs.biodyapp.model.forum.ForumThread
import com.cs.biodyapp.model.forum.Post
import com.cs.biodyapp.model.forum.UserStatus
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.usl.adapter.forum.PostAdapter
import com.cs.biodyapp.viewmodel.ForumViewModel
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.MeViewModel
import com.cs.biodyapp.viewmodel.PurchasesViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.FragmentPostsBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

/**
 * Implements ImageFileReceiver: selectPicture hands this fragment to the photo dialog factory, and
 * setImageFile stores the given file in photoFile, where the camera callback later expects to find
 * it.
 */
@AndroidEntryPoint
class PostsFragment : HiltPostsFragmentBase(), ImageFileReceiver {
    companion object {
        // Tag for logs
        private const val TAG = "PostsActivity"
        /**
         * Passed as the size argument to GalleryManager.resizeBitmap by both the camera and the
         * gallery paths.
         */
        private const val maxSizePhoto = 1024
        private const val TEXT_COPIED = "textCopied"
    }

    // View Binding
    private lateinit var binding: FragmentPostsBinding

    // ViewModels
    private val purchasesViewModel: PurchasesViewModel by activityViewModels()
    /**
     * Scoped to the activity, so every fragment of that activity that asks for these view models
     * gets the same instances.
     */
    private val globalViewModel: GlobalViewModel by activityViewModels()
    private val meViewModel: MeViewModel by activityViewModels()
    /**
     * Scoped to the grandparent fragment rather than this one, so the selected thread and posts
     * are shared with other fragments under the same grandparent and outlive this fragment's view.
     */
    private val forumViewModel: ForumViewModel by viewModels(
        ownerProducer = {
            getGrandparentFragment()
        }
    )

    // Photo for post
    private var photoFile: File? = null
    /**
     * Becomes true only in showImageView and false in hideImageView; the add button uses it to
     * choose between picking a photo and asking to remove one.
     */
    private var hasPhoto = false

    // Selected message
    var actionModeMine: ActionMode? = null
    /**
     * Each is set when its action mode starts, and set back to null through the lambdas handed to
     * ForumActionModeCallback.
     */
    var actionModeTheirs: ActionMode? = null

    // Profile of user
    var me: User? = null
        /**
         * Kept on the fragment rather than the view, so onViewCreated can apply it again to a
         * recreated view and adapter.
         */
        private set

    // Initialize recycler view and its adapter
    private lateinit var postAdapter: PostAdapter

    // Initializing gallery results
    private val cameraResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentResultContract()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The camera writes into the file given earlier through setImageFile; if none was
                // given there is nothing to read, so an error is shown instead.
                if (photoFile == null) {
                    showErrorMessage(activity, R.string.pls_add_photo)
                    return@registerForActivityResult
                }

                val context = requireContext()
                // Builds a content URI for the file; FileProvider throws IllegalArgumentException
                // if the authority string matches no configured provider or the file lies outside
                // its paths.
                val uriFilePath: Uri = FileProvider.getUriForFile(
                    context,
                    "com.cs.biodyapp.provider",
                    photoFile!!
                )
                if (FeatureToggles.enabled) {
                    Log.d("MoonGarden", "file path $uriFilePath")
                }
                // Only IOException is caught here, so other failures from resizing or writing are
                // not handled by this block.
                try {
                    // Show final path photo on ImageView
                    // Bitmap image
                    val context = requireContext()
                    // A null result aborts silently and clears photoFile. hasPhoto stays false,
                    // so the add button still offers to pick a photo.
                    val bitmap = GalleryManager.resizeBitmap(context, uriFilePath, maxSizePhoto)
                        ?: run { // An error occurred while scaling
                        // the photo
                        photoFile = null
                        return@registerForActivityResult
                        }

                    // The preview is filled from the resized bitmap before that bitmap is written
                    // back to disk.
                    showImageView(bitmap)
                    // Overwrites the camera's full-size capture in the same file with the resized
                    // bitmap as a JPEG at quality 100, so the file that gets sent holds the scaled
                    // image.
                    val fos = FileOutputStream(photoFile)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                    fos.close()
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            } else {
                // A cancelled or failed capture drops the file set by setImageFile, so sending a
                // message afterwards attaches no photo.
                photoFile = null
            }
        }

    /**
     * For a gallery pick, a new file is created from the current date string, the label "Message"
     * and the text typed so far. The picked image is then resized into that file, because the
     * picked Uri itself is not sent.
     */
    private val pickGalleryResultLauncher = registerForActivityResult(
        IntentResultContract()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val imageReturnedIntent = result.data
            val uriFilePath = imageReturnedIntent!!.data
            try {
                val date = GalleryPhotosContract.getDateString(Date())
                val context = requireContext()
                photoFile = GalleryManager.createImageFile(
                    context,
                    date,
                    "Message",
                    binding.etMessage.text.toString(),
                    false
                )
                val context2 = requireContext()
                val bitmap =
                    GalleryManager.resizeBitmap(context2, uriFilePath!!, maxSizePhoto)
                        ?: run { // An error occurred while scaling
                        // the photo
                        photoFile = null
                        return@registerForActivityResult
                        }

                // Writes the resized bitmap into the newly created file; if the resize returned
                // null, the code above has already cleared photoFile and left.
                val fos = FileOutputStream(photoFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
                // Unlike the camera path, the preview here shows the picked original URI, not the
                // resized bitmap.
                showImageView(uriFilePath!!)
            } catch (e: IOException) {
                // Clearing photoFile keeps a partly written file from being sent; hasPhoto is not
                // touched.
                photoFile = null
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Resets all photo state and puts back the add icon; it runs after confirming removal and
     * after a message is sent.
     */
    private fun hideImageView() {
        binding.imgPost.visibility = View.GONE
        binding.imgPost.setImageURI(null)
        hasPhoto = false
        photoFile = null
        // The icon is swapped only while the fragment is attached to a context; the view and flags
        // are reset either way.
        context?.let {
            binding.addImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.postit,
                    it.theme
                )
            )
        }
        binding.writingTextLayout.invalidate()
    }

    /**
     * The adapter is read back from the RecyclerView, so this needs rvPosts.adapter to be set
     * first. The list is copied into a mutable list because appendPost and the removal observer
     * change it in place.
     */
    private fun processPosts(data: List<Post>) {
        val adapter: PostAdapter = binding.rvPosts.adapter as PostAdapter
        adapter.postList = data.toMutableList()
    }

    private fun selectPicture() {
        val dialog = PhotoSourceDialog.Factory.createPhotoDialog(
            requireContext(),
            "Message",
            Date(),
            false,
            cameraResultLauncher,
            pickGalleryResultLauncher,
            this
        )
        dialog.show()
    }

    /**
     * Shows either the sign-in button or the writing area, never both, depending on whether a user
     * is present.
     */
    private fun setMe(value: User?) {
        Log.d(TAG, "Me = $value")
        me = value
        if (value == null) {
            // If there is no connected user, show the sign-in button
            // and hide the area to post
            binding.fabLogin.show()
            binding.writingTextLayout.visibility = View.GONE
        } else {
            // If there is connected user, hide the sign-in button
            // and show the area to post texts and photos
            binding.fabLogin.hide()
            binding.writingTextLayout.visibility = View.VISIBLE
        }
        postAdapter.setMe(value)
    }

    private fun showConfirmRemovePicture() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.remove_picture_post_title)
            .setMessage(R.string.remove_picture_post_message)
            .setPositiveButton(R.string.remove_picture_post_confirm) { _, _ -> hideImageView() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Uses requireContext, so unlike the Uri variant it throws if called while detached.
     */
    private fun showImageView(bitmap: Bitmap) {
        binding.imgPost.visibility = View.VISIBLE
        binding.imgPost.setImageBitmap(bitmap)
        binding.writingTextLayout.invalidate()
        binding.addImage.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_delete_white_24dp,
                requireContext().theme
            )
        )
        hasPhoto = true
    }

    /**
     * Takes the theme through context?.let, so a detached fragment still shows the image but keeps
     * the old icon.
     */
    private fun showImageView(uri: Uri) {
        binding.imgPost.visibility = View.VISIBLE
        binding.imgPost.setImageURI(uri)
        binding.writingTextLayout.invalidate()
        context?.let {
            binding.addImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_delete_white_24dp,
                    it.theme
                )
            )
        }
        hasPhoto = true
    }

    /**
     * Throws ClassCastException if the hosting activity is not a GlobalActivity.
     */
    private fun signInScreen() {
        val activity = requireActivity() as GlobalActivity
        activity.goToLogin()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPostsBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The ad switch is set to true on pause and to false on resume, so it is false only while
        // this fragment is resumed.
        purchasesViewModel.switchAd(true)
    }

    override fun onResume() {
        super.onResume()
        // Uses the selected thread's title, or the generic forum title when no thread is selected.
        globalViewModel.setScreenTitle(
            forumViewModel.getSelectedThread().value?.title ?: getString(R.string.title_forum)
        )
        purchasesViewModel.switchAd(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout necessary for the position of the new message
        // in the RecyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        // With reverseLayout, position 0 is drawn at the bottom next to the text box, which is why
        // the sent-message observer scrolls to position 0.
        layoutManager.reverseLayout = true
        binding.rvPosts.layoutManager = layoutManager
        binding.viewModel = forumViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        val context = requireContext()
        // The adapter gets references to the two action-mode starters, so a selection in the list
        // can open the matching contextual bar.
        postAdapter = PostAdapter(this, context, ::startActionModeMine, ::startActionModeTheirs, forumViewModel)

        // Manage click of Connect to posts button
        binding.fabLogin.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey(
                "last_UI_action",
                "Go to sign in (post)"
            )
            signInScreen()
        }

        // When user clicks on "Add"/"Remove" button
        binding.addImage.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey(
                "last_UI_action",
                "Add or remove + add picture (post)"
            )
            if (!hasPhoto) {
                selectPicture()
            } else {
                // A photo is already attached: ask before removing it
                showConfirmRemovePicture()
            }
        }
        // When user clicks on "Send" button
        binding.btnSendMessage.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey(
                "last_UI_action",
                "Send message (post)"
            )
            val text = binding.etMessage.text.toString()
            // The send button sits in the writing area, which setMe shows only when a user is set;
            // photoFile may be null for a text-only message.
            forumViewModel.sendMessage(text, me!!, photoFile)
        }

        // Set the adapter
        binding.rvPosts.adapter = postAdapter

        // When press and hold to long click on text value
        // open a ContextMenu to manage this item
        registerForContextMenu(binding.rvPosts)

        // Process posts when viewmodel actually has some
        forumViewModel.getPosts().observe(viewLifecycleOwner) {
            it?.let { processPosts(it) }
        }

        forumViewModel.getTextBoxEnabled().observe(viewLifecycleOwner) { enabled ->
            binding.etMessage.isEnabled = enabled == true
        }

        // After a successful send, clears the text, adds the post locally, disables sending, drops
        // the attached photo, and then tells the view model the event has been handled.
        forumViewModel.getSentMessage().observe(viewLifecycleOwner) {
            it?.run {
                binding.etMessage.setText("")
                binding.etMessage.invalidate()
                postAdapter.appendPost(this)
                binding.rvPosts.scrollToPosition(0)
                binding.btnSendMessage.setEnabled(false)
                hideImageView()
                forumViewModel.onSentMessageDone()
            }
        }

        forumViewModel.getLoading().observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        forumViewModel.getSendButtonEnabled().observe(viewLifecycleOwner) { enabled ->
            binding.btnSendMessage.isEnabled = enabled
        }

        // Finds the removed post by id in the adapter's own list, removes it with a row-level
        // notification, and closes the own-post action bar.
        forumViewModel.getPostRemovedId().observe(viewLifecycleOwner) {
            it?.run {
                val index = postAdapter.postList.indexOfFirst { post -> post.id == it }
                postAdapter.postList.removeAt(index)
                postAdapter.notifyItemRemoved(index)
                actionModeMine?.finish()
                forumViewModel.onDeletedPostDone()
            }
        }

        // Apply the user kept by this fragment to the new views and adapter
        setMe(me)

        // Update the screen when the signed-in user changes
        meViewModel.userData.observe(viewLifecycleOwner) {
            // setMe runs again only when the user actually changes, so a repeated value does not
            // reset the screen.
            if (me != it) {
                setMe(it)
            }
        }
    }

    // Opens the contextual action bar for a post of the current user
    private fun startActionModeMine() {
        // Both lambdas are passed to every callback, so either action mode's callback can null
        // either field.
        actionModeMine =
            requireActivity().startActionMode(
                ForumActionModeCallback(
                    forumViewModel,
                    UserStatus.MINE,
                    { actionModeMine = null },
                    { actionModeTheirs = null }
                )
            )
    }

    // Opens the contextual action bar for a post of another user
    private fun startActionModeTheirs() {
        actionModeTheirs =
            requireActivity().startActionMode(
                ForumActionModeCallback(
                    forumViewModel,
                    UserStatus.THEIRS,
                    { actionModeMine = null },
                    { actionModeTheirs = null }
                )
            )
    }

    /**
     * Stores the file chosen by the photo dialog; the camera callback then reads and overwrites
     * this same file.
     */
    override fun setImageFile(file: File) {
        photoFile = file
    }
}
