package com.valbenia.addon.dama.externalmanagement;

import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.ext.exception.OperationExecutionStatus;
import com.valbenia.addon.dama.ext.resource.MediaContent;
import com.valbenia.addon.dama.externalmanagement.bean.ExternalDigitalAsset;
import com.valbenia.addon.dama.externalmanagement.bean.ExternalDigitalAssetVersionBean;
import com.valbenia.addon.dama.externalmanagement.request.ExternalCommonRequest;
import com.valbenia.addon.dama.externalmanagement.request.ExternalPluralRequest;
import com.valbenia.addon.dama.externalmanagement.request.ExternalSearchRequest;
import com.valbenia.addon.dama.externalmanagement.request.ExternalSingularRequest;
import com.valbenia.addon.dama.externalmanagement.request.ExternalUploadAssetRequest;
import com.valbenia.addon.dama.externalmanagement.response.ExternalSearchAssetsResult;
import com.valbenia.addon.dama.externalmanagement.response.ExternalTagResult;

import java.util.List;

/**
 * This is the API for which any third party integration will have to implement
 */
public interface ExternalManager
{
  /**
   * Get information about tags from providers
   * @param request request
   */
  public ExternalTagResult getTags(ExternalCommonRequest request);
  
  /**
   * SEARCH: a search engine operates on the physical repository but must be able to offer a list of asset
   * WARNING: the method must return only the list of assets that matches with the search criteria
   */
  public ExternalSearchAssetsResult searchAssets( ExternalSearchRequest request);

  /**
   * ASSET: at least one asset must be returned in this method
   */
  public ExternalDigitalAsset getAsset(ExternalSingularRequest externalRequest) throws DAMException;
  
  /**
   * ASSET VERSION: at least one asset must be returned in this method
   */
  public ExternalDigitalAssetVersionBean getAssetVersionBean(ExternalSingularRequest externalRequest);
  
  /**
   * ASSET: return full list of assets, without any filers
   * Note: if the method is not implemented, just return null.
   */
  public List<ExternalDigitalAsset> getAssets(ExternalPluralRequest externalRequest);
  
  /**
   * ASSET: create an asset from the data
   * Note: if the method is not implemented, just return null.
   */
  public ExternalDigitalAsset createAsset(ExternalUploadAssetRequest externalRequest);

  /**
   * ASSET: update asset and return the result 
   */
  public OperationExecutionStatus updateAsset(ExternalCommonRequest request, ExternalDigitalAsset digitalAsset);

  /**
  * ASSET: remove an asset from the physical repository.
  */
  public OperationExecutionStatus deleteAsset(ExternalSingularRequest externalRequest, boolean isToDeleteVersion);
	
  /**
   * ASSET VERSION: create an asset version from the data
   * Note: if the method is not implemented, just return null.
   */
  public ExternalDigitalAsset createAssetVersion(ExternalUploadAssetRequest externalRequest);
  
  /**
   * ASSET VERSION: update asset version and return the result 
   * Note: if the method is not implemented, just return null.
   */
  public OperationExecutionStatus updateAssetVersion(ExternalCommonRequest request, ExternalDigitalAsset digitalAsset);
  
  /**
   * ASSET VERSION: remove an asset version from the physical repository.
   * Note: if this method is not implemented, just return null.
   */
  public OperationExecutionStatus deleteAssetVersion(ExternalSingularRequest externalRequest);

  /**
   * RESOURCE: get the media content of the asset
   */
  public MediaContent getMediaContentOfAsset(ExternalSingularRequest externalRequest);
  
  /**
   * RESOURCE: get the media content of the asset version
   */
  public MediaContent getMediaContentOfAssetVersion(ExternalSingularRequest externalRequest);
}
