/*
 * Full-screen dialog for picking a plant in the garden designer, with a spinner that switches
 * between two grids: built-in plants, sorted and led by an 'other' entry, and plants the user
 * added. The caller passes a CustomDialogInterface in the arguments under "customDialogInterface",
 * and a tap on a plant forwards it to that callback before dismissing. Tapping 'other' instead
 * opens GardenAddPlantDialog with this dialog as its callback, which can report back through
 * onPlantChosen. Every dismissal calls the static reset hooks of GardenDesignerFragment and
 * GardenDesignerPlantDialog.
 */
package com.cs.biodyapp.usl.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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

import app.callback.CustomDialogInterface;
import app.util.PlantDatabase;

import com.cs.biodyapp.R;
import com.cs.biodyapp.bll.model.GardenDesignerPlant;
import com.cs.biodyapp.model.db.DatabaseSingleton;
import com.cs.biodyapp.model.db.PlantElement;
import com.cs.biodyapp.usl.adapter.PlantGridAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;

@AndroidEntryPoint
public class GardenPlantChooserDialog extends HiltSupportFragmentBaseOne implements CustomDialogInterface, Serializable {
    /**
     * Transient, so the views are left out when this dialog is serialized into the add-plant
     * dialog's arguments; both are null until onCreateDialog assigns them.
     */
    private transient GridView plantsGrid, customPlantsGrid;
    /**
     * Caller's listener, read from the arguments in onCreateDialog; every plant choice from either
     * grid or from the add-plant dialog is forwarded to it.
     */
    private CustomDialogInterface callback;
    /**
     * Entry point for the add-plant dialog, which receives this object as its callback; params[0]
     * must be a PlantElement, or the cast throws.
     */
    @Override
    public void onPlantChosen(@NonNull Object[] params) {
        PlantElement plantChosen = (PlantElement) params[0];
        notifyPlantSelected(plantChosen);
        dismiss();
    }

    @Override
    public GardenDesignerPlant getSelectedPlant() {
        return null;
    }

