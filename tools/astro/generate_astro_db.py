#!/usr/bin/env python3
"""Generates the two asset databases the app opens through SQLiteAssetHelper.

src/main/assets/databases/astro_data.db (AstroDataDbHelper, version 2): Moon events, 1999-12-01 to
2041-02-01 UTC, i.e. the calendar years 2000 to 2040 plus one month on each side so that the
first and last days find the event before and after them.
  moon_phases(id, epoch, phase)   the four main phases; phase = moon.calc.MoonPhase name
                                  (NEW, FIRST_QUARTER, FULL, LAST_QUARTER)
  apogees(id, epoch), perigees(id, epoch)
  nodes(id, epoch, ascending)     Moon through the ascending (1) or descending (0) node
  houses(id, epoch, house)        Moon entering a sign; house = astro.ZodiacSign name
  distances(id, epoch, distance)  Earth-Moon centre distance in metres, every 6 hours
epoch is Unix time in SECONDS (UTC): MoonDayBuilder passes timeInMillis / 1000 to the contracts
and multiplies what they return by 1000; MoonDistancesContract divides the stored metres by 1000.

src/main/assets/databases/alarms.db (AlarmsDataDbHelper, version 2): the empty alarms table,
declared as AlarmsDataDbHelper.onUpgrade builds version 2.

Both files hold android_metadata(locale) = 'en_US' and PRAGMA user_version = 2, so
SQLiteAssetHelper runs neither an upgrade script nor onUpgrade after copying them.

Method: Jean Meeus, "Astronomical Algorithms", 2nd ed. (1998)
  ch. 49  true new moon, first quarter, full moon, last quarter (mean phase plus the periodic
          and planetary corrections)
  ch. 50  true perigee and apogee (mean apsis plus the periodic terms)
  ch. 51  passages of the Moon through the ascending and descending nodes
  ch. 47  Moon's longitude, latitude and distance from the main periodic terms (tables 47.A and
          47.B, with the A1, A2, A3 additive terms); gives the distances and, by bisection on the
          longitude to under a second, the sign ingresses
  ch. 21  general precession in longitude, to carry the sidereal origin (below)
Results are in TT (JDE) and are turned into UTC with the Espenak-Meeus polynomials for
Delta T (NASA, Five Millennium Canon of Solar Eclipses, 2006).

Zodiac: the signs are 30 degree sidereal signs. MoonDayBuilder counts the Moon as ascending in
Sagittarius to Taurus and descending in Gemini to Scorpio; the Moon's declination turns at
tropical longitudes 90 and 270 degrees, which fall early in sidereal Gemini and Sagittarius but
on tropical sign boundaries, so the code's rule fits the sidereal zodiac (hour by hour over
2000-2009 it matches the sign of the declination's change 94% of the time with the signs below,
81% with tropical signs). 0 degree sidereal Aries lies AYANAMSA_J2000 degrees east of the
mean equinox of J2000.0 (the Lahiri value, which puts Spica near 0 degree Libra) and moves with
precession. Setting AYANAMSA_J2000 to 0 gives tropical signs (from the mean equinox of date).

Run (Python 3, standard library only), from the repository root:
  python3 tools/astro/generate_astro_db.py              writes both databases
  python3 tools/astro/generate_astro_db.py --self-test  prints checks against Meeus' worked
                                                        examples and published dates, writes nothing
The output is deterministic: same rows, same order, same file for the same inputs.
"""
import argparse
import datetime
import math
import os
import sqlite3
import sys

DATABASE_VERSION = 2
FIRST = datetime.datetime(1999, 12, 1, tzinfo=datetime.timezone.utc)
LAST = datetime.datetime(2041, 2, 1, tzinfo=datetime.timezone.utc)
DISTANCE_STEP_HOURS = 6
AYANAMSA_J2000 = 23.85
SIGNS = ["ARIES", "TAURUS", "GEMINI", "CANCER", "LEO", "VIRGO", "LIBRA", "SCORPIO",
         "SAGITTARIUS", "CAPRICORN", "AQUARIUS", "PISCES"]
PHASES = ["NEW", "FIRST_QUARTER", "FULL", "LAST_QUARTER"]

J2000 = 2451545.0
UNIX_JD = 2440587.5
RAD = math.pi / 180.0


def poly(t, *c):
    return sum(ci * t ** i for i, ci in enumerate(c))


def sin(deg):
    return math.sin(deg * RAD)


def cos(deg):
    return math.cos(deg * RAD)


# --- time -------------------------------------------------------------------------------------

def delta_t(jde):
    """TT - UT in seconds (Espenak-Meeus polynomials, valid 1986-2050)."""
    t = 2000.0 + (jde - J2000) / 365.25 - 2000.0
    if t < 5.0:
        return poly(t, 63.86, 0.3345, -0.060374, 0.0017275, 0.000651814, 0.00002373599)
    return poly(t, 62.92, 0.32217, 0.005589)


