/*
 * Manages digital assets on a drive: creating assets and versions, deleting them, updating them,
 * looking them up, searching, and reading media content. Each write operation validates its input
 * through the DriveUtils singleton, opens a ProgrammaticService for the context's session and DAM
 * dataspace, and runs one procedure in it. The two create operations pass the storage manager to
 * their procedures and read the result back from the procedure object after it runs. Read
 * operations either build objects directly or delegate to DriveUtils or the storage manager, which
 * a subclass supplies once at construction.
 */
package com.valbenia.addon.dama;

import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.addon.dama.procedureinapi.DeleteDigitalAssetProcedure;
import com.valbenia.addon.dama.procedureinapi.DeleteDigitalAssetVersionProcedure;
import com.valbenia.addon.dama.procedureinapi.UpdateDigitalAssetProcedure;
import com.valbenia.addon.dama.procedureinapi.UploadDigitalAssetProcedure;
import com.valbenia.addon.dama.procedureinapi.UploadDigitalAssetVersionProcedure;
import com.valbenia.instance.Repository;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;

import java.util.List;

/**
 * 
 * This API may be used to manage drives
 *
 */
public abstract class DriveManager {

	/**
	 * Resolved once in the constructor and shared by both upload procedures and both media content
	 * lookups.
	 */
	private final StorageManager	storageManager;

	public DriveManager(Repository repository) {
        super();
		// getStorageManager is abstract and called from this constructor, so an override runs
		// before the subclass's own field initialisers; it should depend only on the repository
		// argument.
		storageManager = getStorageManager(repository);
	}

	public final DigitalAsset create(DigitalAssetSpec digitalAssetSpec) throws DAMException {
		DriveUtils.getInstance().checkDigitalAssetSpec(digitalAssetSpec);
		ProgrammaticService programmaticService = ProgrammaticService.createForSession(digitalAssetSpec.getContext().getSession(), digitalAssetSpec.getContext().getDAMDataspace());
		// Kept in a local because the uploaded asset is read from this same procedure instance
		// after execution.
		final UploadDigitalAssetProcedure uploadDigitalAssetProcedure = new UploadDigitalAssetProcedure(digitalAssetSpec, storageManager);
		ProcedureResult procedureResult = programmaticService.execute(uploadDigitalAssetProcedure);
		// A failure is thrown as a DAMException carrying the procedure's exception message in the
		// session's locale, rather than returned as a status as delete and update do.
		if(procedureResult.hasFailed()) {
			throw new DAMException(procedureResult.getException().getMessageForLocale(digitalAssetSpec.getContext().getSession().getLocale()));
		}
		return uploadDigitalAssetProcedure.getUploadedDigitalAsset();
	}

	public final Version create(DigitalAssetVersionSpec digitalAssetVersionSpec) throws DAMException {
		DriveUtils.getInstance().checkDigitalAssetVersionSpec(digitalAssetVersionSpec);
		ProgrammaticService programmaticService = ProgrammaticService.createForSession(digitalAssetVersionSpec.getContext().getSession(), digitalAssetVersionSpec.getContext().getDAMDataspace());
		// Same pattern as asset creation, with the version read back from the procedure after it
		// runs.
		final UploadDigitalAssetVersionProcedure uploadDigitalAssetVersionProcedure = new UploadDigitalAssetVersionProcedure(digitalAssetVersionSpec, storageManager);
		ProcedureResult procedureResult =  programmaticService.execute(uploadDigitalAssetVersionProcedure);
		if(procedureResult.hasFailed()) {
			throw new DAMException(procedureResult.getException().getMessageForLocale(digitalAssetVersionSpec.getContext().getSession().getLocale()));
		}
		return uploadDigitalAssetVersionProcedure.getVersion();
	}

