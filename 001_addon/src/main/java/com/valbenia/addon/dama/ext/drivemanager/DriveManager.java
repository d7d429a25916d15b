/*
 * Declares the storage-side contract for digital assets, their versions and folders. Create and
 * lookup methods return the resulting bean or throw DAMException. Update and delete methods return
 * an OperationExecutionStatus instead of throwing, so callers must inspect it. The create, update
 * and delete methods are overloaded, so the argument's static type decides whether an asset, a
 * version or a folder is affected.
 */
package com.valbenia.addon.dama.ext.drivemanager;

import com.valbenia.addon.dama.ext.bean.DigitalAsset;
import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.addon.dama.ext.bean.DigitalAssetVersion;
import com.valbenia.addon.dama.ext.bean.DigitalAssetVersionKey;
import com.valbenia.addon.dama.ext.bean.Folder;
import com.valbenia.addon.dama.ext.bean.FolderKey;
import com.valbenia.addon.dama.ext.bean.FolderSpec;
import com.valbenia.addon.dama.ext.bean.GeneralDigitalAssetSpec;
import com.valbenia.addon.dama.ext.bean.GeneralDigitalAssetVersionSpec;
import com.valbenia.addon.dama.ext.bean.ModifyFolderSpec;
import com.valbenia.addon.dama.ext.bean.SearchFilter;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.ext.exception.OperationExecutionStatus;
import com.valbenia.addon.dama.ext.resource.MediaContent;

import java.util.List;

public interface DriveManager
{
     DigitalAsset create( GeneralDigitalAssetSpec creationSpec ) throws DAMException;
     
     /**
      * A version spec carries the DigitalAssetKey of the asset it belongs to, so a version is
      * created under an existing asset.
      */
     DigitalAssetVersion create(GeneralDigitalAssetVersionSpec creationSpec) throws DAMException;
     
     OperationExecutionStatus delete(DigitalAssetKey digitalAssetKey);
     
     /**
      * Deletes several assets at once and reports a single status for the whole list.
      */
     OperationExecutionStatus delete(List<DigitalAssetKey> digitalAssetKey);
     
     OperationExecutionStatus delete(DigitalAssetVersionKey key);
     
     OperationExecutionStatus update(DigitalAsset digitalAsset);
     
     OperationExecutionStatus update(DigitalAssetVersion digitalAssetVersion);
     
     List<DigitalAsset> search( SearchFilter searchFilter ) throws DAMException;
     
     List<DigitalAsset> getDigitalAssets() throws DAMException;
     
     DigitalAsset getDigitalAsset( DigitalAssetKey digitalAssetKey ) throws DAMException;
     
     MediaContent getMediaContent(DigitalAsset asset) throws DAMException;
     
     /**
      * Returns the content of one specific version, while the overload above takes the asset
      * itself.
      */
     MediaContent getMediaContent(DigitalAssetVersion version) throws DAMException;
     
     Folder create(FolderSpec folderSpec) throws DAMException;
     
     /**
      * A folder is updated through a ModifyFolderSpec rather than through a Folder bean.
      */
     OperationExecutionStatus update(ModifyFolderSpec modifyFolderSpec);
     
     OperationExecutionStatus delete(FolderKey folderKey);
}
