/*
 * Gathers static helpers that decode downscaled bitmaps from resources, format and parse compact
 * "ddMMyyyy" strings, and repair short digit strings into valid dates. generateDateCandidates
 * checks the input with isValidDateDigits, pads it to eight digits, passes each padded form
 * through incrementMonth, and keeps only the forms that parse strictly. The compact formats use a
 * French locale so the digits come out the same whatever the device language.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class DateUtils2 {

    /**
     * Doubles the sample size while both halved dimensions stay above the request. For 4000x3000
     * against 900x700 the halves are 2000x1500: at 1 both exceed the request so it becomes 2, then
     * 1000x750 still exceeds it so it becomes 4, then 500 fails, giving 4. The result is always a
     * power of two and stays 1 when the image already fits.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqW, int reqH) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqH || width > reqW) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calcule la plus grande puissance de 2 par laquelle les dimensions sont divisées
            // et qui maintient des valeurs supérieures à la dimension demandée
            while (halfHeight / inSampleSize > reqH
                    && halfWidth / inSampleSize > reqW) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqW, int reqH) {
        // On décode les dimensions uniquement
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight, so the sample size can be chosen
        // without allocating pixels; it must run before calculateInSampleSize.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqW, reqH);

        // Must be reset, or the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static String formatDate(Date date) {
        // Uses the device locale, so the month abbreviation follows the user's language, unlike
        // the compact formats below.
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
    }

    @NonNull
    public static String formatDateCompact(@NonNull Date date) {
        return new SimpleDateFormat("ddMMyyyy", Locale.FRANCE).format(date);
    }

    public static Date parseCompactDate(String date) throws ParseException {
        return new SimpleDateFormat("ddMMyyyy", Locale.FRANCE).parse(date);
    }

    @NotNull
    public static String buildDateString(int day, int month, int year) {
        // month is zero-based and has one added: day 5, month 0, year 2023 give "05012023". The
        // year is not padded.
        String result = String.format(Locale.FRANCE, "%02d", day);
        result += String.format(Locale.FRANCE, "%02d", month + 1);
        result += year;
        return result;
    }

    @NotNull
    public static String formatDateDigits(Date value) {
        return new SimpleDateFormat("ddMMyyyy", Locale.FRANCE).format(value);
    }

    /**
     * Returns null when the input is not 6 to 8 digits, otherwise a list of eight-digit candidates
     * that may be empty.
     */
    public static List<String> generateDateCandidates(String dateString) {
        if (!DateUtils2.isValidDateDigits(dateString)) {
            return null;
        }
        List<String> result = new ArrayList<>();
        int len = dateString.length();
        switch (len) {
            case 6:
                // "dmyyyy" -> "0d0myyyy"
                String candidate = incrementMonth("0" + dateString.charAt(0) + "0" + dateString.substring(1));
                if (DateUtils2.isValidDdMmYyyy(candidate)) {
                    result.add(candidate);
                }
                break;
            case 7:
                // "dmmyyyy" -> "0dmmyyyy", "ddmyyyy" -> "dd0myyyy"
                candidate = incrementMonth("0" + dateString);
                if (DateUtils2.isValidDdMmYyyy(candidate)) {
                    result.add(candidate);
                }
                candidate = incrementMonth(dateString.substring(0, 2) + "0" + dateString.substring(2));
                if (DateUtils2.isValidDdMmYyyy(candidate)) {
                    result.add(candidate);
                }
                break;
            case 8:
                // An eight-digit input only has its month raised, so "31122023" becomes month 13
                // and yields an empty list.
                candidate = incrementMonth(dateString);
                if (DateUtils2.isValidDdMmYyyy(candidate)) {
                    result.add(candidate);
                }
                break;
            default:
        }
        return result;
    }

    public static boolean isValidDateDigits(@NotNull String dateString) {
        // Accepts exactly 6, 7 or 8 digits; a null argument throws from matches.
        return dateString.matches("\\A[\\d]{6,8}\\Z");
    }

    public static boolean isShortDate(@NotNull String dateString) {
        return dateString.length() < 8;
    }

    public static boolean checkPremiumApp(@NotNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Le résultat de la vérification est ignoré
        isPackageInstalled(packageManager);
        return true;
    }

    private static boolean isPackageInstalled(@NotNull PackageManager packageManager) {
        try {
            packageManager.getPackageInfo("fr.pelvelio.biodyapppremium", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean isParsableDate(String dateString, String format) {
        if (dateString == null) {
            return false;
        }
        DateFormat formatter = new SimpleDateFormat(format, Locale.FRANCE);
        // Non-lenient parsing rejects out-of-range fields such as month 13 or day 32 instead of
        // rolling them into the next month or year.
        formatter.setLenient(false);
        try {
            formatter.parse(dateString);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    private static boolean isValidDdMmYyyy(String dateString) {
        return isParsableDate(dateString, "ddMMyyyy");
    }

    /**
     * Renvoie la date avec son mois incrémenté de un
     *
     * @param value la date à modifier, au format "ddMMyyyy"
     * @return la date modifiée ou null si erreur
     */
    private static String incrementMonth(String value) {
        String result = null;
        // Only eight-character input is handled; any other input, including null, yields null,
        // which isParsableDate then reports as invalid.
        if (value == null || value.length() != 8) {
            return null;
        }
        try {
            int month = Integer.parseInt(value.substring(2, 4));
            month++; // incrémente le mois
            // Month 12 becomes "13" here with no wrap into the next year, so the later strict
            // parse rejects it.
            result = value.substring(0, 2) + String.format(Locale.FRANCE, "%02d", month) + value.substring(4);
        } catch (NumberFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return result;
    }
}
