/*
 * Gives each module its own folder under java.io.tmpdir, made on first use.
 */
package com.valbenia.addon;

import java.io.File;

/**
 * Files of the add-ons.
 */
public final class AddonFileUtils
{
    private AddonFileUtils()
    {
    }

    /**
     * The folder of a module's temporary files: a folder named after the module under the JVM's
     * temporary folder, created if it does not exist.
     *
     * @throws IllegalStateException if the folder cannot be created.
     */
    public static File getTemporaryRootForModule(final String aModuleName)
    {
        final File root = new File(System.getProperty("java.io.tmpdir"), aModuleName);
        // isDirectory is checked again after mkdirs fails, because mkdirs also returns false when
        // another thread or process made the folder in between. A plain file with that name still
        // throws.
        if (!root.isDirectory() && !root.mkdirs() && !root.isDirectory())
        {
            throw new IllegalStateException("Cannot create the temporary folder " + root.getAbsolutePath() + ".");
        }
        return root;
    }
}
