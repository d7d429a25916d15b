package com.valbenia.addon.dama;

import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.instance.Repository;

import java.io.File;

/**
 *
 * This abstract class defines a storage manager bound to a repository, in charge of uploading,
 * deleting and retrieving the physical resources of digital assets. <br/>
 * 
 */
public abstract class StorageManager {

	/**
	 * Repository this manager is bound to, set once at construction; subclasses read it directly.
	 */
	protected final Repository			repository;

	/**
	 * Constructor.
	 * 
	 * @param repository
	 */
	public StorageManager(Repository repository) {
		// The repository is stored as given, with no null check.
		this.repository = repository;
	}

	/**
	 * This method uploads a new version of a digital asset.
	 * 
	 * @param fileToUpload
	 * @param assetVersion
	 * @return
	 * @throws DAMException
	 */
	public abstract ResourceIdentifier uploadResource(File fileToUpload, ResourceIdentifier assetVersion) throws DAMException;

	/**
	 * This method deletes a previously uploaded digital asset.
	 * 
	 * @param currentResourceIdentifier
	 * @return true if the deletion was really effective, false if it was not needed, ie. no data were available at the given current resource identifier.
	 * @throws DAMException
	 */
	public abstract boolean deleteResource(ResourceIdentifier currentResourceIdentifier) throws DAMException;

	/**
	 * This method retrieves a digital asset resource for the given digital asset in order to use it
	 * for download purposes or upload purposes.
	 * 
	 * @param digitalAsset
	 * @return
	 * @throws DAMException
	 */
	public abstract DigitalAssetMediaContent getDigitalAssetMediaContent(DigitalAssetKey digitalAsset) throws DAMException;

	/**
	 * This method retrieves a digital asset resource for the given digital asset version in order to
	 * use it for download purposes or upload purposes.
	 * 
	 * @param digitalAssetversion
	 * @return
	 * @throws DAMException
	 */
	public abstract DigitalAssetMediaContent getDigitalAssetMediaContent(DigitalAssetVersionKey digitalAssetversion) throws DAMException;

	/**
	 * This method retrieves the resource identifier factory used by this storage manager.
	 * 
	 * @return
	 */
	public abstract ResourceIdentifierFactory getIdentifierFactory();

}
