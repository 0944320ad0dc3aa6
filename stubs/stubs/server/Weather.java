/*
 * Stand-in for the OpenWeatherMap daily forecast (GET 2.5/forecast/daily, called by WeatherApi under the
 * weather base of app/di/AppModule.kt), which is not reachable here. BackendServer serves it under /data/.
 * The forecast is computed, not stored: a climate from latitude and season (sun declination, day length,
 * mean temperature and yearly swing) plus a day-to-day weather that is pseudo-random but repeatable, drawn
 * from a hash of the place and the date. Same place and day, same answer; another place, another answer.
 */
package stubs.server;

import static stubs.server.BackendServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Weather {
    private Weather() {
    }

    /** The OpenWeatherMap daily JSON for cnt days from today (UTC), in units (metric, imperial, else kelvin) and lang. */
    static Map<String, Object> daily(double lat, double lon, String units, String lang, int cnt, JsonObject texts, long nowMillis) {
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new BackendServer.Fail(400, "wrong latitude or longitude");
        long today = Math.floorDiv(nowMillis, 86_400_000L);
        List<Object> list = new ArrayList<>();
        for (long day = today; day < today + cnt; day++) list.add(day(lat, lon, day, units, lang, texts));
        Map<String, Object> city = map("id", 0, "name", String.format(Locale.ROOT, "%.2f, %.2f", lat, lon), "coord", map("lat", lat, "lon", lon),
                "country", "", "population", 0, "timezone", Math.round(lon / 15) * 3600);
        return map("city", city, "cod", "200", "message", 0, "cnt", cnt, "list", list);
    }

    private static Map<String, Object> day(double lat, double lon, long day, String units, String lang, JsonObject texts) {
        int doy = LocalDate.ofEpochDay(day).getDayOfYear();
        // Sun: declination, then the hour angle of sunrise gives the day length; solar noon from longitude.
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + doy) / 365.0);
        double cosH = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
        double dayHours = 24 * Math.acos(Math.max(-1, Math.min(1, cosH))) / Math.PI;
        double noon = day * 86400 + 43200 - lon / 15 * 3600;
        // Climate: warm at the equator, cooler and with a wider yearly swing toward the poles, warmest a
        // month after the summer solstice of the hemisphere.
        double season = 0.2 * Math.abs(lat) * Math.cos(2 * Math.PI * (doy - 200) / 365.25) * Math.signum(lat);
        double wet = noise(lat, lon, day, 1), warm = noise(lat, lon, day, 2), wind = noise(lat, lon, day, 3);
        double clouds = clamp(50 + 55 * wet, 0, 100);
        double mean = 26 - 0.006 * lat * lat + season + 3.5 * warm - 0.02 * (clouds - 50);
        double swing = 13 - 0.09 * clouds;
        double precip = wet > 0.3 ? (wet - 0.3) * 25 : 0;
        boolean snow = precip > 0 && mean < 1;
        int id = precip > 0
                ? snow ? (precip < 2 ? 600 : precip < 8 ? 601 : 602) : mean + swing / 2 > 24 && wind > 0.4 ? 211 : precip < 2 ? 500 : precip < 10 ? 501 : 502
                : clouds < 11 ? 800 : clouds < 25 ? 801 : clouds < 50 ? 802 : clouds < 85 ? 803 : 804;
        JsonArray text = texts.getAsJsonArray(String.valueOf(id));
        List<String> langs = new ArrayList<>();
        texts.getAsJsonArray("langs").forEach(e -> langs.add(e.getAsString()));
        int li = langs.contains(lang) ? langs.indexOf(lang) : langs.indexOf("en");
        Map<String, Object> temp = map("day", t(mean + 0.3 * swing, units), "min", t(mean - swing / 2, units), "max", t(mean + swing / 2, units),
                "night", t(mean - 0.35 * swing, units), "eve", t(mean + 0.1 * swing, units), "morn", t(mean - 0.25 * swing, units));
        double speed = 1.5 + 5 * Math.abs(wind) + 2 * Math.max(0, wet);
        return map("dt", day * 86400 + 43200, "sunrise", Math.round(noon - dayHours * 1800), "sunset", Math.round(noon + dayHours * 1800),
                "temp", temp, "pressure", Math.round(1013 - 18 * wet + 6 * wind), "humidity", Math.round(clamp(60 + 30 * wet - 0.5 * (mean - 15), 15, 100)),
                "weather", List.of(map("id", id, "main", text.get(0).getAsString(), "description", text.get(2 + li).getAsString(), "icon", text.get(1).getAsString() + "d")),
                "speed", r2("imperial".equals(units) ? speed * 2.23694 : speed), "deg", Math.floorMod(hash(lat, lon, day, 4), 360L),
                "clouds", Math.round(clouds), "pop", r2(clamp(wet + 0.4, 0, 1)), snow ? "snow" : "rain", precip > 0 ? r2(precip) : null);
    }

    private static double t(double celsius, String units) {
        return r2("metric".equals(units) ? celsius : "imperial".equals(units) ? celsius * 9 / 5 + 32 : celsius + 273.15);
    }

    /** A value in [-1, 1] for the place and day, carried over partly from the day before. */
    private static double noise(double lat, double lon, long day, int channel) {
        return 0.6 * unit(hash(lat, lon, day, channel)) + 0.4 * unit(hash(lat, lon, day - 1, channel));
    }

    private static long hash(double lat, double lon, long day, int channel) {
        long z = Math.round(lat * 10) * 0x9E3779B97F4A7C15L ^ Math.round(lon * 10) * 0xC2B2AE3D27D4EB4FL ^ day * 0x165667B19E3779F9L ^ channel;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    private static double unit(long h) { return (h >>> 11) / (double) (1L << 53) * 2 - 1; }
    private static double clamp(double v, double lo, double hi) { return Math.max(lo, Math.min(hi, v)); }
    private static double r2(double v) { return Math.round(v * 100) / 100.0; }
}
