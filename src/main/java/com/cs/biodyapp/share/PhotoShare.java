/*
 * Moves the app's user data in and out through caller-supplied streams. Photos go as a flat ZIP
 * archive, notes from the PrefsNotes shared preferences as two-column CSV, the four SQLite
 * database files as raw byte copies, and the databases' schema versions as a small JSON object.
 * Each export has a matching import that reads the same format back. Databases are opened through
 * DatabaseManager only to learn a file path or to read or set a version, and are closed again
 * right after. IO errors in the photo and version methods are logged to Crashlytics and swallowed,
 * while the notes and database methods let them propagate.
 */
package com.cs.biodyapp.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.cs.biodyapp.db.DatabaseManager;
import com.cs.biodyapp.db.FileNames;
import com.cs.biodyapp.db.ImageUtils;
import com.cs.biodyapp.db.PhotoElement;
import com.cs.biodyapp.util.StreamUtils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.opencsv.CSVReader;
import com.opencsv.CSVWriter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import lombok.SneakyThrows;

public class PhotoShare {

    /**
     * Zips every photo returned by FileNames.getPhotoElements into the stream, one entry per file
     * named by the bare file name, so the archive has no folders. Closing the ZipOutputStream also
     * closes the caller's stream. An IOException, including a missing photo file, is logged and
     * ends the export, leaving the remaining photos out.
     */
    public static void exportPhotos(final Context pContext, final OutputStream pOutputStream) {
        final ArrayList<PhotoElement> photoElements = FileNames.getPhotoElements(pContext, null, null, true, null);
        try (ZipOutputStream zipOS = new ZipOutputStream(new BufferedOutputStream(pOutputStream))) {
            final byte[] bytes = new byte[2048];
            for (final PhotoElement photoElement : photoElements) {
                // The file name is appended straight after photoDirectory with no separator, the
                // same way importPhotos builds its target paths.
                final String fullPath = ImageUtils.basePath + "/" + ImageUtils.photoDirectory + photoElement.getFileName();
                final File file = new File(fullPath);
                final String name = file.getName();
                Log.v("PhotoShare", "Adding: " + name);
                try (FileInputStream fis = new FileInputStream(file);
                     BufferedInputStream bis = new BufferedInputStream(fis, 2048)) {
                    final ZipEntry entry = new ZipEntry(name);
                    zipOS.putNextEntry(entry);
                    int count;
                    // Copies up to 2048 bytes per pass; read returns -1 once the file is
                    // exhausted.
                    while ((count = bis.read(bytes, 0, 2048)) != -1) {
                        zipOS.write(bytes, 0, count);
                    }
                }
            }
        } catch (IOException ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }

    @SneakyThrows
    public static void exportNotes(final Context pContext, final OutputStream pOutputStream) {
        // opening of shared preferences for editing
        final String prefsName = "PrefsNotes";
        final SharedPreferences sp = pContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        try (Writer outWriter = new OutputStreamWriter(pOutputStream, Charset.forName("UTF-8"));
             CSVWriter csvwriter = new CSVWriter(outWriter)) {
            final Map<String, ?> keys = sp.getAll();
            for (final Map.Entry<String, ?> entry : keys.entrySet()) {
                csvwriter.writeNext(new String[]{entry.getKey(), String.valueOf(entry.getValue())});
            }
        }
    }

    /**
     * Writes the four versions as one JSON object keyed by DB constant names, for example
     * {"ALARM":3,"ASTRO":1,"GALLERY":2,"GARDEN_DESIGNER":5}. The order ALARM, ASTRO, GALLERY,
     * GARDEN_DESIGNER must stay, because importDatabaseVersions reads the values by position and
     * ignores the names.
     */
    public static void exportDatabaseVersions(final Context pContext, final OutputStream pOutputStream) {
        final DatabaseVersions databaseVersions = readDatabaseVersions(pContext);
        try (JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(pOutputStream))) {
            jsonWriter.beginObject();
            jsonWriter.name(DB.ALARM.name());
            jsonWriter.value(databaseVersions.getAlarmVersion());
            jsonWriter.name(DB.ASTRO.name());
            jsonWriter.value(databaseVersions.getAstroVersion());
            jsonWriter.name(DB.GALLERY.name());
            jsonWriter.value(databaseVersions.getGalleryVersion());
            jsonWriter.name(DB.GARDEN_DESIGNER.name());
            jsonWriter.value(databaseVersions.getGardenDesignerVersion());
            jsonWriter.endObject();
        } catch (IOException ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Unpacks every ZIP entry into the photo directory, creating it first. Entry names containing
     * ".." are skipped and directory entries become folders. A file with the same name as an
     * existing photo replaces it, since FileOutputStream truncates. An IOException is logged and
     * stops the import, keeping the entries already written.
     */
    public static void importPhotos(final InputStream pInputStream) {
        /* TODO: hier sollte man noch eine entsprechende Behandlung machen, ob diese tatsächlich gespeichert werden
         * dürfen, i.e. ob der Nutzer zustimmt*/
        final String directory = ImageUtils.basePath + "/" + ImageUtils.photoDirectory;
        createDirectory(directory);
        try (ZipInputStream zis = new ZipInputStream(pInputStream)) {
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                // skip entries that would be written outside the photo directory
                if (ze.getName().contains("..")) {
                    continue;
                }
                if (ze.isDirectory()) {
                    // Directory entries carry no data, so only the folder is created and the loop
                    // moves on.
                    createDirectory(directory + ze.getName());
                    continue;
                }
                // TODO some check that otherwise photos are overwritten
                try (FileOutputStream fileOutputStream = new FileOutputStream(directory + ze.getName());
                     BufferedOutputStream bufferedOutputstream = new BufferedOutputStream(fileOutputStream)) {
                    final byte[] buffer = new byte[1024];
                    int location;
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so this copies exactly one entry.
                    while ((location = zis.read(buffer)) != -1) {
                        bufferedOutputstream.write(buffer, 0, location);
                    }
                    // Closing the entry positions the stream for the next getNextEntry call.
                    zis.closeEntry();
                }
            }
        } catch (IOException ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Creates a directory if it does not exist jet.
     *
     * @param pDirectoryName name of the to-be-created directory
     */
    private static void createDirectory(final String pDirectoryName) {
        // mkdirs also creates any missing parent folders.
        final File newDirectory = new File(pDirectoryName);
        if (!newDirectory.exists()) {
            newDirectory.mkdirs();
        }
    }

    /**
     * Reads four integers in the order alarm, astro, gallery, garden designer, skipping each name
     * without checking it. If reading fails, nothing is applied. Otherwise each database is opened
     * writable, its SQLite user_version is set and it is closed again. A later importDatabase call
     * replaces the file and with it this version, so versions go in after the database files.
     */
    public static void importDatabaseVersions(final Context pContext, final InputStream pInputStream) {
        final DatabaseVersions databaseVersions = new DatabaseVersions();
        try (JsonReader jsonReader = new JsonReader(new InputStreamReader(pInputStream))) {
            jsonReader.beginObject();
            jsonReader.nextName();
            databaseVersions.setAlarmVersion(jsonReader.nextInt());
            jsonReader.nextName();
            databaseVersions.setAstroVersion(jsonReader.nextInt());
            jsonReader.nextName();
            databaseVersions.setGalleryVersion(jsonReader.nextInt());
            jsonReader.nextName();
            databaseVersions.setGardenDesignerVersion(jsonReader.nextInt());
            jsonReader.endObject();
        } catch (IOException ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
            return;
        }
        // in order to apply the versions, we have to open all database
        // and set the versions there

        // alarm
        final SQLiteDatabase alarmDB = DatabaseManager.getInstance().getWritableAlarmDatabase(pContext);
        alarmDB.setVersion(databaseVersions.getAlarmVersion());
        alarmDB.close();
        final SQLiteDatabase dbAstro = DatabaseManager.getInstance().getWritableAstroDatabase(pContext);
        dbAstro.setVersion(databaseVersions.getAstroVersion());
        dbAstro.close();
        final SQLiteDatabase galleryDB = DatabaseManager.getInstance().getWritableGalleryDatabase(pContext);
        galleryDB.setVersion(databaseVersions.getGalleryVersion());
        galleryDB.close();
        final SQLiteDatabase gdDB = DatabaseManager.getInstance().getWritableGardenDesignerDatabase(pContext);
        gdDB.setVersion(databaseVersions.getGardenDesignerVersion());
        gdDB.close();
    }

    /**
     * Selects which database exportDatabase and importDatabase copy; the constant names also serve
     * as JSON keys in the versions file.
     */
    public enum DB {
        GALLERY,
        ALARM,
        GARDEN_DESIGNER,
        ASTRO
    }

    /**
     * Reads CSV rows of key and value into PrefsNotes, storing the key isNote as a boolean and
     * every other key as a string. Existing keys are overwritten and keys absent from the file are
     * kept. Each row needs two columns, otherwise strings[1] throws, and then nothing is applied
     * because apply runs only after the last row.
     */
    @SneakyThrows
    public static void importNotes(final InputStream pInputStream, final Context pContext) {
        // open shared preference and get editor
        final String prefsName = "PrefsNotes";
        final SharedPreferences prefs = pContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        try (InputStreamReader inputStreamReader = new InputStreamReader(pInputStream);
             CSVReader csvReader = new CSVReader(inputStreamReader)) {
            String[] strings;
            while ((strings = csvReader.readNext()) != null) {
                final String key = strings[0];
                final String value = strings[1];
                if (strings[0].equals("isNote")) {
                    // parseBoolean yields true only for "true" in any letter case; other text,
                    // such as "yes", gives false.
                    final boolean isNoteBoolean = Boolean.parseBoolean(value);
                    editor.putBoolean(key, isNoteBoolean);
                } else {
                    editor.putString(key, value);
                }
            }
            // apply commits all puts to memory at once and writes them to disk in the background.
            editor.apply();
        }
    }

    /**
     * Copies the raw SQLite file of the chosen database into the stream. The database is closed
     * before copying, so the bytes come from the file on disk. If that file does not exist,
     * nothing is written and no error is raised.
     */
    public static void exportDatabase(final Context pContext, final DB pDatabase, final OutputStream pOutputStream) throws IOException {
        // depending on which database shall be exported, we get the path
        SQLiteDatabase database;
        switch (pDatabase) {
            case GALLERY:
                database = DatabaseManager.getInstance().getGalleryDatabase(pContext);
                break;
            case ALARM:
                database = DatabaseManager.getInstance().getAlarmDatabase(pContext);
                break;
            case GARDEN_DESIGNER:
                database = DatabaseManager.getInstance().getGardenDesignerDatabase(pContext);
                break;
            case ASTRO:
                database = DatabaseManager.getInstance().getAstroDatabase(pContext);
                break;
            default:
                // Reached only if a DB constant is added without a matching case.
                throw new RuntimeException("Problem: Database type " + pDatabase + " does not exist or the switch implementation has been forgotten");
        }
        final String databasePath = database.getPath();
        database.close();
        final File file = new File(databasePath);
        if (file.exists()) {
            final FileInputStream fis = new FileInputStream(file);
            StreamUtils.copy(fis, pOutputStream);
        }
    }

    /**
     * Replaces the chosen database's file with the bytes from the stream, truncating whatever was
     * there. The database is opened only to learn its path and is closed before the file is
     * overwritten.
     */
    public static void importDatabase(final Context pContext, final DB pDatabase, final InputStream pInputStream) throws IOException {
        // depending on which database shall be imported, we get the path
        SQLiteDatabase database;
        switch (pDatabase) {
            case GALLERY:
                database = DatabaseManager.getInstance().getGalleryDatabase(pContext);
                break;
            case ALARM:
                database = DatabaseManager.getInstance().getAlarmDatabase(pContext);
                break;
            case GARDEN_DESIGNER:
                database = DatabaseManager.getInstance().getGardenDesignerDatabase(pContext);
                break;
            case ASTRO:
                database = DatabaseManager.getInstance().getAstroDatabase(pContext);
                break;
            default:
                throw new RuntimeException("Problem: Database type " + pDatabase + " does not exist or the switch implementation has been forgotten");
        }
        final String databasePath = database.getPath();
        database.close();
        final File file = new File(databasePath);
        if (!file.exists()) {
            file.createNewFile();
        }
        final FileOutputStream fos = new FileOutputStream(file);
        StreamUtils.copy(pInputStream, fos);
    }

    /**
     * Opens each of the four databases in turn through DatabaseManager, records its SQLite
     * user_version and closes it again.
     */
    private static DatabaseVersions readDatabaseVersions(final Context pContext) {
        final DatabaseVersions databaseVersions = new DatabaseVersions();

        // gallery
        SQLiteDatabase galleryDB = DatabaseManager.getInstance().getGalleryDatabase(pContext);
        databaseVersions.setGalleryVersion(galleryDB.getVersion());
        galleryDB.close();

        // alarm
        SQLiteDatabase alarmDB = DatabaseManager.getInstance().getAlarmDatabase(pContext);
        databaseVersions.setAlarmVersion(alarmDB.getVersion());
        alarmDB.close();

        // garden designer
        SQLiteDatabase gdDB = DatabaseManager.getInstance().getGardenDesignerDatabase(pContext);
        databaseVersions.setGardenDesignerVersion(gdDB.getVersion());
        gdDB.close();

        // astro
        SQLiteDatabase astroDB = DatabaseManager.getInstance().getAstroDatabase(pContext);
        databaseVersions.setAstroVersion(astroDB.getVersion());
        astroDB.close();

        return databaseVersions;
    }
}
