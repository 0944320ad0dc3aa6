/*
 * Shows a forum category's threads in a list above a horizontal label bar, and lets a signed-in
 * user create or delete threads. Data arrives through a ForumViewModel scoped to the grandparent
 * fragment: its labels, threads and created-thread LiveData are observed and pushed into
 * LabelAdapter and ThreadAdapter. The floating button sends a signed-out user to login through
 * GlobalActivity, or opens the nested CreateThreadDialogFragment. That dialog fills a ForumThread
 * from two text fields and label toggles, then calls createThread on a ForumViewModel it finds
 * higher in the fragment tree. When the created-thread value emits here, the thread is added to
 * the list, the event is cleared and the dialog kept in dialogFragment is dismissed.
 */
package com.cs.biodyapp.usl.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.getGrandparentFragment
import com.cs.biodyapp.usl.adapter.forum.LabelAdapter
import app.util.FeatureToggles
import app.util.showErrorMessage
import com.cs.biodyapp.R
import com.cs.biodyapp.model.dto.auth.User
import com.cs.biodyapp.model.forum.Category
import com.cs.biodyapp.model.forum.ForumThread
import com.cs.biodyapp.model.forum.Label
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.usl.adapter.forum.ThreadAdapter
import com.cs.biodyapp.viewmodel.ForumViewModel
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.MeViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.FragmentThreadBinding
import java.util.Date

@AndroidEntryPoint
class ThreadFragment: Hilt_ThreadFragment() {

    private val meViewModel by activityViewModels<MeViewModel>()
    /**
     * Scoped to the fragment that getGrandparentFragment returns rather than to this one, so state
     * held there, such as the selected category, is read here rather than rebuilt.
     */
    private val forumViewModel by viewModels<ForumViewModel>(ownerProducer = { getGrandparentFragment() })
    private val globalViewModel by activityViewModels<GlobalViewModel>()
    private lateinit var  binding: FragmentThreadBinding
    /**
     * Assigned in onViewCreated; deleteThread and every observer below use it, so none of them may
     * run before that point.
     */
    lateinit var threadAdapter: ThreadAdapter
    private lateinit var labelAdapter: LabelAdapter
    /**
     * Null means signed out; clickFab and the button icon both branch on it.
     */
    private var me: User? = null
    /**
     * Keeps the open create dialog so the created-thread observer can dismiss it; it is nulled
     * afterwards so a second emission does not dismiss a stale dialog.
     */
    var dialogFragment: DialogFragment? = null


    companion object {
        private const val TAG = "ThreadActivity"
    }

    private fun clickFab() {
        if(me == null) {
            signIn()
        } else {
            createThreadDialog()
        }
    }

    /**
     * The selected category may be null and is passed on as is. The dialog is shown on
     * childFragmentManager, so it becomes a child of this fragment, which the dialog's own view
     * model lookup depends on.
     */
    private fun createThreadDialog() {
        val dialog = CreateThreadDialogFragment.newInstance(forumViewModel.getSelectedCategory().value)
        dialog.show(childFragmentManager, "createThread")
        dialogFragment = dialog
    }

    /**
     * The row is removed and the confirmation closed only inside the view model's callback, so if
     * that callback never runs the row stays and the dialog stays open. The position is the one
     * captured when delete was tapped.
     */
    private fun deleteThread(threadId: Long, position: Int, dialog: DialogInterface ) {
        forumViewModel.deleteThread(threadId) {

            threadAdapter.deleteThread(position)
            dialog.dismiss()
        }
    }

