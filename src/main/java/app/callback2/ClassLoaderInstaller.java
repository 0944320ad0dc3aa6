/*
 * Contract for adding one dex file, or a set of secondary dexes, to an existing ClassLoader.
 */
package app.callback2;

import java.io.File;
import java.util.Set;

public interface ClassLoaderInstaller {
    boolean install(
            ClassLoader loader,
            File dex,
            File optimizedDirectory,
            boolean isZip);
    void installSecondaryDexes(ClassLoader loader, Set dex);
}
