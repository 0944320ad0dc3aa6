/*
 * Lets the user look up a plant by name. An autocomplete field suggests the keys of the map loaded
 * from PlantDatabase, and choosing one fills a result panel with the plant's picture, type,
 * summary, favorable and unfavorable companions, and one text line per task. onCreateView loads
 * the map and hides the optional panels, and onViewCreated wires up the field, the suggestions and
 * the clear button. A selection flows through onSuggestionSelected into showPlant, which looks the
 * name up in the same map that supplied the suggestions.
 */
package com.cs.biodyapp.usl.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cs.biodyapp.R
import com.cs.biodyapp.model.db.PlantElement
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.ActivityResearchBinding
import app.util.GrammaticalCase
import app.util.PlantDatabase
import java.text.Normalizer
import java.util.Locale

@AndroidEntryPoint
class ResearchFragment() : HiltResearchBase() {
    private lateinit var plantElements: Map<String, PlantElement>
    private lateinit var namesList: MutableList<String>
    private lateinit var binding: ActivityResearchBinding

    @SuppressLint("SetTextI18n")
    private fun showPlant(name: String) {
        // Capitalizes only the first character, so "tomate" becomes "Tomate". An empty name
        // throws, because substring(0, 1) needs at least one character.
        binding.fragmentResult.textViewName.text =
            name.substring(0, 1).uppercase(Locale.ROOT) + name.substring(1)
        // If the name is not in the map, only the title changes and every other field keeps what
        // the previous lookup set.
        val plant = plantElements[name]

        plant?.let {
            val imageName =
                Normalizer.normalize(plant.imageFilename, Normalizer.Form.NFD).replace("[^\\p{ASCII}]".toRegex(), "")
            val res = resources.getIdentifier(imageName, "drawable", requireContext().packageName)
            binding.fragmentResult.imgPlant.setImageResource(res)
            binding.fragmentResult.textViewType.text = plant.type
            binding.fragmentResult.tvTask1.text = plant.toHtmlString()

            // Each companion section is shown only when its list is non-empty. Its heading uses
            // the plant's long name in the dative case for the current locale's language.
            if (plant.favorables.isNotEmpty()) {
                binding.fragmentResult.layoutFavorable.visibility = View.VISIBLE
                binding.fragmentResult.tvAssociationDo.text = getString(
                    R.string.favorable,
                    plant.getLongName(
                        GrammaticalCase.DATIV,
                        resources.configuration.locale.language
                    )
                )
                binding.fragmentResult.tvAssociationListDo.text =
                    plant.favorables.joinToString(", ")
            } else {
                binding.fragmentResult.layoutFavorable.visibility = View.GONE
            }

            if (plant.unfavorables.isNotEmpty()) {
                binding.fragmentResult.layoutUnfavorable.visibility = View.VISIBLE
                binding.fragmentResult.tvAssociationDoNot.text = getString(
                    R.string.unfavorable,
                    plant.getLongName(
                        GrammaticalCase.DATIV,
                        resources.configuration.locale.language
                    )
                )
                binding.fragmentResult.tvAssociationListDoNot.text =
                    plant.unfavorables.joinToString(", ")
            } else {
                binding.fragmentResult.layoutUnfavorable.visibility = View.GONE
            }

            // The layout is cleared first so that repeated lookups do not stack task lines from
            // earlier plants.
            binding.fragmentResult.llInformations.removeAllViews()
            for (informationString in plant.htmlTasks) {
                val txt = TextView(requireContext())
                txt.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val rightMarginDp = 10
                // setMargins takes pixels, so this sets 10 on the left and top and 0 on the right
                // and bottom.
                params.setMargins(rightMarginDp, rightMarginDp, 0, 0)
                txt.layoutParams = params
                txt.text = informationString
                binding.fragmentResult.llInformations.addView(txt)
            }
            binding.fragmentResult.llInformations.invalidate()
        }
    }

    private fun onSuggestionSelected(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.let { imm ->
            imm.hideSoftInputFromWindow(binding.autoCompleteTextView.windowToken, 0)
        }

        // Uses the field's text, which the widget has already replaced with the chosen suggestion,
        // rather than the position, so the lookup key is the exact suggestion string.
        showPlant(binding.autoCompleteTextView.text.toString())
    }

    private fun onClearClicked(v: View) {
        // Passing false for filter empties the field without running the suggestion filter, so no
        // dropdown opens.
        binding.autoCompleteTextView.setText("", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ActivityResearchBinding.inflate(inflater, container, false)
        plantElements = PlantDatabase.getPlants(requireContext())
        // Copies the keys in the map's iteration order. This list backs the suggestion adapter.
        namesList = ArrayList(plantElements.keys)
        // The result panel's own close button stays hidden, and clearing goes through the separate
        // button wired up in onViewCreated.
        binding.fragmentResult.closeButton.visibility = View.GONE
        binding.fragmentResult.layoutFavorable.visibility = View.GONE
        binding.fragmentResult.layoutUnfavorable.visibility = View.GONE

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.autoCompleteTextView.onItemClickListener =
            AdapterView.OnItemClickListener { p0, p1, p2, p3 -> onSuggestionSelected(p0, p1, p2, p3) }
        // Suggestions start appearing after one typed character.
        binding.autoCompleteTextView.threshold = 1
        binding.closeButton.setOnClickListener { v: View -> onClearClicked(v) }

        // autocomplete suggestions
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line, namesList
        )
        binding.autoCompleteTextView.setAdapter(adapter)
    }

    companion object ResearchCompanion
}
