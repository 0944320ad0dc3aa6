/*
 * Backs up the signed-in user's notes, alarms, gardens, garden contents, custom vegetables and
 * photos to Firestore under users/{uid}, and uploads the photo files to Cloud Storage under
 * photos/{uid}; it also restores all of them. Each private save helper only starts writes and adds
 * them to a shared task list. The public entry points then wait on that list with
 * Tasks.whenAllSuccess, call the caller's callbacks and log an analytics event once everything
 * completes. Photo uploads are limited per day by a counter kept in default shared preferences. If
 * no user is signed in, both entry points do nothing and call no callback.
 */
package com.cs.biodyapp.service.data

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import app.calendar2.HemisphereSettings
import app.util.FeatureToggles
import app.util.ImageRotator
import app.util.PhotoElementMapper
import com.cs.biodyapp.bll.model.Garden
import com.cs.biodyapp.bll.model.GardenDesignerPlant
import com.cs.biodyapp.model.db.AlarmElement
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.model.db.PlantElement
import com.cs.biodyapp.share.allAlarms
import com.cs.biodyapp.share.allCustomPlants
import com.cs.biodyapp.share.allGardens
import com.cs.biodyapp.share.allGardensVegetables
import com.cs.biodyapp.share.allNotes
import com.cs.biodyapp.share.allPhotos
import com.cs.biodyapp.share.importAlarms
import com.cs.biodyapp.share.importCustomVegetables
import com.cs.biodyapp.share.importGardenVegetables
import com.cs.biodyapp.share.importGardens
import com.cs.biodyapp.share.importNotes
import com.cs.biodyapp.share.importPhotos
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import app.storage.storage
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * monthModelManager is used only when restoring, where it is handed to importNotes.
 */
class SaveFirebaseService(val monthModelManager: HemisphereSettings) {

    companion object {
        private const val TAG = "SaveFirebaseService"
        private const val COLLECTION_NOTES = "notes"
        private const val COLLECTION_PHOTOS = "photos"
        private const val COLLECTION_USERS = "users"
        private const val COLLECTION_ALARMS = "alarms"
        private const val COLLECTION_GARDENS = "gardens"
        private const val COLLECTION_GARDENS_CONTENTS = "gardenContents"
        private const val COLLECTION_CUSTOM_VEGETABLE = "customVegetables"

        /**
         * Preference keys for the number of successful saves made today and the day they were
         * counted on, stored as a yyyyMMdd string.
         */
        const val NB_SAVE_KEY = "nbSave"
        const val LAST_SAVE_KEY = "lastSaved"
        /**
         * Photos are uploaded only while fewer than this many successful saves have been recorded
         * for today.
         */
        const val MAX_NB_SAVE = 3
        /**
         * Caps how many of the most recent photos one save writes.
         */
        const val MAX_PHOTO_SAVE = 100
    }

    /**
     * Used only by getFromFirebase; saveToFirebase fetches the FirebaseAuth instance itself.
     */
    private val auth = FirebaseAuth.getInstance()

    private fun saveNotes(
        userR: DocumentReference,
        tasks: MutableList<Task<*>>,
        context: Context
    ) {
        // Each pair from allNotes is (document id, note text), stored as {"note": text}; set
        // overwrites any earlier note under the same id.
        val notesR = userR.collection(COLLECTION_NOTES)
        allNotes(context).forEach { pair ->
            val data = mapOf(
                "note" to pair.second
            )

            val addNote = notesR.document(pair.first).set(data)
            tasks.add(addNote)
        }
    }

    private fun saveAlarms(
        userR: DocumentReference,
        tasks: MutableList<Task<*>>,
        context: Context
    ) {
        val alarmsR = userR.collection(COLLECTION_ALARMS)
        allAlarms(context).forEach { alarmElement ->
            val addAlarm = alarmsR.document(alarmElement.id.toString()).set(alarmElement)
            tasks.add(addAlarm)
        }
    }

    private fun saveGardens(
        userR: DocumentReference,
        tasks: MutableList<Task<*>>,
        context: Context
    ) {
        val gardensR = userR.collection(COLLECTION_GARDENS)
        allGardens(context).forEach { garden ->
            val task = gardensR.document(garden.id.toString()).set(garden)
            tasks.add(task)
        }
    }

    private fun saveGardenContents(
        userR: DocumentReference,
        tasks: MutableList<Task<*>>,
        context: Context
    ) {
        val gardensContentR = userR.collection(COLLECTION_GARDENS_CONTENTS)
        allGardensVegetables(context).forEach { gardenVeggie ->
            val task = gardensContentR.document(gardenVeggie.id.toString()).set(gardenVeggie)
            tasks.add(task)
        }
    }

