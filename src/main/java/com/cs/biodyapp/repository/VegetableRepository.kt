/*
 * Serves vegetable lists, details and actions from VegetableApi and keeps the results in memory
 * for the life of this singleton. The list is cached once, and details and actions are keyed by id
 * alone. Because the language is not part of any key, a later call in another language gets the
 * result cached for the earlier one. Sending task changes goes straight to the API and does not
 * touch any cache.
 */
package com.cs.biodyapp.repository

import android.location.Location
import app.calendar.trueIndices
import com.cs.biodyapp.model.collaboration.ActionVegetableEdit
import com.cs.biodyapp.model.collaboration.SimpleVegetable
import com.cs.biodyapp.model.collaboration.VegetableDetails
import com.cs.biodyapp.model.collaboration.VegetableWithActions
import com.cs.biodyapp.model.dto.SetATaskBean
import com.cs.biodyapp.service.network.VegetableApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VegetableRepository @Inject constructor(val collabApi: VegetableApi) {

    /**
     * Stays null until the API returns a non-null list, so a null result is requested again on the
     * next call.
     */
    private var simpleVegetables: List<SimpleVegetable>? = null
    private val detailsCache = mutableMapOf<Long, VegetableDetails>()
    private val actionsCache = mutableMapOf<Long, VegetableWithActions>()

    suspend fun fetchVegetableActions(id: Long, lang: String, location: Location?): VegetableWithActions? {
        var actions = actionsCache[id]
        if (actions != null) {
            return actions
        } else if (location == null) {
            actionsCache.remove(id)
            return null
        }

        actions = collabApi.fetchVegetableActions(id, lang, location.latitude, location.longitude)
        actionsCache[id] = actions
        return actions
    }

    suspend fun getSimpleVegetables(lang: String) : List<SimpleVegetable> {
        simpleVegetables?.let { return it }

        val list = collabApi.listVegetables(lang)
        simpleVegetables = list
        return list?:listOf()
    }

    /**
     * With forceFetch, the cache is skipped but the new result still replaces the stored entry.
     */
    suspend fun getVegetableDetails(id: Long, lang: String, forceFetch: Boolean = false) : VegetableDetails? {
        val rVal = detailsCache[id]

        if (rVal != null && !forceFetch) return rVal

        val feed = collabApi.fetchVegetableDetails(id, lang)

        detailsCache[id] = feed
        return feed
    }

    suspend fun sendChangesActions(
        plantId: Long,
        lang: String,
        latitude: Double,
        longitude: Double,
        changes: List<ActionVegetableEdit>
    ) : VegetableWithActions? {
        // Each edit's month flags are sent as the indices returned by trueIndices, and the
        // returned actions are not written to actionsCache.
        return collabApi.planTasksByMonth(
            plantId,
            lang,
            latitude,
            longitude,
            changes.map { SetATaskBean(it.id, it.months.trueIndices()) }.toList()
        )
    }
}
