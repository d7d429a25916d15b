package com.valbenia.addon.dama.ext;

/**
 * Asset URL Generators
 *
 */
public interface AssetURLGenerator {


    /**
     * Generate the translated URL that will be used by the client to download the Asset
     *
     * @param assetUUID      UUID of the asset that will be downloaded
     *
     * @return the URL of the service that will perform the download action
     */
    String generateDownloadURL(final String assetUUID) ;
    /**
     * Generate the translated URL that will be used by the client to reach original version of the Asset
     *
     * @param assetUUID      UUID of the asset that will be used
     *
     * @return the URL of the service that will perform the redirect action
     */
    String generateOriginalURL(String assetUUID);

    /**
     * Generate the translated URL that will be used by the client to reach preview version of the Asset
     *
     * @param assetUUID      UUID of the asset that will be used
     *
     * @return the URL of the service that will perform the redirect action
     */
    String generatePreviewURL(String assetUUID);

    /**
     * Generate the translated URL that will be used by the client to reach thumbnail version of the Asset
     *
     * @param assetUUID      UUID of the asset that will be used
     * @param thumbnailWidth desired thumbnail width
     * @param thumbnailHeight desired thumbnail height
     *
     * @return the URL of the service that will perform the redirect action
     */
    String generateThumbnailURL(String assetUUID, int thumbnailWidth, int thumbnailHeight);




    ////////////////////////////////////////////////////////////////

    /**
     * Generate the translated URL that will be used by the client to download the Asset Version
     *
     * @param assetUUID      UUID of the asset that will be downloaded
     * @param versionUUID    UUID of the asset version that will be downloaded
     *
     * @return the URL of the service that will perform the download action
     */
    String generateDownloadURL(final String assetUUID, String versionUUID);


    /**
     * Generate the translated URL that will be used by the client to reach original version of the Asset
     *
     * @param assetUUID      UUID of the asset that will be used
     * @param versionUUID    UUID of the asset version that will be used
     *
     * @return the URL of the service that will perform the redirect action
     */
    String generateOriginalURL(String assetUUID, String versionUUID);

    /**
     * Generate the translated URL that will be used by the client to reach preview version of the Asset
     *
     * @param assetUUID      UUID of the asset that will be used
     * @param versionUUID    UUID of the asset version that will be used
     *
     * @return the URL of the service that will perform the redirect action
     */
    String generatePreviewURL(String assetUUID, String versionUUID);

    /**
     * Generate the translated URL that will be used by the client to reach thumbnail version of the Asset
     *
     * @param assetUUID      UUID of the asset that will be used
     * @param versionUUID    UUID of the asset version that will be used
     * @param thumbnailWidth desired thumbnail width
     * @param thumbnailHeight desired thumbnail height
     *
     * @return the URL of the service that will perform the redirect action
     */
    String generateThumbnailURL(String assetUUID, String versionUUID, int thumbnailWidth, int thumbnailHeight);
}
