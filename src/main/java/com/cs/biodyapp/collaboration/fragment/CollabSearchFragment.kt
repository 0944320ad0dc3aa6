/*
 * Shows a two-column grid of vegetables that narrows as the user types into a search field. The
 * view model holds the shared state: the full vegetable list, the search query and the filtered
 * list. A change to either of the first two recomputes the filtered list, and each new filtered
 * list is pushed into the adapter. The text watcher feeds the query, and the cancel icon clears
 * the text, which resets the query through that same watcher. A true network-error flag shows an
 * error flashbar.
 */
package com.cs.biodyapp.collaboration.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cs.biodyapp.R
import com.cs.biodyapp.collaboration.activity.GlobalActivity
import com.cs.biodyapp.collaboration.adapter.VegetablesAdapter
import com.cs.biodyapp.collaboration.model.SimpleVegetable
import com.cs.biodyapp.util.showErrorCollabFlashbar
import com.cs.biodyapp.viewmodel.SimpleVegetableListViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class CollabSearchFragment : CollabBaseFragment() {
    companion object {
        /**
         * The language is stored in the arguments under the key "lang"; nothing in this class
         * reads it back.
         */
        fun newInstance(lang: String) = CollabSearchFragment().apply {
            arguments = bundleOf("lang" to lang)
        }
    }

    private val viewModel : SimpleVegetableListViewModel by viewModels()

    private lateinit var vegetablesAdapter: VegetablesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.collab_search_activity, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        val manager = GridLayoutManager(context, 2)

        // The adapter starts with a copy of whatever list the view model already holds, or an
        // empty list if none has loaded. The cast throws ClassCastException if the host activity
        // is not a GlobalActivity.
        vegetablesAdapter = VegetablesAdapter(
            requireActivity() as GlobalActivity,
            viewModel.vegetables.value?.toMutableList() ?: mutableListOf(),
        )

        // If the layout has no view with this id, the safe calls leave the grid without a layout
        // manager or adapter.
        view?.findViewById<RecyclerView>(R.id.rv_vegetables)?.apply {
            this.layoutManager = manager
            this.adapter = vegetablesAdapter
        }

        val editText = view?.findViewById<EditText>(R.id.et_search)

        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty query, which keeps every vegetable with a
                // non-null name because any string contains "".
                viewModel.searchQuery.value = s?.toString() ?: ""
            }
        })

        view?.findViewById<ImageView>(R.id.img_cancel)?.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Clear search vegetable (collab search)")
            // Clearing the text fires afterTextChanged, so the query becomes empty and the full
            // list shows again.
            editText?.text?.clear()
        }


        // This runs after vegetablesAdapter is assigned because each filtered-list emission calls
        // applyChanges, which reads that lateinit field.
        observeChanges()
    }

    private fun observeChanges() {
        // Keep the displayed list filtered by the current search text, case-insensitively.
        viewModel.vegetables.observe(viewLifecycleOwner) {
            // For example, with the query "tom", "Tomato" lowercases to "tomato" and is kept. A
            // vegetable with a null name yields null, which is not == true, so it is dropped.
            viewModel.filteredVegetables.value =
                it.filter { vegetable -> vegetable.name?.lowercase(Locale.getDefault())?.contains(viewModel.searchQuery.value?.lowercase(Locale.getDefault()) ?: "") == true }
        }

        viewModel.searchQuery.observe(viewLifecycleOwner) {
            // If the full list has not loaded yet, the filtered list becomes empty rather than
            // null.
            viewModel.filteredVegetables.value =
                viewModel.vegetables.value?.filter { vegetable -> vegetable.name?.lowercase(Locale.getDefault())?.contains(it.lowercase(Locale.getDefault())) == true } ?: listOf()
        }

        viewModel.filteredVegetables.observe(viewLifecycleOwner) {
            applyChanges(it)
        }

        viewModel.networkError.observe(viewLifecycleOwner) {
            // Only a true value shows the flashbar; false is ignored.
            if (it) showErrorCollabFlashbar(activity, R.string.error_no_network)
        }
    }

    private fun applyChanges(list: List<SimpleVegetable>) {
        vegetablesAdapter.updateVegetables(list)
    }
}
