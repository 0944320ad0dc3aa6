/*
 * Builds a glossary from two parallel string-array resources and pairs each term with the
 * description at the same index. Each entry gets its own ExpandableRecyclerAdapter. All of these
 * adapters are chained into one ConcatAdapter and shown in a vertical list.
 */
package com.cs.biodyapp.collaboration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.cs.biodyapp.R
import com.cs.biodyapp.collaboration.model.DictionaryEntry
import com.cs.biodyapp.usl.adapter.ExpandableRecyclerAdapter
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.DictionaryBinding

@AndroidEntryPoint
class DictionaryFragment : DictionaryBaseFragment() {
    companion object {
        fun newInstance() = DictionaryFragment()
    }

    private lateinit var binding: DictionaryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DictionaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dictionaryEntries = mutableListOf<DictionaryEntry>()

        // The descriptions array needs at least as many items as the terms array. For example,
        // with 10 terms and 9 descriptions, descriptions[9] throws ArrayIndexOutOfBoundsException.
        val words = resources.getStringArray(R.array.actions_terms_list).toList()
        val descriptions = resources.getStringArray(R.array.actions_descriptions_list)
        for (i in words.indices) {
            dictionaryEntries.add(
                DictionaryEntry(
                    words[i],
                    listOf(descriptions[i])
                )
            )
        }

        // There is one adapter per entry, so 20 terms give 20 child adapters.
        val expandableListAdapters = dictionaryEntries.map { ExpandableRecyclerAdapter(it) }

        // Combine all adapters into a single ConcatAdapter
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()
        // Without isolated view types, the child adapters share view-type ids and one pool of
        // recycled view holders, so each id must mean the same layout in every child.
        val concatAdapter = ConcatAdapter(config, expandableListAdapters)

        binding.expandableListViewDictionary.apply {
            // The list is vertical, so entries appear in the same order as the resource arrays.
            layoutManager = LinearLayoutManager(context)
            adapter = concatAdapter
        }
    }
}
