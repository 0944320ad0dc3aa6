/*
 * Backs up the signed-in user's notes, alarms, gardens, garden contents and custom vegetables,
 * plus photos for premium users, to Firestore and Cloud Storage, and restores them onto the
 * device. Both directions key data under a per-user document users/<uid> and a Storage folder
 * photos/<uid>. Every write, read or file transfer goes into one task list, which Tasks.whenAll
 * joins to clear the busy flag, show a success or error bar and log an analytics event. Photo
 * uploads are capped per save and per day through two shared preferences. Both paths stop before
 * any network call when auth has no current user.
 */
package com.cs.biodyapp.usl.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.cs.biodyapp.R
import com.cs.biodyapp.bll.model.Garden
import com.cs.biodyapp.bll.model.GardenDesignerPlant
import com.cs.biodyapp.db.AlarmElement
import com.cs.biodyapp.db.GalleryManager
import com.cs.biodyapp.db.PhotoElement
import com.cs.biodyapp.db.PlantElement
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
import com.cs.biodyapp.util.AnalyticsLogger
import com.cs.biodyapp.util.FirebasePhotoConverter
import com.cs.biodyapp.util.PhotoFileResolver
import com.cs.biodyapp.util.showErrorFlashbar
import com.cs.biodyapp.util.showSuccessFlashbar
import com.cs.biodyapp.viewmodel.PurchasesViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.ActivitySaveFirebaseBinding
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * to save or retrieve in firebase with a google account
 */
@AndroidEntryPoint
class SaveFirebaseActivity : BaseSignInActivity() {
   /**
    * Created in onCreate and read by onResume to log the screen view, so it must not be touched
    * before onCreate.
    */
   private lateinit var analytics: FirebaseAnalytics
        /**
         * Data-binding object for the layout. Its connected and busy variables drive the sign-in
         * state and the progress display, and taskText names the running job.
         */
        private lateinit var binding: ActivitySaveFirebaseBinding
        /**
         * Built in onCreate from options that request an ID token and the email address.
         */
        private lateinit var googleSignInClient: GoogleSignInClient

        /**
         * Its isPremium value gates photo backup and restore. A null value counts as not premium,
         * because every check compares it with true.
         */
        private val purchasesViewModel by viewModels<PurchasesViewModel>()

