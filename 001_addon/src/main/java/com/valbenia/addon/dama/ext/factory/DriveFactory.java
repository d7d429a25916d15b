/*
 * Contract for a factory that hands out drive managers and component services for a given context,
 * and keeps a registry of storage managers by drive type. The two context-based getters can fail
 * with DAMException, while storage-manager registration and lookup declare no checked exception.
 */
package com.valbenia.addon.dama.ext.factory;

import com.valbenia.addon.dama.ext.StorageManager;
import com.valbenia.addon.dama.ext.bean.DigitalAssetComponentContext;
import com.valbenia.addon.dama.ext.bean.DriveContext;
import com.valbenia.addon.dama.ext.bean.DriveType;
import com.valbenia.addon.dama.ext.componentcontroller.DigitalAssetComponentServices;
import com.valbenia.addon.dama.ext.drivemanager.DriveManager;
import com.valbenia.addon.dama.ext.exception.DAMException;

public interface DriveFactory
{
    void registerStorageManager(
            DriveType driveType,
            StorageManager sasStorageManager);

    DriveManager getDriveManager(
            DriveContext driveContext)
            throws DAMException;

    DigitalAssetComponentServices getDigitalAssetComponentServices(
            DigitalAssetComponentContext componentContext)
            throws DAMException;

    StorageManager getStorageManager(
            DriveType driveType);
}
