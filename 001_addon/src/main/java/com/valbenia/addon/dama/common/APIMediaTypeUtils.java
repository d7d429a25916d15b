package com.valbenia.addon.dama.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.common.schema.media.CommonMediaType;
import com.valbenia.addon.dama.DigitalAssetExtension;
import com.valbenia.addon.dama.RepositorySingleton;
import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.models.MediaType;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Media type utils for API.
 *
 */
@Deprecated
public class APIMediaTypeUtils {

  private static final APIMediaTypeUtils INSTANCE = new APIMediaTypeUtils();

  public static APIMediaTypeUtils getInstance() {
    return INSTANCE;
  }

  /**
   * getMediaTypesFromUserRecord.
   *
   * @param aUserRecord a {@link com.onwbp.adaptation.Adaptation} object.
   * @param targetMediaTypePath a {@link com.valbenia.schema.Path} object.
   * @param xpathOfMediaTypes a {@link com.valbenia.schema.Path} object.
   * @param isMultipleMediaType a boolean.
   * @return a {@link java.util.List} object.
   * @throws com.valbenia.addon.dama.ext.exception.DAMException if any.
   */
  public List<CommonMediaType> getMediaTypesFromUserRecord(Adaptation aUserRecord, Path targetMediaTypePath, Path xpathOfMediaTypes, boolean isMultipleMediaType)
      throws DAMException {

    List<CommonMediaType> mediaTypes = new ArrayList<>();
    try {
      // When xpathOfMediaTypes is given, it replaces targetMediaTypePath.
      Object object = aUserRecord.get(xpathOfMediaTypes != null ? xpathOfMediaTypes : targetMediaTypePath);
      if (object == null) {
        return mediaTypes;
      }
      // Even if not multiple, the object may be a List
      if (object instanceof List || isMultipleMediaType) {
        mediaTypes = getCommonMediaTypes(object);
      } else {
        mediaTypes.add((CommonMediaType) object);
      }
    }

    catch (IndexOutOfBoundsException | PathAccessException ex) {
      // When access Array path out of bound, will throw this exception
      return mediaTypes;
    } catch (Exception ex) {
      throw new DAMException(ex);
    }

    return mediaTypes;
  }

  private List<CommonMediaType> getCommonMediaTypes(Object object) {
    List<Object> objectsList = (List<Object>) object;

    // The empty case returns an immutable list, so callers must not add to the result.
    if (objectsList.isEmpty()) {
      return Collections.emptyList();
    }

    List<CommonMediaType> mediaTypes = new ArrayList<>();
    // Depending on the xpath, the object may be a list of media type lists (Media CompoundType),
    // whose items may be null.

    if (objectsList.stream().anyMatch(item -> item instanceof List)) {
      objectsList.forEach(aObject -> {
        if (aObject != null) {
          // each item is a list of media types
          List<CommonMediaType> objectMediaTypes = (List<CommonMediaType>) aObject;
          mediaTypes.addAll(objectMediaTypes);
        }
      });
    } else {
      // the object is a list of media types
      mediaTypes.addAll((List<CommonMediaType>) object);
    }
    return mediaTypes;
  }

  /**
   * getDigitalAssetKeysFromMediaTypes.
   *
   * @param mediaTypes a {@link java.util.List} object.
   * @return a {@link java.util.List} object.
   * @throws com.valbenia.addon.dama.ext.exception.DAMException if any.
   */
  public List<DigitalAssetKey> getDigitalAssetKeysFromMediaTypes(List<CommonMediaType> mediaTypes) throws DAMException {
    List<DigitalAssetKey> digitalAssetKeys = new ArrayList<>();
    if (mediaTypes == null || mediaTypes.isEmpty()) {
      return digitalAssetKeys;
    }
    for (CommonMediaType mediaType : mediaTypes) {

      // mediaType may be null due to xpath we use
      if (mediaType == null) {
        continue;
      }
      // A key is built from the attachment id alone. One key is produced per non-null media type,
      // and duplicates are kept.
      digitalAssetKeys.add(new DigitalAssetKey(mediaType.getAttachment()));
    }
    return digitalAssetKeys;
  }