        /**
         * retrieve data from firebase server
         */
        @Suppress("DEPRECATION")
        private fun getFromFirebase() {
            // The retrieve message and busy state are shown before any task starts. Busy is
            // cleared by the final whenAll listeners or by updateUI.
            binding.taskText = this.getString(R.string.retrieve_in_progress)
            binding.busy = true

            // Goes into the analytics event to record whether the photo branch ran.
            var pictures = false
            // Collects every Firestore and Storage task so that whenAll below can report a single
            // outcome.
            val tasks: MutableList<Task<*>> = arrayListOf()

            val db = Firebase.firestore
            val user = auth.currentUser?:return

            //save user name
            val storedUser = hashMapOf("name" to user.displayName)
            val userDocument = db.collection(COLLECTION_USERS).document(user.uid)
            // Merge sets only the name and keeps any other fields already on the user document.
            val settingTask: Task<Void> = userDocument.set(storedUser, SetOptions.merge())
            tasks.add(settingTask)

            //read notes
            val notesTask: Task<QuerySnapshot> = userDocument.collection(COLLECTION_NOTES).get()
                    .addOnSuccessListener { result ->
                        val notes: MutableList<Pair<String, Any>> = ArrayList()
                        // Each note document's id becomes the note key and its note field becomes
                        // the value. A document without that field still yields a pair, with an
                        // empty string as the value.
                        val iter: Iterator<QueryDocumentSnapshot> = result.iterator()
                        while (iter.hasNext()) {
                            val queryDocumentSnapshot: QueryDocumentSnapshot = iter.next()
                            val id: String = queryDocumentSnapshot.id
                            val note = queryDocumentSnapshot.data?.get("note")?:""
                            notes.add(Pair(id, note))
                        }
                        // Import runs inside the success listener, so notes are written locally as
                        // soon as this query succeeds, independently of the other collections.
                        importNotes(this, notes)
                    }
                    .addOnFailureListener(DocumentsFailureListener)
            tasks.add(notesTask)

            //read alarms
            val alarmsTask: Task<QuerySnapshot> = userDocument.collection(COLLECTION_ALARMS).get()
                    .addOnSuccessListener { documentSnapshots ->
                        val alarmElements: MutableList<AlarmElement> = ArrayList()
                        val iter: Iterator<DocumentSnapshot> = documentSnapshots.iterator()
                        while (iter.hasNext()) {
                            val document: DocumentSnapshot = iter.next()
                            // Firestore returns integer fields as Long, so alarm_id is cast to
                            // Long and narrowed to Int. A stored integer is therefore expected in
                            // that field.
                            val alarmId: Int = (document.get("alarm_id") as Long).toInt()
                            val date: String? = document.get("date") as String?
                            val time: String? = document.get("time") as String?
                            val message: String? = document.get("message") as String?

                            val a = AlarmElement(alarmId, date, time, message)
                            // The id is restored separately from the constructor arguments. This
                            // keeps the same id that saveAlarms used as the document name.
                            a.id = document.get("id") as Long
                            alarmElements.add(a)
                        }
                        importAlarms(this, alarmElements)
                    }
                    .addOnFailureListener(AlarmsFailureListener)
            tasks.add(alarmsTask)

            //read gardens
            val gardensTask: Task<QuerySnapshot> = userDocument.collection(COLLECTION_GARDENS).get()
                    .addOnSuccessListener { queryDocumentSnapshots ->
                        val gardens: MutableList<Garden> = ArrayList()
                        val iter: Iterator<QueryDocumentSnapshot> = queryDocumentSnapshots.iterator()
                        while (iter.hasNext()) {
                            val queryDocumentSnapshot = iter.next()
                            val g = Garden()
                            // name, id, columnCount and rowCount are expected as written by
                            // saveGardens. The two grid sizes come back as Long and are narrowed
                            // to Int.
                            g.name = queryDocumentSnapshot.get("name") as String
                            g.id = queryDocumentSnapshot.get("id") as Long
                            g.columnCount = (queryDocumentSnapshot.get("columnCount") as Long).toInt()
                            g.rowCount = (queryDocumentSnapshot.get("rowCount") as Long).toInt()
                            gardens.add(g)
                        }
                        importGardens(this, gardens)
                    }
                    .addOnFailureListener(GardensFailureListener)
            tasks.add(gardensTask)

            //read gardens vegetables
            val gardensContentsTask: Task<QuerySnapshot> = userDocument.collection(COLLECTION_GARDENS_CONTENTS).get()
                    .addOnSuccessListener { queryDocumentSnapshots ->
                        val vegetables: MutableList<GardenDesignerPlant> = ArrayList()
                        val iter: Iterator<QueryDocumentSnapshot> = queryDocumentSnapshots.iterator()
                        while (iter.hasNext()) {
                            val queryDocumentSnapshot = iter.next()

                            val gdp = GardenDesignerPlant()
                            // Fields mirror the properties that saveGardenContents wrote with
                            // set(vegetableOnGarden). id, custom, gardenId and position are
                            // required, while the string fields may be null.
                            gdp.setId(queryDocumentSnapshot.get("id") as Long)
                            gdp.comments = queryDocumentSnapshot.get("comments") as String?
                            gdp.setCustom(queryDocumentSnapshot.get("custom") as Boolean)
                            gdp.date = queryDocumentSnapshot.get("date") as String?
                            gdp.setGardenId(queryDocumentSnapshot.get("gardenId") as Long)
                            gdp.imageFilename = queryDocumentSnapshot.get("imageFilename") as String?
                            gdp.longName = queryDocumentSnapshot.get("longName") as String?
                            gdp.position = (queryDocumentSnapshot.get("position") as Long).toInt()
                            gdp.shortName = queryDocumentSnapshot.get("shortName") as String?
                            gdp.type = queryDocumentSnapshot.get("type") as String?
                            vegetables.add(gdp)
                        }
                        importGardenVegetables(this, vegetables)
                    }
            tasks.add(gardensContentsTask)

            //pictures
            val storageRef = Firebase.storage.reference
            // This is the same Storage path that saveToFirebase builds from COLLECTION_PHOTOS and
            // the uid, so uploaded files are found by their bare file name.
            val myPhotos = storageRef.child("photos/${user.uid}")
            // Only premium users get photos back. Otherwise neither photo metadata nor files are
            // fetched.
            if (purchasesViewModel.isPremium().value == true) {
                pictures = true
                // onSuccessTask chains the downloads onto the query, so photoTask completes only
                // when whenAll of every download completes, and the outer whenAll waits for the
                // files as well. If the query fails, no download starts.
                val photoTask = userDocument.collection(COLLECTION_PHOTOS).get()
                        .onSuccessTask { photos ->
                            val myList: MutableList<PhotoElement> = ArrayList()
                            photos.forEach {
                                myList.add(FirebasePhotoConverter.fromFirebase(it))
                            }
                            // Metadata is imported before the downloads start, so photo rows can
                            // exist locally while their files are still arriving or have failed.
                            importPhotos(this, myList)

                            //download pictures
                            val downloadTasks: MutableList<Task<*>> = arrayListOf()
                            for (p in myList) {
                                // The local target lies in garden_gallery under the gallery
                                // storage root. Its base name is the Storage key used for the
                                // download.
                                val localFile = File(GalleryManager.STORAGE_PATH, "garden_gallery/" + p.fileName)
                                savePictureToLocalStorage(localFile, downloadTasks, myPhotos)
                            }
                            Tasks.whenAll(downloadTasks)
                        }
                        .addOnFailureListener(PhotosFailureListener)
                tasks.add(photoTask)
            }
            //read custom vegetable
            val customVegetableTask: Task<QuerySnapshot> = userDocument.collection(COLLECTION_CUSTOM_VEGETABLE).get()
                    .addOnSuccessListener { queryDocumentSnapshots ->
                        val plants: MutableList<PlantElement> = ArrayList()
                        val iter: Iterator<DocumentSnapshot> = queryDocumentSnapshots.iterator()
                        while (iter.hasNext()) {
                            val doc: DocumentSnapshot = iter.next()
                            // longName, shortName and imageFilename are expected as strings, while
                            // type may be null.
                            val p = PlantElement(this, true)
                            p.longName = doc.get("longName") as String
                            p.shortName = doc.get("shortName") as String
                            p.type = doc.get("type") as String?
                            val filename = (doc.get("imageFilename") as String)
                            // The stored value is a bare file name set by saveCustomVegetable, so
                            // it is rebuilt into an absolute path. For example, a stored a.jpg
                            // becomes <storage root>/garden_gallery/a.jpg.
                            p.imageFilename = File(GalleryManager.STORAGE_PATH, "garden_gallery/$filename").absolutePath
                            plants.add(p)
                        }

                        //download pictures
                        for (p in plants) {
                            // p.imageFilename is the absolute path built above, and the base name
                            // of that path is the Storage key.
                            val localFile = File(p.imageFilename)
                            savePictureToLocalStorage(localFile, tasks, myPhotos)
                        }
                        // Plants are imported right after their downloads are started, without
                        // waiting for the downloads to finish.
                        importCustomVegetables(this, plants)
                    }
            tasks.add(customVegetableTask)

            // whenAll finishes once every listed task has finished, and fails if any one of them
            // failed. Failures of single collections are also logged by their own
            // listeners.
            Tasks
                    .whenAll(tasks)
                    .addOnSuccessListener {
                        binding.busy = false
                        val msg = this.getString(R.string.success_retrieve)
                        showSuccessFlashbar(this, msg)
                    }
                    .addOnFailureListener { e ->
                        Log.e("SaveFirebaseActivity", "Error importing data", e)
                        binding.busy = false
                        showErrorFlashbar(this, R.string.error_retrieve)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    .addOnCompleteListener {
                        //track success or not for stat
                        val analyticsBundle = bundleOf("type" to "firebase")
                        // This is true whenever the premium branch ran, even if the user had no
                        // photos.
                        analyticsBundle.putBoolean("pictures", pictures)
                        // isSuccessful comes from the joined task, so one failed collection or
                        // download marks the whole retrieve as failed.
                        analyticsBundle.putBoolean("success", it.isSuccessful)
                        FirebaseAnalytics.getInstance(this).logEvent("retrieve", analyticsBundle)
                    }
        }


    /**
     * save data to firebase server
     */
    private fun saveToFirebase() {
        // pictures and nbPictures feed only the analytics event at the end.
        var pictures = false
        var nbPictures = 0
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // yyyyMMdd produces one string per calendar day, so comparing strings detects a new day.
        // The fixed locale keeps the stored string independent of the device settings.
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.FRANCE)
        val today = dateFormat.format(Date())
        var nbSave = 0

        // The daily counter is read only when the stored date is today. The default of today means
        // a device that has never saved reads NB_SAVE_KEY, which defaults to 0. On a new day the
        // dates differ and nbSave stays 0. Example: a stored date of today with a count of 2 gives
        // nbSave 2, so photos are still saved (2 < MAX_NB_SAVE), and success then stores 3.
        if (preferences.getString(LAST_SAVE_KEY, today) == today) {
            nbSave = preferences.getInt(NB_SAVE_KEY, nbSave)
        }

        // Set for premium users whose daily photo quota is used up, so that the success message
        // carries the no-photo notice.
        var tellUserNoPhoto = false

        binding.taskText = this.getString(R.string.save_in_progress)
        binding.busy = true

        val tasks: MutableList<Task<*>> = arrayListOf()

        //save datas on Firebase
        val db = Firebase.firestore
        val user = auth.currentUser ?: return

        // Only the display name is written to the user document, and merge keeps its other fields.
        val document = hashMapOf("name" to user.displayName)
        val userDocument = db.collection(COLLECTION_USERS).document(user.uid)

        val storageRef = Firebase.storage.reference
        // Gives the Storage folder photos/<uid>, the same path getFromFirebase reaches with a
        // single child call.
        val gardensPictureRef = storageRef.child(COLLECTION_PHOTOS)
        val myPhotos = gardensPictureRef.child(user.uid)

        //save user name
        val settingTask = userDocument.set(document, SetOptions.merge())
        tasks.add(settingTask)

        //save notes
        saveNotes(userDocument, tasks)

        //save alarms
        saveAlarms(userDocument, tasks)
        // Photos are uploaded only for premium users who have saved fewer than MAX_NB_SAVE times
        // today. For example, with the count at 3, the fourth save of the day skips photos.
        if (purchasesViewModel.isPremium().value == true && nbSave < MAX_NB_SAVE) {
            Log.d("SaveFirebaseActivity", "we are at $nbSave save(s)")
            pictures = true
            nbPictures = savePictures(userDocument, tasks, myPhotos)
        } else {
            // Non-premium users never get photo uploads and see no notice about it.
            if (purchasesViewModel.isPremium().value == true) {
                tellUserNoPhoto = true
            }
        }

        //save gardens
        saveGardens(userDocument, tasks)

        //save gardens contents
        saveGardenContents(userDocument, tasks)

        //save custom vegetable
        saveCustomVegetable(userDocument, tasks)

        //fail or success to save
        Tasks
                .whenAll(tasks)
                .addOnSuccessListener {
                    // success_save takes one format argument, which receives the no-photo notice
                    // or nothing extra.
                    val addMsg = if (tellUserNoPhoto) this.getString(R.string.save_no_photo) else ""
                    val msg = this.getString(R.string.success_save, addMsg)
                    showSuccessFlashbar(this, msg)
                    // Every successful save of the day is counted, with or without photos. The
                    // date is rewritten, so the first save on a later day starts from 0 and stores
                    // 1.
                    preferences
                            .edit()
                            .putString(LAST_SAVE_KEY, today)
                            .putInt(NB_SAVE_KEY, nbSave + 1)
                            .apply()
                    binding.busy = false
                }
                .addOnFailureListener {
                    // A failed save leaves the date and counter unchanged, so it does not use up
                    // the daily quota.
                    showErrorFlashbar(this, R.string.error_save)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    binding.busy = false
                }
                .addOnCompleteListener {
                    //track success or not for stat
                    val analyticsBundle = bundleOf("type" to "firebase")
                    analyticsBundle.putBoolean("pictures", pictures)
                    analyticsBundle.putBoolean("success", it.isSuccessful)
                    // nbPictures counts photo documents written. This can exceed the number of
                    // files uploaded when some local files are missing.
                    analyticsBundle.putInt("nbPictures", nbPictures)
                    FirebaseAnalytics.getInstance(this).logEvent("save", analyticsBundle)
                }
    }

