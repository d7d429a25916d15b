package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXFieldFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTableFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemDataResultSpec;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.service.common.DEXServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.service.ProcedureContext;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The Class GenerationConfigurationProcedure.
 *
 * @param <T> the generic type
 * @param <F> the generic type
 */
abstract public class GenerationConfigurationProcedure<T extends Table<F>, F extends Field> extends DEXServiceCommonProcedure {
	
	protected final GenerationConfigurationSpec<T> spec;
	private final DEXApplicationByType applicationByType;
	protected final Adaptation dataExchangeDataset;
	private final AdministrationItemDataResultSpec resultSpec;
	private final ResultList results;
	/**
	 * Set of tables read once in the constructor from the cache, by application and application
	 * type. deleteAllTables works from this set, not from the table contents at execution time.
	 */
	private final Set<DEXTableBean> tablesExisted;
	
	/**
	 * Instantiates a new generation configuration procedure.
	 *
	 * @param dtexProgressInformation the progress information
	 * @param applicationByTypeRecord the application by type record
	 * @throws DataExchangeException the data exchange exception
	 */
	public GenerationConfigurationProcedure(final CommonProgressInformation dtexProgressInformation, final Adaptation applicationByTypeRecord) throws DataExchangeException {
		super(dtexProgressInformation);
		
		final AdaptationTable containerTable = applicationByTypeRecord.getContainerTable();
		// Every record created by this procedure goes into the dataset that holds the
		// application-by-type record.
		this.dataExchangeDataset = containerTable.getContainerAdaptation();
		this.applicationByType = DAOBeanFactory.getInstance().loadDAOBean(containerTable, applicationByTypeRecord, DEXApplicationByType.class);
		
		this.resultSpec = new AdministrationItemDataResultSpec(new AdministrationItemModelSpec(this.dataExchangeDataset));
		this.results = new ResultList();
		// Unchecked cast of the spec held by the progress information. A null spec is accepted
		// here and reported as an error only when execute runs.
		this.spec = (GenerationConfigurationSpec<T>) ((CommonProgressInformation) super.progressInformation).getDataExchangeSpec().getConfigurationSpec();
		this.tablesExisted = DEXCacheFactory.getDEXCache().getTableReader().getTablesByApplicationByType(this.applicationByType.getFKApplication(), applicationByType.getFKApplicationType());
	}
	
	/**
	 * Runs with all privileges. Every Exception is turned into a progress message instead of being
	 * rethrown, so the enclosing ProcedureResult does not fail because of them. The path, table
	 * and field counters are still added in finally, in that order, even after an error.
	 */
	@Override
	public void execute(final ProcedureContext procedureContext) {
		// Set privileges.
		procedureContext.setAllPrivileges(true);
		
		try {
			// Validate Transfer Data spec.
			if (this.spec == null) {
				throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotInitialiseTransferDataSpec());
			}
			
			// Get all root tables.
			final Collection<T> allTables = this.spec.getAllTables();
			// An empty table list is reported as an error, not treated as a no-op.
			if (allTables.isEmpty()) {
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathCommonTable());
			}
			
			// Process.
			preProcess(procedureContext);
			
