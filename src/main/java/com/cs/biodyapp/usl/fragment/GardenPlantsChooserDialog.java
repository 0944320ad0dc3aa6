/*
 * Shows a full-screen dialog where the user picks a plant from one of two grids: the built-in
 * plants with an extra "other" entry, or the custom plants stored in the database. A spinner
 * switches which grid is visible. Tapping a plant sends it to the listener read from the
 * "customDialogInterface" argument in onCreateDialog, then dismisses. Tapping "other" opens
 * GardenAddPlantDialog with this dialog as its listener, so a plant added there comes back through
 * onPlantSelected and is forwarded the same way. Every dismissal notifies the designer listener
 * and refreshes the designer.
 */
package com.cs.biodyapp.usl.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.cs.biodyapp.R;
import com.cs.biodyapp.bll.model.GardenDesignerPlant;
import com.cs.biodyapp.model.db.DatabaseSingleton;
import com.cs.biodyapp.model.db.PlantElement;
import com.cs.biodyapp.usl.adapter.PlantImageAdapter;
import com.cs.biodyapp.util.PlantUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import plant.designer.dialog.callback.listener.PlantChooserListener;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

@AndroidEntryPoint
public class GardenPlantsChooserDialog extends BaseDialogFragment implements Serializable, PlantChooserListener {

    /**
     * Transient because this dialog is Serializable (it is put in a Bundle as a listener), so
     * these views are left out of Java serialization.
     */
    private transient GridView plantsGridView, customPlantsGridView;
    /**
     * Receives every chosen plant; assigned in onCreateDialog only when arguments are present.
     */
    private PlantChooserListener customDialogInterface;

    /**
     * Packs the result as a four-slot array: index 0 holds 2, index 1 holds the plant, and indices
     * 2 and 3 stay null.
     */
    private void sendResult(PlantElement selectedPlant) {
        Object[] params = new Object[4];
        params[0] = 2;
        params[1] = selectedPlant;
        customDialogInterface.onPlantSelected(params);
    }

