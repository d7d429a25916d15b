/*
 * The wrapper the provider hands out. It keeps its own registry of storage managers and forwards
 * manager and component-service requests to a delegate that init sets once. Registration and
 * lookup work before init. getDriveManager and getDigitalAssetComponentServices throw
 * IllegalStateException until the delegate is set, and a second init throws too.
 */
package com.valbenia.addon.dama.ext.factory;

import com.valbenia.addon.dama.ext.StorageManager;
import com.valbenia.addon.dama.ext.bean.DigitalAssetComponentContext;
import com.valbenia.addon.dama.ext.bean.DriveContext;
import com.valbenia.addon.dama.ext.bean.DriveType;
import com.valbenia.addon.dama.ext.componentcontroller.DigitalAssetComponentServices;
import com.valbenia.addon.dama.ext.drivemanager.DriveManager;
import com.valbenia.addon.dama.ext.exception.DAMException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class InternalDriveFactory implements DriveFactory
{
    private final Map<DriveType, StorageManager> registeredStorageManager = new ConcurrentHashMap<>();

    /**
     * Written only under the lock in init; the two forwarding getters read it without taking the
     * lock.
     */
    private DriveFactory driveFactoryImpl;

    protected synchronized void init(
            DriveFactory driveFactory)
    {
        if (driveFactoryImpl != null)
        {
            throw new IllegalStateException("Already initialized.");
        }
        this.driveFactoryImpl = driveFactory;
    }

    @Override
    public synchronized void registerStorageManager(
            DriveType driveType,
            StorageManager storageManager)
    {
        // ConcurrentHashMap rejects null keys and values, so this check ignores a null type or
        // manager instead of throwing; a repeated type replaces the earlier manager.
        if (driveType != null && storageManager != null)
        {
            this.registeredStorageManager.put(driveType, storageManager);
        }
    }

    @Override
    public DriveManager getDriveManager(
            DriveContext driveContext)
            throws DAMException
    {
        if (this.driveFactoryImpl == null)
        {
            throw new IllegalStateException("Not initialized");
        }
        return this.driveFactoryImpl.getDriveManager(driveContext);
    }

    @Override
    public DigitalAssetComponentServices getDigitalAssetComponentServices(
            DigitalAssetComponentContext digitalAssetComponentContext)
            throws DAMException
    {
        if (this.driveFactoryImpl == null)
        {
            throw new IllegalStateException("Not initialized");
        }
        return this.driveFactoryImpl.getDigitalAssetComponentServices(digitalAssetComponentContext);
    }

    @Override
    public synchronized StorageManager getStorageManager(
            DriveType driveType)
    {
        // Returns null for a type that was never registered; a null type throws
        // NullPointerException from ConcurrentHashMap.
        return this.registeredStorageManager.get(driveType);
    }

    protected synchronized List<String> getAllRegisteredDriveTypes()
    {
        // Builds a new list on each call, so callers can change it without touching the registry;
        // the order follows the map's key iteration and is not defined.
        List<String> driveTypeStrings = new ArrayList<>(this.registeredStorageManager.size());
        Set<DriveType> driveTypes = this.registeredStorageManager.keySet();
        for (DriveType driveType : driveTypes)
        {
            driveTypeStrings.add(driveType.getString());
        }
        return driveTypeStrings;
    }
}
