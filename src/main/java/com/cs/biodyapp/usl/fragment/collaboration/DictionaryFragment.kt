/*
 * Builds a glossary screen from two string-array resources, pairing the term and description at
 * the same index into one entry each. Each entry gets its own expandable adapter, and all of them
 * are chained into one vertical list. Every time the screen resumes, it tells the activity-wide
 * view model which screen is showing. The binding is made in onCreateView and must exist before
 * onViewCreated fills the list.
 */
package com.cs.biodyapp.usl.fragment.collaboration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.cs.biodyapp.R
import com.cs.biodyapp.model.DictionaryEntry
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.usl.adapter.ExpandableRecyclerAdapter
import com.cs.biodyapp.viewmodel.GlobalViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.DictionaryBinding

/**
 * A fragment showing the dictionary of terms as an expandable list.
 */
@AndroidEntryPoint
class DictionaryFragment : DictionaryHiltBase() {

    private lateinit var binding: DictionaryBinding

    /**
     * Scoped to the host activity, so other fragments and the activity see the same instance.
     */
    private val globalViewModel by activityViewModels<GlobalViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DictionaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen announces this one again.
        globalViewModel.setInfoScreen(
            InfoScreen(
                getString(R.string.day_detail_terms_dictionary),
                true, ANALYTICS_NAME,
                DictionaryFragment::class.java.simpleName,
                FRAGMENT_ID,
                true
            )
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val myGroupItems = arrayListOf<DictionaryEntry>()
        val termsArray = resources.getStringArray(R.array.actions_terms_list)
        val termsList = termsArray.toList()
        val descriptionsList = resources.getStringArray(R.array.actions_descriptions_list)
        // Loops over the terms' indices, so the descriptions array must be at least as long; any
        // extra descriptions are left unused.
        for (i in termsList.indices) {
            val entry = DictionaryEntry( termsList[i], listOf(descriptionsList[i]))
            myGroupItems.add(entry)
        }

        // One expandable adapter per entry, chained together below
        val groupAdapters: List<ExpandableRecyclerAdapter> =
            myGroupItems.map { item -> ExpandableRecyclerAdapter(item) }

        // With view types not isolated, the entry adapters share view type ids, so view holders
        // can be reused across entries; this needs each id to mean the same layout in every
        // adapter.
        val concatConfig = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        val concatAdapter = ConcatAdapter(concatConfig, groupAdapters)

        binding.expandableListViewDictionary.run {
            layoutManager = LinearLayoutManager(binding.expandableListViewDictionary.context)
            adapter = concatAdapter
        }
    }

    companion object {
        private const val ANALYTICS_NAME = "Dictionary"

        private const val FRAGMENT_ID = "dictionary"
    }
}
