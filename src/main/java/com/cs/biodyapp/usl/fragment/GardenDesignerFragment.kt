/*
 * Shows a user's gardens one at a time as a grid of image buttons, one per cell, loaded from and
 * saved to the garden database helper. A click on a cell stores its index in plantPosition and
 * opens a dialog. The dialog reports back through onPlantChosen with a numeric code in args[0],
 * and that method writes the database, changes the in-memory garden and rebuilds the grid.
 * gardenIndex picks the garden being shown, and the shared clickGuard counter allows only one
 * dialog at a time. onViewCreated must set up the helper, the garden list and the plant catalog
 * before the first grid is drawn.
 */
package com.cs.biodyapp.usl.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.GridLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.cs.biodyapp.R
import com.cs.biodyapp.app.BuySystem
import com.cs.biodyapp.billing.Billing
import com.cs.biodyapp.bll.model.Garden
import com.cs.biodyapp.bll.model.GardenDesignerPlant
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.model.db.GardenDesignerDBHelper
import com.cs.biodyapp.model.db.PlantElement
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.PurchasesViewModel
import app.callback.CustomDialogInterface
import app.callback.PremiumListener
import app.util.PlantDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.FragmentGardenDesignerBinding
import java.io.File
import java.io.Serializable
import java.text.Normalizer
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GardenDesignerFragment : HiltInjectableFragment(), CustomDialogInterface, Serializable,
    PremiumListener {
    companion object{
            /**
             * Lives in the companion, so every instance of the fragment shares it. Each
             * dialog-opening handler increments it and returns early while it is above zero, which
             * blocks a second dialog until reset() runs. onPlantChosen calls reset().
             */
            private var clickGuard = 0

            fun reset() {
                clickGuard = 0
            }
    }

    /**
     * The fragment is Serializable and is put into dialog argument bundles as
     * "customDialogInterface", so these fields are marked transient and left out of serialization.
     */
    @Transient
    private lateinit var dbHelper: GardenDesignerDBHelper

    @Transient
    private lateinit var gardens: MutableList<Garden>
    /**
     * Position in gardens of the garden on screen. Navigation, delete and add keep it within the
     * list bounds.
     */
    private var gardenIndex: Int = 0
    /**
     * Cell index of the last cell clicked or long-clicked. It is also the key into the current
     * garden's plants map that getSelectedPlant and onPlantChosen use.
     */
    private var plantPosition: Int = 0
    /**
     * Catalog plants keyed by short name. It is used only to find the drawable name of non-custom
     * plants.
     */
    @Transient
    private lateinit var plantMap: Map<String, PlantElement>
    @Transient
    private lateinit var billing: Billing
    @Transient
    private lateinit var purchasesViewModel: PurchasesViewModel
    @Transient
    private lateinit var globalViewModel: GlobalViewModel
    @Transient
    private lateinit var binding: FragmentGardenDesignerBinding
    /**
     * One animation instance, reused on whichever empty cell is tapped.
     */
    @Transient
    private val fadeAnimation = AlphaAnimation(0.8f, 0.2f)

    /**
     * Its signature matches DialogInterface.OnClickListener, so onDeleteClick can pass it as the
     * positive-button handler.
     */
    private fun onDeleteConfirmed(di: DialogInterface, which: Int) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Do delete garden (garden)")
        deleteCurrentGarden()
    }

    private fun onSettingsClick(view: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Show settings dialog (garden)")
        if(clickGuard > 0) return
        clickGuard++
        val settingsDialog = GardenDesignerSettingsDialog()
        // Passes this fragment as the callback, which works because the fragment is Serializable.
        // The current name and grid size are passed so the settings dialog opens with the present
        // values filled in.
        settingsDialog.arguments = bundleOf(
            "customDialogInterface" to this,
            "defaultName" to binding.gardenName.text.toString(),
            "columnCount" to binding.gardenLayout.columnCount,
            "rowCount" to binding.gardenLayout.rowCount,
        )
        settingsDialog.show(childFragmentManager, "garden_designer_settings")
    }

    /**
     * Removes the garden from the database first, then from the list, then clamps the index.
     * Example: with 3 gardens and index 2, deleting leaves 2 gardens, so the index becomes 1. If
     * the list becomes empty, updateGardenView creates and saves a fresh default garden.
     */
    private fun deleteCurrentGarden() {
        dbHelper.deleteGarden(gardens[gardenIndex])
        gardens.removeAt(gardenIndex)
        if(gardens.isNotEmpty()) {
            if (gardenIndex > gardens.size - 1) {
                gardenIndex = gardens.size - 1
            }
        }
        updateGardenView()
    }

    /**
     * Moves back one garden. At the first garden it only shows a toast.
     */
    private fun showPreviousGarden() {
        if(gardenIndex > 0) {
            gardenIndex--
            updateGardenView()
        } else
            Toast.makeText(requireContext(), resources.getString(R.string.garden_designer_no_more_gardens), Toast.LENGTH_SHORT).show()
    }

    /**
     * Moves forward one garden. At the last garden it only shows a toast.
     */
    private fun showNextGarden() {
        if(gardenIndex < gardens.size - 1) {
            gardenIndex++
            updateGardenView()
        } else
            Toast.makeText(requireContext(), resources.getString(R.string.garden_designer_no_more_gardens), Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds a 6 by 8 garden. Its name gets the new count as a suffix when other gardens exist, so
     * with 2 gardens the new one is named with " 3" appended. The object added to the list is the
     * one passed to insertGarden, and the new garden becomes the one shown.
     */
    private fun addGarden() {
        val garden = Garden()
        var name: String = resources.getString(R.string.garden_designer_default_name)
        if(gardens.size > 0) {
            name += ' '
            name += gardens.size + 1
        }
        garden.name = name
        garden.columnCount = 6
        garden.rowCount = 8
        gardens.add(garden)
        dbHelper.insertGarden(garden)
        gardenIndex = gardens.size - 1
        updateGardenView()
    }


    /**
     * Rebuilds the whole grid from the current garden. If there are no gardens, it first saves a
     * default 6 by 8 garden, keeping the Garden returned by insertGarden when that is non-null.
     * Every cell gets a new ImageButton tagged with its index 0 until columns times rows. Occupied
     * cells open the edit dialog and empty cells open the chooser, and a long press on any cell
     * opens the plant dialog.
     */
    private fun updateGardenView() {
        var garden: Garden
        if(gardens.isNotEmpty()) {
            garden = gardens[gardenIndex]
        }
        else {
            garden = Garden()
            garden.name = resources.getString(R.string.garden_designer_default_name)
            garden.columnCount = 6
            garden.rowCount = 8
            val garden_db: Garden? = dbHelper.insertGarden(garden)
            if(garden_db != null) {
                garden = garden_db
            }
            gardens.add(garden)
        }
        val cellSize = computeCellSize(garden.columnCount, garden.rowCount)
        binding.gardenName.setText(garden.name)
        binding.gardenLayout.removeAllViews()
        binding.gardenLayout.columnCount = garden.columnCount
        binding.gardenLayout.rowCount = garden.rowCount
        val cellCount = garden.columnCount * garden.rowCount
        for (i in 0 until cellCount) {
            val image = ImageButton(requireContext())
            image.id = ViewCompat.generateViewId()
            // plants is a map keyed by cell index, so a missing key means an empty cell.
            if(garden.plants[i] != null) {
                try {
                    val plant = garden.plants.getValue(i)
                    if (!plant.isCustom) {
                        val found =
                            plantMap[garden.plants[i]!!.shortName]
                        // Decomposes accented letters and drops the non-ASCII marks, so "é"
                        // becomes "e", to match drawable resource names. If the short name is not
                        // in plantMap, found is null and normalize throws. The catch below then
                        // handles it.
                        val picName = Normalizer.normalize(
                            found?.imageFilename,
                            Normalizer.Form.NFD
                        )
                            .replace("[^\\p{ASCII}]".toRegex(), "")
                        // Looks up the drawable by name at runtime, because catalog image names
                        // come from data rather than from R constants.
                        val resImageId = resources.getIdentifier(
                            picName,
                            "drawable",
                            requireContext().packageName
                        )

                        Glide.with(this)
                            .load(resImageId)
                            .fitCenter()
                            .into(image)

                    } else {
                        // Custom plant images are served through the FileProvider
                        val file = File(plant.imageFilename)
                        // Custom images are files on disk. They are turned into a content URI with
                        // the app's provider authority before Glide loads them.
                        context?.let { ctx ->
                            val uri = FileProvider.getUriForFile(
                                ctx,
                                "com.cs.biodyapp.provider",
                                file
                            )
                            Glide.with(this)
                                .load(uri)
                                .fitCenter()
                                .into(image)
                        }
                    }
                    image.setOnClickListener(::onEditPlantClick)
                } catch(e: Exception) {
                    // A plant whose image cannot be resolved is reported to Crashlytics and its
                    // row is deleted from the database. It stays in the in-memory map until the
                    // gardens are loaded again.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    dbHelper.deleteGardenVegetable(garden.plants.getValue(i).id)
                }
            } else {
                image.setOnClickListener(::onAddPlantClick)
            }
            // Every cell gets the same minimum width and height from computeCellSize, so the grid
            // keeps square cells.
            image.minimumWidth = cellSize
            image.minimumHeight = cellSize
            image.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.caldroid_white))
            // The tag carries the cell index that the click handlers read back into plantPosition.
            image.setTag(R.id.TAG_BUTTON_ID, i)
            image.setOnLongClickListener(::onCellLongClick)
            val params = GridLayout.LayoutParams()
            params.setMargins(1, 1, 1, 1)
            image.layoutParams = params
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            binding.gardenLayout.addView(image, i)
        }
    }

    /**
     * Records which cell is being filled and opens the plant chooser. The choice returns through
     * onPlantChosen with code 2.
     */
    private fun onAddPlantClick(view: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Add a plant in cell: click on cell in designer (garden)")
        if(clickGuard > 0) return
        clickGuard++
        plantPosition = view.getTag(R.id.TAG_BUTTON_ID) as Int
        view.startAnimation(fadeAnimation)
        val infoDialog = GardenPlantChooserDialog()
        infoDialog.arguments = bundleOf("customDialogInterface" to this)
        infoDialog.show(childFragmentManager, "garden_designer_plant_info")
    }

    /**
     * Returns true even when guarded, so the long press is always consumed and no click follows
     * it.
     */
    private fun onCellLongClick(view: View): Boolean {
        if(clickGuard > 0) return true
        clickGuard++
        plantPosition = view.getTag(R.id.TAG_BUTTON_ID) as Int
        val infoDialog = GardenDesignerPlantDialog()
        infoDialog.arguments = bundleOf("customDialogInterface" to this)
        infoDialog.show(childFragmentManager, "garden_designer_plant_info")
        return true
    }

    /**
     * Opens the plant dialog for an occupied cell. Its result returns through onPlantChosen.
     */
    private fun onEditPlantClick(view: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Edit a plant in cell: click on cell in designer (garden)")
        if(clickGuard > 0) return
        clickGuard++
        plantPosition = view.getTag(R.id.TAG_BUTTON_ID) as Int
        val infoDialog = GardenDesignerPlantDialog()
        infoDialog.arguments = bundleOf("customDialogInterface" to this)
        infoDialog.show(childFragmentManager, "garden_designer_plant_info")
    }

    /**
     * Picks a square cell size that lets the grid fit on screen below twice the action bar height.
     * It compares the per-cell width with the per-cell height and divides the limiting side by the
     * count plus spare slots. Example: a 1080x1920 screen with a 147 px action bar leaves 1626 px
     * of height. For 6x8, 180 is less than 203.25, so the size is 1080/7, which is 154 px.
     */
    private fun computeCellSize(columnCount: Int, rowCount: Int): Int {
        // Reserve twice the action bar height
        val typedValue = TypedValue()
        var actionBarHeight = 0
        // If the theme has no actionBarSize, nothing is reserved and the full screen height is
        // used.
        if (requireContext().theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                typedValue.data,
                resources.displayMetrics
            ) * 2
        }
        // Measure the screen
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val heightScreen = displayMetrics.heightPixels.toFloat()
        val widthScreen = displayMetrics.widthPixels.toFloat()
        // Application height
        val height = heightScreen - actionBarHeight
        return if (widthScreen / columnCount < height / rowCount) {
            (widthScreen / (columnCount + 1)).roundToInt()
        } else (height / (rowCount + 2)).roundToInt()

    }

    private fun setupTopButtons() {
        binding.addButton.setOnClickListener(::onAddGardenClick)
        binding.arrowLeft.setOnClickListener(::onPreviousClick)
        binding.arrowRight.setOnClickListener(::onNextClick)
    }

    /**
     * Does nothing while the premium value is still null. Premium users can have at most 5
     * gardens, and others are shown the purchase suggestion on the main thread.
     */
    private fun onAddGardenClick(view: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Add a new garden (garden)")
        purchasesViewModel.premium.value?.run {
            if(this) {
                if (gardens.size < 5) {
                    addGarden()
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.garden_designer_max_gardens_reached,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    BuySystem.showSuggestion(requireContext(),
                        PreferenceManager.getDefaultSharedPreferences(requireContext()),
                        0, billing)

                }
            }
        }
    }

    private fun onPreviousClick(view: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Navigate to previous garden (garden)")
        showPreviousGarden()

    }

    private fun onNextClick(view: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Navigate to next garden(garden)")
        showNextGarden()
    }

    /**
     * Turns off GridLayout's default margins so only the 1 px margins set on each cell apply. It
     * then draws the first grid, so every field used by updateGardenView must be set before this
     * call.
     */
    private fun setupGardenLayout() {
        binding.deleteButton.setOnClickListener(::onDeleteClick)
        binding.settingsFabButton.setOnClickListener(::onSettingsClick)
        binding.gardenLayout.setUseDefaultMargins(false)
        binding.gardenLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS)
        binding.gardenLayout.setRowOrderPreserved(false)
        updateGardenView()
    }

    /**
     * Asks for confirmation. Only the positive button deletes, through onDeleteConfirmed.
     */
    private fun onDeleteClick(view: View) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Show dialog delete garden (garden)")
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.garden_designer_alert_dialog_title))
            .setMessage(getString(R.string.garden_designer_alert_dialog_content))
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(R.string.yes, DialogInterface.OnClickListener(::onDeleteConfirmed))
            .setNegativeButton(R.string.no, null).show()
    }

    /**
     * Single callback for all dialogs, and args[0] selects the action. 1 means settings: name,
     * columns, rows. 2 means a catalog PlantElement was chosen. 3 means a custom
     * GardenDesignerPlant, where null asks to remove the selected cell's plant. The guard is reset
     * first, and the grid is always rebuilt at the end.
     */
    override fun onPlantChosen(args: Array<Any?>) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "User validated new settings for garden designer")
        reset()
        if(args[0] == 1) {
            var isSizeChanged = false
            val isGardenUpdate: Boolean
            // With no saved garden, a blank one is added and later inserted instead of updated.
            if(gardens.isEmpty()) {
                isGardenUpdate = false
                gardens.add(Garden())
            } else {
                isGardenUpdate = true
            }
            gardens[gardenIndex].run {
                if(columnCount != args[2] as Int) isSizeChanged = true
                else if(rowCount != args[3] as Int) isSizeChanged = true

                name = args[1] as String
                columnCount = args[2] as Int
                rowCount = args[3] as Int
                // Update the gardens table
                if(isGardenUpdate) {
                    // Plant positions are cell indexes, so any size change drops every plant from
                    // both the database and the map. Example: going from 6x8 to 6x9 clears all
                    // plants.
                    if(isSizeChanged) {
                        dbHelper.deleteAllGardenVegetable(id)
                        plants.clear()
                    }
                    dbHelper.updateGarden(gardens[gardenIndex])
                } else {
                    dbHelper.insertGarden(this)
                }

            }
        } else if(args[0] == 2) {
            // Copies the catalog entry into a plant at the selected cell. It inserts when the cell
            // is empty, and otherwise reuses the existing id and updates that row.
            val found = args[1] as PlantElement
            val current: Garden = gardens[gardenIndex]
            val plant = GardenDesignerPlant()
            plant.gardenId = current.id
            plant.longName = found.longName
            plant.type = found.type
            plant.position = plantPosition
            plant.isCustom = found.isCustom
            plant.imageFilename = found.imageFilename
            if(getSelectedPlant() == null) {
                plant.id = dbHelper.insertGardenVegetable(plant)
            } else {
                plant.id = getSelectedPlant()!!.id
                dbHelper.updateGardenVegetable(plant)
            }
            current.addPlant(plant)
        } else if(args[0] == 3) {
            // Same insert-or-update rule as code 2, for a plant built by the dialog itself.
            val plant = args[1] as GardenDesignerPlant?
            if(plant != null) {
                val current = gardens[gardenIndex]
                plant.position = plantPosition
                plant.gardenId = current.id
                if(getSelectedPlant() == null) {
                    plant.id = dbHelper.insertGardenVegetable(plant)
                }
                else {
                    plant.id = getSelectedPlant()!!.id
                    dbHelper.updateGardenVegetable(plant)
                }
                current.addPlant(plant)
            } else if(getSelectedPlant() != null) {
                dbHelper.deleteGardenVegetable(getSelectedPlant()!!.id)
                gardens[gardenIndex].plants.remove(getSelectedPlant()!!.position)
            }
        }
        updateGardenView()
    }

    /**
     * The plant in the current garden at the last touched cell, or null if that cell is empty.
     */
    override fun getSelectedPlant(): GardenDesignerPlant? {
        return gardens[gardenIndex].plants[plantPosition]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new binding is made for each view creation, replacing the earlier one in the lateinit
        // field.
        binding = FragmentGardenDesignerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Billing is built with this fragment as its listener. Premium changes are pushed into the
     * activity-scoped view model unless the fragment is detached.
     */
    override fun onPremiumSet(premium: Boolean) {
        if(!isDetached) {
            purchasesViewModel.setPremium(premium)
        }
    }

    override fun onResume() {
        super.onResume()
        // Publishes this screen's info to the activity-wide view model each time the fragment
        // comes to the front.
        globalViewModel.setInfoScreen(InfoScreen(
            getString(R.string.garden_designer),
            true,
            "Garden designer",
            GardenDesignerFragment::class.java.simpleName,
            "garden_designer",
            true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        billing = Billing(requireActivity(), this)
        // The database helper is kept if it already exists, but the gardens and the plant catalog
        // are reloaded on every view creation.
        if(!this::dbHelper.isInitialized)
            dbHelper = GardenDesignerDBHelper(requireContext())
        // A null result from findAll becomes an empty list, and updateGardenView then creates the
        // first garden.
        gardens = dbHelper.findAll() ?: mutableListOf()
        plantMap = PlantDatabase.getPlants(requireContext())
        // Both view models are scoped to the activity, so their state is shared with other
        // fragments of the same activity.
        purchasesViewModel = ViewModelProvider(requireActivity())[PurchasesViewModel::class.java]
        globalViewModel = ViewModelProvider(requireActivity())[GlobalViewModel::class.java]
        setupTopButtons()
        // Must come last: it draws the grid, which needs dbHelper, gardens, plantMap and binding
        // in place.
        setupGardenLayout()
    }
}
