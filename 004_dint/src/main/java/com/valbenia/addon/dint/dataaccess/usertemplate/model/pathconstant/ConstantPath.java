/*
 * Field paths of the /DataIntegration/Path/Path table, the same table that the UserTemplate
 * service path foreign key points into.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.pathconstant;

public final class ConstantPath {
    private ConstantPath() {}

    public static final String TABLE = "/DataIntegration/Path/Path";

    public static final String UUID = "./uuid";
    /**
     * Application type is held as a foreign key field.
     */
    public static final String APPLICATION_TYPE = "./FKApplicationType";
    public static final String PATH_TYPE = "./pathType";
    public static final String PATH = "./path";
    public static final String DATA_SPACE = "./dataspace";
    public static final String DATA_SET = "./dataset";
    public static final String DATA_MODEL = "./dataModel";
}
