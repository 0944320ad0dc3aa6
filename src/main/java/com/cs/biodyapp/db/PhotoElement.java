/*
 * Describes one photo record. Its date comes from a yyyyMMdd string, and its file name is built
 * from that date and the numeric file field.
 */
package com.cs.biodyapp.db;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PhotoElement {
    public final Calendar date;
    public final String description;
    public final int file;
    public long id;
    public final String label;

    /**
     * date_photo needs at least six characters, and the day is everything from index 6 on. The
     * month is reduced by one because Calendar months start at 0. The time-of-day fields keep the
     * moment of construction.
     */
    public PhotoElement(long id, @NonNull String date_photo, int file, String label, String description) {
        this.id = id;
        date = Calendar.getInstance();
        String year = date_photo.substring(0, 4);
        String month = date_photo.substring(4, 6);
        String day = date_photo.substring(6);
        date.set(Calendar.YEAR, Integer.parseInt(year));
        date.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        date.set(Calendar.DATE, Integer.parseInt(day));
        this.file = file;
        this.label = label;
        this.description = description;
    }

    @NonNull
    private String getDateString() {
        return new SimpleDateFormat("yyyyMMdd", Locale.FRANCE).format(date.getTime());
    }

    public String getDateFormattedString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).format(date.getTime());
    }

    public String getFileName() {
        // For file 3, the name is "IMG_" plus the date in yyyyMMdd form, then "_3.jpg".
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
