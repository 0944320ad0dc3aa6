/*
 * Models a plant: its long name and derived short name, vegetable-or-fruit value, type, image
 * file, custom flag, favorable and unfavorable lists, and tasks keyed by string, each with a list
 * of months. Only the full constructor creates these collections. The Context-only and protected
 * constructors leave them null, so addTask, addMonthToTask and the list getters depend on which
 * constructor built the object. Display text comes from string resources through the stored
 * Context, with bold and accent-color spans on the highlighted parts.
 */
package com.cs.biodyapp.db;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cs.biodyapp.R;
import com.cs.biodyapp.util.Case;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlantElement {
    protected long id;

    private boolean isCustom = false;
    private Context context;
    private String longName;
    private String shortName;
    private String vegetableFruit;
    private String type;
    private String imageFilename;
    private Map<String, Task> tasks;
    private List<String> favorables;
    private List<String> unfavorables;

    protected PlantElement() {
    }

    /**
     * Drops the first word, split at the first space or apostrophe: "der Apfel" gives "Apfel" and
     * "l'ail" gives "ail". A name with neither is returned whole, and null gives an empty string.
     */
    public static String retrieveShortName(String longName) {
        if (longName == null) {
            return "";
        }
        String[] splited = longName.split("[ \']", 2);

        if (splited.length > 1) {
            return splited[1];
        } else {
            return longName;
        }
    }

    /**
     * Needs an earlier addTask with the same key. Otherwise get returns null and this line throws.
     */
    public void addMonthToTask(String key, String month) {
        tasks.get(key).getMonths().add(month);
    }

    /**
     * A repeated key keeps the first task, so a later label for that key is ignored.
     */
    public void addTask(boolean todo, String label, String key) {
        if (!tasks.containsKey(key)) {
            Task task = new Task(todo, label, key);
            tasks.put(key, task);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PlantElement) {
            // Names are compared ignoring case, and longName must be set on this object because it
            // is dereferenced.
            return longName.equalsIgnoreCase(((PlantElement) obj).longName);
        }
        return false;
    }

    public List<String> getFavorables() {
        return favorables;
    }

    public List<SpannableString> getHtmlTasks() {
        List<SpannableString> result = new ArrayList<>();
        // tasks is null when the Context-only constructor built the object, and an empty list is
        // returned then.
        if (tasks != null) {
            for (Task task : tasks.values()) {
                result.add(task.buildHtml());
            }
        }
        return result;
    }

    public long getId() {
        return id;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTasks() {
        List<String> result = new ArrayList<>();
        if (tasks != null) {
            for (Task task : tasks.values()) {
                result.add(task.toString());
            }
        }
        return result;
    }

    public String getType() {
        return type;
    }

    public List<String> getUnfavorables() {
        return unfavorables;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageFilename(String imageFilename) {
        this.imageFilename = imageFilename;
    }

    public void setLongName(String longName) {
        this.longName = longName;
        // Keeps shortName in step with longName. setShortName can still override it afterwards.
        this.shortName = retrieveShortName(longName);
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SpannableString toHtmlString() {
        // Only the first character is capitalized, and an empty longName throws here.
        String uCLongName = longName.substring(0, 1).toUpperCase() + longName.substring(1);
        String original = context.getResources().getString(R.string.plant_info, uCLongName, vegetableFruit, type);
        SpannableString s = new SpannableString(original);
        // Bolds a run as long as type that ends one character before the end of the text. This
        // assumes plant_info ends with the type followed by exactly one more character.
        s.setSpan(new StyleSpan(Typeface.BOLD), original.length() - type.length() - 1, original.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    @NonNull
    @Override
    public String toString() {
        String uCLongName = longName.substring(0, 1).toUpperCase() + longName.substring(1);
        return context.getResources().getString(R.string.plant_info, uCLongName, vegetableFruit, type);
    }

    /**
     * Only the preposition "de" with a non-null case changes anything. For DATIV, the first word
     * is changed from the nominative article to the dative one: "der" or "das" becomes "dem" and
     * "die" becomes "der", so "die Tomate" gives "der Tomate". Any other first word, a single
     * word, or any other case returns the plain long name.
     */
    public String getLongName(Case gCase, String gPreposition) {
        if (gCase == null || ! gPreposition.equalsIgnoreCase("de")) {
            return getLongName();
        }
        if (gCase == Case.DATIV) {
            // An apostrophe also splits here, but the rebuilt name always joins its parts with a
            // space.
            String[] words = longName.split("([ \'])", 2);
            if (words.length > 1) {
                String article = words[0];
                if (article.equalsIgnoreCase("der") || article.equalsIgnoreCase("das")) {
                    article = "dem";
                } else {
                    if (article.equalsIgnoreCase("die")) {
                        article = "der";
                    } else {
                        return getLongName();
                    }
                }
                return article + " " + words[1];
            }
        }
        return getLongName();
    }

    public PlantElement(Context context, boolean isCustom) {
        this.context = context;
        this.isCustom = isCustom;
    }

    public PlantElement(Context context, String longName, String vegetableFruit, String type, String imageFilename, boolean isCustom) {
        this.context = context;
        this.longName = longName;
        this.shortName = retrieveShortName(longName);
        this.vegetableFruit = vegetableFruit;
        this.type = type;
        this.imageFilename = imageFilename;
        tasks = new HashMap<>();
        favorables = new ArrayList<>();
        unfavorables = new ArrayList<>();
        this.isCustom = isCustom;
    }

    @Override
    public int hashCode() {
        // A constant keeps equal objects, meaning names that differ only in case, in the same hash
        // bucket. Hashing longName directly would separate such case variants.
        return 0;
    }

    /**
     * An inner class, so it can reach the outer Context for resources. Its months are filled
     * through addMonthToTask and shown joined with commas.
     */
    private class Task {
        private final String key;
        private final String label;
        private final List<String> months;

        Task(boolean todo, String label, String key) {
            this.label = label;
            this.key = key;
            months = new ArrayList<>();
        }

        private SpannableString buildHtml() {
            String s = context.getResources().getString(R.string.research_task, key, label, TextUtils.join(", ", getMonths()));
            SpannableString ss = new SpannableString(s);
            // Bolds the first place where the joined month list appears. If that text also occurs
            // earlier, for example inside the key, the earlier place is the one bolded.
            ss.setSpan(new StyleSpan(Typeface.BOLD), s.indexOf(TextUtils.join(", ", getMonths())), s.indexOf(TextUtils.join(", ", getMonths())) + TextUtils.join(", ", getMonths()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The label is found by its first occurrence in the text, then given the accent color
            // and bold.
            int index = s.indexOf(label);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), index, index + label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), index, index + label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }

        List<String> getMonths() {
            return months;
        }

        @NonNull
        @Override
        public String toString() {
            return context.getResources().getString(R.string.research_task, key, label, TextUtils.join(", ", getMonths()));
        }
    }
}
