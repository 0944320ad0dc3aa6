/*
 * enabled is fixed to false, the value defaultEnabled returns.
 */
package app.util;

public interface FeatureToggles {

    static boolean defaultEnabled() {
        return false;
    }

    public static final boolean enabled = defaultEnabled();
}