    private fun saveCustomVegetable(
        userR: DocumentReference,
        tasks: MutableList<Task<*>>,
        context: Context
    ) {
        val customVegetableR = userR.collection(COLLECTION_CUSTOM_VEGETABLE)
        allCustomPlants(context).forEach { customVegetable ->
            customVegetable.imageFilename = File(customVegetable.imageFilename).name
            // Documents are keyed by longName, so two custom plants with the same longName end up
            // as one document.
            val task = customVegetableR.document(customVegetable.longName).set(customVegetable)
            tasks.add(task)
        }
    }


    /**
     * Returns the number of photo metadata documents queued, which can exceed the number of file
     * uploads, because a photo whose compressed file is missing still gets its metadata written.
     */
    private fun savePictures(userR: DocumentReference, tasks: MutableList<Task<*>>, photoRef: StorageReference, context: Context): Int {
        val photosR = userR.collection(COLLECTION_PHOTOS)
        var nbPictures = 0
        // takeLast keeps the final MAX_PHOTO_SAVE entries in the order allPhotos returns them; for
        // example, 130 photos send only the last 100.
        allPhotos(context).takeLast(MAX_PHOTO_SAVE).forEach { element ->
            var photoData = with(PhotoElementMapper) { element.toMap() }

            val addPhotoData =
                photosR.document(element.id.toString()).set(photoData)
            tasks.add(addPhotoData)

            nbPictures ++

            val files = File(GalleryManager.STORAGE_FILE, "garden_gallery/" + element.fileName)
            val files2 =
                if (!files.exists()) File(GalleryManager.STORAGE_FILE, "garden_gallery_premium/" + element.fileName) else files;

            // compress file before sending it
            val compressedFile = ImageRotator.compressAndRotate(context, files2)

            // The upload is queued only when compression produced a file that exists on disk.
            if (compressedFile != null && compressedFile.exists()) {
                val desertRef = photoRef.child(files.name)

                val uploadTask = desertRef.putStream(FileInputStream(compressedFile))

                tasks.add(uploadTask)

            }
        }
        return nbPictures
    }


