/*
 * Reads host settings from JVM system properties, such as one given with -D at start-up. Each
 * property is read again on every call, so a change made at run time is seen.
 */
package com.valbenia.addon;

/**
 * Properties of the host that the add-ons read. Each is a Java system property of the host's
 * process.
 */
public final class AddonProperties
{
    private AddonProperties()
    {
    }

    /** Properties of the platform's core. */
    public static final class Core
    {
        /**
         * The number of records after which an import done in the user interface commits, set by
         * the property <code>valbenia.manager.import.commit.threshold</code>.
         */
        public static final String MANAGER_IMPORT_COMMIT_THRESHOLD = "valbenia.manager.import.commit.threshold";

        private Core()
        {
        }

        /**
         * @return the commit threshold of imports; 0 (commit once at the end) when the property is
         *         not set or is not a number.
         */
        public static int getManagerImportCommitThreshold()
        {
            final String value = System.getProperty(MANAGER_IMPORT_COMMIT_THRESHOLD);
            // Unset, blank and unreadable values all fall back to 0; spaces around a number are
            // ignored, so " 500 " reads as 500.
            if (value == null || value.trim().isEmpty())
            {
                return 0;
            }
            try
            {
                // A negative number is returned as it is; no range is enforced here.
                return Integer.parseInt(value.trim());
            }
            catch (final NumberFormatException ex)
            {
                return 0;
            }
        }
    }
}
