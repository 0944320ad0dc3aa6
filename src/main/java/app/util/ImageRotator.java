/*
 * Rewrites a photo as a JPEG scaled to 900 by 700 pixels and turned or flipped according to its
 * EXIF orientation tag, in a new file under the cache directory. On success it returns the new
 * file, null when the input cannot be decoded, and the original file when an I/O step fails.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ImageRotator {

    private final static int MAX_WIDTH  = 900;
    private final static int MAX_HEIGHT = 700;

    @Nullable
    public static File compressAndRotate(@NotNull Context context, @NotNull File tmpFile) {
        // Compression et application de la rotation à l'image si nécessaire
        try {
            // With a null suffix, the file name ends in ".tmp" despite the ".jpeg" in its prefix.
            File tmpOutputFile = File.createTempFile("image_tmp.jpeg", null, context.getCacheDir());
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bmp = BitmapFactory.decodeFile(tmpFile.getPath(), options);
            if (bmp == null) {
                return null;
            }

            // 1 equals ORIENTATION_NORMAL and is kept when the EXIF read fails, so no turn is
            // applied in that case.
            int rotationAngle = 1;
            try {
                rotationAngle = (new ExifInterface(tmpFile.getAbsolutePath()))
                                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            int width = options.outWidth;
            int height = options.outHeight;
            if (width <= 0) {
                width = MAX_WIDTH;
            }
            if (height <= 0) {
                height = MAX_HEIGHT;
            }
            // Each axis is scaled separately to reach 900x700, so the aspect ratio is not kept:
            // 1800x1200 gives 0.5 and about 0.583.
            float resizeX = (float) MAX_WIDTH / width;
            float resizeY = (float) MAX_HEIGHT / height;
            Matrix matrix = new Matrix();

            // Orientations not listed here, such as a horizontal flip or a transpose, leave only
            // the scale in the matrix.
            switch (rotationAngle) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(270);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setScale(1, -1);
                    break;
            }

            // postScale runs after the turn, so for 90 or 270 degrees the factors taken from the
            // unturned width and height act on swapped axes.
            matrix.postScale(resizeX, resizeY);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, false);
            // Recycle avant de compresser
            bmp.recycle();

            FileOutputStream out = new FileOutputStream(tmpOutputFile);
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // Reassigned only after the stream is closed, so an IOException at any earlier step
            // returns the input file.
            tmpFile = tmpOutputFile;
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        return tmpFile;
    }
 }
