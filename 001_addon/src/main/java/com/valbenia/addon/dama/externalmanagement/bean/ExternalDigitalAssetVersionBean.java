/*
 * Groups the versions of one external asset in a map keyed by each version's id and tracks which
 * id is current. The constructor seeds the map with its argument as the current version. Later
 * versions can be added without changing the current one, or set as current, which also stores
 * them. Adding a version whose id is already present replaces the earlier entry.
 */
package com.valbenia.addon.dama.externalmanagement.bean;

import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Internal storage of external digital asset version 
 *
 */
public final class ExternalDigitalAssetVersionBean
{
	private final Map<String, ExternalDigitalAsset> versionMap = new HashMap<String, ExternalDigitalAsset>();

	private String currentVersionId;

	public ExternalDigitalAssetVersionBean(ExternalDigitalAsset externalDigitalAsset) throws DAMException
	{
		//Can not create version with external digital asset is null
		if (externalDigitalAsset == null)
		{
			throw new DAMException(APIErrorMessages.get_Dam_Can_Not_Create_Version_With_Digital_Asset_Null());
		}

		this.currentVersionId = externalDigitalAsset.getId();

		//Can not create version with external digital asset's id is null
		if (AddonStringUtils.isEmpty(this.currentVersionId))
		{
			throw new DAMException(APIErrorMessages.get_Dam_Can_Not_Create_Version_With_Digital_Asset_Id_Null());
		}

		versionMap.put(currentVersionId, externalDigitalAsset);
	}

	public Collection<ExternalDigitalAsset> getExternalDigitalAssetVersions()
	{
		// A live view of the map values, in no guaranteed order.
		return versionMap.values();
	}

	public void addExternalDigitalAsset(ExternalDigitalAsset externalDigitalAsset) throws DAMException
	{
		if (externalDigitalAsset == null)
		{
			throw new DAMException(APIErrorMessages.get_Dam_Can_Not_Add_Asset_Null());
		}

		String id = externalDigitalAsset.getId();

		if (AddonStringUtils.isEmpty(id))
		{
			throw new DAMException(APIErrorMessages.get_Dam_Can_Not_Add_Asset_Id_Null());
		}

		// Unlike setCurrentExternalDigitalAssetVersion, this leaves currentVersionId unchanged.
		versionMap.put(id, externalDigitalAsset);
	}

	public ExternalDigitalAsset getCurrentExternalDigitalAssetVersion()
	{
		// Resolved through the map on each call, so adding a new asset under the current id
		// changes what this returns.
		return versionMap.get(currentVersionId);
	}

	public void setCurrentExternalDigitalAssetVersion(ExternalDigitalAsset externalDigitalAsset) throws DAMException
	{
		if (externalDigitalAsset == null)
		{
			throw new DAMException(APIErrorMessages.get_Dam_External_Asset_Version_Not_Null());
		}

		currentVersionId = externalDigitalAsset.getId();

		if (currentVersionId == null)
		{
			throw new DAMException(APIErrorMessages.get_Dam_External_Asset_Version_Id_Not_Null());
		}

		versionMap.put(currentVersionId, externalDigitalAsset);
	}
}