	public final OperationExecutionStatus delete(DigitalAssetContext digitalAssetContext) throws DAMException {
		DriveUtils.getInstance().checkDigitalAssetContext(digitalAssetContext);
		ProgrammaticService programmaticService = ProgrammaticService.createForSession(digitalAssetContext.getContext().getSession(), digitalAssetContext.getContext().getDAMDataspace());
		// Unlike the upload procedures, this one is not given the storage manager.
		final DeleteDigitalAssetProcedure deleteDigitalAssetProcedure = new DeleteDigitalAssetProcedure(digitalAssetContext, false);
		ProcedureResult procedureResult = programmaticService.execute(deleteDigitalAssetProcedure);
		// Failures are not thrown here; DriveUtils turns the procedure result into an
		// OperationExecutionStatus using the session's locale.
		return DriveUtils.getInstance().getStatusFromProcedureResule(procedureResult, digitalAssetContext.getContext().getSession().getLocale());
	}

	public final OperationExecutionStatus delete(DigitalAssetVersionContext digitalAssetVersionContext) throws DAMException {
		DriveUtils.getInstance().checkDigitalAssetVersionContext(digitalAssetVersionContext);
		ProgrammaticService programmaticService = ProgrammaticService.createForSession(digitalAssetVersionContext.getContext().getSession(), digitalAssetVersionContext.getContext().getDAMDataspace());
		final DeleteDigitalAssetVersionProcedure deleteDigitalAssetProcedure = new DeleteDigitalAssetVersionProcedure(digitalAssetVersionContext);
		ProcedureResult procedureResult = programmaticService.execute(deleteDigitalAssetProcedure);
		return DriveUtils.getInstance().getStatusFromProcedureResule(procedureResult, digitalAssetVersionContext.getContext().getSession().getLocale());
	}

	public DigitalAsset getDigitalAsset(DigitalAssetContext digitalAssetContext) throws DAMException {
		// The key and context are checked separately, and no procedure or service is involved; the
		// asset is built directly from the context.
		DriveUtils.getInstance().checkDigitalAssetKey(digitalAssetContext.getDigitalAssetKey());
		DriveUtils.getInstance().checkContext(digitalAssetContext.getContext());
		return new DigitalAsset(digitalAssetContext);
	}

	public DigitalAssetMediaContent getDigitalAssetMediaContent(DigitalAssetKey digitalAssetKey) throws DAMException {
		// No validation is done here; the key goes straight to the storage manager.
		return this.storageManager.getDigitalAssetMediaContent(digitalAssetKey);
	}

	public DigitalAssetMediaContent getDigitalAssetMediaContent(DigitalAssetVersionKey versionKey) throws DAMException {
		return this.storageManager.getDigitalAssetMediaContent(versionKey);
	}

	/**
	 * Retrieve the storage manager related to a drive.
	 * 
	 * @param repository
	 *            Repository.
	 * @return {@link StorageManager}
	 */
	public abstract StorageManager getStorageManager(Repository repository);

	public List<DigitalAsset> lookup(Context context) throws DAMException {
		DriveUtils.getInstance().checkContext(context);
		// The SearchContext built from a bare context gets a SearchFilter whose drive id is the
		// primary key of the context's drive record, so results stay within that drive.
		return DriveUtils.getInstance().getAssetBySearchFilter(new SearchContext(context));
	}

	/**
	 * This API is used to search digital asset from DAM.
	 * 
	 * @param sContext
	 *            Search context.
	 * @return a list of Digital Asset
	 * @throws DAMException
	 * @see Context
	 * @see DigitalAsset
	 * @see SearchContext
	 */
	public List<DigitalAsset> search(SearchContext sContext) throws DAMException {
		DriveUtils.getInstance().checkSearchContext(sContext);
		// Unlike lookup, the caller's own filter is used as given, after the whole search context
		// is checked.
		return DriveUtils.getInstance().getAssetBySearchFilter(sContext);
	}

	public final OperationExecutionStatus update(DigitalAssetUpdateContext digitalAssetUpdateContext) throws DAMException {
		Context context = digitalAssetUpdateContext.getContext();
		// Only the context is checked before the update procedure runs.
		DriveUtils.getInstance().checkContext(context);
		ProgrammaticService programmaticService = ProgrammaticService.createForSession(context.getSession(), digitalAssetUpdateContext.getContext().getDAMDataspace());
		ProcedureResult procedureResult = programmaticService.execute(new UpdateDigitalAssetProcedure(digitalAssetUpdateContext));
		return DriveUtils.getInstance().getStatusFromProcedureResule(procedureResult, digitalAssetUpdateContext.getContext().getSession().getLocale());
	}

}
