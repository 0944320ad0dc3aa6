/*
 * Lists forum categories in a vertical RecyclerView. The ForumViewModel comes from the grandparent
 * fragment's store, so this screen shares its category data with other fragments under that
 * grandparent. A LiveData observer bound to the view lifecycle pushes each new category list into
 * the CategoryAdapter. The adapter receives the grandparent cast to ForumFragment. On every resume
 * the activity-wide screen title is set to the forum title.
 */
package com.cs.biodyapp.usl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.getGrandparentFragment
import app.forum.CategoryAdapter
import com.cs.biodyapp.R
import com.cs.biodyapp.model.forum.Category
import com.cs.biodyapp.viewmodel.ForumViewModel
import com.cs.biodyapp.viewmodel.GlobalViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.FragmentForumCategoriesBinding

@AndroidEntryPoint
class ForumCategoriesFragment : ForumCategoriesHiltBase() {
    /**
     * The owner producer runs lazily on first access, so the grandparent must already be attached
     * when viewModel is first read in onViewCreated.
     */
    private val viewModel by viewModels<ForumViewModel>(ownerProducer = ParentFragmentProvider())
    private val globalViewModel: GlobalViewModel by activityViewModels()
    private lateinit var binding: FragmentForumCategoriesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentForumCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data binding needs a lifecycle owner to observe LiveData expressions in the layout;
        // without it bound values would not update.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // recycler view
        binding.rvCategories.layoutManager = LinearLayoutManager(requireContext())
        // The cast throws ClassCastException if this fragment is not nested two levels under a
        // ForumFragment.
        binding.rvCategories.adapter = CategoryAdapter(getGrandparentFragment() as ForumFragment)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so the
        // adapter cast in processResult never sees a stale binding.
        viewModel.getCategories().observe(viewLifecycleOwner, CategoriesObserver())
    }

    override fun onResume() {
        super.onResume()
        // The title is reset on each resume because other screens may change the shared title
        // while this one is hidden.
        globalViewModel.setScreenTitle(getString(R.string.title_forum))
    }

    /**
     * Observes the [List] of [Category]
     */
    private inner class CategoriesObserver : Observer<List<Category>?> {
        override fun onChanged(result: List<Category>?) {
            processResult(result)
        }
    }

    /**
     * A null list from the LiveData is passed to the adapter as is.
     */
    private fun processResult(subsList: List<Category>?) {
        (binding.rvCategories.adapter as CategoryAdapter).setCategories(subsList)
    }

    // The view model is shared with the grandparent fragment
    private inner class ParentFragmentProvider : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner {
            return getGrandparentFragment()
        }
    }
}
