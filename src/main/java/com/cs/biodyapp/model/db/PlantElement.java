/*
 * Models a plant with long and short names, kind, type, image, moon-phase tasks and lists of
 * favorable and unfavorable names. It renders itself and its tasks as styled text through the
 * app's string resources. The short name is derived from the long name whenever the long name is
 * set through the main constructor or setLongName. For German in the dative case, the article of
 * the long name is adjusted. The stored Context is read by every text-producing method, including
 * those of the inner Task, which is why Task is not static.
 */
package com.cs.biodyapp.model.db;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cs.biodyapp.R;

import app.util.GrammaticalCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plant element
 *
 */
public class PlantElement {

    protected long id;
    private String longName, vegetableFruit, type, imageFilename;
    private Map<String, Task> tasks;
    private List<String> favorables, unfavorables;
    private Context context;
    private boolean isCustom = false;
    private String shortName;

    protected PlantElement() {
    }

    public PlantElement(Context pContext, final String pLongName, final String pVegetableFruit, final String pType, final String pImageFilename, final boolean pIsCustom) {
        context = pContext;
        longName = pLongName;
        shortName = retrieveShortName(pLongName);
        vegetableFruit = pVegetableFruit;
        type = pType;
        imageFilename = pImageFilename;
        tasks = new HashMap<>();
        favorables = new ArrayList<>();
        unfavorables = new ArrayList<>();
        isCustom = pIsCustom;
    }

    /**
     * This constructor leaves the task map and both lists null, so addTask fails until they exist.
     * Of the task methods, only getHtmlTasks checks for the null map.
     */
    public PlantElement(Context context, boolean isCustom) {
        this.context = context;
        this.isCustom = isCustom;
    }

    public static String retrieveShortName(final String pLongName) {
        if (pLongName == null) {
            return "";
        }
        // The name is split once, at the first space or apostrophe, and the rest is kept. "der
        // Apfel" gives "Apfel", a name with an apostrophe after the article gives what follows it,
        // and a single word is returned whole.
        String[] shortNames = pLongName.split("[ \']", 2);
        if (shortNames.length > 1) {
            return shortNames[1];
        }
        return pLongName;
    }

    /**
     * Tasks are keyed by their text, so a repeated task keeps the moon phase it was first added
     * with.
     */
    public void addTask(final String pMoonPhase, final String pTask) {
        if (!tasks.containsKey(pTask)) tasks.put(pTask, new Task(pMoonPhase, pTask));
    }

    /**
     * Two plants are equal when their long names match case-insensitively. A null longName on this
     * object throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (! (obj instanceof PlantElement) ) {
            return false;
        }
        return this.longName.equalsIgnoreCase(((PlantElement) obj).longName);

    }

    public List<String> getFavorables() {
        return favorables;
    }

    public List<SpannableString> getHtmlTasks() {
        List<SpannableString> ret = new ArrayList<>();
        if (tasks != null) {
            for (Task t : tasks.values()) ret.add(t.toHtmlString());
        }
        return ret;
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

    public String getLongName(GrammaticalCase pGrammaticalCase, String pLanguage) {
        // Only German with a given case is changed. Any other language, or a null case, returns
        // the plain long name.
        if (pGrammaticalCase == null || !pLanguage.equalsIgnoreCase("de")) {
            return getLongName();
        }
        String[] tmpTab;
        switch (pGrammaticalCase) {
            case DATIV:
                // Only the article is changed. "der Apfel" becomes "dem Apfel" and "die Rote Bete"
                // becomes "der Rote Bete".
                tmpTab = longName.split("([ \'])", 2);
                if (tmpTab.length > 1) {
                    if (tmpTab[0].equalsIgnoreCase("der") || tmpTab[0].equalsIgnoreCase("das")) {
                        return "dem " + tmpTab[1];
                    } else if (tmpTab[0].equalsIgnoreCase("die")) {
                        return "der " + tmpTab[1];
                    }
                }
                // No break here
            default:
                return getLongName();
        }
    }

    public String getShortName() {
        return shortName;
    }

    public String getType() {
        return type;
    }

    public List<String> getUnfavorables() {
        return unfavorables;
    }

    /**
     * A constant keeps the hash consistent with the case-insensitive equals, so equal plants
     * always hash alike.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean pCustom) {
        isCustom = pCustom;
    }

    public void setId(long pId) {
        id = pId;
    }

    public void setImageFilename(String pImageFilename) {
        this.imageFilename = pImageFilename;
    }

    public void setLongName(String pLongName) {
        this.longName = pLongName;
        this.shortName = retrieveShortName(pLongName);
    }

    public void setShortName(String pShortName) {
        this.shortName = pShortName;
    }

    public void setType(String pType) {
        this.type = pType;
    }

    /**
     * The first letter of the long name is upper-cased for display, so an empty long name throws.
     * The bold span assumes plant_info ends with the type followed by exactly one character. For a
     * 30-character result and a 5-letter type, it covers indices 24 up to 29 exclusive.
     */
    public SpannableString toHtmlString() {
        String tmp = context.getResources().getString(R.string.plant_info, longName.substring(0,1).toUpperCase() + longName.substring(1), vegetableFruit, type);
        SpannableString s = new SpannableString(tmp);
        s.setSpan(new StyleSpan(Typeface.BOLD), tmp.length() - type.length() - 1, tmp.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    @NonNull
    @Override
    public String toString() {
        return context.getResources().getString(R.string.plant_info, longName.substring(0,1).toUpperCase() + longName.substring(1), vegetableFruit, type);
    }

    /**
     * Inner class
     */
    private class Task {
        private final String moonType, task;

        Task(String pMoonPhase, String pTask) {
            moonType = pMoonPhase;
            task = pTask;
        }

        @NonNull
        private SpannableString toHtmlString() {
            String tmp = context.getResources().getString(R.string.research_task, task, moonType);
            SpannableString s = new SpannableString(tmp);
            // indexOf takes the first occurrence of the moon type, so if the task text already
            // contains it earlier, that earlier spot is the one coloured and bolded.
            int index = tmp.indexOf(moonType);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), index, index + moonType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new StyleSpan(Typeface.BOLD), index, index + moonType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        }

        @NonNull
        @Override
        public String toString() {
            return context.getResources().getString(R.string.research_task, task, moonType);
        }
    }
}
