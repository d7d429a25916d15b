/*
 * Field paths of the /DataIntegration/VisualMapping/Link table. It has separate start and end
 * fields for an asset, a transform and a transform index, plus a ./fkVisualMapping field that is
 * also used by assets and transforms.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.pathconstant;

public final class LinkPath {

    public static final String TABLE = "/DataIntegration/VisualMapping/Link";

    public static final String UUID = "./link_uid";
    public static final String START_ASSET = "./startAsset";
    public static final String START_TRANSFORM = "./startTransform";
    public static final String START_TRANSFORM_OUTPUT_INDEX = "./startTransformOuputIndex";
    public static final String END_ASSET = "./endAsset";
    public static final String END_TRANSFORM = "./endTransform";
    public static final String END_TRANSFORM_INPUT_INDEX = "./endTransformInputIndex";
    public static final String VISUAL_MAPPING = "./fkVisualMapping";

    private LinkPath() {
    }
}