    /**
     * onSuccess receives true when pictures were requested but skipped because today's save limit
     * was reached; the other data is still saved in that case.
     */
    fun saveToFirebase(context: Context, savePictures: Boolean, onSuccess: (savePicLimit: Boolean) -> Unit, onFailure: (Exception) -> Unit) {
        var sendPictures = false
        var nbPictures = 0
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // When no day is stored yet, lastSave defaults to today, so a first save reads the
        // counter's default of 0.
        val currentDateStr = SimpleDateFormat("yyyyMMdd", Locale.FRANCE).format(Date())
        val lastSave = preferences.getString(LAST_SAVE_KEY, currentDateStr)
        var nbSave = 0
        var savePicLimit = false
        // If the stored day differs from today, nbSave stays 0, which resets the daily limit.
        if (lastSave == currentDateStr) {
            nbSave = preferences.getInt(NB_SAVE_KEY, nbSave)
        }

        val tasks = mutableListOf<Task<*>>()
        val db = Firebase.firestore
        // With no signed-in user, no task is started and neither callback fires.
        FirebaseAuth.getInstance().currentUser?.let { user ->
            val userData = hashMapOf(
                "name" to user.displayName
            )

            val userR = db.collection(COLLECTION_USERS).document(user.uid)

            val storageRef = Firebase.storage.reference
            val photoRef = storageRef.child("photos")
            val photoUserRef = photoRef.child(user.uid)

            // Merging writes the display name without overwriting other fields on the user
            // document.
            val createUser = userR.set(
                userData,
                SetOptions.merge()
            )
            tasks.add(createUser)

            saveNotes(userR, tasks, context)

            saveAlarms(userR, tasks, context)

            // For example, after three successful saves today nbSave is 3, so a fourth request
            // with pictures sets savePicLimit and sends no photos.
            if(savePictures && nbSave < SaveFirebaseService.MAX_NB_SAVE) {
                Log.d(TAG, "we are at $nbSave save(s)")
                sendPictures = true
                nbPictures = savePictures(userR, tasks, photoUserRef, context)
            } else if(savePictures) {
                savePicLimit = true
                if (FeatureToggles.enabled) {
                    Log.d(
                        TAG,
                        "No saves left for today",
                    )
                }
            }

            saveGardens(userR, tasks, context)

            saveGardenContents(userR, tasks, context)

            saveCustomVegetable(userR, tasks, context)

            // whenAllSuccess fails as soon as any queued write or upload fails, so a single failed
            // photo upload reports the whole save as failed and leaves the counter unchanged.
            Tasks.whenAllSuccess<Any>(tasks)
                .addOnSuccessListener { result ->
                    onSuccess(savePicLimit)

                    // increment save
                    preferences.edit().putString(LAST_SAVE_KEY, currentDateStr).putInt(NB_SAVE_KEY, nbSave + 1).apply()
                }
                .addOnFailureListener { e ->
                    onFailure(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                .addOnCompleteListener { task ->
                    // analytics
                    val params = bundleOf(
                        "type" to "firebase",
                        "pictures" to sendPictures,
                        "success" to task.isSuccessful,
                        "nbPictures" to nbPictures,
                    )
                    // Runs on both success and failure, recording whether photos were sent and how
                    // many metadata documents were queued.
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    firebaseAnalytics.logEvent("save", params)
                }
        }
    }

    /**
     * Despite the name, it downloads the Storage object named after file.name into file. The
     * download task is added to tasks so the caller can wait on it.
     */
    internal fun savePictureToLocalStorage(file: File, tasks: MutableList<Task<*>>, myPhotoRef: StorageReference) {
        var newFile = false
        // An empty file is created first so getFile has a target; newFile records whether this
        // call created it.
        if (!file.exists()) {
            file.parentFile?.mkdirs()

            file.createNewFile()
            newFile = true
        }
        val task = myPhotoRef.child(file.name).getFile(file)
            .addOnFailureListener { exception ->
                if(newFile)
                    // Only a file created here is deleted, so a failed download never removes an
                    // existing local copy.
                    file.delete() // clean in case of error
                Log.w(TAG, "error, file is not stored on firebase", exception)
            }
        tasks.add(task)
    }

    /**
     * Each collection is read independently, and its success listener imports the data locally.
     * onSuccess fires only when every queued task succeeds.
     */
    fun getFromFirebase(context:Context, getPictures: Boolean, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        var getPictures1 = false
        auth.currentUser?.let {
            val firebaseFirestore = Firebase.firestore
            val userInfo = mapOf(
                "name" to it.displayName,
            )

            val userR = firebaseFirestore.collection(COLLECTION_USERS).document(it.uid)
            val tasks = mutableListOf<Task<*>>()

            val restoreUser = userR.set(userInfo, SetOptions.merge())
            tasks.add(restoreUser)

            // retrieve notes
            val restoreNotes = userR.collection(COLLECTION_NOTES).get()
                .addOnSuccessListener { data ->
                    val notes = data.map { q ->
                        Pair(q.id, q.data["note"] ?: "")
                    }

                    importNotes(context, notes, monthModelManager)
                }
                .addOnFailureListener { exception ->
                    Log.w(TAG, "Error getting documents: ", exception)
                }

            tasks.add(restoreNotes)


            // retrieve the alarms
            val restoreAlarms = userR.collection(COLLECTION_ALARMS).get()
                .addOnSuccessListener { data ->
                    val alarms = data.map { q ->
                        val id = (q.get("alarm_id") as Long).toInt()
                        val date = q.get("date") as String?
                        val time = q.get("time") as String?
                        val message = q.get("message") as String?
                        val alarm = AlarmElement(id, date, time, message)
                        // The stored "id" overrides whatever id the constructor assigned, keeping
                        // the restored alarm's id equal to the saved document's.
                        alarm.id = q.get("id") as Long
                        alarm
                    }
                    importAlarms(context, alarms)
                }
                .addOnFailureListener { exception ->
                    Log.w(TAG, "error getting alarms: ", exception)
                }

            tasks.add(restoreAlarms)


            // retrieve gardens
            val restoreGardens = userR.collection(COLLECTION_GARDENS).get()
                .addOnSuccessListener { data ->
                    val gardens = data.map { q ->
                        val g = Garden()
                        // Each cast assumes the field exists with that type, matching the Garden
                        // documents written by saveGardens.
                        g.name = q.get("name") as String
                        g.id = q.get("id") as Long
                        g.columnCount = (q.get("columnCount") as Long).toInt()
                        g.rowCount = (q.get("rowCount") as Long).toInt()
                        g
                    }
                    importGardens(context, gardens)
                }
                .addOnFailureListener { e ->
                    Log.w(TAG, "Error getting gardens", e)
                }

            tasks.add(restoreGardens)

            // retrieve garden designer plants
            val restoreGardenVeggie = userR.collection(COLLECTION_GARDENS_CONTENTS).get()
                .addOnSuccessListener { data ->
                    val gardenVeggie = data.map { q ->
                        val pe = GardenDesignerPlant()
                        // Field names such as "custom" for isCustom follow Firestore's
                        // serialisation of the saved GardenDesignerPlant objects.
                        pe.id = q.get("id") as Long
                        pe.comments = q.get("comments") as String?
                        pe.isCustom = q.get("custom") as Boolean
                        pe.date = q.get("date") as String?
                        pe.gardenId = q.get("gardenId") as Long
                        pe.imageFilename = q.get("imageFilename") as String?
                        pe.longName = q.get("longName") as String?
                        pe.position = (q.get("position") as Long).toInt()
                        pe.shortName = q.get("shortName") as String?
                        pe.type = q.get("type") as String?
                        pe
                    }
                    importGardenVegetables(context, gardenVeggie)
                }

            // This read has no failure listener of its own, but it is in tasks, so its failure
            // still fails the whole restore.
            tasks.add(restoreGardenVeggie)


            val storageRef = Firebase.storage.reference
            // Uses the same Storage folder that saveToFirebase uploads photos into.
            val photoUserRef = storageRef.child("photos/${it.uid}")

            if(getPictures) {
                getPictures1 = true
                // retrieve pictures path
                val restorePhotos = userR.collection(COLLECTION_PHOTOS).get()
                    .onSuccessTask { data ->
                        val pictures = data.map { q ->
                            PhotoElementMapper.toPhotoElement(q)
                        }
                        // put into database
                        importPhotos(context, pictures)

                        // retrieve content for each picture
                        val downloads = mutableListOf<Task<*>>()
                        pictures.forEach { pe ->
                            val localFile = File(GalleryManager.STORAGE_FILE, "garden_gallery/" + pe.fileName)
                            savePictureToLocalStorage(localFile, downloads, photoUserRef)
                        }
                        Tasks.whenAll(downloads)
                    }
                    .addOnFailureListener { e ->
                        Log.w(TAG, "error getting photos", e)
                    }
                tasks.add(restorePhotos)
            }

            // retrieve custom garden vegetables
            val restoreCustomVeggies = userR.collection(COLLECTION_CUSTOM_VEGETABLE).get()
                .onSuccessTask { data ->
                    val plants = data.map { q ->
                        val pe = PlantElement(context, true)
                        // The name fields must be present strings, while type may be missing.
                        pe.longName = q.get("longName") as String
                        pe.shortName = q.get("shortName")  as String
                        pe.type = q.get("type") as String?

                        // images
                        var filename = q.get("imageFilename") as String
                        var file = File(GalleryManager.STORAGE_FILE, "garden_gallery/" + filename)
                        // Stores the absolute local path so the download below and the imported
                        // plant point at the same file.
                        pe.imageFilename = file.absolutePath

                        pe
                    }
                    // retrieve content for each picture
                    val downloads = mutableListOf<Task<*>>()
                    plants.forEach { pe ->
                        savePictureToLocalStorage(File(pe.imageFilename), downloads, photoUserRef)
                    }

                    // Plants are imported before their images finish downloading.
                    importCustomVegetables(context, plants)
                    // Waits for the images without failing on a missing one: a custom plant's
                    // image is uploaded only with the photos of a premium save.
                    Tasks.whenAllComplete(downloads)
                }
            tasks.add(restoreCustomVeggies)

            // The restore succeeds only when the user merge, every collection read and the photo
            // downloads (if requested) succeed; custom vegetable image downloads never cause a
            // failure.
            Tasks.whenAllSuccess<Any>(tasks)
                .addOnSuccessListener { result ->
                    onSuccess()
                }
                .addOnFailureListener { e ->
                    onFailure(e)
                    Log.e(TAG, "Error importing data", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                .addOnCompleteListener { task ->
                    // Obtain the FirebaseAnalytics instance.
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

                    // analytics
                    val params = bundleOf(
                        "type" to "firebase",
                        "pictures" to getPictures1,
                        "success" to task.isSuccessful
                    )
                    // Logged on both outcomes, with whether pictures were requested and whether
                    // the restore succeeded.
                    firebaseAnalytics.logEvent("retrieve", params)
                }
        }
    }
}
