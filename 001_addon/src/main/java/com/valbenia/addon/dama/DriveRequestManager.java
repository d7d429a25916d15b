/*
 * Holds query predicate templates built from drive model field paths, each comparing a field with
 * a MessageFormat placeholder, and fills them through getRequest. Callers pass a template constant
 * with an array of raw values. Each value is turned into a string and encoded as a delimited
 * literal before substitution, so callers never quote values themselves.
 */
package com.valbenia.addon.dama;

import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.addon.utils.AddonStringUtils;

import java.text.MessageFormat;

/**
 * DriveRequestManager : Provides some standard requests whose parameters are encoded.
 */
public final class DriveRequestManager {

    private DriveRequestManager() {
    }

    /**
     * This template has two placeholders: {0} takes the data model value and {1} the field path
     * value, in that array order.
     */
    public static final String GET_DAC_BY_DATA_MODEL_AND_FIELD_PATH =
        DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._DataModel.format()
            + "={0} and "
            + DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._FieldPath.format()
            + "={1}";
    public static final String GET_ASSET_VERSION_BY_ASSET =
        DrivePaths._DigitalAssetGroup_DigitalAssetVersion._FKDigitalAsset.format() + "={0}";
    public static final String GET_METADATA_BY_ASSET =
        DrivePaths._DigitalAssetGroup_MetaDataValue._FKDigitalAsset.format() + "={0}";
    public static final String GET_TAG_CLOUD_BY_DAC =
        DrivePaths._Classification_TagCloudByDAC._FKDigitalAssetComponent.format() + "={0}";
    public static final String GET_TAG_BY_TAG_CLOUD =
        DrivePaths._Classification_TagByTagCloud._FKTagcloud.format() + "={0}";
    public static final String GET_ASSETS_BY_MIME_TYPE =
        DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType.format() + "={0}";
    public static final String GET_DRIVE_STATUS_BY_DRIVE_ID =
        DrivePaths._DriveGroup_Status._DriveId.format() + "={0}";
    public static final String GET_DRIVE_BY_CONNECTOR =
        DrivePaths._DriveGroup_Drive._FKConnector.format() + "={0}";
    public static final String GET_DRIVE_BY_CONNECTOR_ID =
        DrivePaths._DriveGroup_Drive._FKConnector.format() + "={0}";
    public static final String GET_DRIVE_STATUS_BY_EXTENSION =
        DrivePaths._DriveGroup_Status._Extension.format() + "={0}";
    public static final String GET_DAC_BY_DATA_MODEL =
        DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._DataModel.format() + "={0}";
    public static final String GET_DAC_BY_DRIVE_ID =
        DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._FKDrive.format() + "={0}";
    public static final String GET_TAG_BY_ASSET_ID =
        DrivePaths._Classification_TagOfDigitalAsset._FKDigitalAsset.format() + "={0}";
    public static final String GET_MIMETYPE_BY_ASSET_TYPE =
        DrivePaths._ReferenceData_MimeType._FKDigitalAssetType.format() + "={0}";
    public static final String GET_FOLDERS_BY_DRIVE_ID =
        DrivePaths._DriveGroup_Folder._FKDrive.format() + "={0}";

    /**
     * A null rawParams array throws NullPointerException at its length. Placeholder {n} takes
     * params[n], and extra values are ignored. A placeholder with no matching value stays in the
     * output as literal text, for example "{1}" when only one value is passed to
     * GET_DAC_BY_DATA_MODEL_AND_FIELD_PATH.
     */
    public static String getRequest( String request, Object[] rawParams )
    {
        String[] params = new String[rawParams.length];
        for (int i = 0; i < params.length; i++) {
            String rawParam;
            // A null element becomes an empty string, which the next check inserts without
            // encoding.
            if (rawParams[i] == null) {
                rawParam = "";
            } else {
                rawParam = rawParams[i].toString();
            }
            
            params[i] = AddonStringUtils.isEmpty(rawParam) ? rawParam : XPathExpressionHelper.encodeLiteralStringWithDelimiters(rawParam);
        }

        // Values reach MessageFormat as strings, so placeholders take them as plain text with no
        // number or date formatting.
        MessageFormat format = new MessageFormat(request);
        return format.format(params);
    }
}
