/*
 * Callback contract through which an implementer receives a File via setImageFile.
 */
package app.callback

import java.io.File

interface ImageFileReceiver {
    fun setImageFile(imageFile: File)
}