  /**
   * Prepare data of list media type which will be attached to Digital asset.
   *
   * @param assetIds a {@link java.util.List} object.
   * @param mediaTypesFromRecord a {@link java.util.List} object.
   * @param isOverwrite a boolean.
   * @return a {@link java.util.List} object.
   */
  public List<CommonMediaType> getMediaTypeDataForAttach(List<String> assetIds, List<CommonMediaType> mediaTypesFromRecord, boolean isOverwrite) {
    List<CommonMediaType> dataMediaTypes = new ArrayList<>();
    // Asset ids already attached
    List<String> assetIdsOfmediaTypesFromRecord = getAttachedAssetIdFromMediaTypes(mediaTypesFromRecord);
    // If not overwriting, keep the old media types before adding the new ones
    if (!isOverwrite) {
      // Existing entries come first, then new ones in assetIds order. When overwriting, the result
      // holds only the new assetIds, and duplicates within assetIds are not removed in either
      // mode.
      dataMediaTypes.addAll(mediaTypesFromRecord);
    }
    for (String assetId : assetIds) {
      // If not overwriting, ignore asset ids which are already attached
      if (!isOverwrite && assetIdsOfmediaTypesFromRecord.contains(assetId)) {
        continue;
      }
      CommonMediaType commonMediaType = new MediaType();
      commonMediaType.setAttachment(assetId);
      dataMediaTypes.add(commonMediaType);
    }
    return dataMediaTypes;
  }

  /**
   * getMediaTypeDataForDetach.
   *
   * @param assetIds a {@link java.util.List} object.
   * @param mediaTypesFromRecord a {@link java.util.List} object.
   * @param isDetachAll a boolean.
   * @return a {@link java.util.List} object.
   */
  public List<CommonMediaType> getMediaTypeDataForDetach(List<String> assetIds, List<CommonMediaType> mediaTypesFromRecord, boolean isDetachAll) {
    List<CommonMediaType> remainImageMediaTypes = new ArrayList<>();
    // Detach-all ignores assetIds and clears every attachment.
    if (isDetachAll) {
      return remainImageMediaTypes;
    }
    for (CommonMediaType imageMediaType : mediaTypesFromRecord) {
      // Every entry whose attachment is in assetIds is removed. Order among the remaining entries
      // is preserved.
      if (imageMediaType != null && assetIds.contains(imageMediaType.getAttachment())) {
        continue;
      }
      remainImageMediaTypes.add(imageMediaType);
    }
    return remainImageMediaTypes;
  }

  public boolean isTableContainingImageType(String dataspaceKey, String datasetName, String tablePath) {

    AdaptationTable requestedTable = getTable(dataspaceKey, datasetName, tablePath);
    if (requestedTable == null) {
      return false;
    }
    List<Path> tableMediaFieldPaths = new ArrayList<>();
    APIUtils.getInstance().getMediaFieldNodes(requestedTable.getTableNode(), tableMediaFieldPaths, false);
    for (Path mediaFieldPath : tableMediaFieldPaths) {
      // Media fields without a digital asset component record cannot hold images, so they are
      // skipped.
      Adaptation dacRecord = DriveUtils.getDACRecord(requestedTable.getContainerAdaptation(), mediaFieldPath);
      if (dacRecord == null) {
        continue;
      }
      // One image-capable field is enough to return true.
      if (isImageExtensionSupported(dacRecord)) {
        return true;
      }
    }
    return false;
  }

  private boolean isImageExtensionSupported(Adaptation dacRecord) {
    boolean isFileExtensionRestricted = dacRecord
        .get_boolean(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._RestrictFileUpload);
    // return true if all file extensions are supported (not restricted)
    if (!isFileExtensionRestricted) {
      return true;
    }
    List<String> supportedExtensions = dacRecord
        .getList(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._MimeTypes);
    for (String supportedExtension : supportedExtensions) {
      // An extension is image-capable when its parsed content type is an image.
      if (DigitalAssetExtension.parseExtension(supportedExtension).getDigitalAssetContentType().isImage()) {
        return true;
      }
    }
    return false;
  }

  private List<String> getAttachedAssetIdFromMediaTypes(List<CommonMediaType> mediaTypesFromRecord) {
    List<String> assetIds = new ArrayList<>();
    if (mediaTypesFromRecord == null || mediaTypesFromRecord.isEmpty()) {
      return assetIds;
    }
    for (CommonMediaType mediaType : mediaTypesFromRecord) {

      // mediaType may be null due to xpath we use
      if (mediaType == null) {
        continue;
      }
      assetIds.add(mediaType.getAttachment());
    }
    return assetIds;
  }

  /**
   * Each lookup step returns null when its dataspace, dataset or table is absent.
   * isTableContainingImageType treats that null as "no image type".
   */
  private AdaptationTable getTable(String dataspaceKey, String datasetName, String tablePath) {
    Repository repository = RepositorySingleton.getInstance().getRepository();
    // get home
    AdaptationHome currentHome = repository.lookupHome(HomeKey.parse(dataspaceKey));
    if (currentHome == null) {
      return null;
    }
    // get data set
    Adaptation currentDataset = currentHome
        .findAdaptationOrNull(AdaptationName.forName(datasetName));
    if (currentDataset == null) {
      return null;
    }
    // get table
    AdaptationTable currentTable = currentDataset.getTable(Path.parse(tablePath));
    if (currentTable == null) {
      return null;
    }
    return currentTable;
  }
}