    private void closeDialog(View view) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Close plant chooser (garden)");
        Objects.requireNonNull(getDialog()).dismiss();
    }

    /**
     * The "other" entry is matched by its short name against the plant_other string, the same name
     * given to the entry built in onCreateDialog. Any other item is sent directly as the result.
     */
    private void onPlantItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (plantsGridView.getAdapter().getItem(position) instanceof PlantElement
                && ((PlantElement) plantsGridView.getAdapter().getItem(position)).getShortName().equals(getString(R.string.plant_other))) {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "User chose 'other' plant in Garden designer");
            Bundle bundle = new Bundle();
            // Registers this dialog as the new dialog's listener, so the plant created there
            // arrives in onPlantSelected below.
            bundle.putSerializable("customDialogInterface", this);
            GardenAddPlantDialog f = new GardenAddPlantDialog();
            f.setArguments(bundle);
            f.show(getParentFragmentManager(), "dialog_add_plant");
        } else {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "User chose a plant in Garden designer");
            sendResult((PlantElement) plantsGridView.getAdapter().getItem(position));
        }
        // Runs in both branches, so the chooser closes even while the add-plant dialog is opening.
        dismiss();
    }

    private void onCustomPlantItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "User selected a custom plant in Garden designer");
        sendResult((PlantElement) customPlantsGridView.getAdapter().getItem(position));
        dismiss();
    }

    /**
     * Positions follow the order of the plant_chooser_types array: 0 shows the default grid and 1
     * shows the custom grid. Any other position leaves both visibilities unchanged.
     */
    private void switchGridView(int position) {
        switch (position) {
            case 0:
                customPlantsGridView.setVisibility(View.GONE);
                plantsGridView.setVisibility(View.VISIBLE);
                break;
            case 1:
                customPlantsGridView.setVisibility(View.VISIBLE);
                plantsGridView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Callback from GardenAddPlantDialog. The plant is read from index 0 here, while sendResult
     * passes it on at index 1 of a new array.
     */
    @Override
    public void onPlantSelected(@NonNull Object[] params) {
        sendResult((PlantElement) params[0]);
        dismiss();
    }

    /**
     * @param savedInstanceState The last saved instance state of the Fragment,
     *                           or null if this is a freshly created Fragment.
     *
     * @return The created dialog to chose a plant from the database (default list and custom list)
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Full-screen theme with no title and a transparent window background (colour 0), so only
        // the inflated layout is drawn.
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_garden_designer_plants_chooser, null, false);
        if (getArguments() != null)
            this.customDialogInterface =
                    (PlantChooserListener) getArguments().getSerializable("customDialogInterface");

        // adding spinner to select the selection kind
        Spinner spinner = view.findViewById(R.id.spinner);
        // Both the closed spinner and its drop-down rows get the same styling: 14 sp, primary
        // colour, all caps. The TextView cast requires the root of layout_spinner to be a
        // TextView.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(), R.layout.layout_spinner, getResources().getStringArray(R.array.plant_chooser_types)) {
            @NonNull
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View defaultView = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) defaultView;
                tv.setTextSize(14);
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                tv.setAllCaps(true);
                return defaultView;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View defaultView = super.getView(position, convertView, parent);
                TextView tv = (TextView) defaultView;
                tv.setTextSize(14);
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                tv.setAllCaps(true);
                return defaultView;
            }
        };
        adapter.setDropDownViewResource(R.layout.layout_spinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                switchGridView(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ImageButton close = view.findViewById(R.id.closeButton);
        close.setOnClickListener(v -> closeDialog(v));

        // First list : default plants
        Map<String, PlantElement> defaultList = PlantUtils.getPlants(requireContext());
        // The TreeSet both sorts and removes duplicates by comparator result. Two plants whose
        // short names compare equal after accent mapping, such as "Épinard" and "epinard" (both
        // become "epinard"), collapse into the single entry added first.
        Set<PlantElement> defaultListSorted = new TreeSet<>(new ResearchElementComparator());
        defaultListSorted.addAll(defaultList.values());
        // Added after the real plants. The comparator puts it first in the grid.
        PlantElement otherPlant =
                new PlantElement(getContext(), getString(R.string.plant_other), "", "", "autre", false);
        defaultListSorted.add(otherPlant);
        plantsGridView = (GridView) view.findViewById(R.id.plants_grid_view);
        PlantImageAdapter adapter1 =
                new PlantImageAdapter(getActivity(), R.layout.plants_grid_view_item, (TreeSet<? extends PlantElement>) defaultListSorted);
        plantsGridView.setAdapter(adapter1);
        plantsGridView.setOnItemClickListener((adapterView, view1, position, id)
                -> onPlantItemClick(adapterView, view1, position, id));

        // Second list : custom plants
        Map<String, PlantElement> customList =
                DatabaseSingleton.getInstance().getCustomPlantsDBHelper(getContext()).findAllPlants();
        // Custom plants use the same ordering but get no "other" entry.
        Set<PlantElement> customListSorted = new TreeSet<>(new ResearchElementComparator());
        customListSorted.addAll(customList.values());
        customPlantsGridView = (GridView) view.findViewById(R.id.custom_plants_grid_view);
        PlantImageAdapter adapter2 =
                new PlantImageAdapter(getActivity(), R.layout.plants_grid_view_item, (TreeSet<? extends PlantElement>) customListSorted);
        customPlantsGridView.setAdapter(adapter2);
        customPlantsGridView.setOnItemClickListener((adapterView, view1, position, id)
                -> onCustomPlantItemClick(adapterView, view1, position, id));

        dialog.setTitle(null);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including after a selection or a close-button tap.
        GardenDesignerFragment.designerListener.onPlantChooserDismissed();
        DesignerStateHelper.refreshDesigner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // retrieving the display size
        if (Objects.requireNonNull(getDialog()).getWindow() != null) {
            int width = getResources().getDisplayMetrics().widthPixels;
            Objects.requireNonNull(getDialog().getWindow()).setLayout(9 * width / 10, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
    }

    /**
     * Orders plants with "other" first. All other plants are ordered by short name after replacing
     * é, É, È and è with a lowercase e. The rest of the comparison is String.compareTo, so it is
     * case-sensitive: "Tomate" sorts before "ail".
     */
    private class ResearchElementComparator implements Comparator<PlantElement> {

        @Override
        public int compare(@NonNull PlantElement plant, PlantElement plant2) {
            // putting "Other" at the top of the list
            if (plant.getShortName().equals(getString(R.string.plant_other)))
                return -1;
            else if (plant2.getShortName().equals(getString(R.string.plant_other)))
                return 1;
            else
                return plant.getShortName().replaceAll("[éÉÈè]", "e").compareTo(
                        plant2.getShortName().replaceAll("[éÉÈè]", "e"));
        }
    }

    /**
     * Always returns null.
     */
    @Override
    public GardenDesignerPlant getElement() {
        return null;
    }
}
