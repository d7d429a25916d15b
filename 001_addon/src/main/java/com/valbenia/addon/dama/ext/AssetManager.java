package com.valbenia.addon.dama.ext;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dama.ext.bean.DigitalAsset;
import com.valbenia.addon.dama.ext.bean.DigitalAssetBuilder;
import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.instance.Repository;

/**
 * Asset Manager Facade
 * This facade provides a set of request allowing to fetch digital asset object for external module
 */
public final class AssetManager {

    /**
     * Repository that every asset lookup resolves against, fixed at construction.
     */
    private final Repository damRepository;

    public AssetManager(final Repository damRepository) {
        this.damRepository = damRepository;
    }

    //////////////////////////////
    // GETTER Digital Asset
    //////////////////////////////

    /**
     * Retrieves the digital asset linked to the provided UUID
     *
     * @param assetUUID UUID of the asset that will be fetched
     * @return the digital asset linked to the provided UUID
     * @throws DAMException error occurred while fetching the digital asset
     */
    public DigitalAsset getDigitalAsset(final String assetUUID) throws DAMException {
        // The UUID string is parsed as a primary key, so it must use the format
        // PrimaryKey.parseString accepts. Each call goes through the default builder.
        return DigitalAssetBuilder.getDefault().buildDigitalAsset(damRepository, new DigitalAssetKey(PrimaryKey.parseString(assetUUID)));
    }




}