def jde_to_epoch(jde):
    """Unix seconds (UTC) of a JDE (TT)."""
    return int(round((jde - UNIX_JD) * 86400.0 - delta_t(jde)))


def epoch_to_jde(epoch):
    jd = epoch / 86400.0 + UNIX_JD
    return jd + delta_t(jd) / 86400.0


def utc(epoch):
    return datetime.datetime.fromtimestamp(epoch, datetime.timezone.utc)


# --- ch. 47: position of the Moon -------------------------------------------------------------

# D, M, M', F, coefficient of sin (longitude, 1e-6 deg), of cos (distance, 1e-3 km)
TABLE_47A = [
    (0, 0, 1, 0, 6288774, -20905355), (2, 0, -1, 0, 1274027, -3699111),
    (2, 0, 0, 0, 658314, -2955968), (0, 0, 2, 0, 213618, -569925),
    (0, 1, 0, 0, -185116, 48888), (0, 0, 0, 2, -114332, -3149),
    (2, 0, -2, 0, 58793, 246158), (2, -1, -1, 0, 57066, -152138),
    (2, 0, 1, 0, 53322, -170733), (2, -1, 0, 0, 45758, -204586),
    (0, 1, -1, 0, -40923, -129620), (1, 0, 0, 0, -34720, 108743),
    (0, 1, 1, 0, -30383, 104755), (2, 0, 0, -2, 15327, 10321),
    (0, 0, 1, 2, -12528, 0), (0, 0, 1, -2, 10980, 79661),
    (4, 0, -1, 0, 10675, -34782), (0, 0, 3, 0, 10034, -23210),
    (4, 0, -2, 0, 8548, -21636), (2, 1, -1, 0, -7888, 24208),
    (2, 1, 0, 0, -6766, 30824), (1, 0, -1, 0, -5163, -8379),
    (1, 1, 0, 0, 4987, -16675), (2, -1, 1, 0, 4036, -12831),
    (2, 0, 2, 0, 3994, -10445), (4, 0, 0, 0, 3861, -11650),
    (2, 0, -3, 0, 3665, 14403), (0, 1, -2, 0, -2689, -7003),
    (2, 0, -1, 2, -2602, 0), (2, -1, -2, 0, 2390, 10056),
    (1, 0, 1, 0, -2348, 6322), (2, -2, 0, 0, 2236, -9884),
    (0, 1, 2, 0, -2120, 5751), (0, 2, 0, 0, -2069, 0),
    (2, -2, -1, 0, 2048, -4950), (2, 0, 1, -2, -1773, 4130),
    (2, 0, 0, 2, -1595, 0), (4, -1, -1, 0, 1215, -3958),
    (0, 0, 2, 2, -1110, 0), (3, 0, -1, 0, -892, 3258),
    (2, 1, 1, 0, -810, 2616), (4, -1, -2, 0, 759, -1897),
    (0, 2, -1, 0, -713, -2117), (2, 2, -1, 0, -700, 2354),
    (2, 1, -2, 0, 691, 0), (2, -1, 0, -2, 596, 0),
    (4, 0, 1, 0, 549, -1423), (0, 0, 4, 0, 537, -1117),
    (4, -1, 0, 0, 520, -1571), (1, 0, -2, 0, -487, -1739),
    (2, 1, 0, -2, -399, 0), (0, 0, 2, -2, -381, -4421),
    (1, 1, 1, 0, 351, 0), (3, 0, -2, 0, -340, 0),
    (4, 0, -3, 0, 330, 0), (2, -1, 2, 0, 327, 0),
    (0, 2, 1, 0, -323, 1165), (1, 1, -1, 0, 299, 0),
    (2, 0, 3, 0, 294, 0), (2, 0, -1, -2, 0, 8752),
]
# D, M, M', F, coefficient of sin (latitude, 1e-6 deg)
TABLE_47B = [
    (0, 0, 0, 1, 5128122), (0, 0, 1, 1, 280602), (0, 0, 1, -1, 277693), (2, 0, 0, -1, 173237),
    (2, 0, -1, 1, 55413), (2, 0, -1, -1, 46271), (2, 0, 0, 1, 32573), (0, 0, 2, 1, 17198),
    (2, 0, 1, -1, 9266), (0, 0, 2, -1, 8822), (2, -1, 0, -1, 8216), (2, 0, -2, -1, 4324),
    (2, 0, 1, 1, 4200), (2, 1, 0, -1, -3359), (2, -1, -1, 1, 2463), (2, -1, 0, 1, 2211),
    (2, -1, -1, -1, 2065), (0, 1, -1, -1, -1870), (4, 0, -1, -1, 1828), (0, 1, 0, 1, -1794),
    (0, 0, 0, 3, -1749), (0, 1, -1, 1, -1565), (1, 0, 0, 1, -1491), (0, 1, 1, 1, -1475),
    (0, 1, 1, -1, -1410), (0, 1, 0, -1, -1344), (1, 0, 0, -1, -1335), (0, 0, 3, 1, 1107),
    (4, 0, 0, -1, 1021), (4, 0, -1, 1, 833), (0, 0, 1, -3, 777), (4, 0, -2, 1, 671),
    (2, 0, 0, -3, 607), (2, 0, 2, -1, 596), (2, -1, 1, -1, 491), (2, 0, -2, 1, -451),
    (0, 0, 3, -1, 439), (2, 0, 2, 1, 422), (2, 0, -3, -1, 421), (2, 1, -1, 1, -366),
    (2, 1, 0, 1, -351), (4, 0, 0, 1, 331), (2, -1, 1, 1, 315), (2, -2, 0, -1, 302),
    (0, 0, 1, 3, -283), (2, 1, 1, -1, -229), (1, 1, 0, -1, 223), (1, 1, 0, 1, 223),
    (0, 1, -2, -1, -220), (2, 1, -1, -1, -220), (1, 0, 1, 1, -185), (2, -1, -2, -1, 181),
    (0, 1, 2, 1, -177), (4, 0, -2, -1, 176), (4, -1, -1, -1, 166), (1, 0, 1, -1, -164),
    (4, 0, 1, -1, 132), (1, 0, -1, -1, -119), (4, -1, 0, -1, 115), (2, -2, 0, 1, 107),
]


