/*
 * Holds one process-wide DigitalAssetProvider and sends asset lookups through it. The provider is
 * set once through set. find and getAll read it without locking and fall back to an empty result
 * when no provider has been set, so callers must handle a missing asset.
 */
package com.valbenia.addon.common.schema.media;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class CommonDigitalAssetManager
{

    private static DigitalAssetProvider digitalAssetProvider;

    public interface DigitalAssetProvider
    {
        public CommonDigitalAsset lookup(Session session, AdaptationTable table, Path path, String assetID); 
        public List<? extends CommonDigitalAsset> getAll(Session session, AdaptationTable table, Path path); 
    }

    /**
     * Synchronized so two concurrent registrations cannot both see null; a second call throws
     * instead of replacing the provider.
     */
    static synchronized void set(DigitalAssetProvider provider)
    {
        Objects.requireNonNull(provider);
        if (digitalAssetProvider == null)
        {
            digitalAssetProvider = provider;
        }
        else
        {
            throw new IllegalStateException("A digital asset provider has already been configured.");
        }
    }

    public static Optional<CommonDigitalAsset> find(Session session, AdaptationTable table, Path path, String assetID)
    {
        // A provider that returns null also yields an empty Optional.
        return Optional.ofNullable(digitalAssetProvider == null
            ? null
            : digitalAssetProvider.lookup(session, table, path, assetID));
    }

    public static List<? extends CommonDigitalAsset> getAll(Session session, AdaptationTable table, Path path)
    {
        return digitalAssetProvider == null
            ? Collections.emptyList()
            : digitalAssetProvider.getAll(session, table, path);
    }

    private CommonDigitalAssetManager()
    {
    }

}