    /**
     * Sends the plant to the caller as element 1 of a four-slot array, with 2 in slot 0 and the
     * last two slots null; the receiver gets this fixed layout.
     */
    private void notifyPlantSelected(final PlantElement plantChosen) {
        callback.onPlantChosen(new Object[]{2, plantChosen, null, null});
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // android.R.style.Theme gives a full-screen themed dialog, and the transparent background
        // set below lets only the inflated layout show.
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme);
        // Remove dialog title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Make dialog transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_garden_designer_plants_chooser, null, false);
        // The listener must arrive under this key; without arguments, callback keeps its previous
        // value.
        if (getArguments() != null) {
            callback = (CustomDialogInterface) getArguments().getSerializable("customDialogInterface");
        }
        Spinner spinner = view.findViewById(R.id.spinner);
        // Entries come from plant_chooser_types; position 0 maps to the built-in grid and 1 to the
        // custom grid in switchPlantGrid.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(), R.layout.layout_spinner, getResources().getStringArray(R.array.plant_chooser_types)) {

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {

                // An ArrayAdapter built without a text view id needs layout_spinner's root to be a
                // TextView, so this cast holds; the closed spinner in getView gets the same 14sp,
                // primary-colour, all-caps styling.
                View view = super.getDropDownView(position, convertView, parent);

                TextView tv = (TextView) view;
                tv.setTextSize(14);
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                tv.setAllCaps(true);
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView tv = (TextView) view;
                tv.setTextSize(14);
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                tv.setAllCaps(true);
                return view;
            }
        };

        adapter.setDropDownViewResource(R.layout.layout_spinner);
        spinner.setAdapter(adapter);
        // Each selection, including the one the spinner reports for its initial position, swaps
        // which grid is visible.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                switchPlantGrid(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ImageButton closeButton = view.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(closeButtonView -> closePlantChooser(closeButtonView));
        Map<String, PlantElement> plantMap = PlantDatabase.getSortedPlants(requireContext());
        // The comparator both orders the set and decides equality, so plants whose short names
        // match after accent folding collapse to one entry, and the 'other' entry sorts first.
        TreeSet<PlantElement> set = new TreeSet<>(new PlantElementComparator());
        set.addAll(plantMap.values());
        // Extra entry labelled with plant_other and added after the database plants;
        // onPlantGridItemClick matches a short name equal to this same string to open the
        // add-plant dialog.
        PlantElement o = new PlantElement(getContext(), getString(R.string.plant_other), "", "", "autre",false);
        set.add(o);
        plantsGrid = view.findViewById(R.id.plants_grid_view);
        PlantGridAdapter adapter1 = new PlantGridAdapter(getActivity(), R.layout.plants_grid_view_item, set);
        plantsGrid.setAdapter(adapter1);
        plantsGrid.setOnItemClickListener((adapterView, currentView, position, id) -> onPlantGridItemClick(adapterView, currentView, position, id));
        // plants added by users
        Map<String, PlantElement> addedPlantMap = DatabaseSingleton.getInstance().getCustomPlantsDBHelper(getContext()).findAllPlants();
        // Custom plants use the same comparator, so they are sorted the same way and duplicate
        // folded names collapse; no 'other' entry is added to this set.
        TreeSet<PlantElement> addedPlantTreeSet = new TreeSet<>(new PlantElementComparator());
        addedPlantTreeSet.addAll(addedPlantMap.values());
        customPlantsGrid = view.findViewById(R.id.custom_plants_grid_view);
        PlantGridAdapter addedPlantGridAdapter = new PlantGridAdapter(getActivity(), R.layout.plants_grid_view_item, addedPlantTreeSet);
        customPlantsGrid.setAdapter(addedPlantGridAdapter);
        customPlantsGrid.setOnItemClickListener((adapterView, currentView, position, id) -> onCustomPlantItemClick(adapterView, currentView, position, id));

        dialog.setTitle(null);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from the close button, a plant pick or a cancel (the
        // dialog is cancelable), so these hooks fire each time.
        GardenDesignerFragment.Companion.reset();
        GardenDesignerPlantDialog.resetDialogOpen();
    }

    private void closePlantChooser(View view) {
        // The Crashlytics key records the last UI action for crash reports; requireNonNull throws
        // if no dialog is attached instead of skipping the dismiss.
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Close plant chooser (garden)");
        Dialog d = getDialog();
        Objects.requireNonNull(d);
        d.dismiss();
    }

    // Clicking on a plant in the grid. If it is the 'other' plant, the add-plant dialog is shown so the user can enter a plant.
    // Otherwise, the chosen plant is passed to the callback.
    private void onPlantGridItemClick(AdapterView<?> av, final View v, final int selectedPlantPosition, long arg3) {
        // The instanceof test guards the cast; an item counts as 'other' only when its short name
        // equals the localized plant_other string.
        if (plantsGrid.getAdapter().getItem(selectedPlantPosition) instanceof PlantElement
                && ((PlantElement)plantsGrid.getAdapter().getItem(selectedPlantPosition)).getShortName().equals(getString(R.string.plant_other))) {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "User chose 'other' plant in Garden designer");
            Bundle bundle = new Bundle();
            // Handing this dialog over as the add-plant callback is what requires the class to be
            // Serializable; the parent fragment manager keeps the new dialog shown after this one
            // is dismissed below.
            bundle.putSerializable("customDialogInterface", this);
            GardenAddPlantDialog addPlantDialogFragment = new GardenAddPlantDialog();
            addPlantDialogFragment.setArguments(bundle);
            addPlantDialogFragment.show(getParentFragmentManager(), "dialog_add_plant");
        } else {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "User chose a plant in Garden designer");
            notifyPlantSelected((PlantElement) plantsGrid.getAdapter().getItem(selectedPlantPosition));
        }
        // Dismisses in both branches, which also triggers onDismiss and its reset hooks.
        dismiss();
    }

    /**
     * The custom grid has no 'other' entry, so every tap forwards the tapped item directly.
     */
    private void onCustomPlantItemClick(AdapterView<?> adapterView, View currentTextView, int position, long id) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "User selected a custom plant in Garden designer");
        notifyPlantSelected((PlantElement) customPlantsGrid.getAdapter().getItem(position));
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        final Dialog d = getDialog();
        Objects.requireNonNull(d);
        if (d.getWindow() != null) {
            // Sizes the window to 90% of screen width at full height; for a 1080 px screen, 1080 *
            // 9 / 10 = 972 px. Multiplying first keeps integer division from truncating the
            // fraction to zero.
            int width = getResources().getDisplayMetrics().widthPixels;
            Window window =getDialog().getWindow();
            Objects.requireNonNull(window);
            window.setLayout(width * 9 / 10, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Position 0 shows built-in plants and 1 shows custom plants; any other position leaves
     * visibility unchanged. Both grid fields must already be assigned.
     */
    private void switchPlantGrid(final int position) {
        switch (position) {
            case 0:
                customPlantsGrid.setVisibility(View.GONE);
                plantsGrid.setVisibility(View.VISIBLE);
                break;
            case 1:
                customPlantsGrid.setVisibility(View.VISIBLE);
                plantsGrid.setVisibility(View.GONE);
                break;
            default:
        }
}

    /**
     * Inner class so it can read the plant_other string, whose entry sorts first; other names are
     * compared after é, É, È and è become plain e. Example: "Céleri" vs "Cerise" becomes "Celeri"
     * vs "Cerise", and since 'l' precedes 'r', Céleri sorts first, whereas the raw é (code 233)
     * would have placed it after.
     */
    private class PlantElementComparator implements Comparator<PlantElement> {
        @Override
        public int compare(@NonNull PlantElement plantElement1, PlantElement plantElement2) {
            if (plantElement1.getShortName().equals(getString(R.string.plant_other))) {
                return -1;
            } else if (plantElement2.getShortName().equals(getString(R.string.plant_other))) {
                return 1;
            } else {
                return plantElement1.getShortName().replaceAll("[éÉÈè]", "e").compareTo(plantElement2.getShortName().replaceAll("[éÉÈè]", "e"));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
     }
 }