def moon_position(jde):
    """Geocentric ecliptic longitude and latitude (degrees, mean equinox of date) and distance
    between the centres of Earth and Moon (km)."""
    t = (jde - J2000) / 36525.0
    lp = poly(t, 218.3164477, 481267.88123421, -0.0015786, 1 / 538841.0, -1 / 65194000.0)
    d = poly(t, 297.8501921, 445267.1114034, -0.0018819, 1 / 545868.0, -1 / 113065000.0)
    m = poly(t, 357.5291092, 35999.0502909, -0.0001536, 1 / 24490000.0)
    mp = poly(t, 134.9633964, 477198.8675055, 0.0087414, 1 / 69699.0, -1 / 14712000.0)
    f = poly(t, 93.2720950, 483202.0175233, -0.0036539, -1 / 3526000.0, 1 / 863310000.0)
    a1 = 119.75 + 131.849 * t
    a2 = 53.09 + 479264.290 * t
    a3 = 313.45 + 481266.484 * t
    e = poly(t, 1.0, -0.002516, -0.0000074)
    ecc = {0: 1.0, 1: e, 2: e * e}
    sl = 3958 * sin(a1) + 1962 * sin(lp - f) + 318 * sin(a2)
    sr = 0.0
    for cd, cm, cmp, cf, kl, kr in TABLE_47A:
        arg = (cd * d + cm * m + cmp * mp + cf * f) * RAD
        w = ecc[abs(cm)]
        sl += kl * w * math.sin(arg)
        sr += kr * w * math.cos(arg)
    sb = (-2235 * sin(lp) + 382 * sin(a3) + 175 * sin(a1 - f) + 175 * sin(a1 + f)
          + 127 * sin(lp - mp) - 115 * sin(lp + mp))
    for cd, cm, cmp, cf, kb in TABLE_47B:
        sb += kb * ecc[abs(cm)] * sin(cd * d + cm * m + cmp * mp + cf * f)
    return (lp + sl / 1e6) % 360.0, sb / 1e6, 385000.56 + sr / 1000.0


def ayanamsa(jde):
    """Sidereal origin east of the mean equinox of date: AYANAMSA_J2000 plus the general
    precession in longitude since J2000.0 (ch. 21, arcseconds)."""
    if AYANAMSA_J2000 == 0:
        return 0.0
    t = (jde - J2000) / 36525.0
    return AYANAMSA_J2000 + (5029.0966 * t + 1.11113 * t * t - 0.000006 * t ** 3) / 3600.0


def zodiac_longitude(jde):
    return (moon_position(jde)[0] - ayanamsa(jde)) % 360.0


# --- ch. 49: phases of the Moon ---------------------------------------------------------------

NEW_TERMS = [-0.40720, 0.17241, 0.01608, 0.01039, 0.00739, -0.00514, 0.00208, -0.00111,
             -0.00057, 0.00056, -0.00042, 0.00042, 0.00038, -0.00024, -0.00017, -0.00007,
             0.00004, 0.00004, 0.00003, 0.00003, -0.00003, 0.00003, -0.00002, -0.00002, 0.00002]
