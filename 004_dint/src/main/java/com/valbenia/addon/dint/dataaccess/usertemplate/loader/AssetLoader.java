/*
 * Reads Asset records from the configuration dataset's /DataIntegration/VisualMapping/Asset table
 * and turns each one into an Asset model. load fetches a single record by key, loadByVisualMapping
 * filters on the fkVisualMapping foreign key through LoaderUtil.getQuery, and findAllByRequest
 * runs a Request the caller has already built. All three go through createAsset. createAsset
 * resolves the referenced path record through PathLoader and attaches a Position only when both
 * coordinates are stored. Each query result is opened in try-with-resources, so it is closed even
 * if mapping a record throws.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.loader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.AssetType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Nature;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Position;
import com.valbenia.schema.Path;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helper class to get {@link Asset} in EBX Configuration.
 *
 */
public final class AssetLoader {
  private AssetLoader(){}

  /**
   * Find EBX Configuration {@link Asset} record from {@link #getAssetTable()}.
   * @param assetUid uuid of {@link Asset} to get
   * @return Found {@link Asset} from uuid, or null if not found
   */
  public static Asset load(String assetUid)
  {

    // The table is fetched from the configuration dataset again on every call; nothing is cached
    // here.
    AdaptationTable assetTable = getAssetTable();
    // The primary key is computed from a one-element array holding only the given uid.
    Adaptation adaptation = assetTable.lookupAdaptationByPrimaryKey(assetTable.computePrimaryKey(new Object[]{assetUid}));
    // A missing record gives null, not an exception, so callers must check the result.
    if(adaptation == null)
    {
      return null;
    }
    return createAsset(adaptation);
  }

  /**
   * @param visualMappingId Find the Assets by visualMapping
   * @return {@link List} of {@link Asset} within this visualMapping
   */
  public static List<Asset> loadByVisualMapping(String visualMappingId)
  {
    List<Asset> results = new ArrayList<>();
    // The filter reads ./fkVisualMapping = followed by the id encoded as a delimited literal, so
    // quotes inside the id cannot break the expression.
    try(RequestResult requestResult = getAssetTable().createRequestResult(LoaderUtil.getQuery(Path.parse("./fkVisualMapping"), visualMappingId)))
    {
      Adaptation record;
      // nextAdaptation returns null once the result is exhausted, which ends the loop.
      while((record = requestResult.nextAdaptation()) != null)
      {
        results.add(createAsset(record));
      }
    }
    // When nothing matches, the result is an empty mutable list, never null.
    return results;
  }

  /**
   * @param filterRequest Filter request to execute
   * @return {@link List} of {@link Asset}
   */
  public static List<Asset> findAllByRequest(Request filterRequest)
  {
    // A null request gives an immutable empty list, while a real request gives a mutable
    // ArrayList, so callers should not rely on being able to add to the result.
    if(filterRequest == null)
    {
      return Collections.emptyList();
    }
    List<Asset> results = new ArrayList<>();
    try(RequestResult requestResult = filterRequest.execute())
    {
      Adaptation record;
      while((record = requestResult.nextAdaptation()) != null)
      {
        results.add(createAsset(record));
      }
    }
    return results;
  }

  /**
   * Each field is read by its path relative to the record, and an unset string field is passed on
   * as null.
   */
  private static Asset createAsset(Adaptation assetRecord)
  {
    Asset asset = new Asset();
    asset.setAssetUid(assetRecord.getString(Path.parse("./asset_uid")));
    // This triggers a second lookup in the Path table, and the asset's path is null when
    // PathLoader finds no record for the stored key.
    asset.setPath(PathLoader.load(assetRecord.getString(Path.parse("./Path"))));
    asset.setName(assetRecord.getString(Path.parse("./Name")));
    asset.setNature(Nature.get(assetRecord.getString(Path.parse("./Nature"))));
    asset.setAssetType(AssetType.get(assetRecord.getString(Path.parse("./assetType"))));
    asset.setIsPartOfAssetUid(assetRecord.getString(Path.parse("./isPartOf")));
    asset.setVisualMappingId(assetRecord.getString(Path.parse("./fkVisualMapping")));
    // A missing order becomes -1: a stored 3 gives 3, an unset value gives -1.
    Integer orderObj = (Integer) assetRecord.get(Path.parse("./order"));
    int order = (orderObj == null) ? -1 : orderObj;
    asset.setOrder(order);
    asset.setPosition(createPosition(assetRecord));
    return asset;
  }

  /**
   * The method returns null unless both x and y are set; for example, x=10 with y unset yields no
   * Position at all.
   */
  private static Position createPosition(Adaptation assetRecord)
  {
    BigDecimal xPosition = (BigDecimal) assetRecord.get(Path.parse("./position/x"));
    BigDecimal yPosition = (BigDecimal) assetRecord.get(Path.parse("./position/y"));
    if(xPosition != null && yPosition != null)
    {
      Position position =  new Position();
      position.setX(xPosition);
      position.setY(yPosition);
      return position;
    }
    return null;
  }

  /**
   * @return {@link AdaptationTable} of the visual mapping Asset table
   */
  public static AdaptationTable getAssetTable()
  {
    return EBXContainerReader.getConfigurationDataset().getTable(Path.parse("/DataIntegration/VisualMapping/Asset"));
  }
}