			// When getTable returns null (invalid, not created or not updated), insertFields
			// returns at once and the table's fields are skipped.
			for (T table : allTables) {
				// Create/ update table to DAO table.
				DEXTable tblTable = this.getTable(procedureContext, table);
				
				// Insert fields of the table.
				this.insertFields(procedureContext, tblTable, table);
			}
		} catch (DataExchangeException ex) {
			// Add to PI's error messages.
			final UserMessage userMessage = ex.getUserMessage();
			AdixLogger.getLoggingCategory().error(userMessage);
			this.progressInformation.addErrorMessage(userMessage);
		} catch (Exception ex) {
			// Add to PI's error messages.
			final UserMessage msg = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorGeneratingDataModel(ex);
			AdixLogger.getLoggingCategory().error(msg, ex);
			this.progressInformation.addErrorMessage(msg);
		} finally {
			// Add to result list.
			this.results.add(this.resultSpec.getPathResult());
			this.results.add(this.resultSpec.getTableResult());
			this.results.add(this.resultSpec.getFieldResult());
		}
	}
	
	/**
	 * Gets the data results of the generation process.
	 *
	 * @return the data results
	 */
	public ResultList getDataResults() {
		return this.results;
	}
	
	/**
	 * Checks if is valid table.
	 *
	 * @param table the table
	 * @return true, if is valid table
	 */
	abstract protected boolean isValidTable(final T table);
	
	/**
	 * Gets the path.
	 *
	 * @param table the table
	 * @return the path
	 */
	abstract protected String getPath(final T table);
	
	/**
	 * Gets the field path.
	 *
	 * @param table the table
	 * @param field the field
	 * @return the field path
	 */
	abstract protected String getFieldPath(final T table, final F field);
	
	/**
	 * Gets the name.
	 *
	 * @param table the table
	 * @return the name
	 */
	abstract protected String getName(final T table);
	
	/**
	 * Gets the table index.
	 *
	 * @param table the table
	 * @return the table index
	 */
	abstract public Integer getTableIndex(final T table);
	
	/**
	 * Gets the table.
	 *
	 * @param procedureContext the procedure context
	 * @param table the table
	 */
	private DEXTable getTable(final ProcedureContext procedureContext, final T table) {
		// Every return path of this method advances progress by exactly two steps (path, then
		// table), matching the two per table counted in estimateNumberOfRecords. An invalid table
		// also counts as an invalid path, because no path is attempted for it.
		if (this.isValidTable(table) == false) {
			this.resultSpec.getPathResult().increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			
			this.resultSpec.getTableResult().increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return null;
		}
		
		final String tableName = this.getName(table);
		final String tablePath = this.getPath(table);
		
		// Create path.
		final DEXPathBean tblTablePath = this.createDEXPath(procedureContext, tablePath, PathType.TABLE_PATH);
		this.progressInformation.increaseCurrent();
		
		// Create table DAO.
		if ((tblTablePath == null) || (tblTablePath.getPrimaryKey() == null)) {
			this.resultSpec.getTableResult().increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return null;
		}
		
		final DEXTable tblTable = new DEXTable(this.dataExchangeDataset);
		tblTable.setName(tableName);
		tblTable.setFKApplication(this.applicationByType.getFKApplication());
		tblTable.setFKApplicationType(this.spec.getApplicationType().getValue());
		tblTable.setFKPath(tblTablePath.getPrimaryKey().format());
		
		// Get existed table.
		final StringBuilder request = tblTable.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Table._Name,
				DataExchangePaths._DataExchange_DataModel_Table._FKApplication,
				DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType,
				DataExchangePaths._DataExchange_DataModel_Table._FKPath);
		// A stored table matches only on all four of name, application, application type and path.
		// Changing any of them creates a new record instead of updating the old one.
		final Adaptation foundRecord = DataAccessUtils.getInstance().getAdaptation(tblTable.getRequestResult(request));
		
		// A null index leaves the index unset on create and unchanged on update.
		final Integer tableIndex = this.getTableIndex(table);
		
		// If table is not existed -> create table.
		if (foundRecord == null) {
			final Repository dexRepository = this.dataExchangeDataset.getHome().getRepository();
			final UUIDGenerator generator = new UUIDGenerator(dexRepository);
			tblTable.setUuid(generator.getUUID());
			tblTable.setCode(generator.getCode());
			
			tblTable.setRemoved(Boolean.FALSE);
			tblTable.setFKObjectClass("[ON] Undefined");
			if (tableIndex != null) {
				tblTable.setTableIndex(tableIndex);
			}
			
			try {
				final Adaptation record = tblTable.create(procedureContext);
				// Reloading from the created record lets getExistedField read the table's primary
				// key for the field lookups.
				tblTable.load(record);
				this.resultSpec.getTableResult().increaseNumberCreatedRecord();
				this.progressInformation.increaseCurrent();
				return tblTable;
			} catch (Exception ex) {
				this.resultSpec.getTableResult().increaseNumberInvalidRecord();
				this.progressInformation.increaseCurrent();
				final String message = CommonUtils.getInstance().optimizeErrorMessageForLocale(ex, procedureContext.getSession().getLocale());
				this.progressInformation.addErrorMessage(DataExchangeErrorMessages.get_Generation_ErrorCreatingTable(message));
				return null;
			}
		}
		
		// If table is existed -> update and return table.
		tblTable.load(foundRecord);
		
		// Update applies the same removed flag and object class as create. A table flagged as
		// removed is restored, and an object class set elsewhere is overwritten.
		tblTable.setRemoved(Boolean.FALSE);
		tblTable.setFKObjectClass("[ON] Undefined");
		if (tableIndex != null) {
			tblTable.setTableIndex(tableIndex);
		}
		
		try {
			tblTable.update(procedureContext);
			this.resultSpec.getTableResult().increaseNumberUpdatedRecord();
			this.progressInformation.increaseCurrent();
			return tblTable;
		} catch (Exception ex) {
			this.resultSpec.getTableResult().increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			this.progressInformation.addErrorMessage(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingTable(ex));
		}
		return null;
	}
	
	/**
	 * Creates the path.
	 *
	 * @param procedureContext the procedure context
	 * @param path the path
	 * @param pathType the path type
	 */
	final protected DEXPathBean createDEXPath(final ProcedureContext procedureContext, final String path, final PathType pathType) {
		final DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
		// A path is reused when one already exists with this application type, path type and text.
		// Only a missing path is created.
		DEXPathBean dexPathBean = pathTableIndex.getDEXPathBean(null,
				this.spec.getApplicationType().getValue(),
				pathType.getValue(),
				path);
		
		// If the path does not exist -> create it.
		if (dexPathBean == null) {
			try {
				final Repository dexRepository = this.dataExchangeDataset.getHome().getRepository();
				final UUIDGenerator generator = new UUIDGenerator(dexRepository);
				final DEXPath dexPath = new DEXPath(this.dataExchangeDataset);
				dexPath.setUuid(generator.getUUID());
				dexPath.setCode(generator.getCode());
				dexPath.setFKApplicationType(this.spec.getApplicationType().getValue());
				dexPath.setPathType(pathType.getValue());
				dexPath.setPath(path);
				
				final Adaptation record = dexPath.create(procedureContext);
				// The bean is read back through the cache by the new primary key. Callers treat a
				// null bean or a null key as an invalid record.
				dexPathBean = pathTableIndex.getDEXPathBean(record.getOccurrencePrimaryKey().format());
				this.resultSpec.getPathResult().increaseNumberCreatedRecord();
			} catch (Exception ex) {
				// Creation failures are recorded as messages and null is returned instead of an
				// exception.
				this.resultSpec.getPathResult().increaseNumberInvalidRecord();
				final Locale locale = procedureContext.getSession().getLocale();
				this.progressInformation.addErrorMessage(DataExchangeErrorMessages.get_Generation_ErrorCreatingPath(CommonUtils.getInstance().optimizeErrorMessageForLocale(ex, locale)));
			}
		} else {
			// A path that already exists counts as updated, although nothing is written to it.
			this.resultSpec.getPathResult().increaseNumberUpdatedRecord();
		}
		
		return dexPathBean;
	}
	
	/**
	 * Insert fields.
	 *
	 * @param procedureContext the p context
	 * @param tableDAO the table bean
	 * @param table the table
	 */
	private void insertFields(final ProcedureContext procedureContext, final DEXTable tableDAO, final T table) throws DataExchangeException {
		if (tableDAO == null) {
			return;
		}
		
		// Orders rise by at least one per non-null field. For fields A, B and C where B has an
		// empty path, A gets 0, B is skipped and C gets 2.
		int order = 0;
		
		final List<F> fields = table.getFields();
		for (F field : fields) {
			if (field == null) {
				continue;
			}
			
			// insertField returns the order it actually used, which may have been raised above a
			// parent's, and the next field starts one past it.
			order = this.insertField(procedureContext, tableDAO, table, field, order);
			order++;
		}
	}
	
	/**
	 * Insert field.
	 *
	 * @param procedureContext the procedure context
	 * @param tableDAO the table DAO
	 * @param table the table
	 * @param field the field
	 * @param order the order
	 */
	private int insertField(final ProcedureContext procedureContext, final DEXTable tableDAO, final T table, final F field, final int order) {
		int tmpOrder = order;
		
		// Get field's path.
		final String fieldPath = this.getFieldPath(table, field);
		
		// Return if field path is null.
		if ((field == null) || AddonStringUtils.isEmpty(fieldPath)) {
			return tmpOrder;
		}
		
		// Update parent node.
		final DEXField parentFieldDAO = this.generateParentGroups(procedureContext, tableDAO, fieldPath, tmpOrder);
		if (parentFieldDAO != null) {
			final int orderOfParent = parentFieldDAO.getOrder() + 1;
			if (tmpOrder < orderOfParent) {
				tmpOrder = orderOfParent;
			}
		}
		
		// Create path.
		final DEXPathBean fieldPathBean = this.createDEXPath(procedureContext, fieldPath, PathType.FIELD_PATH);
		// From here on, every return path advances progress by two steps (path, then field),
		// matching estimateNumberOfRecords.
		this.progressInformation.increaseCurrent();
		if ((fieldPathBean == null) || (fieldPathBean.getPrimaryKey() == null)) {
			this.resultSpec.getFieldResult().increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return tmpOrder;
		}
		
		final String fieldName = field.getName();
		final DEXField fieldDAO = new DEXField(this.dataExchangeDataset);
		
		// Get existed field.
		final Adaptation foundRecord = this.getExistedField(tableDAO, fieldDAO, fieldName, fieldPathBean);
		
		// If not existed, add new one.
		if (foundRecord == null) {
			// createField records its own failures, so its return value is not needed here.
			this.createField(procedureContext, fieldDAO, fieldName, parentFieldDAO, tmpOrder);
			this.progressInformation.increaseCurrent();
			return tmpOrder;
		}
		
		// If existed, update order.
		fieldDAO.load(foundRecord);
		// Regeneration overwrites the removed flag, property, data type and parent link of an
		// existing field, and recomputes its order.
		this.updateInfoToFieldBean(fieldDAO, parentFieldDAO);
		fieldDAO.setOrder(tmpOrder);
		try {
			fieldDAO.update(procedureContext);
			this.resultSpec.getFieldResult().increaseNumberUpdatedRecord();
		} catch (Exception ex) {
			this.resultSpec.getFieldResult().increaseNumberInvalidRecord();
			this.progressInformation.addErrorMessage(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingField(ex));
		}
		this.progressInformation.increaseCurrent();
		
		return tmpOrder;
	}
	
	/**
	 * Generate parent nodes if they not existed.
	 *
	 * @param procedureContext the procedure context
	 * @param table the table
	 * @param fieldPath the field path
	 * @return the field parent bean
	 */
	protected DEXField generateParentGroups(final ProcedureContext procedureContext, final DEXTable table, final String fieldPath, final int tmpOrder) {
		// The default has no parent groups. Returning null leaves the order unchanged and the
		// field without a parent.
		return null;
	}
	
	/**
	 * Gets the existed field.
	 *
	 * @param tblTable the table BEAN
	 * @param tblField the table field
	 * @param fieldName the field name
	 * @param pathBean the path BEAN
	 */
	final protected Adaptation getExistedField(final DEXTable tblTable, final DEXField tblField, final String fieldName, final DEXPathBean pathBean) {
		// Mutates tblField: these keys stay set after the lookup and are reused when the field is
		// created.
		tblField.setName(fieldName);
		// tblTable must already be loaded from a stored record, so that it has a primary key.
		tblField.setFKTable(tblTable.getPrimaryKey().format());
		tblField.setFKPath(pathBean.getPrimaryKey().format());
		
		final StringBuilder request = tblField.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._Name,
				DataExchangePaths._DataExchange_DataModel_Field._FKTable,
				DataExchangePaths._DataExchange_DataModel_Field._FKPath);
		
		return DataAccessUtils.getInstance().getAdaptation(tblField.getRequestResult(request));
	}
	
	/**
	 * Creates the field.
	 *
	 * @param pContext the procedure context
	 * @param tblField the table field
	 * @param fieldName the field name
	 * @param fkfield the fkfield
	 * @return the adaptation
	 */
	final protected Adaptation createField(final ProcedureContext pContext, final DEXField tblField, final String fieldName, final DEXField fkfield, final int order) {
		// Only identity, name, shared info and order are set here. The table and path keys must
		// already be set on tblField by getExistedField.
		try {
			final Repository dexRepository = this.dataExchangeDataset.getHome().getRepository();
			final UUIDGenerator generator = new UUIDGenerator(dexRepository);
			tblField.setUuid(generator.getUUID());
			tblField.setCode(generator.getCode());
			tblField.setName(fieldName);
			
			this.updateInfoToFieldBean(tblField, fkfield);
			tblField.setOrder(order);
			
			final Adaptation createdRecord = tblField.create(pContext);
			this.resultSpec.getFieldResult().increaseNumberCreatedRecord();
			
			return createdRecord;
		} catch (Exception ex) {
			// Failure is recorded as a message and null is returned, so one bad field does not
			// stop the rest.
			this.resultSpec.getFieldResult().increaseNumberInvalidRecord();
			final Locale locale = pContext.getSession().getLocale();
			this.progressInformation.addErrorMessage(DataExchangeErrorMessages.get_Generation_ErrorCreatingField(CommonUtils.getInstance().optimizeErrorMessageForLocale(ex, locale)));
		}
		
		return null;
	}
	
	/**
	 * Update info to field bean.
	 *
	 * @param tblField the table field
	 * @param fkParentField the parent field
	 */
	final protected void updateInfoToFieldBean(final DEXField tblField, final DEXField fkParentField) {
		tblField.setRemoved(Boolean.FALSE);
		// Property and data type are reset on every call, for new and existing fields alike.
		tblField.setFKProperty("[ON] Undefined");
		tblField.setFKDataType("[ON] Undefined");
		
		DEXFieldFactory.getInstance().setValueForNewFields(tblField, null, fkParentField);
	}
	
	/**
	 * Pre-process, this method will be override in sub classes.
	 *
	 * @param pContext the procedure context
	 */
	protected void preProcess(final ProcedureContext pContext) {
	}
	
	/**
	 * Delete existed tables.
	 *
	 * @param pContext the procedure context
	 */
	final protected void deleteAllTables(final ProcedureContext pContext) {
		// A null or empty set means nothing is deleted.
		if ((this.tablesExisted == null) || (this.tablesExisted.isEmpty() == true)) {
			return;
		}
		
		// Iterates the set read at construction, so tables created during this run are not in it.
		// Null entries are skipped.
		final Iterator<DEXTableBean> iBeans = this.tablesExisted.iterator();
		while (iBeans.hasNext()) {
			DEXTableBean bean = iBeans.next();
			if (bean == null) {
				continue;
			}
			
			DEXTableFactory.getInstance().deleteTable(bean, pContext, this.dataExchangeDataset);
		}
	}
}
