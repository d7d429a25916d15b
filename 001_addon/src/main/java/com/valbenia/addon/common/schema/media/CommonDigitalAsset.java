package com.valbenia.addon.common.schema.media;

/**
 * <p>
 * Interface for a generic Media object managed outside EBX®.
 * </p>
 */
public interface CommonDigitalAsset
{

    /**
     * Returns the unique identifier of the digital asset in the external media library.
     * 
     * @return
     *     the identifier of the digital asset.
     */
    String getAssetID();

    /**
     * Returns the URL where the content of the asset can be downloaded.
     * 
     * @return
     *     the URL to the content of the digital asset.
     */
    String getURL();

}