    /**
     * Finds the layout's root container by id, so it only works after setContentView has run in
     * onCreate.
     */
    override val aView: View
        get() = findViewById(R.id.ll_save_firebase)

    /**
     * save notes
     */
    private fun saveNotes(userDocument: DocumentReference, tasks: MutableList<Task<*>>) {
        // Each pair's first element names the document and its second becomes the note field, the
        // shape that getFromFirebase reads back. set without merge replaces the whole document.
        // Remote notes whose keys no longer exist locally are left as they are.
        val notesCollection = userDocument.collection(COLLECTION_NOTES)
        for (notePair in allNotes(this)) {
            val settingTask = notesCollection.document(notePair.first).set(mapOf("note" to notePair.second))
            tasks.add(settingTask)
        }
    }

    /**
     * save custom vegetable
     */
    private fun saveCustomVegetable(userDocument: DocumentReference, tasks: MutableList<Task<*>>) {
        val customVegetableCollection = userDocument.collection(COLLECTION_CUSTOM_VEGETABLE)
        for (plant in allCustomPlants(this)) {
            //set the filename rather than the full name while stored on firebase
            plant.imageFilename = File(plant.imageFilename).name
            // Documents are keyed by longName, so two custom plants with the same long name write
            // to one document and the last one wins.
            val settingTask = customVegetableCollection.document(plant.longName).set(plant)
            tasks.add(settingTask)
        }
    }