    /**
     * Signed out gives a login icon and label; signed in gives an add icon, matching what clickFab
     * will do.
     */
    private fun setMe(me: User?) {
        this.me = me

        if(me== null) {
            binding.fabLogin.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.user_icon))
            binding.fabLogin.contentDescription = getString(R.string.login)
        } else {
            binding.fabLogin.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_white_36dp))
            binding.fabLogin.contentDescription = getString(R.string.cd_add)
        }
    }

    private fun signIn() {
        val activity = requireActivity() as GlobalActivity
        activity.goToLogin()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentThreadBinding.inflate(inflater, container, false)

        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Falls back to the generic forum title when no category is selected.
        val categoryName = forumViewModel.getSelectedCategory().value?.name ?: getString(R.string.title_forum)
        globalViewModel.setScreenTitle(categoryName)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed so LiveData bound in the layout updates with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel =forumViewModel

        val threadsLayoutManager = LinearLayoutManager(requireContext())
        binding.rvThreads.layoutManager = threadsLayoutManager

        // The lambda gets the thread's id, list position and title, and asks for confirmation
        // before deleting; Cancel just closes the dialog.
        threadAdapter = ThreadAdapter(requireContext(), forumViewModel) { threadId, position, titleThread ->
            val builder = AlertDialog.Builder(requireContext())

            builder.setTitle("Delete thread?")
                .setMessage("Are you sure you want to delete the thread with title: ${titleThread}?")
                .setPositiveButton("Delete") { dialog, _ ->
                    deleteThread(threadId,position, dialog)
                }
                .setNegativeButton("Cancel", null)
                .show()
        }

        binding.rvThreads.adapter = threadAdapter

        val rvLabelLayoutManager = LinearLayoutManager(requireContext())
        rvLabelLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvLabels.layoutManager = rvLabelLayoutManager

        // Built from threadAdapter, so threadAdapter has to be created first.
        labelAdapter = LabelAdapter(threadAdapter)
        binding.rvLabels.adapter = labelAdapter

        binding.fabLogin.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Sign in or create thread FAB (thread)")
            clickFab()
        }

        // Scrolling down (dy > 0) hides the button and scrolling up (dy < 0) shows it; dy of 0
        // changes nothing.
        binding.rvThreads.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0 && !binding.fabLogin.isShown)
                    binding.fabLogin.show()
                else if (dy > 0 && binding.fabLogin.isShown)
                    binding.fabLogin.hide()
            }
        })


        forumViewModel.getLabels().observe(viewLifecycleOwner) {
            labels -> labelAdapter.setLabelList(labels)
        }
        forumViewModel.getThreads().observe(viewLifecycleOwner) {
                threadList -> threadAdapter.setThreadList(threadList)
        }

        forumViewModel.getThreadCreated().observe(viewLifecycleOwner) {
            // Null values are ignored. countPosts is set to 1 because the new thread holds only
            // its first post. onCreatedThreadDone runs after the add, because LiveData replays its
            // last value to a new observer, and a non-null value left in place would add the
            // thread again when the view is recreated.
            thread ->
            thread?.let {
                if(FeatureToggles.enabled) Log.d(TAG, "Successfully created thread: ${forumViewModel.getThreadCreated().value}")
                it.countPosts = 1
                threadAdapter.addThread(it)
                forumViewModel.onCreatedThreadDone()
                dialogFragment?.dismiss()
                dialogFragment = null
            }
        }

        // Each user change updates both the button and the adapter's copy of the user.
        meViewModel.userData.observe(viewLifecycleOwner) {
            setMe(it)
            threadAdapter.me = it
        }
    }


    /**
     * Form for a new thread: a title, a first post and optional labels, sent to the view model on
     * validate.
     */
    @AndroidEntryPoint
    class CreateThreadDialogFragment: Hilt_ThreadFragment_CreateThreadDialogFragment() {

        /**
         * Built in onCreate and mutated in place by the text watchers and label taps until it is
         * sent.
         */
        private lateinit var thread: ForumThread
        private var labels: List<Label> = listOf()
        /**
         * The owner is looked up from this dialog's position in the fragment tree, so the dialog
         * must be shown as a child of ThreadFragment, as createThreadDialog does.
         */
        private val viewModel by viewModels<ForumViewModel>(ownerProducer = { getGrandparentFragment().requireParentFragment() })

        companion object {
            // The category travels as a Parcelable argument so it survives the dialog being
            // recreated; null is allowed.
            fun newInstance(category: Category?): DialogFragment {
                val frag= CreateThreadDialogFragment()
                val bundle = Bundle()
                bundle.putParcelable("key_category", category)
                frag.arguments = bundle
                return frag
            }
        }
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStyle(STYLE_NO_TITLE,R.style.DialogThread)
            // API 33 added a typed getParcelable; older versions only have the untyped form.
            val category = if (Build.VERSION.SDK_INT >= 33) {
                requireArguments().getParcelable("key_category", Category::class.java)
            } else {
                requireArguments().getParcelable<Category>("key_category")
            }

            // Copies of the labels, so selecting them here does not touch the shared ones
            val labelCount = viewModel.getLabels().value?.size ?: 0
            // labelCount is 0 when the LiveData holds no value, so the loop is skipped and no
            // labels are shown; with 3 labels, indices 0, 1 and 2 are read. The destructuring
            // keeps only the first two components, id and name.
            ArrayList<Label>(labelCount).apply {
                for(i in 0..<labelCount) {
                    val (id, name) = viewModel.getLabels().value!![i]
                    add(Label(id, name))
                }
                labels = this
            }
            // Only the category is set here; title, text, labels and date are filled in later.
            thread = ForumThread().apply {
                this.category = category
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val rootView = inflater.inflate(R.layout.create_thread, container, /*attachToRoot=*/false)

            val title = rootView.findViewById<EditText>(R.id.et_thread_title)
            title.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // The whole current text is stored after each edit, so thread.title always matches
                // the field.
                override fun afterTextChanged(s: Editable) {
                    thread.title = s.toString()
                }
            })

            val content = rootView.findViewById<EditText>(R.id.et_thread_content)
            content.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Same pattern as the title: the field's full text replaces the first post's
                    // text.
                    thread.textFirstPost = s.toString()
                }
            })


            val labelsLinearLayout = rootView.findViewById<LinearLayout>(R.id.ll_labels)
            // One tappable TextView per copied label; the Label sits in the view's tag so the
            // click handler can get it back.
            for(label in labels) {
                val textView = TextView(activity)
                textView.text = label.name
                textView.setBackgroundResource(R.drawable.label_background)
                // Padding and margins here are raw pixels, not dp.
                textView.setPadding(32,16,32,16)
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_green))
                textView.setOnClickListener {
                    FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Toggle label creating a thread")
                    val selectedLabel = it.tag as Label
                    // The copy's selected flag is flipped first, and the branch reads it, so
                    // thread.labels always matches the labels shown as selected.
                    selectedLabel.toggleSelected()

                    if(selectedLabel.isSelected) {
                        thread.labels += selectedLabel
                        textView.setBackgroundResource(R.drawable.label_background_selected)
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.almost_white))
                    }
                    else {
                        thread.labels -= selectedLabel
                        textView.setBackgroundResource(R.drawable.label_background)
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_green))
                    }
                }
                textView.tag = label
                textView.layoutParams = (LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)).apply {
                    setMargins(0, 4, 16, 0)
                }
                labelsLinearLayout.addView(textView)
            }


            val button = rootView.findViewById<View>(R.id.btn_validate)
            button.setOnClickListener {
                FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Create thread: send to server")
                // Stamped on every press, even one that fails validation, so the date is that of
                // the last press.
                thread.createdDate =  Date()
                if(FeatureToggles.enabled) Log.d(TAG, "Validating: $thread")
                // A null or blank title or body shows an error and keeps the dialog open without
                // calling the view model.
                if (thread.title.isNullOrBlank() || thread.textFirstPost.isNullOrBlank()) {
                    showErrorMessage(activity, R.string.error_thread_empty)
                   return@setOnClickListener
                } else {
                    // The dialog does not close here; ThreadFragment dismisses it once the created
                    // thread is observed.
                    viewModel.createThread(thread)

                }

            }
            return rootView

        }
    }
}
