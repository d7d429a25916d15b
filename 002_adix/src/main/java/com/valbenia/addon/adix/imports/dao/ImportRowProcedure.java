package com.valbenia.addon.adix.imports.dao;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixImportResultBean;
import com.valbenia.addon.adix.AdixImportResultBeanBridge;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.DataList;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.Node;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Executes the import procedure on the row.
 *
 *
 *
 */
public final class ImportRowProcedure {
	
	private final ImportDataAccess dataAccess;
	
	private final MappingTable mapTable;
	
	private final FormHandling formHandling;
	
	/**
	 * Keys updated so far by this instance. A key updated by several rows is counted only once in
	 * the updated total.
	 */
	private final List<PrimaryKey> updatingPKs;
	
	/**
	 * Together with pkValue and pureDatas, this must be set before each call to execute.
	 */
	private boolean firstImport;
	
	private String pkValue;
	
	private Map<Node, Object> pureDatas;	
	
	/**
	 * Construct an {@code ImportRowProcedure}.
	 *
	 * @param dataAccess
	 * @param mapTable
	 * @param formHandling
	 */
	public ImportRowProcedure(ImportDataAccess dataAccess, MappingTable mapTable, FormHandling formHandling) {
		this.dataAccess = dataAccess;
		this.mapTable = mapTable;
		this.formHandling = formHandling;
		this.updatingPKs = new ArrayList<>();		
	}
	

	public void setPkValue(String pkValue) {
		this.pkValue = pkValue;
	}
	
	public void setPureDatas(Map<Node, Object> pureDatas) {
		this.pureDatas = pureDatas;
	}
	
	
	public void setFirstImport(boolean firstImport) {
		this.firstImport = firstImport;
	}

	/**
	 * Execute procedure.
	 *
	 * @param pContext The procedure context
	 * @throws AdixException An {@code AdixException} exception.
	 * @throws PathAccessException A {@code PathAccessException} exception.
	 *
	 */
	public void execute(ProcedureContext pContext) throws AdixException, PathAccessException {
		
		final AdaptationTable aTable = dataAccess.getAdaptationTable(
				dataAccess.getDataAccessSpec().getCurrentAdaptation(), mapTable.getNodeTable());
		AdixImportResultBean importResult = mapTable.getImportResult();
		// The existing rows are counted before any deletion. Replace mode then deletes them all
		// and resets the unchanged count to 0.
		if (firstImport) {
			Request tableRequest = aTable.createRequest();
			// All existing records start as unchanged
			AdixImportResultBeanBridge.setRowsUnchanged(importResult, getNumberOfTableRecords(aTable));
			// Delete all table records if the import mode is replace
			if (DataAccess.getImportFormHandling(formHandling).getImportMode().isReplace()) {
				final int rowsDeleted = deleteAllTableRecords(pContext, tableRequest);
				AdixImportResultBeanBridge.setRowsDeleted(importResult, rowsDeleted);
				AdixImportResultBeanBridge.setRowsUnchanged(importResult, 0);
			}

		}
		// Import the row
		importData(pContext, aTable);
	}

	/* BEGIN: LOW LEVEL OPERATIONS */

	/**
	 * Insert record into the data space.
	 *
	 * @param pContext          The procedure context
	 * @param aTable            The adaptation table
	 * @throws AdixException An {@code AdixException} exception.
	 *
	 */
	private void insert(final ProcedureContext pContext, final AdaptationTable aTable) throws AdixException {

		final ValueContextForUpdate contextForNewOccurrence = pContext.getContextForNewOccurrence(aTable);
		getDataForColumn(contextForNewOccurrence);

		try {
			pContext.doCreateOccurrence(contextForNewOccurrence, aTable);
		} catch (final ConstraintViolationException cve) {
			String msg = cve.getUserMessage().formatMessage(dataAccess.getDataAccessSpec().getLocale());
			msg = AddonStringUtils.isEmpty(msg) ? "" : msg.trim();
			throw new AdixException(AdixErrorMessages.get_Import_Message_ErrorInsertingRecord_ConstraintViolation(msg),
					cve);
		} catch (final OperationException oe) {
			String msg = oe.getMessageForLocale(dataAccess.getDataAccessSpec().getLocale());
			msg = AddonStringUtils.isEmpty(msg) ? "" : msg.trim();
			throw new AdixException(AdixErrorMessages.get_Import_Message_ErrorInsertingRecord(msg), oe);
		} catch (final Exception e) {
			throw new AdixException(AdixErrorMessages.get_Import_Message_ErrorInsertingRecord(e.getLocalizedMessage()),
					e);
		}
	}

