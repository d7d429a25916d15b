/*
 * Calling init a second time fails with IllegalStateException from InternalDriveFactory. The cast
 * in getAllRegisteredDriveTypes holds because the provider only ever returns its
 * InternalDriveFactory instance.
 */
package com.valbenia.addon.dama.ext.factory;

import java.util.List;

/*
 * Public access to the package-private initialization of DriveFactoryProvider.
 */
public final class DriveFactoryProviderBridge
{
    public static synchronized void init(
            DriveFactory driveFactory)
    {
        DriveFactoryProvider.init(driveFactory);
    }

    public static List<String> getAllRegisteredDriveTypes()
    {
        return ((InternalDriveFactory) DriveFactoryProvider.getDriveFactory()).getAllRegisteredDriveTypes();
    }

    private DriveFactoryProviderBridge()
    {
        // hidden constructor
    }
}