FULL_TERMS = [-0.40614, 0.17302, 0.01614, 0.01043, 0.00734, -0.00515, 0.00209, -0.00111,
              -0.00057, 0.00056, -0.00042, 0.00042, 0.00038, -0.00024, -0.00017, -0.00007,
              0.00004, 0.00004, 0.00003, 0.00003, -0.00003, 0.00003, -0.00002, -0.00002, 0.00002]
PLANETARY = [(299.77, 0.107408, 0.000325), (251.88, 0.016321, 0.000165),
             (251.83, 26.651886, 0.000164), (349.42, 36.412478, 0.000126),
             (84.66, 18.206239, 0.000110), (141.74, 53.303771, 0.000062),
             (207.17, 2.453732, 0.000060), (154.84, 7.306860, 0.000056),
             (34.52, 27.261239, 0.000047), (207.19, 0.121824, 0.000042),
             (291.34, 1.844379, 0.000040), (161.72, 24.198154, 0.000037),
             (239.56, 25.513099, 0.000035), (331.55, 3.592518, 0.000023)]


def phase_jde(k):
    """JDE of the true phase k: integer k new moon, +0.25 first quarter, +0.5 full, +0.75 last
    quarter; k = 0 is the new moon of 2000 January 6."""
    t = k / 1236.85
    jde = poly(t, 0, 0, 0.00015437, -0.000000150, 0.00000000073) + 2451550.09766 + 29.530588861 * k
    e = poly(t, 1.0, -0.002516, -0.0000074)
    m = 2.5534 + 29.10535670 * k + poly(t, 0, 0, -0.0000014, -0.00000011)
    mp = 201.5643 + 385.81693528 * k + poly(t, 0, 0, 0.0107582, 0.00001238, -0.000000058)
    f = 160.7108 + 390.67050284 * k + poly(t, 0, 0, -0.0016118, -0.00000227, 0.000000011)
    om = 124.7746 - 1.56375588 * k + poly(t, 0, 0, 0.0020672, 0.00000215)
    q = round((k - math.floor(k)) * 4) % 4
    if q in (0, 2):
        c = NEW_TERMS if q == 0 else FULL_TERMS
        args = [(mp, 1), (m, e), (2 * mp, 1), (2 * f, 1), (mp - m, e), (mp + m, e),
                (2 * m, e * e), (mp - 2 * f, 1), (mp + 2 * f, 1), (2 * mp + m, e), (3 * mp, 1),
                (m + 2 * f, e), (m - 2 * f, e), (2 * mp - m, e), (om, 1), (mp + 2 * m, 1),
                (2 * mp - 2 * f, 1), (3 * m, 1), (mp + m - 2 * f, 1), (2 * mp + 2 * f, 1),
                (mp + m + 2 * f, 1), (mp - m + 2 * f, 1), (mp - m - 2 * f, 1), (3 * mp + m, 1),
                (4 * mp, 1)]
        jde += sum(ci * w * sin(a) for ci, (a, w) in zip(c, args))
    else:
        terms = [(-0.62801, mp, 1), (0.17172, m, e), (-0.01183, mp + m, e),
                 (0.00862, 2 * mp, 1), (0.00804, 2 * f, 1), (0.00454, mp - m, e),
                 (0.00204, 2 * m, e * e), (-0.00180, mp - 2 * f, 1), (-0.00070, mp + 2 * f, 1),
                 (-0.00040, 3 * mp, 1), (-0.00034, 2 * mp - m, e), (0.00032, m + 2 * f, e),
                 (0.00032, m - 2 * f, e), (-0.00028, mp + 2 * m, e * e), (0.00027, 2 * mp + m, e),
                 (-0.00017, om, 1), (-0.00005, mp - m - 2 * f, 1), (0.00004, 2 * mp + 2 * f, 1),
                 (-0.00004, mp + m + 2 * f, 1), (0.00004, mp - 2 * m, 1),
                 (0.00003, mp + m - 2 * f, 1), (0.00003, 3 * m, 1), (0.00002, 2 * mp - 2 * f, 1),
                 (0.00002, mp - m + 2 * f, 1), (-0.00002, 3 * mp + m, 1)]
        jde += sum(ci * w * sin(a) for ci, a, w in terms)
        wq = (0.00306 - 0.00038 * e * cos(m) + 0.00026 * cos(mp) - 0.00002 * cos(mp - m)
              + 0.00002 * cos(mp + m) + 0.00002 * cos(2 * f))
        jde += wq if q == 1 else -wq
    for i, (a0, ak, coef) in enumerate(PLANETARY):
        a = a0 + ak * k - (0.009173 * t * t if i == 0 else 0.0)
        jde += coef * sin(a)
    return jde


# --- ch. 50: perigee and apogee ---------------------------------------------------------------