	/**
	 * Update the adaptation table record.
	 *
	 * @param pContext          The procedure context
	 * @param aTable            The adaptation table
	 * @throws AdixException An {@code AdixException} exception.
	 *
	 */
	private void update(final ProcedureContext pContext, final AdaptationTable aTable) throws AdixException {

		// pkValue is the primary key in string form, and must name an existing record of the
		// table.
		final PrimaryKey primaryKey = PrimaryKey.parseString(pkValue);
		final Adaptation record = aTable.lookupAdaptationByPrimaryKey(primaryKey);
		final ValueContextForUpdate valueContextForUpdate = pContext.getContext(record.getAdaptationName());
		getDataForColumn(valueContextForUpdate);

		try {
			pContext.doModifyContent(record, valueContextForUpdate);
		} catch (final ConstraintViolationException cvex) {
			String msg = cvex.getUserMessage().formatMessage(dataAccess.getDataAccessSpec().getLocale());
			msg = AddonStringUtils.isEmpty(msg) ? "" : msg.trim();

			throw new AdixException(AdixErrorMessages.get_Import_Message_ErrorUpdatingRecord_ConstraintViolation(msg),
					cvex);
		} catch (final OperationException oex) {
			String msg = oex.getMessageForLocale(dataAccess.getDataAccessSpec().getLocale());
			msg = AddonStringUtils.isEmpty(msg) ? "" : msg.trim();
			throw new AdixException(AdixErrorMessages.get_Import_Message_ErrorUpdatingRecord(msg), oex);
		} catch (final Exception ex) {
			throw new AdixException(AdixErrorMessages.get_Import_Message_ErrorUpdatingRecord(ex.getLocalizedMessage()),
					ex);
		}

	}

	/**
	 * Delete all the records present in adaptation table.
	 *
	 * @param pContext           The procedure context
	 * @param tableRequest       The table request
	 * @return The number of deleted records.
	 * @throws AdixException An {@code AdixException} exception.
	 */
	private int deleteAllTableRecords(final ProcedureContext pContext, final Request tableRequest) throws AdixException {
		int rowsDeleted = 0;
		// The result is closed in finally even when a delete fails.
		final RequestResult requestResult = tableRequest.execute();
		try {
			Adaptation record;
			while ((record = requestResult.nextAdaptation()) != null) {
				pContext.doDelete(record.getAdaptationName(), true);
				rowsDeleted++;
			}
		} catch (final OperationException oe) {
			String msg = oe.getMessageForLocale(dataAccess.getDataAccessSpec().getLocale());
			msg = AddonStringUtils.isEmpty(msg) ? "" : msg.trim();
			throw new AdixException(AdixErrorMessages.get_Import_Message_ErrorDeletingRecord(msg), oe);
		} catch (final Exception ex) {
			throw new AdixException(AdixErrorMessages.get_Import_Message_ErrorDeletingRecord(ex.getLocalizedMessage()),
					ex);
		} finally {
			requestResult.close();
		}

		return rowsDeleted;
	}

	/**
	 * Gets number of records in adaptation table.
	 *
	 * @param aTable The adaptation table
	 * @return The number of records in adaptation table.
	 *
	 */
	private int getNumberOfTableRecords(final AdaptationTable aTable) {
		int rowsUnchanged = 0;
		final Request tableRequest = aTable.createRequest();
		final RequestResult requestResult = tableRequest.execute();
		try {
			while (requestResult.nextAdaptation() != null) {
				rowsUnchanged += 1;
			}
		} finally {
			requestResult.close();
		}
		return rowsUnchanged;
	}

	/**
	 * Import data into table based on the row and mode.
	 *
	 * @param aContext          The procedure context
	 * @param aTable            The adaptation table
	 * @throws AdixException An {@code AdixException} exception.
	 */
	private void importData(final ProcedureContext aContext, final AdaptationTable aTable) throws AdixException {
		
		final ImportSpecMode importMode = DataAccess.getImportFormHandling(formHandling).getImportMode();
		AdixImportResultBean importResult = mapTable.getImportResult();
		// Insert always creates a record, update always modifies one, and replace or
		// update-or-insert choose by whether pkValue already exists.
		if (importMode.isInsert()) {
			insert(aContext, aTable);
			AdixImportResultBeanBridge.setRowsInserted(importResult, importResult.getRowsInserted() +1);
		} else if (importMode.isUpdate()) {			
			doUpdate(aContext, aTable, importResult);
		} else if (importMode.isReplace() || importMode.isUpdateOrInsert()) {			
			if (dataAccess.isExistPK(pkValue, aTable)) {
				doUpdate(aContext, aTable, importResult);
			} else {
				insert(aContext, aTable);
				AdixImportResultBeanBridge.setRowsInserted(importResult, importResult.getRowsInserted()+1);
			}
		}
	}

	private void doUpdate(ProcedureContext aContext, AdaptationTable aTable, AdixImportResultBean importResult) throws AdixException {
		// The record is modified every time, but the counters move only on the first update of
		// each key. For example, 10 existing rows with rows updating keys A, A and B give 2
		// updated and 8 unchanged. The unchanged count never goes below 0, which matters in
		// replace mode, where it is already 0.
		update(aContext, aTable);
		PrimaryKey updatePrimaryKey = PrimaryKey.parseString(pkValue);
		if (!isUpdatePrimaryKeyExist(updatePrimaryKey)) {
			AdixImportResultBeanBridge.setRowsUpdated(importResult, importResult.getRowsUpdated() + 1);
			AdixImportResultBeanBridge.setRowsUnchanged(importResult, Math.max(0, importResult.getRowsUnchanged() - 1));
			updatingPKs.add(updatePrimaryKey);
		} 
	}
	
