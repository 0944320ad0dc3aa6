/*
 * Builds the Volley requests for the collaboration endpoints under BASE_URL: the plant list, plant
 * details, plant tasks near a location, and posting month edits. Each function formats a URL,
 * wraps it in a GsonRequest or GsonRequestList typed to the expected model, and enqueues it on the
 * AnalyticsApp request queue. Functions return right away, and results arrive through the caller's
 * listeners. Numeric formats use Locale.ROOT so that ids and coordinates are not written with
 * locale-specific separators.
 */
package com.cs.biodyapp.collaboration.http

import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.cs.biodyapp.collaboration.extension.toMonthList
import com.cs.biodyapp.collaboration.model.ActionVegetableEdit
import com.cs.biodyapp.collaboration.model.SimpleVegetable
import com.cs.biodyapp.collaboration.model.VegetableDetails
import com.cs.biodyapp.collaboration.model.VegetableWithActions
import com.cs.biodyapp.forum.http.GsonRequest
import com.cs.biodyapp.forum.http.GsonRequestList
import com.cs.biodyapp.usl.activity.AnalyticsApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import shared.data.collab.dto.VegetableEdit
import java.util.Locale

const val TAG = "CollaborationHttp"

const val BASE_URL = "https://app.garden.example/LuneEtJardin/collab/"

fun getAllVegetableSimple(responseListener: Response.Listener<List<SimpleVegetable>>, errorListener: Response.ErrorListener, lang: String) {
    Log.i(TAG, "Getting all vegetables simple")
    // For lang "fr" this yields BASE_URL followed by "plants/fr".
    val url = String.format("${BASE_URL}plants/%s", lang)
    val request = GsonRequestList<List<SimpleVegetable>, SimpleVegetable>(
        SimpleVegetable::class.java,
        Request.Method.GET,
        url,
        responseListener,
        errorListener
    )
    AnalyticsApp.getInstance().addToRequestQueue(request)
}

fun fetchVegetableDetails(
    id: Long,
    lang: String,
    responseListener: Response.Listener<VegetableDetails>,
    errorListener: Response.ErrorListener
) {
    // For id 42 and lang "en" this yields BASE_URL followed by "plant/42/details/en".
    val url = String.format(Locale.ROOT, "${BASE_URL}plant/%d/details/%s", id, lang)
    val request = GsonRequest(
        VegetableDetails::class.java,
        Request.Method.GET,
        url,
        responseListener,
        errorListener
    )
    AnalyticsApp.getInstance().addToRequestQueue(request)
}

fun fetchVegetableActions(
    id: Long,
    lang: String,
    latitude: Double?,
    longitude: Double?,
    responseListener: Response.Listener<VegetableWithActions>,
    errorListener: Response.ErrorListener
) {
    // Coordinates are sent only when both are present; otherwise lat and lng go out as empty
    // parameters. %.5f rounds to five decimals, so 48.8566123 becomes 48.85661. The distance is
    // always 1000.0.
    val url = if (latitude != null && longitude != null)
        String.format(Locale.ROOT, "${BASE_URL}plant/%d/tasks/%s?lat=%.5f&lng=%.5f&distance=1000.0", id, lang, latitude, longitude)
    else
        String.format(Locale.ROOT, "${BASE_URL}plant/%d/tasks/%s?lat=&lng=&distance=1000.0", id, lang)
    val request = GsonRequest(
        VegetableWithActions::class.java, Request.Method.GET, url, responseListener, errorListener
    )
    AnalyticsApp.getInstance().addToRequestQueue(request)
}

fun doSendChangesActions(
    userId: Int,
    plantId: Long,
    lang: String,
    latitude: Double,
    longitude: Double,
    changes: List<ActionVegetableEdit>,
    responseListener: Response.Listener<VegetableWithActions>,
    errorListener: Response.ErrorListener
) {
    // Each edit's months are converted with toMonthList into a VegetableEdit DTO, and this list is
    // passed to the POST request as its body.
    val edits = changes.map { VegetableEdit(it.id, it.months.toMonthList()) }
    Log.i(TAG, "sending changes: $edits to server")
    val url =
        String.format(Locale.ROOT, "${BASE_URL}plant/%d/tasks/months/user/%d/lang/%s?lat=%.5f&lng=%.5f", plantId, userId, lang, latitude, longitude)
    // The caller's error listener is wrapped, so every failure is logged and recorded to
    // Crashlytics before it is forwarded.
    val request =
        GsonRequest(
            VegetableWithActions::class.java,
            Request.Method.POST,
            url,
            edits,
            responseListener,
            Response.ErrorListener { error ->
                Log.e(TAG, "error sending changes", error)
                FirebaseCrashlytics.getInstance().recordException(error)
                errorListener.onErrorResponse(error)
            }
        )
    AnalyticsApp.getInstance().addToRequestQueue(request)
}