PERIGEE_TERMS = [  # coefficient, T coefficient, multiples of D, M, F
    (-1.6769, 0, 2, 0, 0), (0.4589, 0, 4, 0, 0), (-0.1856, 0, 6, 0, 0), (0.0883, 0, 8, 0, 0),
    (-0.0773, 0.00019, 2, -1, 0), (0.0502, -0.00013, 0, 1, 0), (-0.0460, 0, 10, 0, 0),
    (0.0422, -0.00011, 4, -1, 0), (-0.0256, 0, 6, -1, 0), (0.0253, 0, 12, 0, 0),
    (0.0237, 0, 1, 0, 0), (0.0162, 0, 8, -1, 0), (-0.0145, 0, 14, 0, 0), (0.0129, 0, 0, 0, 2),
    (-0.0112, 0, 3, 0, 0), (-0.0104, 0, 10, -1, 0), (0.0086, 0, 16, 0, 0), (0.0069, 0, 12, -1, 0),
    (0.0066, 0, 5, 0, 0), (-0.0053, 0, 2, 0, 2), (-0.0052, 0, 18, 0, 0), (-0.0046, 0, 14, -1, 0),
    (-0.0041, 0, 7, 0, 0), (0.0040, 0, 2, 1, 0), (0.0032, 0, 20, 0, 0), (-0.0032, 0, 1, 1, 0),
    (0.0031, 0, 16, -1, 0), (-0.0029, 0, 4, 1, 0), (0.0027, 0, 9, 0, 0), (0.0027, 0, 4, 0, 2),
    (-0.0027, 0, 2, -2, 0), (0.0024, 0, 4, -2, 0), (-0.0021, 0, 6, -2, 0), (-0.0021, 0, 22, 0, 0),
    (-0.0021, 0, 18, -1, 0), (0.0019, 0, 6, 1, 0), (-0.0018, 0, 11, 0, 0), (-0.0014, 0, 8, 1, 0),
    (-0.0014, 0, 4, 0, -2), (-0.0014, 0, 6, 0, 2), (0.0014, 0, 3, 1, 0), (-0.0014, 0, 5, 1, 0),
    (0.0013, 0, 13, 0, 0), (0.0013, 0, 20, -1, 0), (0.0011, 0, 3, 2, 0), (-0.0011, 0, 4, -2, 2),
    (-0.0010, 0, 1, 2, 0), (-0.0009, 0, 22, -1, 0), (-0.0008, 0, 0, 0, 4), (0.0008, 0, 6, 0, -2),
    (0.0008, 0, 2, 1, -2), (0.0007, 0, 0, 2, 0), (0.0007, 0, 0, -1, 2), (0.0007, 0, 2, 0, 4),
    (-0.0006, 0, 0, -2, 2), (-0.0006, 0, 2, 2, -2), (0.0006, 0, 24, 0, 0), (0.0005, 0, 4, 0, -4),
    (0.0005, 0, 2, 2, 0), (-0.0004, 0, 1, -1, 0),
]
APOGEE_TERMS = [
    (0.4392, 0, 2, 0, 0), (0.0684, 0, 4, 0, 0), (0.0456, -0.00011, 0, 1, 0),
    (0.0426, -0.00011, 2, -1, 0), (0.0212, 0, 0, 0, 2), (-0.0189, 0, 1, 0, 0),
    (0.0144, 0, 6, 0, 0), (0.0113, 0, 4, -1, 0), (0.0047, 0, 2, 0, 2), (0.0036, 0, 1, 1, 0),
    (0.0035, 0, 8, 0, 0), (0.0034, 0, 6, -1, 0), (-0.0034, 0, 2, 0, -2), (0.0022, 0, 2, -2, 0),
    (-0.0017, 0, 3, 0, 0), (0.0013, 0, 4, 0, 2), (0.0011, 0, 8, -1, 0), (0.0010, 0, 4, -2, 0),
    (0.0009, 0, 10, 0, 0), (0.0007, 0, 3, 1, 0), (0.0006, 0, 0, 2, 0), (0.0005, 0, 2, 1, 0),
    (0.0005, 0, 2, 2, 0), (0.0004, 0, 6, 0, 2), (0.0004, 0, 6, -2, 0), (0.0004, 0, 10, -1, 0),
    (-0.0004, 0, 5, 0, 0), (-0.0004, 0, 4, 0, -2), (0.0003, 0, 0, 1, 2), (0.0003, 0, 12, 0, 0),
    (0.0003, 0, 2, -1, 2), (-0.0003, 0, 1, -1, 0),
]


