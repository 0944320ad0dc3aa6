/*
 * Loads the plant list from CSV raw resources chosen by language and keeps it in two static caches
 * filled on first request. One is an unordered map holding tasks and companion data; the other is
 * a TreeMap ordered by short name that holds only name, type and image. Both are built for the
 * device language of the first call and are reused for the rest of the process. Languages other
 * than French, Spanish, German and English get an empty map, which is cached as well.
 */
package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.db.PlantElement;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class PlantDatabase {
    private static Map<String, PlantElement> plantsByShortName;
    private static Map<String, PlantElement> sortedPlants;

    private static String trimTrailing(String line) {
        // Strips trailing whitespace, including the carriage return left by CRLF line endings.
        return line.replaceAll("\\s+$", "");
    }

    // Recuperation de plantes, indexees par shortNames
    @NonNull
    public static Map<String, PlantElement> getPlants(Context context) {
        // null means not yet loaded; an empty result is non-null, so it is never retried.
        if (plantsByShortName == null) {
            plantsByShortName = loadPlants(context, context.getResources().getConfiguration().locale.getLanguage());
        }
        return plantsByShortName;
    }

    // Recuperation de plantes, triees par shortNames
    @NonNull
    public static Map<String, PlantElement> getSortedPlants(Context context) {
        if (sortedPlants == null) {
            sortedPlants = loadSortedPlants(context, context.getResources().getConfiguration().locale.getLanguage());
        }
        return sortedPlants;
    }

    @NonNull
    private static Map<String, PlantElement> loadPlants(Context context, String locale) {
        Map<String, PlantElement> plantElements = new HashMap<>();
        InputStream inputStream;
        if (locale.equals(new Locale("fr").getLanguage())) {
            inputStream = context.getResources().openRawResource(R.raw.bd_plantes_csv);
        } else if (locale.equals(new Locale("es").getLanguage())) {
            inputStream = context.getResources().openRawResource(R.raw.bd_plantes_csv_v2_es);
        } else if (locale.equals(new Locale("de").getLanguage())) {
            inputStream = context.getResources().openRawResource(R.raw.bd_plantes_csv_de);
        } else if (locale.equals(new Locale("en").getLanguage())) {
            inputStream = context.getResources().openRawResource(R.raw.bd_plantes_csv_uk_2);
        } else {
            return plantElements;
        }

        // Unlike loadFavorables, no header line is skipped here, so the first row is read as data.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;

            while ((line = reader.readLine()) != null) {
                // split drops trailing empty fields, so each row must keep a non-empty image
                // column, and no field may contain a comma.
                String[] plant = line.split(","); // le split fonctionne mais n'est pas joli...
                // enlever les espaces inutiles (au cours du fichier .csv on espace certains mots par ^)
                plant[0] = plant[0].replaceAll("\\^([' ])+", "");

                // Lowercases only the first letter, so "Tomate" becomes "tomate"; the first column
                // must not be empty.
                String name  = plant[0].substring(0, 1).toLowerCase()
                                + plant[0].substring(1); // nomslongs commencent par majuscule


                //Erase blank spaces AND \r
                name = trimTrailing(name);

                // The short name is the merge key: a later row with the same one only adds its
                // task to the earlier plant.
                String shortName = PlantElement.retrieveShortName(name);
                if (plantElements.containsKey(shortName)) {
                    String taskType = plant[3];
                    String taskProduct = plant[4];
                    // ajouter nouvelle tache a la plante
                    taskType = trimTrailing(taskType);
                    taskProduct = trimTrailing(taskProduct);
                    // Later rows contribute only their task columns, so a different znd, internal
                    // name or image on those rows is ignored.
                    plantElements.get(shortName).addTask(taskType, taskProduct);
                }
                else {
                    String znd = plant[1];
                    znd  = trimTrailing(znd);

                    String internalName = plant[2];
                    internalName = trimTrailing(internalName);

                    String imageFile  = plant[6];
                    imageFile  = trimTrailing(imageFile);

                    PlantElement newPlantElement = new PlantElement(context, name, znd, internalName, imageFile, false);
                    // Stored under getShortName of the new element, which must equal
                    // retrieveShortName(name) used in the lookup above, or rows for the same plant
                    // would never merge.
                    plantElements.put(newPlantElement.getShortName(), newPlantElement);
                    newPlantElement.addTask(trimTrailing(plant[3]), trimTrailing(plant[4]));
                }
            }
        }
        catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // Plantes favorables et defavorables
        loadFavorables(plantElements, context, locale);
        return plantElements;
    }

    private static void loadFavorables(Map<String, PlantElement> plantElements, Context context, String locale) {
        // English has no companion file, so English plants receive no favorable or unfavorable
        // entries.
        InputStream inputStream;
        if (locale.equals(new Locale("fr").getLanguage())) {
            inputStream = context.getResources().openRawResource(R.raw.favorable_defavorable_fr);
        } else if (locale.equals(new Locale("de").getLanguage())) {
            inputStream = context.getResources().openRawResource(R.raw.favorable_defavorable_de);
        } else if (locale.equals(new Locale("es").getLanguage())) {
            inputStream = context.getResources().openRawResource(R.raw.favorable_defavorable_es);
        } else {
            return;
        }

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            boolean header = true;
            while ((line = reader.readLine()) != null) {
                if (header) {
                    header = false;
                    continue;
                }
                // split drops trailing empty fields, so a row naming only a favorable plant has
                // length 2; the length checks guard the indexes.
                String[] plant = line.split(",");
                String name  = plant[0];

                String shortName = PlantElement.retrieveShortName(trimTrailing(name));
                // Names that match no loaded plant are skipped, and several rows for one plant
                // append several entries.
                if (plantElements.containsKey(shortName)) {
                    if (plant.length > 1 && plant[1] != null && !plant[1].isEmpty()) {
                        plantElements.get(shortName).getFavorables().add(trimTrailing(plant[1]));
                    }
                    if (plant.length > 2) {
                        if (plant[2] != null && !plant[2].isEmpty()) {
                            plantElements.get(shortName).getUnfavorables().add(trimTrailing(plant[2]));
                        }
                    }
                }
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @NonNull
    private static Map<String, PlantElement> loadSortedPlants(Context context, String locale) {
        // TreeMap orders keys in natural String order, which is case-sensitive with uppercase
        // letters before lowercase.
        Map<String, PlantElement> plantElements = new TreeMap<>();
        InputStream inputStream;

        if (locale.equals(new Locale("fr").getLanguage())) {
            inputStream = context.getResources().openRawResource(R.raw.bd_plantes_csv);
        } else if (locale.equals(new Locale("es").getLanguage())) {
            inputStream = context.getResources().openRawResource(R.raw.bd_plantes_csv_v2_es);
        } else if (locale.equals(new Locale("de").getLanguage())) {
            inputStream = context.getResources().openRawResource(R.raw.bd_plantes_csv_de);
        } else if (locale.equals(new Locale("en").getLanguage())) {
            inputStream = context.getResources().openRawResource(R.raw.bd_plantes_csv_uk_2);
        } else {
            return plantElements;
        }

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;

            while ((line = reader.readLine()) != null) {
                String[] plant = line.split(",");
                // enlever les espaces inutiles (au cours du fichier .csv on espace certains mots par ^)
                plant[0] = plant[0].replaceAll("\\^([' ])+", "");

                String name  = plant[0].substring(0, 1).toLowerCase()
                        + plant[0].substring(1) ;// nomslongs commencent par majuscule

                // Unlike loadPlants, duplicate short names do not merge: each row replaces the
                // earlier entry, so the last row wins and no tasks are read.
                PlantElement newPlant = new PlantElement(context, false);
                newPlant.setLongName(trimTrailing(name));
                // Column 2, called the internal name in loadPlants, is stored as the type here.
                newPlant.setType(trimTrailing(plant[2]));
                newPlant.setImageFilename(trimTrailing(plant[6]));

                plantElements.put(newPlant.getShortName(), newPlant);
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        return plantElements;
    }
}
