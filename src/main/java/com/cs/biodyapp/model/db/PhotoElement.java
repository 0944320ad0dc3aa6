/*
 * Holds one photo row: an id, a day parsed from compact date text, a file number, a label and a
 * description. The stored image file name is built from the day and the file number.
 */
package com.cs.biodyapp.model.db;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Photo element for the database
 *
 */
public class PhotoElement {
    public long id;
    public final int file;
    public final String description, label;
    public final Calendar date;

    public PhotoElement(long pId, @NonNull String pDate, int pFile, String pLabel, String pDescription) {
        id = pId;
        date = Calendar.getInstance();
        // pDate is read as yyyyMMdd: characters 0-3 are the year, 4-5 the month and the rest the
        // day. Text shorter than six characters, or text with non-digits, throws. The month drops
        // by one because Calendar months start at 0, and the time of day stays at construction
        // time.
        String year = pDate.substring(0, 4), month = pDate.substring(4, 6), day = pDate.substring(6);
        date.set(Calendar.YEAR, Integer.parseInt(year));
        date.set(Calendar.MONTH, Integer.parseInt(month)-1);
        date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
        file = pFile;
        label = pLabel;
        description = pDescription;
    }

    @NonNull
    private String getDateString() {
        return new SimpleDateFormat("yyyyMMdd", Locale.FRANCE).format(date.getTime());
    }

    public String getDateFormattedString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).format(date.getTime());
    }

    /**
     * File 3 gives IMG_, then the eight-digit day, then _3.jpg.
     */
    public String getFileName() {
        return "IMG_" + getDateString() + "_" + file + ".jpg";
    }

    public void setId(long id) {
        this.id = id;
    }

    @NonNull
    @Override
    public String toString() {
        return "PhotoElement{" +
                "id=" + id +
                ", date=" + date +
                ", file=" + file +
                ", description='" + description + '\'' +
                ", label='" + label + '\'' +
                '}';
    }
}