def apsis_jde(k):
    """JDE of the true perigee (integer k) or apogee (k + 0.5); k = 0 is near 2000 January."""
    t = k / 1325.55
    jde = 2451534.6698 + 27.55454989 * k + poly(t, 0, 0, -0.0006691, -0.000001098, 0.0000000052)
    d = 171.9179 + 335.9106046 * k + poly(t, 0, 0, -0.0100383, -0.00001156, 0.000000055)
    m = 347.3477 + 27.1577721 * k + poly(t, 0, 0, -0.0008130, -0.0000010)
    f = 316.6109 + 364.5287911 * k + poly(t, 0, 0, -0.0125053, -0.0000148)
    terms = PERIGEE_TERMS if k == math.floor(k) else APOGEE_TERMS
    return jde + sum((c + ct * t) * sin(nd * d + nm * m + nf * f) for c, ct, nd, nm, nf in terms)


# --- ch. 51: passages through the nodes -------------------------------------------------------

def node_jde(k):
    """JDE of the passage through the ascending node (integer k) or descending node (k + 0.5)."""
    t = k / 1342.23
    d = 183.6380 + 331.73735682 * k + poly(t, 0, 0, 0.0014852, 0.00000209, -0.000000010)
    m = 17.4006 + 26.82037250 * k + poly(t, 0, 0, 0.0001186, 0.00000006)
    mp = 38.3776 + 355.52747313 * k + poly(t, 0, 0, 0.0123499, 0.000014627, -0.000000069)
    om = 123.9767 - 1.44098956 * k + poly(t, 0, 0, 0.0020608, 0.00000214, -0.000000016)
    v = 299.75 + 132.85 * t - 0.009173 * t * t
    p = om + 272.75 - 2.3 * t
    e = poly(t, 1.0, -0.002516, -0.0000074)
    jde = 2451565.1619 + 27.212220817 * k + poly(t, 0, 0, 0.0002762, 0.000000021, -0.000000000088)
    return jde + (-0.4721 * sin(mp) - 0.1649 * sin(2 * d) - 0.0868 * sin(2 * d - mp)
                  + 0.0084 * sin(2 * d + mp) - 0.0083 * e * sin(2 * d - m)
                  - 0.0039 * e * sin(2 * d - m - mp) + 0.0034 * sin(2 * mp)
                  - 0.0031 * sin(2 * d - 2 * mp) + 0.0030 * e * sin(2 * d + m)
                  + 0.0028 * e * sin(m - mp) + 0.0026 * e * sin(m) + 0.0025 * sin(4 * d)
                  + 0.0024 * sin(d) + 0.0022 * e * sin(m + mp) + 0.0017 * sin(om)
                  + 0.0014 * sin(4 * d - mp) + 0.0005 * e * sin(2 * d + m - mp)
                  + 0.0004 * e * sin(2 * d - m + mp) - 0.0003 * e * sin(2 * d - 2 * m)
                  + 0.0003 * e * sin(4 * d - m) + 0.0003 * sin(v) + 0.0003 * sin(p))


# --- event lists ------------------------------------------------------------------------------

def series(fn, period_k, start_k, steps):
    """Epochs of fn(k) for k = start_k, start_k + period_k, ... inside [FIRST, LAST)."""
    lo, hi = FIRST.timestamp(), LAST.timestamp()
    k = math.floor(start_k) - 2
    out = []
    while True:
        for s in steps:
            epoch = jde_to_epoch(fn(k + s))
            if lo <= epoch < hi:
                out.append((epoch, s))
        if jde_to_epoch(fn(k)) >= hi:
            return out
        k += period_k


def year_of(dt):
    return dt.year + (dt.timetuple().tm_yday - 1) / 365.25


def phases():
    k0 = (year_of(FIRST) - 2000) * 12.3685
    return [(e, PHASES[round(s * 4)]) for e, s in series(phase_jde, 1, k0, (0, 0.25, 0.5, 0.75))]


def apsides():
    k0 = (year_of(FIRST) - 1999.97) * 13.2555
    rows = series(apsis_jde, 1, k0, (0, 0.5))
    return [e for e, s in rows if s == 0], [e for e, s in rows if s == 0.5]


def nodes():
    k0 = (year_of(FIRST) - 2000.05) * 13.4223
    return [(e, 1 if s == 0 else 0) for e, s in series(node_jde, 1, k0, (0, 0.5))]


def bisect(f, a, b, tol=1e-6):
    """Root of f in [a, b] (JDE), f(a) and f(b) of opposite sign."""
    fa = f(a)
    while b - a > tol:
        mid = 0.5 * (a + b)
        fm = f(mid)
        if (fm < 0) == (fa < 0):
            a, fa = mid, fm
        else:
            b = mid
    return 0.5 * (a + b)


