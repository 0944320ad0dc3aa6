package com.cs.biodyapp.bll.model

/**
 * Container for a garden and its plants, indexed by their position
 */
class Garden {
    var id = 0L
    var name: String? = null
    var columnCount = 0
    var rowCount = 0
    val plants = mutableMapOf<Int, GardenDesignerPlant>()

    fun addPlant(plant: GardenDesignerPlant) {
        // Each position holds one plant: adding at a used position replaces the earlier plant.
        plants[plant.position] = plant
    }
}
