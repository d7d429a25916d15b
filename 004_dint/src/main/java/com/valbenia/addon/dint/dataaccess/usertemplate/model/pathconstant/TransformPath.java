/*
 * Field paths of the /DataIntegration/VisualMapping/Transform table, including the
 * ./fkVisualMapping field that is also used by assets and links.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.pathconstant;

public final class TransformPath {

    public static final String TABLE = "/DataIntegration/VisualMapping/Transform";

    public static final String UUID = "./uuid";
    public static final String NAME = "./name";
    public static final String DESCRIPTION = "./description";
    public static final String TRANSFORM_FUNCTION = "./transformationFunction";
    public static final String VISUAL_MAPPING = "./fkVisualMapping";

    // Parameter field
    public static final String PARAMETERS = "./parameters";
    /**
     * Parameter name, value and type are nested under ./parameters, so each one is addressed
     * through that group.
     */
    public static final String PARAMETER_NAME = "./parameters/parameterName";
    public static final String PARAMETER_VALUE = "./parameters/value";
    public static final String TYPE = "./parameters/type";

    // Position field
    public static final String POSITION = "./position";
    /**
     * Position coordinates use the same ./position/x and ./position/y layout as AssetPath.
     */
    public static final String X_POSITION = "./position/x";
    public static final String Y_POSITION = "./position/y";

    private TransformPath() {
    }
}
