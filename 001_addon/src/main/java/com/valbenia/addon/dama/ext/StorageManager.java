package com.valbenia.addon.dama.ext;

import com.valbenia.addon.dama.ext.bean.DigitalAsset;
import com.valbenia.addon.dama.ext.bean.DigitalAssetInformation;
import com.valbenia.addon.dama.ext.bean.DigitalAssetVersion;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.ext.resource.MediaContent;
import com.valbenia.addon.dama.ext.resource.Resource;
import com.valbenia.addon.dama.ext.resource.ResourceIdentifier;
import com.valbenia.addon.dama.ext.resource.ResourceIdentifierFactory;

import java.util.List;

/**
 * Storage Manager used dams in order to pilot the corresponding
 * customized storage
 *
 */
public abstract class StorageManager {

    // Asset Content
    //

    public abstract ResourceIdentifier upload(final Resource resource, final ResourceIdentifier currentIdentifier) throws DAMException;

    /**
     * Failures are reported through DAMException, while the boolean result is left to each
     * implementation.
     */
    public abstract boolean delete(final ResourceIdentifier identifier) throws DAMException;

    /**
     * Overloaded: this variant serves the asset itself and the next one a specific version. The
     * choice is made by the static argument type.
     */
    public abstract MediaContent getMediaContent(final DigitalAsset digitalAsset) throws DAMException;

    // Asset Version Content
    public abstract MediaContent getMediaContent(final DigitalAssetVersion digitalAssetVersion) throws DAMException;


    /**
     * May throw, so callers must be ready for DAMException even when only building identifiers.
     */
    public abstract ResourceIdentifierFactory getIdentifierFactory() throws DAMException;

    /**
     *
     * @param digitalAsset digital asset to look for inside the storage
     * @return true if the object exist inside the storage
     */
    public abstract boolean doesObjectExist(final DigitalAsset digitalAsset) throws DAMException;

    /**
     * Scoped to the given base folder of the storage.
     */
    public abstract List<DigitalAssetInformation> getAllDigitalAssetInformation(final String storageBaseFolder) throws DAMException;


}
