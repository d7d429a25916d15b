/*
 * Field paths of the user template table. They match the table path and the explicit paths in
 * UserTemplate's annotations, such as ./fkServicePath, ./fkVisualMapping, ./csv, ./excel,
 * ./ebxTransferOptions and ./sqlOptions.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.pathconstant;

public final class UserTemplatePath {

    public static final String TABLE = "/DataIntegration/AdditionalConfiguration/UserTemplate";

    public static final String UUID = "./uuid";
    public static final String CODE = "./code";
    public static final String NAME = "./name";
    public static final String DESCRIPTION = "./description";
    public static final String OWNER = "./owner";
    public static final String PERMISSION = "./permission";
    public static final String CREATED_TIME = "./createdTime";
    public static final String LAST_MODIFIED_TIME = "./lastModifiedTime";
    public static final String APPLICATION_TYPE = "./applicationType";
    public static final String SERVICE_TYPE = "./serviceType";
    public static final String SERVICE_PATH = "./fkServicePath";
    public static final String VISUAL_MAPPING = "./fkVisualMapping";
    public static final String CSV = "./csv";
    public static final String EXCEL = "./excel";
    /**
     * Sheet options are nested inside the ./excel group rather than being a top-level field.
     */
    public static final String SHEET_OPTIONS = "./excel/sheetOptions";
    public static final String EBX_TRANSFER = "./ebxTransferOptions";
    public static final String SQL = "./sqlOptions";

    private UserTemplatePath() {
    }
}