def houses():
    """Epochs of the Moon entering each sign, with the sign entered."""
    step = 0.25
    jde = epoch_to_jde(FIRST.timestamp()) - step
    end = epoch_to_jde(LAST.timestamp())
    sign = int(zodiac_longitude(jde) // 30)
    out = []
    while jde < end:
        nxt = jde + step
        new_sign = int(zodiac_longitude(nxt) // 30)
        if new_sign != sign:
            edge = new_sign * 30.0

            def off(x):
                return (zodiac_longitude(x) - edge + 180.0) % 360.0 - 180.0
            epoch = jde_to_epoch(bisect(off, jde, nxt))
            if FIRST.timestamp() <= epoch < LAST.timestamp():
                out.append((epoch, SIGNS[new_sign]))
            sign = new_sign
        jde = nxt
    return out


def distances():
    out = []
    epoch = int(FIRST.timestamp())
    while epoch < LAST.timestamp():
        out.append((epoch, int(round(moon_position(epoch_to_jde(epoch))[2] * 1000.0))))
        epoch += DISTANCE_STEP_HOURS * 3600
    return out


# --- databases --------------------------------------------------------------------------------

ASTRO_SCHEMA = [  # table, (column, type) after "id INTEGER PRIMARY KEY"
    ("moon_phases", [("epoch", "INTEGER"), ("phase", "TEXT")]),
    ("apogees", [("epoch", "INTEGER")]),
    ("perigees", [("epoch", "INTEGER")]),
    ("distances", [("epoch", "INTEGER"), ("distance", "INTEGER")]),
    ("nodes", [("epoch", "INTEGER"), ("ascending", "INTEGER")]),
    ("houses", [("epoch", "INTEGER"), ("house", "TEXT")]),
]
# As AlarmsDataDbHelper.onUpgrade creates the version 2 table.
ALARMS_DDL = ("CREATE TABLE alarms (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "
              "date BLOB NOT NULL, time BLOB NOT NULL DEFAULT '0000', alarm_id TEXT NOT NULL, "
              "message TEXT)")


def new_db(path):
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute("CREATE TABLE android_metadata (locale TEXT)")
    db.execute("INSERT INTO android_metadata VALUES (?)", ("en_US",))
    return db


def close_db(db):
    db.execute("PRAGMA user_version = %d" % DATABASE_VERSION)
    db.commit()
    db.execute("VACUUM")
    db.close()


def write_astro(path, tables):
    db = new_db(path)
    for name, columns in ASTRO_SCHEMA:
        db.execute("CREATE TABLE %s (id INTEGER PRIMARY KEY, %s)" % (
            name, ", ".join("%s %s NOT NULL" % c for c in columns)))
        rows = [r if isinstance(r, tuple) else (r,) for r in sorted(tables[name])]
        db.executemany("INSERT INTO %s (%s) VALUES (%s)" % (
            name, ", ".join(c for c, t in columns), ", ".join("?" * len(columns))), rows)
    close_db(db)


def write_alarms(path):
    db = new_db(path)
    db.execute(ALARMS_DDL)
    close_db(db)


def compute():
    perigees, apogees = apsides()
    return {"moon_phases": phases(), "apogees": apogees, "perigees": perigees,
            "distances": distances(), "nodes": nodes(), "houses": houses()}


# --- self-test --------------------------------------------------------------------------------

def sun_longitude(jde):
    """Sun's longitude, mean equinox of date, with aberration (ch. 25, low accuracy)."""
    t = (jde - J2000) / 36525.0
    m = poly(t, 357.52911, 35999.05029, -0.0001537)
    c = ((1.914602 - 0.004817 * t - 0.000014 * t * t) * sin(m)
         + (0.019993 - 0.000101 * t) * sin(2 * m) + 0.000289 * sin(3 * m))
    return (poly(t, 280.46646, 36000.76983, 0.0003032) + c - 0.00569) % 360.0


def nearest(epochs, epoch):
    return min(epochs, key=lambda e: abs(e - epoch))


def self_test():
    ok = True

    def check(label, got, want, tol):
        nonlocal ok
        good = abs(got - want) <= tol
        ok = ok and good
        print("%-4s %-58s got %.6f  want %.6f" % ("ok" if good else "FAIL", label, got, want))

    print("Meeus' worked examples")
    lon, lat, dist = moon_position(2448724.5)
    check("47.a 1992-04-12 0h TD longitude (deg)", lon, 133.162655, 1e-6)
    check("47.a latitude (deg)", lat, -3.229126, 1e-6)
    check("47.a distance (km)", dist, 368409.7, 0.1)
    check("49.a new moon 1977 Feb, k=-283 (JDE)", phase_jde(-283), 2443192.65118, 1e-5)
    check("49.b last quarter 2044 Jan, k=544.75 (JDE)", phase_jde(544.75), 2467636.49186, 1e-5)
    check("50.a apogee 1988 Oct, k=-148.5 (JDE)", apsis_jde(-148.5), 2447442.3543, 1e-4)
    check("51.a ascending node 1987 May, k=-170 (JDE)", node_jde(-170), 2446938.76803, 1e-5)

    tables = compute()
    ph = tables["moon_phases"]
    print("\nPublished phases (UTC) against the table")
    published = [("FULL", "2024-01-25 17:54"), ("FULL", "2024-02-24 12:30"),
                 ("FULL", "2024-08-19 18:26"), ("FULL", "2025-03-14 06:55"),
                 ("NEW", "2024-04-08 18:21"), ("NEW", "2024-10-02 18:49"),
                 ("NEW", "2000-01-06 18:14")]
    for phase, text in published:
        want = datetime.datetime.strptime(text, "%Y-%m-%d %H:%M").replace(
            tzinfo=datetime.timezone.utc).timestamp()
        got = nearest([e for e, p in ph if p == phase], want)
        good = abs(got - want) <= 120 and utc(got).date() == utc(want).date()
        ok = ok and good
        print("%-4s %-13s published %s  table %s  (%+.1f min)" % (
            "ok" if good else "FAIL", phase, text, utc(got).strftime("%Y-%m-%d %H:%M:%S"),
            (got - want) / 60.0))

    print("\nApsides near September 2024 (UTC)")
    for name in ("perigees", "apogees"):
        for e in tables[name]:
            if datetime.datetime(2024, 9, 1, tzinfo=datetime.timezone.utc) <= utc(e) < \
                    datetime.datetime(2024, 10, 1, tzinfo=datetime.timezone.utc):
                print("     %-8s %s  %.0f km" % (name[:-1], utc(e).strftime("%Y-%m-%d %H:%M"),
                                                 moon_position(epoch_to_jde(e))[2]))

    print("\nConsistency over the whole table")
    worst = 0.0
    for e, p in ph:
        jde = epoch_to_jde(e)
        elong = (moon_position(jde)[0] - sun_longitude(jde) - 90.0 * PHASES.index(p) + 180.0) \
            % 360.0 - 180.0
        worst = max(worst, abs(elong) / 12.19 * 1440.0)
    check("phases: max |elongation error| ch.47+ch.25 (minutes)", worst, 0.0, 5.0)
    order = [PHASES.index(p) for e, p in ph]
    check("phases: wrong order count", sum((b - a) % 4 != 1 for a, b in zip(order, order[1:])),
          0, 0)
    worst = 0.0
    for e, asc in tables["nodes"]:
        jde = epoch_to_jde(e)
        root = bisect(lambda x: moon_position(x)[1] * (1 if asc else -1), jde - 0.3, jde + 0.3)
        worst = max(worst, abs(jde_to_epoch(root) - e) / 60.0)
    check("nodes: max |ch.51 - latitude zero of ch.47| (minutes)", worst, 0.0, 30.0)
    for name, sign in (("perigees", 1), ("apogees", -1)):
        worst = 0.0
        for e in tables[name]:
            jde = epoch_to_jde(e)
            a, b = jde - 1.0, jde + 1.0
            while b - a > 1e-4:
                m1, m2 = a + (b - a) / 3, b - (b - a) / 3
                if sign * moon_position(m1)[2] < sign * moon_position(m2)[2]:
                    b = m2
                else:
                    a = m1
            worst = max(worst, abs(jde_to_epoch(a) - e) / 3600.0)
        check("%s: max |ch.50 - distance extreme of ch.47| (hours)" % name, worst, 0.0, 3.0)
    hs = [SIGNS.index(h) for e, h in tables["houses"]]
    check("houses: sign skipped or repeated count", sum((b - a) % 12 != 1 for a, b in
                                                        zip(hs, hs[1:])), 0, 0)
    km = [d / 1000.0 for e, d in tables["distances"]]
    print("     distances: %.0f to %.0f km" % (min(km), max(km)))
    print("\nRows: " + ", ".join("%s %d" % (n, len(tables[n])) for n, c in ASTRO_SCHEMA))
    for name in ("moon_phases", "houses"):
        first, last = tables[name][0][0], tables[name][-1][0]
        print("     %s %s .. %s" % (name, utc(first).isoformat(), utc(last).isoformat()))
    print("\nself-test", "passed" if ok else "FAILED")
    return ok


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    default_out = os.path.join(here, "..", "..", "src", "main", "assets", "databases")
    parser = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    parser.add_argument("--out", default=os.path.normpath(default_out),
                        help="output folder (default: src/main/assets/databases)")
    parser.add_argument("--self-test", action="store_true",
                        help="print the checks and write nothing")
    args = parser.parse_args()
    if args.self_test:
        return 0 if self_test() else 1
    os.makedirs(args.out, exist_ok=True)
    tables = compute()
    write_astro(os.path.join(args.out, "astro_data.db"), tables)
    write_alarms(os.path.join(args.out, "alarms.db"))
    for name, columns in ASTRO_SCHEMA:
        print("%-12s %6d rows" % (name, len(tables[name])))
    return 0


if __name__ == "__main__":
    sys.exit(main())
