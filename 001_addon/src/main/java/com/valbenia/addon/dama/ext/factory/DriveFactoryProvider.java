/*
 * Holds one process-wide InternalDriveFactory. getDriveFactory always returns that same wrapper,
 * whose context-based getters work only after init has installed the real implementation.
 */
package com.valbenia.addon.dama.ext.factory;

public final class DriveFactoryProvider
{
    private static final InternalDriveFactory internalDriveFactory = new InternalDriveFactory();

    private DriveFactoryProvider()
    {
        // hidden constructor
    }

    static synchronized void init(
            DriveFactory driveFactory)
    {
        internalDriveFactory.init(driveFactory);
    }

    public static DriveFactory getDriveFactory()
    {
        return internalDriveFactory;
    }
}
