/*
 * Shows a plant's detail card in a dialog, looking the plant up by the "vegetableName" argument in
 * the map PlantDatabase returns. When the plant is found it fills the image, type, summary text,
 * the favourable and unfavourable companion lists and one line per task; without arguments only
 * the bare layout is shown. Every dismissal calls GardenDesignerPlantDialog.resetDialogOpen().
 */
package com.cs.biodyapp.usl.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.GrammaticalCase;
import app.util.PlantDatabase;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.db.PlantElement;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import fr.pelvelio.biodyapppremium.databinding.DialogResearchResultBinding;

import java.text.Normalizer;
import java.util.Map;

@AndroidEntryPoint
public class ResearchResultDialog extends HiltDialogFragmentBase {

    /**
     * View binding for the dialog layout, created anew on each onCreateDialog call.
     */
    DialogResearchResultBinding binding;

    /**
     * Keyed by plant name; the lookup below needs the exact argument string.
     */
    Map<String, PlantElement> plantsByName;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        binding = DialogResearchResultBinding.inflate(requireActivity().getLayoutInflater(), null, false);


        // With no arguments the bare layout is returned: no close listener, no lookup, no data.
        if (getArguments() == null) {
            builder.setView(binding.getRoot());
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
        Bundle bundle = getArguments();
        String nom_recherche = bundle.getString("vegetableName");


        //associate onClickListener methods
        binding.fragmentResearch.closeButton.setOnClickListener(this::onCloseClicked);
        plantsByName = PlantDatabase.getPlants(requireContext());

        // Uppercases only the first character, so "carrot" becomes "Carrot".
        binding.fragmentResearch.textViewName.setText(nom_recherche.substring(0, 1).toUpperCase() + nom_recherche.substring(1));

        // When no entry matches, only the title is set and the other views keep their layout
        // defaults.
        PlantElement plantElement = plantsByName.get(nom_recherche);
        if (plantElement != null) {
            // NFD splits each accented letter into a base letter plus a combining mark, and the
            // regex drops every non-ASCII character, so "café" becomes "cafe" before the drawable
            // lookup.
            String picFileName = Normalizer.normalize(plantElement.getImageFilename(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
            // getIdentifier returns 0 when no drawable has that name.
            int id = getResources().getIdentifier(picFileName, "drawable", requireContext().getPackageName());
            binding.fragmentResearch.imgPlant.setImageResource(id);
            binding.fragmentResearch.textViewType.setText(plantElement.getType());

            binding.fragmentResearch.tvTask1.setText(plantElement.toHtmlString());

            if (!plantElement.getFavorables().isEmpty()){
                binding.fragmentResearch.layoutFavorable.setVisibility(View.VISIBLE);
                // The locale's language code is passed in to pick the dative form of the plant's
                // name.
                binding.fragmentResearch.tvAssociationDo.setText(getString(R.string.favorable, plantElement.getLongName(GrammaticalCase.DATIV, getResources().getConfiguration().locale.getLanguage())));
                StringBuilder sbFavo = new StringBuilder();
                // Joins the names with ", " and no trailing separator: ["a", "b", "c"] gives "a,
                // b, c".
                for (int i = 0; i < plantElement.getFavorables().size(); i++) {
                    sbFavo.append((String) plantElement.getFavorables().get(i));
                    if (i < plantElement.getFavorables().size() - 1) sbFavo.append(", ");
                }
                binding.fragmentResearch.tvAssociationListDo.setText(sbFavo.toString());
            }else{
                // An empty list hides the whole favourable section.
                binding.fragmentResearch.layoutFavorable.setVisibility(View.GONE);
            }

            if (!plantElement.getUnfavorables().isEmpty()){
                binding.fragmentResearch.layoutUnfavorable.setVisibility(View.VISIBLE);
                // Same dative-name header as the favourable section, using the unfavourable
                // string.
                binding.fragmentResearch.tvAssociationDoNot.setText(getString(R.string.unfavorable, plantElement.getLongName(GrammaticalCase.DATIV, getResources().getConfiguration().locale.getLanguage())));
                StringBuilder sbUnfavo = new StringBuilder();
                // Same join as the favourable list.
                for (int i = 0; i < plantElement.getUnfavorables().size(); i++) {
                    sbUnfavo.append((String) plantElement.getUnfavorables().get(i));
                    if (i < plantElement.getUnfavorables().size() - 1) sbUnfavo.append(", ");
                }

                binding.fragmentResearch.tvAssociationListDoNot.setText(sbUnfavo.toString());
            }else{
                binding.fragmentResearch.layoutUnfavorable.setVisibility(View.GONE);
            }

            // Cleared first so task lines from the layout or an earlier fill do not pile up.
            binding.fragmentResearch.llInformations.removeAllViews();
            for (SpannableString infoHTML :plantElement.getHtmlTasks()){
                TextView tv = new TextView(requireContext());
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                // Full width and wrapped height; the margins are in pixels, 10 on the left and the
                // top.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 0, 0);
                tv.setLayoutParams(params);
                tv.setText(infoHTML);
                binding.fragmentResearch.llInformations.addView(tv);
            }
            binding.fragmentResearch.llInformations.invalidate();
        }

        builder.setView(binding.getRoot());

        Dialog dialog = builder.create();
        // A touch outside dismisses the dialog, which also reaches onDismiss.
        dialog.setCanceledOnTouchOutside(true);


        return dialog;
    }

    private void onCloseClicked(View view) {
        // Records the last UI action in Crashlytics before closing.
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Close research dialog");
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs on every dismissal path, after the base handling.
        GardenDesignerPlantDialog.resetDialogOpen();
    }
}
