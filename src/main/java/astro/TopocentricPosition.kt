/*
 * Holds an observer's coordinates; the companion keeps one shared, mutable current position and
 * Location.
 */
package astro

import android.location.Location

data class TopocentricPosition(
    val latitude: Double,
    val longitude: Double,
    private val altitude: Double
) {
    companion object {
        var current: TopocentricPosition? = null
        var location: Location? = null
    }
}