	/**
	 * Sets the row values of the mapped columns in valueContextForUpdate,
	 * skipping XNOR columns, columns that are not main columns and columns that
	 * are not read-write.
	 *
	 * @param valueContextForUpdate The value context for update
	 *
	 */
	private void getDataForColumn(ValueContextForUpdate valueContextForUpdate) {
		// A column is written only if it is a main column, has read-write permission and its
		// header is not XNOR. Unmapped columns keep their current or default value.
		for (Map.Entry<Node, ColumnHeader> entry : mapTable.getMappingColumn().entrySet()) {
			Node node = entry.getKey();
			ColumnHeader columnHeader = entry.getValue();
			if (columnHeader.isXNOR() || !node.isMainCol() || (node.getPermission() == null)
					|| (!node.getPermission().isReadWrite())) {
				continue;
			}
			final Path pathColumn = node.getSchemaNode().getPathInAdaptation();
			// A foreign key value is built from the cells of its referenced columns joined with
			// "|". For example, cells "A" and "7" give "A|7".
			if (node.isFK()) {
				// Only set foreign key values on read-write columns
				if ((node.getPermission() != null) && node.getPermission().isReadWrite()) {
					List<Node> nodeFKs = dataAccess.getReferenceNodes(mapTable.getNodeColumns(), node);
					List<StringBuilder> pureFKData = new ArrayList<>();
					StringBuilder pureDataFK = new StringBuilder("");
					int countFK = 0;
					int countEmptyFK = 0;
					int countPKAndFK = 0;

					for (Node nodeFK : nodeFKs) {
						// Referenced nodes that are themselves foreign keys add no component.
						// Those that are also primary keys are counted, so they are left out of
						// the emptiness test below.
						if (nodeFK.isFK()) {
							if (nodeFK.isPK()) {
								countPKAndFK++;
							}
							continue;
						}
						Object cellData = pureDatas.get(nodeFK);
						if (node.isList() && DataList.class.isInstance(cellData)) {
							DataList dataList = (DataList) cellData;
							int size = dataList.getSize();
							int countEmptyForList = 0;
							for (int i = 0; i < size; i++) {
								// A per-element builder is created when an element index is
								// first reached by any contributing node. Each earlier node gives
								// it an empty component, so the components keep their places.
								if (pureFKData.size() <= i) {
									StringBuilder builder = new StringBuilder("");
									for (int j = 0; j < countFK; j++) {
										builder.append("|");
									}
									pureFKData.add(builder);
								}
								Object value = dataList.getData().get(i);
								if (value == null || AddonStringUtils.isEmpty(value.toString())) {
									countEmptyForList++;
								}
								pureFKData.get(i).append(value == null ? "" : value).append("|");
							}
							// A list component counts as empty only if every one of its elements
							// is empty.
							if (countEmptyForList == size) {
								countEmptyFK++;
							}
						} else {
							if (cellData == null || AddonStringUtils.isEmpty(cellData.toString())) {
								countEmptyFK++;
							}
							pureDataFK.append(
									(cellData == null || AddonStringUtils.isEmpty(cellData.toString())) ? "" : cellData);
							pureDataFK.append("|");
						}
						countFK++;
					}
					// don't set not used FK
					if (countEmptyFK == (node.getTotalFK() - countPKAndFK)) {
						continue;
					}
					if (node.isList()) {
						List<String> data = new ArrayList<>();
						for (StringBuilder builder : pureFKData) {
							// Each list element drops its trailing "|"; a builder that is still
							// empty adds no element.
							if (builder.length() > 0) {
								data.add(builder.deleteCharAt(builder.length() - 1).toString());
							}
						}
						valueContextForUpdate.setValue(data, pathColumn);
					} else {
						// The trailing "|" is removed. With no components, an empty string is set.
						if (pureDataFK.length() > 0) {
							pureDataFK.deleteCharAt(pureDataFK.length() - 1);
						}
						valueContextForUpdate.setValue(pureDataFK.toString(), pathColumn);
					}
				}
				continue;
			}
			if (pureDatas.containsKey(node)) {
				Object pureCell = pureDatas.get(node);
				if (node.isList() && DataList.class.isInstance(pureCell)) {
					valueContextForUpdate.setValue(((DataList) pureCell).getData(), pathColumn);
				} else {
					// pureCell must be non-null here. An empty cell on an ignored column keeps the
					// existing value.
					if (AddonStringUtils.isEmpty(pureCell.toString()) && node.isIgnore()) {
						continue;
					}
					valueContextForUpdate.setValue(pureCell, pathColumn);
				}
			}
		}
	}

	/**
	 * Linear scan using PrimaryKey.equals; its cost grows with the number of distinct keys
	 * updated.
	 */
	private boolean isUpdatePrimaryKeyExist(final PrimaryKey updatePrimaryKey) {
		for (PrimaryKey pk : updatingPKs) {
			if (pk.equals(updatePrimaryKey)) {
				return true;
			}
		}
		return false;
	}
}
