/*
 * Builds the web URL that serves one version of a digital asset, either as a preview or as the
 * original content. getURLofDigitalAsset first checks the physical file through APIUtils, but only
 * for assets with no external id. It then assembles base URL, module prefix, add-on path,
 * endpoint, query and token. If the check fails, the error is logged at debug level and null is
 * returned, so callers must handle null. getBaseURLFromRequest gives a base URL taken from the
 * incoming servlet request.
 */
package com.valbenia.addon.dama.common;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dama.DigitalAssetExtension;
import com.valbenia.addon.dama.bridges.TokenGeneratorFactory;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.dataservices.util.URIServerContext;
import com.valbenia.dataservices.util.URIUtilityFacade;
import com.valbenia.service.URLQuery;
import com.valbenia.ui.UIResourceLocatorUtils;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

public final class APIURLUtils
{
  private static final APIURLUtils INSTANCE            = new APIURLUtils();
  private static final URIServerContext URI_CONTEXT         = URIServerContext.instance(
                                                                false);

  public static APIURLUtils getInstance()
  {
    return INSTANCE;
  }

  public static String getBaseURLFromRequest(HttpServletRequest request)
  {
    URIUtilityFacade uriUtilityFacade = URIUtilityFacade.instance(request);
    return uriUtilityFacade.getBaseURIForServer(URI_CONTEXT).toString();
  }

  public String getURLofDigitalAsset(Adaptation digitalAssetRecord,
      Adaptation digitalAssetVersionRecord, String baseURL,
      boolean isDownload)
  {
    String fileName = DriveUtils.getPhysicalFileNameOfAsset(digitalAssetRecord,
        digitalAssetVersionRecord);
    DAMException damException = null;
    // Assets carrying an external id skip the local file check and always get a URL.
    if (AddonStringUtils.isEmpty(digitalAssetRecord
        .getString(DrivePaths._DigitalAssetGroup_DigitalAsset._ExternalId)))
    {
      damException = APIUtils.getInstance().validateAssetFile(digitalAssetRecord,
          DriveUtils.getDrivePhysicalRootPath(digitalAssetRecord), fileName);
    }
    if (damException == null)
    {
      // A null base URL is treated as empty, so the result then starts with the module prefix or
      // "/ebx-addon-dama".
      baseURL = Optional.ofNullable(baseURL).orElse("");
      URLQuery currentParams = new URLQuery();
      currentParams.add("assetId", new String[] { digitalAssetRecord
          .getString(DrivePaths._DigitalAssetGroup_DigitalAsset._Uuid) });
      currentParams.add("versionId", new String[] {
          DriveUtils.getUUIDOfVersion(digitalAssetRecord, digitalAssetVersionRecord) });

      String mimeType = digitalAssetRecord
          .getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType);
      boolean isImage = DigitalAssetExtension.parseExtension(mimeType).getDigitalAssetContentType()
          .isImage();
      // Images never get the download flag, even when isDownload is true, so they still use the
      // original endpoint but without forcing a download.
      if ((isDownload) && (!isImage))
      {
        currentParams.add("download", new String[] { Boolean.TRUE.toString() });
      }
      String assetUrl = (new StringBuilder())
          .append(baseURL)
          .append(UIResourceLocatorUtils.getModulePublicPathPrefix().orElse(""))
          .append(!baseURL.endsWith("/")
              && (!UIResourceLocatorUtils.getModulePublicPathPrefix().isPresent())
                  ? "/ebx-addon-dama"
                  : "ebx-addon-dama")
          .append(
              (isDownload ? "/web/asset-content/original" : "/web/asset-content/preview"))
          .append(currentParams.format()).toString();
      // The token comes from the version UUID, the same value sent as versionId.
      assetUrl = assetUrl.concat("&"
          + TokenGeneratorFactory.getTokenGenerator().generate(
              DriveUtils.getUUIDOfVersion(digitalAssetRecord, digitalAssetVersionRecord)));
      return assetUrl;
    }
    else
    {
      DAMLogger.logExceptionDebug(damException);
      return null;
    }
  }
}
