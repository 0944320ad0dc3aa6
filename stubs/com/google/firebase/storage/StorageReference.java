/*
 * Stand-in for firebase-storage's StorageReference (not served): one object path; uploads a stream
 * to it and downloads it back into a file.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public Task<Void> putStream(InputStream stream) {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            synchronized (storage) {
                storage.objects.put(path, out.toByteArray());
            }
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> getFile(File destinationFile) {
        byte[] data;
        synchronized (storage) {
            data = storage.objects.get(path);
        }
        // Missing objects fail with FileNotFoundException here; Firebase fails with
        // StorageException, code ERROR_OBJECT_NOT_FOUND.
        if (data == null) return Tasks.forException(new FileNotFoundException("Object does not exist at location " + path));
        try {
            Files.write(destinationFile.toPath(), data);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
