/*
 * Converts photo records between Firestore documents and PhotoElement. The date is stored as
 * yyyy-MM-dd text in the document and as compact yyyyMMdd text in the model. Also offers a helper
 * that pairs two LiveData sources into a ZippedLiveData.
 */
package app.util

import androidx.lifecycle.LiveData
import com.cs.biodyapp.model.db.PhotoElement
import com.google.firebase.firestore.DocumentSnapshot
import java.text.SimpleDateFormat
import java.util.Locale

object PhotoElementMapper {

    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
    private val compactDateFormat = SimpleDateFormat("yyyyMMdd", Locale.FRANCE)

    @JvmStatic
    fun <A, B> LiveData<A>.zipLiveData(other: LiveData<B>) =
        ZippedLiveData(this, other)

    @JvmStatic
    fun toPhotoElement(documentSnapshot: DocumentSnapshot): PhotoElement {
        // A missing or non-string field makes this cast throw.
        val dateString = documentSnapshot.get("dateFormattedString") as String
        val date = isoDateFormat.parse(dateString)
        val compactDateString = compactDateFormat.format(date!!)

        // Firestore hands back whole numbers as Long, so file is narrowed to Int; label and
        // description may be absent.
        return PhotoElement(
            documentSnapshot.get("id") as Long,
            compactDateString,
            (documentSnapshot.get("file") as Long).toInt(),
            documentSnapshot.get("label") as String?,
            documentSnapshot.get("description") as String?
        )
    }

    @JvmStatic
    fun PhotoElement.toMap(): Map<String, Any?> {

        // Writes the date in the dashed form that toPhotoElement parses.
        val isoDateString = isoDateFormat.format(date.time)
        return mapOf(
            "id" to id,
            "dateFormattedString" to isoDateString,
            "file" to file,
            "description" to description,
            "label" to label
        )
    }
}