    /**
     * save garden contents
     */
    private fun saveGardenContents(userDocument: DocumentReference, tasks: MutableList<Task<*>>) {
        val gardenContentsCollection = userDocument.collection(COLLECTION_GARDENS_CONTENTS)
        for (vegetableOnGarden in allGardensVegetables(this)) {
            // Documents are named by the plant's id as text. The id field inside is what the
            // retrieve path casts back to Long.
            val settingTask = gardenContentsCollection.document(vegetableOnGarden.id.toString()).set(vegetableOnGarden)
            tasks.add(settingTask)
        }
    }

    /**
     * save gardens
     */
    private fun saveGardens(userDocument: DocumentReference, tasks: MutableList<Task<*>>) {
        val gardensCollection = userDocument.collection(COLLECTION_GARDENS)
        for (garden in allGardens(this)) {
            // Each document is named by the garden id as text. set serializes the garden's
            // properties, which getFromFirebase reads back by field name.
            val settingTask = gardensCollection.document(garden.id.toString()).set(garden)
            tasks.add(settingTask)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analytics = FirebaseAnalytics.getInstance(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_save_firebase)
        // The layout starts in the signed-out state until updateUI reports a user.
        binding.connected = false
        binding.signInGoogle.setOnClickListener {
            // Each button stores its action as a Crashlytics custom key before acting, so a crash
            // report shows the last UI action.
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Sign in google (save firebase)")
            onGoogleLogin()
        }
        this.setupFacebook(binding.signInFacebook)
        binding.signOutGoogle.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Sign out google (save firebase)")
            signOut()
        }
        binding.btnSyncSend.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Save to firebase")
            saveToFirebase()
        }
        binding.btnSyncDownload.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Retrieve from firebase")
            getFromFirebase()
        }

        // Configure Google Sign In
        val gso: GoogleSignInOptions.Builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).apply {
            // The ID token is requested for the project's web client id, which Firebase Auth needs
            // to turn a Google sign-in into a Firebase credential.
            this.requestIdToken(getString(R.string.default_web_client_id))
            this.requestEmail()
        }

        googleSignInClient = GoogleSignIn.getClient(this, gso.build())
        // Applies connected = false to the views immediately rather than on the next frame.
        binding.executePendingBindings()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, including returns from other screens.
        AnalyticsLogger.logScreen(analytics, "Firebase", SaveFirebaseActivity::class.java.simpleName)
    }
    /**
     * revoke access from Google
     */
    private fun revokeAccess() {
        auth.signOut()
        googleSignInClient.revokeAccess()
                .addOnCompleteListener(this) { updateUI(null) }
    }

    /**
     * save alarms
     */
    private fun saveAlarms(userDocument: DocumentReference, tasks: MutableList<Task<*>>) {
        // Each document is named by the alarm's id, which the retrieve path restores from the id
        // field.
        val alarmsCollection = userDocument.collection(COLLECTION_ALARMS)
        for (alarmElement in allAlarms(this)) {
            val settingTask = alarmsCollection.document(alarmElement.id.toString()).set(alarmElement)
            tasks.add(settingTask)
        }
    }

    /**
     * download picture from firebase into the local file, the file is deleted on failure if it was created here
     */
    private fun savePictureToLocalStorage(localFile: File, tasks: MutableList<Task<*>>, myPhotos: StorageReference) {
        // Records whether this call created the file, so the failure listener deletes only an
        // empty placeholder made here and never a file that already existed.
        var mustBeDeleted = false
        if (!localFile.exists()) {
            // Parent folders are created first because createNewFile needs an existing directory.
            localFile.parentFile?.mkdirs()
            localFile.createNewFile()
            mustBeDeleted = true
        }
        // The Storage key is the local file's base name, matching the name savePictures uploads
        // under. An existing local file is overwritten by the download.
        val downloadTask = myPhotos.child(localFile.name).getFile(localFile)
                .addOnFailureListener(FileDownloadFailureListener(mustBeDeleted, localFile))
        // The task goes into the caller's list so the caller can wait for it.
        tasks.add(downloadTask)
    }

    /**
     * Save the last [MAX_PHOTO_SAVE] photos and upload their pictures, returns the number of photos saved
     */
    private fun savePictures(userDocument: DocumentReference, tasks: MutableList<Task<*>>, myPhotos: StorageReference): Int {
        // Counts photo documents, not uploads, so a photo whose file is missing still counts.
        var nbPicture = 0
        val collection = userDocument.collection(COLLECTION_PHOTOS)
        // takeLast keeps the last MAX_PHOTO_SAVE entries in the order allPhotos returns. With 150
        // photos the last 100 are saved; with 40, all 40 are saved.
        for (photo in allPhotos(this).takeLast(MAX_PHOTO_SAVE)) {
            nbPicture++

            val settingTask = collection.document(photo.id.toString()).set(FirebasePhotoConverter.toFirebase(photo))
            tasks.add(settingTask)
            // Looks in garden_gallery first and falls back to garden_gallery_premium when the file
            // is absent there.
            var file = File(GalleryManager.STORAGE_PATH, "garden_gallery/" + photo.fileName)
            if (!file.exists()) {
                file = File(GalleryManager.STORAGE_PATH, "garden_gallery_premium/" + photo.fileName)
            }
            // The resolved file supplies the bytes, but the upload name stays file.name, the base
            // name that getFromFirebase downloads by. Nothing is uploaded when resolution returns
            // null or a file that does not exist.
            val fileToSave = PhotoFileResolver.resolve(this, file)
            if (fileToSave != null && fileToSave.exists()) {
                val uploadTask = myPhotos.child(file.name)
                        .putStream(FileInputStream(fileToSave))
                tasks.add(uploadTask)
            }
        }
        return nbPicture
    }

    override fun updateUI(user: FirebaseUser?) {
        // Receives the signed-in user, or null when signed out. It switches the connected layout
        // and clears busy.
        binding.connected = user != null
        binding.busy = false
    }

    companion object {
        /**
         * Tag for report
         */
        private const val TAG = "SaveFirebaseActivity"

        /**
         * path of collections into firebase server
         */
        private const val COLLECTION_NOTES = "notes"
        private const val COLLECTION_ALARMS = "alarms"
        private const val COLLECTION_GARDENS = "gardens"
        private const val COLLECTION_GARDENS_CONTENTS = "gardenContents"
        private const val COLLECTION_USERS = "users"
        /**
         * This name is also the Storage folder for photo files, so the metadata collection and the
         * files share it.
         */
        private const val COLLECTION_PHOTOS = "photos"
        private const val COLLECTION_CUSTOM_VEGETABLE = "customVegetables"

        /**
         * The max number of saves with photos on firebase per day
         */
        const val MAX_NB_SAVE = 3

        /**
         * last date it was saved on firebase (for counter of the day)
         */
        const val LAST_SAVE_KEY = "lastSaved"

        /**
         * The number of save on firebase per day
         */
        const val NB_SAVE_KEY = "nbSave"

        /**
         * The max number of photos saved on firebase
         */
        const val MAX_PHOTO_SAVE = 100
    }
}
