/*
 * Declares the digital asset operations a component offers: listing keys, attaching and detaching
 * assets by key, and uploading resources. Single-resource upload returns the asset or throws
 * DAMException; the list-based operations report their outcome through an OperationExecutionStatus
 * instead.
 */
package com.valbenia.addon.dama.ext.componentcontroller;

import com.valbenia.addon.dama.ext.bean.DigitalAsset;
import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.addon.dama.ext.enumeration.Action;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.ext.exception.OperationExecutionStatus;
import com.valbenia.addon.dama.ext.resource.Resource;

import java.util.List;

public interface DigitalAssetComponentServices
{
     List<DigitalAssetKey> getDigitalAssetKeys() throws DAMException;
     
     OperationExecutionStatus attach(List<DigitalAssetKey> digitalAssetKeys );
     
     DigitalAsset upload(Resource resource) throws DAMException;
     
     OperationExecutionStatus upload(List<? extends Resource> files, Action action);
     
     OperationExecutionStatus detach(List<DigitalAssetKey> digitalAssetKeys );
}
