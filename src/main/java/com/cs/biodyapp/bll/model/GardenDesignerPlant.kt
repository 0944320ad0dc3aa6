package com.cs.biodyapp.bll.model

import com.cs.biodyapp.model.db.PlantElement

/**
 * Extends PlantElement to add data specific to garden database
 * [position] is the index of the element in the garden
 */
class GardenDesignerPlant : PlantElement() {
    /**
     * Key of Garden.plants, so it must stay unique within one garden.
     */
    var position: Int = 0
    var comments: String? = null
    var date: String? = null
    var gardenId = 0L
}
