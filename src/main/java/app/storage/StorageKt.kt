/*
 * Adds a storage property on Firebase that returns the default FirebaseStorage instance.
 */
package app.storage

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
