/*
 * Answers moon-phase questions from the moon_phases table, using DatabaseSingleton's readable
 * astronomical database. Each query keeps epochs on one side of a given time, orders them by
 * distance to that time and keeps one row, so it finds the nearest transition on that side. The
 * next-full-moon and next-new-moon lookups share one helper, and getDayMoonPhase compares the last
 * transitions before two times. getRelativeMoonReflexion turns a moon age into a lit fraction
 * without touching the database.
 */
package com.cs.biodyapp.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import moon.calc.MoonPhase;

/**
 * Defines the MoonPhases table.
 */
public final class MoonPhasesContract {

    public static long findNextFullMoon(Context pContext, final long pMillis) {
        return findNextMoonPhaseOfType(DatabaseSingleton.getInstance().getAstroReadableDatabase(pContext), pMillis, MoonPhase.FULL);
    }

    /**
     * Only epochs at or after pMillis qualify, so the nearest row is the earliest matching
     * transition. A return of 0 means none was found, and the cursor is closed on both paths.
     */
    private static long findNextMoonPhaseOfType(SQLiteDatabase pDatabase, final long pMillis, MoonPhase pAstroPhaseConstant) {
        long ret;
        Cursor cursor = pDatabase.query(
                MoonPhaseEntry.TABLE_NAME,
                new String[] { MoonPhaseEntry.COLUMN_NAME_EPOCH }, // needed columns
                MoonPhaseEntry.COLUMN_NAME_EPOCH + " >= " + pMillis + " AND " + MoonPhaseEntry.COLUMN_NAME_PHASE +
                        " = '" + pAstroPhaseConstant.toString() + "'", // Where
                null, null, null, "ABS(" + MoonPhaseEntry.COLUMN_NAME_EPOCH + " - " + pMillis + ")", "1");
        if (cursor.moveToFirst()) {
            if (cursor.getCount() != 0) {
                ret = cursor.getLong(cursor.getColumnIndexOrThrow(MoonPhaseEntry.COLUMN_NAME_EPOCH));
                cursor.close();
                return ret;
            }
        }
        cursor.close();
        return 0;
    }

    /**
     * If a transition falls inside the day, the principal phase it reaches is returned; otherwise
     * the in-between phase after the last transition is returned. Example: FULL as the last
     * transition before both bounds gives WANING_GIBBOUS, while FIRST_QUARTER before pStart and
     * FULL before pEnd gives FULL.
     */
    public static MoonPhase getDayMoonPhase(Context pContext, final long pStart, final long pEnd) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getAstroReadableDatabase(pContext);
        MoonPhase mpStart = MoonPhasesContract.getPreviousTransition(db, pStart);
        MoonPhase mpEnd = MoonPhasesContract.getPreviousTransition(db, pEnd);

        // With no transition before pStart, mpEnd is returned as it is, which may be NONE. A
        // stored phase other than the four principal ones falls to the default case and gives
        // NONE.
        if (!(mpStart == MoonPhase.NONE) && mpStart.equals(mpEnd)) {
            switch (mpEnd) {
                case NEW: mpEnd = MoonPhase.WAXING_CRESCENT; break;
                case FIRST_QUARTER: mpEnd = MoonPhase.WAXING_GIBBOUS; break;
                case FULL: mpEnd = MoonPhase.WANING_GIBBOUS; break;
                case LAST_QUARTER: mpEnd = MoonPhase.WANING_CRESCENT; break;
                default: return MoonPhase.NONE;
            }
        }
        return mpEnd;
    }

    /**
     * Only epochs strictly before pMillis qualify, so the nearest row is the latest earlier
     * transition. valueOf throws IllegalArgumentException when the stored text names no MoonPhase
     * constant.
     */
    @NonNull
    private static MoonPhase getPreviousTransition(@NonNull SQLiteDatabase pDatabase, long pMillis) {
        Cursor cursor = pDatabase.query(
                MoonPhaseEntry.TABLE_NAME,
                new String[] {
                        MoonPhaseEntry.COLUMN_NAME_EPOCH,
                        MoonPhaseEntry.COLUMN_NAME_PHASE}, // needed columns
                MoonPhaseEntry.COLUMN_NAME_EPOCH + " < " + pMillis, // Where
                null, null, null, "ABS(" + MoonPhaseEntry.COLUMN_NAME_EPOCH + " - " + pMillis + ")", "1");
        if (cursor.moveToFirst()) {
            if (cursor.getCount() != 0) {
                MoonPhase mp = MoonPhase.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(MoonPhaseEntry.COLUMN_NAME_PHASE)));
                cursor.close();
                return mp;
            }
        }
        cursor.close();
        return MoonPhase.NONE;
    }

    public static long findNextNewMoon(Context pContext, long pMillis) {
        return findNextMoonPhaseOfType(DatabaseSingleton.getInstance().getAstroReadableDatabase(pContext), pMillis, MoonPhase.NEW);
    }

    /* Inner class that defines the table contents */
    public static abstract class MoonPhaseEntry implements BaseColumns {
        public static final String TABLE_NAME = "moon_phases";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_EPOCH = "epoch";
        public static final String COLUMN_NAME_PHASE = "phase";
    }

    /**
     * Returns the number of days of the moon
     * @param pContext context
     * @param pMillis epoch
     * @return days
     */
    public static double getMoonAgeInDays(Context pContext, long pMillis) {
        // The query uses <= rather than <, so a new moon exactly at pMillis gives an age of 0.
        double ret;
        SQLiteDatabase db = DatabaseSingleton.getInstance().getAstroReadableDatabase(pContext);
        Cursor cursor = db.query(
                MoonPhaseEntry.TABLE_NAME,
                new String[] { MoonPhaseEntry.COLUMN_NAME_EPOCH }, // needed columns
                MoonPhaseEntry.COLUMN_NAME_EPOCH + " <= " + pMillis + " AND " + MoonPhaseEntry.COLUMN_NAME_PHASE +
                        " = '" + MoonPhase.NEW + "'", // Where
                null, null, null, "ABS(" + MoonPhaseEntry.COLUMN_NAME_EPOCH + " - " + pMillis + ")", "1");
        if (cursor.moveToFirst()) {
            if (cursor.getCount() != 0) {
                long moonEpoch = cursor.getLong(cursor.getColumnIndexOrThrow(MoonPhaseEntry.COLUMN_NAME_EPOCH));
                // The division is done in double, so the fraction of a day is kept.
                // Returns -1 when no new moon lies at or before pMillis.
                ret = (pMillis - moonEpoch) / 86400.0;
                cursor.close();
                return ret;
            }
        }
        cursor.close();
        return -1;
    }

    /**
     * The age, taken as a fraction of a 29.5-day cycle, goes through a raised cosine. Age 0 gives
     * 0, 7.375 days gives cos(pi/2) = 0 and so 0.5, and 14.75 days gives cos(pi) = -1 and so 1.
     */
    public static double getRelativeMoonReflexion(double pMoonAge) {
        double ret;
        final double daysInLunarMonth = 29.5;
        ret = pMoonAge / daysInLunarMonth;
        return 0.5 - Math.cos(ret * 2 * Math.PI) * 0.5;
    }

}
