package app.callback

import com.cs.biodyapp.bll.model.GardenDesignerPlant
import java.io.Serializable

/**
 * Listener of the garden designer's dialogs. It travels in their arguments under the
 * "customDialogInterface" key, so it is Serializable.
 */
interface CustomDialogInterface : Serializable {
    /**
     * args[0] tells which dialog answers: 1 settings (name, columns, rows), 2 a PlantElement
     * from the chooser, 3 a GardenDesignerPlant (null to delete) from the plant dialog. The
     * chooser itself receives the added custom PlantElement in args[0].
     */
    fun onPlantChosen(args: Array<Any?>)

    /**
     * The plant in the selected cell, null when the cell is empty.
     */
    fun getSelectedPlant(): GardenDesignerPlant?
}
