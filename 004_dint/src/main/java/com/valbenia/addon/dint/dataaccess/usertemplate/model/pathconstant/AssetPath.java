/*
 * Field paths of the /DataIntegration/VisualMapping/Asset table, kept as shared constants for code
 * that reads or writes asset records.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.pathconstant;

public final class AssetPath {

    public static final String TABLE = "/DataIntegration/VisualMapping/Asset";

    public static final String UUID = "./asset_uid";
    public static final String PATH = "./Path";
    public static final String NAME = "./Name";
    public static final String NATURE = "./Nature";
    public static final String IS_PART_OF_ASSET = "./isPartOf";
    public static final String VISUAL_MAPPING = "./fkVisualMapping";
    public static final String ORDER = "./order";

    public static final String ASSET_TYPE = "./assetType";

    // Position Field
    public static final String POSITION = "./position";
    /**
     * X and Y are nested under the position group rather than being top-level fields.
     */
    public static final String X_POSITION = "./position/x";
    public static final String Y_POSITION = "./position/y";

    private AssetPath() {
    }
}
