package com.valbenia.addon.dama.ext.backuprestore;

import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.ext.exception.OperationExecutionStatus;

/**
 * This interface performs the operations related to restoring digital assets.
 *
 */
public interface RestoreService {

	/**
	 * This method returns the required restore details.
	 * @param restoreSpec the {@link RestoreSpec} object.
	 * @return the {@link RestoreDetail} object.
	 * @throws DAMException if the restore details cannot be read.
	 */
	RestoreDetail getRestoreDetails(RestoreSpec restoreSpec) throws DAMException;

	/**
	 * This method performs the digital assets restore operation.
	 * @param restoreDetail the {@link RestoreDetail} object.
	 * @return the {@link OperationExecutionStatus} object.
	 */
	OperationExecutionStatus restore(RestoreDetail restoreDetail);
}
