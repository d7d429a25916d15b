package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByTypeVersion;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationInterface;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationInterfaceConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMappingTransformation;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_TableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_TableMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchangeObjectClassFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchangePropertyFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClassProperty;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_Property;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.addon.dataexchange.DataResultBridge;
import com.valbenia.addon.dataexchange.DataResultList;
import com.valbenia.addon.dataexchange.DataResultListBridge;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.Locale;
import java.util.Set;

/**
 * Abstract class for deletion procedures of administration items.
 */
public abstract class DeletionCommonProcedure extends AdministrationItemProcedure {

	/**
	 * The key sets to delete are built with the deletion service, so they are collected for the
	 * same mode the deletion branches run in.
	 */
	protected final AdministrationItemDataMappingSpec dataMappingSpec;

	/**
	 * Field initializers run after the superclass constructor returns, so dataset here holds
	 * whatever value the superclass set by then.
	 */
	protected final AdministrationItemDataResultSpec resultSpec = new AdministrationItemDataResultSpec(new AdministrationItemModelSpec(dataset));

	/**
	 * The value "deleteModel" makes every branch flag records as removed instead of deleting them;
	 * any other value deletes records.
	 */
	private final String deletionService;
	
	/**
	 * The waiting message is set on the progress bar only after the action type has been checked
	 * and found known.
	 */
	public abstract String getWaitingMessage();
	
	/**
	 * Default constructor
	 * 
	 * @param dtexProgressInformation
	 *          Progress bar
	 * @param applicationByTypeRecord
	 *          Application By Type record
	 * @param locale
	 *          Locale
	 * @param deletionService
	 *          Deletion service
	 * @throws DataExchangeException
	 *           DataExchangeException
	 */
	public DeletionCommonProcedure(CommonProgressInformation dtexProgressInformation,
			Adaptation applicationByTypeRecord,
			Locale locale,
			String deletionService) throws DataExchangeException {
		// The superclass constructor runs first, so the inherited dataset and applicationByType
		// are available when the mapping spec is built on the next line.
		super(dtexProgressInformation,applicationByTypeRecord, locale);
		this.dataMappingSpec = new AdministrationItemDataMappingSpec(dataset, applicationByType, deletionService);
		this.deletionService = deletionService;
	}


	/**
	 * Method for deleting list of Paths.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkPaths
	 *          List of PK records of Paths Table.
	 * @param pathTableLabel
	 *          The label
	 * @param pathDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private final void deleteFieldAndTablePaths(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkPaths,
			String pathTableLabel,
			DataResult pathDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkPath : pkPaths) {
				// Null keys are skipped without advancing progress or index. Index therefore
				// counts only the non-null keys that were processed, and error messages are
				// positioned by that count.
				if (pkPath == null) {
					continue;
				}
				try {
					//Load the path record
					DataExchange_Path tblPath = (DataExchange_Path) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkPath, DataExchange_Path.class);
					//Delete the record
					deleteBean(procedureContext, pathDataResult, tblPath, index, pathTableLabel);
				} catch (DataExchangeException ex) {
					// A DataExchangeException here comes from loading the record, because
					// deleteBean reports its own failures and does not throw. The key is reported
					// at the current index with its formatted value and counted invalid, and the
					// loop continues.
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(pathDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkPath.format(), pathTableLabel));
					DataResultBridge.increaseNumberInvalidRecord(pathDataResult);
				}
				// Progress moves once per processed key, whether the deletion succeeded or failed.
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_Path_Path.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_Path_Path.getPathInSchema()));
		}
	}


	/**
	 * Method for deleting list of Field Mappings table.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkFieldMappings
	 *          List of PK records of Field Mapping Table.
	 * @param fieldMappingTableLabel
	 *          The label
	 * @param fieldMappingDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private final void deleteFieldMappings(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkFieldMappings,
			String fieldMappingTableLabel,
			DataResult fieldMappingDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkFieldMapping : pkFieldMappings) {
				if (pkFieldMapping == null) {
					continue;
				}
				try {
					//Load the FieldMapping record
					DataExchange_FieldMapping tblFieldMapping = (DataExchange_FieldMapping) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkFieldMapping, DataExchange_FieldMapping.class);
					//Delete the record
					deleteBean(procedureContext, fieldMappingDataResult, tblFieldMapping, index, fieldMappingTableLabel);
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(fieldMappingDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkFieldMapping.format(), fieldMappingTableLabel));
					DataResultBridge.increaseNumberInvalidRecord(fieldMappingDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema()));
		}
	}

	/**
	 * Method for deleting list of Fields tables.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkFields
	 *          List of PK records of Fields Table.
	 * @param fieldTableLabel
	 *          The label
	 * @param fieldDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private final void deleteFields(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkFields,
			String fieldTableLabel,
			DataResult fieldDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkField : pkFields) {
				if (pkField == null) {
					continue;
				}
				try {
					//Load the field record
					DataExchange_Field tblField = (DataExchange_Field) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkField, DataExchange_Field.class);
					//Model Deletion
					if ("deleteModel".equals(deletionService)) {
						// Boolean is unboxed only after the null check, so a missing flag does not
						// throw here.
						Boolean isRemoved = tblField.isRemoved();
						if (isRemoved != null && isRemoved) {
							DataResultBridge.increaseNumberInvalidRecord(fieldDataResult);
						} else {
							// The updated counter is raised before the write is attempted. If the
							// write throws OperationException, the same record is also counted
							// invalid.
							DataResultBridge.increaseNumberUpdatedRecord(fieldDataResult);
							tblField.setRemoved(Boolean.TRUE);
							try {
								tblField.update(procedureContext);
							} catch (OperationException ex) {
								DataResultBridge.increaseNumberInvalidRecord(fieldDataResult);
								AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingField(ex));
							}
						}
						pi.increaseCurrent();
						continue;
					}
					//Data Mapping deletion
					deleteBean(procedureContext, fieldDataResult, tblField, index, fieldTableLabel);
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(fieldDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkField.format(), fieldTableLabel));
					DataResultBridge.increaseNumberInvalidRecord(fieldDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema()));
		}
	}

	/**
	 * Method for deleting list of Table Mappings table.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkTableMappings
	 *          List of PK records of Table Mapping Table.
	 * @param tableMappingTableLable
	 *          The label
	 * @param tableMappingDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private final void deleteTableMappings(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkTableMappings,
			String tableMappingTableLable,
			DataResult tableMappingDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkTableMapping : pkTableMappings) {
				if (pkTableMapping == null) {
					continue;
				}
				try {
					//Load the Table mapping record
					DataExchange_TableMapping tblTableMapping = (DataExchange_TableMapping) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkTableMapping, DataExchange_TableMapping.class);
					//Delete the record 
					deleteBean(procedureContext, tableMappingDataResult, tblTableMapping, index, tableMappingTableLable);
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(tableMappingDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkTableMapping.format(), tableMappingTableLable));
					DataResultBridge.increaseNumberInvalidRecord(tableMappingDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema()));
		}
	}

	/**
	 * Method for deleting list of Table tables.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkTables
	 *          List of PK records of Table.
	 * @param tableLabel
	 *          The label
	 * @param tableDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private final void deleteTables(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkTables,
			String tableLabel,
			DataResult tableDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkTable : pkTables) {
				if (pkTable == null) {
					continue;
				}
				try {
					//Load the table record
					DataExchange_Table tblTable = (DataExchange_Table) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkTable, DataExchange_Table.class);
					//Model Deletion
					if ("deleteModel".equals(deletionService)) {
						Boolean isRemoved = tblTable.isRemoved();
						if (isRemoved != null && isRemoved) {
							DataResultBridge.increaseNumberInvalidRecord(tableDataResult);
						} else {
							DataResultBridge.increaseNumberUpdatedRecord(tableDataResult);
							tblTable.setRemoved(Boolean.TRUE);
							try {
								tblTable.update(procedureContext);
							} catch (OperationException ex) {
								DataResultBridge.increaseNumberInvalidRecord(tableDataResult);
								AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingTable(ex)); 
							}
						}
						pi.increaseCurrent();
						continue;
					}
					//Data Mapping deletion
					deleteBean(procedureContext, tableDataResult, tblTable, index, tableLabel);
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(tableDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkTable.format(), tableLabel));
					DataResultBridge.increaseNumberInvalidRecord(tableDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema()));
		}
	}

	/**
	 * Method for deleting list of Application Interfaces.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkInterfaces
	 *          List of PK records of Interface Table.
	 * @param interfaceTableLabel
	 *          The label
	 * @param interfaceDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private void deleteApplicationInterfaces(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkInterfaces,
			String interfaceTableLabel,
			DataResult interfaceDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkInterface : pkInterfaces) {
				if (pkInterface == null) {
					continue;
				}
				try {
					//Load the interface record
					DataExchange_ApplicationInterface tblApplicationInterface = (DataExchange_ApplicationInterface) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkInterface, DataExchange_ApplicationInterface.class);
					//Deletion
					deleteBean(procedureContext, interfaceDataResult, tblApplicationInterface, index, interfaceTableLabel);
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(interfaceDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkInterface.format(), interfaceTableLabel));
					DataResultBridge.increaseNumberInvalidRecord(interfaceDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema()));
		}
	}

	/**
	 * Method for deleting list of Application By Type Versions.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkVersions
	 *          List of PK records of Application By Type Version Table.
	 * @param versionTableLabel
	 *          The label
	 * @param versionDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private void deleteApplicationByTypeVersions(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkVersions,
			String versionTableLabel,
			DataResult versionDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkVersion : pkVersions) {
				if (pkVersion == null) {
					continue;
				}
				try {
					//Load the version record
					DataExchange_ApplicationByTypeVersion tblVersion = (DataExchange_ApplicationByTypeVersion) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkVersion, DataExchange_ApplicationByTypeVersion.class);
					//Deletion
					deleteBean(procedureContext, versionDataResult, tblVersion, index, versionTableLabel);
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(versionDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkVersion.format(), versionTableLabel));
					DataResultBridge.increaseNumberInvalidRecord(versionDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema()));
		}
	}


	/**
	 * Method for deleting list of Field Mapping Transformations Table.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkFieldMappingTransformations
	 *          List of PK records of Field Mapping Transformation Table.
	 * @param fieldMappingTransformationTableLabel
	 *          The label
	 * @param fieldMappingTransformationDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private void deleteFieldMappingTransformations(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkFieldMappingTransformations,
			String fieldMappingTransformationTableLabel,
			DataResult fieldMappingTransformationDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkFieldMappingTrans : pkFieldMappingTransformations) {
				try {
					//Load the field mapping transformation record
					DataExchange_FieldMappingTransformation tblFieldMappingTransformation = (DataExchange_FieldMappingTransformation) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkFieldMappingTrans, DataExchange_FieldMappingTransformation.class);
					//Delete
					deleteBean(procedureContext, fieldMappingTransformationDataResult, tblFieldMappingTransformation, index, fieldMappingTransformationTableLabel);
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.increaseNumberInvalidRecord(fieldMappingTransformationDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema()));
		}
	}

	/**
	 * Method for deleting list of Field Mapping Configurations Table.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkFieldMappingConfiguration
	 *          List of PK records of Field Mapping Configuration Table.
	 * @param fieldConfigTableLabel
	 *          The label
	 * @param fieldMappingConfigDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private void deleteFieldMappingConfigurations(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkFieldMappingConfiguration,
			String fieldConfigTableLabel,
			DataResult fieldMappingConfigDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkFieldMappingConfig : pkFieldMappingConfiguration) {
				if (pkFieldMappingConfig == null) {
					continue;
				}
				try {
					//Load the field mapping configuration record
					DataExchange_FieldMappingConfiguration tblFieldMappingConfig = (DataExchange_FieldMappingConfiguration) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkFieldMappingConfig, DataExchange_FieldMappingConfiguration.class);
					//Delete
					deleteBean(procedureContext, fieldMappingConfigDataResult, tblFieldMappingConfig, index, fieldConfigTableLabel);
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(fieldMappingConfigDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkFieldMappingConfig.format(), fieldConfigTableLabel));
					DataResultBridge.increaseNumberInvalidRecord(fieldMappingConfigDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema()));
		}
	}


	/**
	 * Method for deleting list of Table Mapping Configurations Table.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkTableMappingConfigurations
	 *          List of PK records of Table Mapping Configuration Table.
	 * @param tableMappingConfigTableLabel
	 *          The label
	 * @param tableMappingConfigDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private void deleteTableMappingConfigurations(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkTableMappingConfigurations,
			String tableMappingConfigTableLabel,
			DataResult tableMappingConfigDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkTableMappingConfig : pkTableMappingConfigurations) {
				if (pkTableMappingConfig == null) {
					continue;
				}
				try {
					//Load the table mapping configuration record
					DataExchange_TableMappingConfiguration tblTableMappingConfig = (DataExchange_TableMappingConfiguration) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkTableMappingConfig, DataExchange_TableMappingConfiguration.class);
					//Deletion
					deleteBean(procedureContext, tableMappingConfigDataResult, tblTableMappingConfig, index, tableMappingConfigTableLabel);
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(tableMappingConfigDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkTableMappingConfig.format(), tableMappingConfigTableLabel));
					DataResultBridge.increaseNumberInvalidRecord(tableMappingConfigDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema()));
		}
	}

	/**
	 * Method for deleting list of Application Interface Configurations.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkInterfaceConfigurations
	 *          List of PK records of Interface Configuration Table.
	 * @param interfaceConfigTableLabel
	 *          The label
	 * @param interfaceConfigDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private final void deleteApplicationInterfaceConfigurations(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkInterfaceConfigurations,
			String interfaceConfigTableLabel,
			DataResult interfaceConfigDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkInterfaceConfig : pkInterfaceConfigurations) {
				if (pkInterfaceConfig == null) {
					continue;
				}
				try {
					//Load the interface configuration record
					DataExchange_ApplicationInterfaceConfiguration tblInterfaceConfig = (DataExchange_ApplicationInterfaceConfiguration) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkInterfaceConfig, DataExchange_ApplicationInterfaceConfiguration.class);
					//Deletion
					deleteBean(procedureContext, interfaceConfigDataResult, tblInterfaceConfig, index, interfaceConfigTableLabel);
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(interfaceConfigDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkInterfaceConfig.format(), interfaceConfigTableLabel));
					DataResultBridge.increaseNumberInvalidRecord(interfaceConfigDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema()));
		}
	}

	/**
	 * Method for deleting list of Properties.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkProperties
	 *          List of PK records of Property Table.
	 * @param propertyTableLabel
	 *          The label
	 * @param propertyDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private void deleteProperties(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkProperties,
			String propertyTableLabel,
			DataResult propertyDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkProperty : pkProperties) {
				if (pkProperty == null) {
					continue;
				}
				try {
					//Load the Property record
					DataExchange_Property tblProperty = (DataExchange_Property) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkProperty, DataExchange_Property.class);
					//Model deletion
					if ("deleteModel".equals(deletionService)) {
						Boolean isRemoved = tblProperty.isRemoved();
						if (isRemoved != null && isRemoved) {
							DataResultBridge.increaseNumberInvalidRecord(propertyDataResult);
						} else {
							DataResultBridge.increaseNumberUpdatedRecord(propertyDataResult);
							tblProperty.setRemoved(Boolean.TRUE);
							try {
								tblProperty.update(procedureContext);
							} catch (OperationException ex) {
								DataResultBridge.increaseNumberInvalidRecord(propertyDataResult);
								AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingProperty(ex));
							}
						}
						pi.increaseCurrent();
						continue;
					}
					// After the property is deleted, fields still linked to it are updated using
					// its formatted key. A DataExchangeException from that update lands in the
					// catch below and is reported as a failure for this property.
					deleteBean(procedureContext, propertyDataResult, tblProperty, index, propertyTableLabel);
					//Update Fields to which removed Property record was associated
					DataExchangePropertyFactory.getInstance().updateFieldAfterDeletingProperty(procedureContext, dataset, pkProperty.format());
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(propertyDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkProperty.format(), propertyTableLabel));
					DataResultBridge.increaseNumberInvalidRecord(propertyDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema()));
		}
	}

	/**
	 * Method for deleting list of Object Class Properties.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkObjectClassProperties
	 *          List of PK records of Object Class Property Table.
	 * @param objectClassPropertyTableLabel
	 *          The label
	 * @param objectClassPropertyDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private void deleteObjectClassProperties(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkObjectClassProperties,
			String objectClassPropertyTableLabel,
			DataResult objectClassPropertyDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkObjectClassProperty : pkObjectClassProperties) {
				if (pkObjectClassProperty == null) {
					continue;
				}
				try {
					//Load the Object Class Property record
					DataExchange_ObjectClassProperty tblObjectClassProperty = (DataExchange_ObjectClassProperty) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkObjectClassProperty, DataExchange_ObjectClassProperty.class);
					//Deletion
					deleteBean(procedureContext, objectClassPropertyDataResult, tblObjectClassProperty, index, objectClassPropertyTableLabel);
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(objectClassPropertyDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkObjectClassProperty.format(), objectClassPropertyTableLabel));
					DataResultBridge.increaseNumberInvalidRecord(objectClassPropertyDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema()));
		}
	}

	/**
	 * Method for deleting list of Object Class.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkObjectClasses
	 *          List of PK records of Object Class Table.
	 * @param objectClassTableLabel
	 *          The label
	 * @param objectClassDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private void deleteObjectClasses(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkObjectClasses,
			String objectClassTableLabel,
			DataResult objectClassDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkObjectClass : pkObjectClasses) {
				if (pkObjectClass == null) {
					continue;
				}
				try {
					//Load the Object Class record
					DataExchange_ObjectClass tblObjectClass = (DataExchange_ObjectClass) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkObjectClass, DataExchange_ObjectClass.class);
					//Model deletion
					if ("deleteModel".equals(deletionService)) {
						Boolean isRemoved = tblObjectClass.isRemoved();
						if (isRemoved != null && isRemoved) {
							DataResultBridge.increaseNumberInvalidRecord(objectClassDataResult);
						} else {
							DataResultBridge.increaseNumberUpdatedRecord(objectClassDataResult);
							tblObjectClass.setRemoved(Boolean.TRUE);
							try {
								tblObjectClass.update(procedureContext);
							} catch (OperationException ex) {
								DataResultBridge.increaseNumberInvalidRecord(objectClassDataResult);
								AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingObjectClass(ex));
							}
						}
						pi.increaseCurrent();
						continue;
					}
					//Data Mapping deletion
					deleteBean(procedureContext, objectClassDataResult, tblObjectClass, index, objectClassTableLabel);
					//Update the Tables to which removed Object record was associated
					DataExchangeObjectClassFactory.getInstance().updateTableAfterDeletingObjectClass(procedureContext, dataExchangeDataset, pkObjectClass.format());
				} catch (DataExchangeException ex) {
					// This covers a failure to load the object class and also a failure of the
					// table update that follows its deletion.
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(objectClassDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkObjectClass.format(), objectClassTableLabel));
					DataResultBridge.increaseNumberInvalidRecord(objectClassDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema()));
		}
	}


	/**
	 * Method for deleting list of Application Object Class.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param pkApplicationObjectClasses
	 *          List of PK records of Application Object Class Table.
	 * @param appObjectClassTableLabel
	 *          The label
	 * @param appObjectClassDataResult
	 *          The Data Result
	 * @param pi
	 *          Progress bar
	 */
	private void deleteApplicationObjectClasses(ProcedureContext procedureContext, 
			Adaptation dataExchangeDataset,
			Set<PrimaryKey> pkApplicationObjectClasses,
			String appObjectClassTableLabel,
			DataResult appObjectClassDataResult,
			DataExchangeProgressInformation pi) {
		try {
			int index = 0;
			for (PrimaryKey pkAppObjectClass : pkApplicationObjectClasses) {
				if (pkAppObjectClass == null) {
					continue;
				}
				try {
					//Load the Application Object Class record
					DataExchange_ApplicationObjectClass tblAppObjectClass = (DataExchange_ApplicationObjectClass) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, pkAppObjectClass, DataExchange_ApplicationObjectClass.class);
					//Deletion
					deleteBean(procedureContext, appObjectClassDataResult, tblAppObjectClass, index, appObjectClassTableLabel);
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					DataResultBridge.addErrorMessage(appObjectClassDataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkAppObjectClass.format(), appObjectClassTableLabel));
					DataResultBridge.increaseNumberInvalidRecord(appObjectClassDataResult);
				}
				pi.increaseCurrent();
				index++;
			}
		} catch (final ClassCastException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema()));
		} catch (PathAccessException e) {
			pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema()));
		}
	}

	/**
	 * Delete bean.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataResult
	 *          Data Result
	 * @param bean
	 *          The dataBean
	 * @param index
	 *          Index that represent the record order between others in records to delete
	 * @param tableLabel
	 *          Table label
	 */
	private void deleteBean(ProcedureContext procedureContext,
			DataResult dataResult,
			DAOBean bean,
			int index,
			String tableLabel) {
		// deleteBean never throws. Any failure during delete, checked or unchecked, is logged at
		// debug level, added as an error at the given index, and counted invalid. The calling loop
		// therefore always moves on to the next key, and the deleted counter rises only after
		// delete returns normally.
		try {
			bean.delete(procedureContext);
			DataResultBridge.increaseNumberDeletedRecord(dataResult);
		} catch (OperationException ex) {
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			// The reported key is taken from the loaded bean, and the message names the table
			// label passed in by the caller.
			DataResultBridge.addErrorMessage(dataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(bean.getPrimaryKey().format(), tableLabel));
			DataResultBridge.increaseNumberInvalidRecord(dataResult);
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			DataResultBridge.addErrorMessage(dataResult, index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(bean.getPrimaryKey().format(), tableLabel));
			DataResultBridge.increaseNumberInvalidRecord(dataResult);
		}
	}


	/**
	 * Method for deleting Tables, Fields, Table Mapping, Field Mapping, Version, Interface, Table and/or Field Mapping Configuration, and Paths.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param dataModels
	 *          Administration Item Implement DataMapping
	 * @param resultSpec
	 *          Administration Item Result Spec
	 * @param pi
	 *          Administration Item Progress bar 
	 */
	public final void deleteDataModelAndMapping(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			AdministrationItemDataMappingSpec dataModels,
			AdministrationItemDataResultSpec resultSpec,
			DataExchangeProgressInformation pi) {
		// Table labels in messages use the session locale. The data-mapping branch below deletes
		// in a fixed order: paths and field-mapping details first, then fields, table-mapping
		// details, tables, versions, interface configurations and interfaces last. Each step only
		// sees the records the earlier steps left in place.
		final Locale locale = procedureContext.getSession().getLocale();
		//Model deletion
		if ("deleteModel".equals(deletionService)) {
			deleteFields(procedureContext,
					dataExchangeDataset,
					dataModels.getPkFields(),
					resultSpec.getFieldResult().getTableNode().getLabel(locale),
					resultSpec.getFieldResult(), pi);
			deleteTables(procedureContext,
					dataExchangeDataset,
					dataModels.getPkTables(),
					resultSpec.getTableResult().getTableNode().getLabel(locale),
					resultSpec.getTableResult(), pi);
			// This return keeps model deletion from falling through to the record-by-record
			// deletion below, which would delete the fields and tables just flagged.
			return;
		}
		//Data Mapping deletion
		//Path
		deleteFieldAndTablePaths(procedureContext,
				dataExchangeDataset,
				dataModels.getPkPaths(),
				resultSpec.getPathResult().getTableNode().getLabel(locale),
				resultSpec.getPathResult(), pi);
		//Field Mapping Transformation
		deleteFieldMappingTransformations(procedureContext,
				dataExchangeDataset,
				dataModels.getPkFieldMappingTransformations(),
				resultSpec.getFieldMappingTransformationResult().getTableNode().getLabel(locale),
				resultSpec.getFieldMappingTransformationResult(), pi);
		//Field Mapping Configuration
		deleteFieldMappingConfigurations(procedureContext,
				dataExchangeDataset,
				dataModels.getPkFieldMappingConfigurations(), 
				resultSpec.getFieldMappingConfigurationResult().getTableNode().getLabel(locale),
				resultSpec.getFieldMappingConfigurationResult(), pi);
		//Field Mapping
		deleteFieldMappings(procedureContext,
				dataExchangeDataset,
				dataModels.getPkFieldMappings(),
				resultSpec.getFieldMappingResult().getTableNode().getLabel(locale),
				resultSpec.getFieldMappingResult(), pi);
		//Field 
		deleteFields(procedureContext,
				dataExchangeDataset,
				dataModels.getPkFields(),
				resultSpec.getFieldResult().getTableNode().getLabel(locale),
				resultSpec.getFieldResult(), pi);
		//Table Mapping Configuration
		deleteTableMappingConfigurations(procedureContext,
				dataExchangeDataset,
				dataModels.getPkTableMappingConfigurations(),
				resultSpec.getTableMappingConfigurationResult().getTableNode().getLabel(locale),
				resultSpec.getTableMappingConfigurationResult(), pi);
		//Table Mapping 
		deleteTableMappings(procedureContext,
				dataExchangeDataset,
				dataModels.getPkTableMappings(),
				resultSpec.getTableMappingResult().getTableNode().getLabel(locale),
				resultSpec.getTableMappingResult(), pi);
		//Table
		deleteTables(procedureContext,
				dataExchangeDataset,
				dataModels.getPkTables(),
				resultSpec.getTableResult().getTableNode().getLabel(locale),
				resultSpec.getTableResult(), pi);
		//Version 
		deleteApplicationByTypeVersions(procedureContext,
				dataExchangeDataset,
				dataModels.getPkVersions(),
				resultSpec.getVersionResult().getTableNode().getLabel(locale),
				resultSpec.getVersionResult(), pi);
		//Interface Configuration
		deleteApplicationInterfaceConfigurations(procedureContext,
				dataExchangeDataset,
				dataModels.getPkInterfaceConfigurations(), 
				resultSpec.getInterfaceConfigurationResult().getTableNode().getLabel(locale),
				resultSpec.getInterfaceConfigurationResult(), pi);
		//Interface 
		deleteApplicationInterfaces(procedureContext,
				dataExchangeDataset,
				dataModels.getPkInterfaces(),
				resultSpec.getInterfacesResult().getTableNode().getLabel(locale),
				resultSpec.getInterfacesResult(), pi);
	}

	/**
	 * Method for deleting Semantic Model records: Object Class Properties, Properties, Application Object Classes and Object Classes.
	 * 
	 * @param procedureContext
	 *          The procedure context
	 * @param dataExchangeDataset
	 *          The Data Exchange Dataset
	 * @param dataModels
	 *          Administration Item Implement DataMapping
	 * @param resultSpec
	 *          Administration Item Result Spec
	 * @param pi
	 *          Administration Item Progress bar 
	 */
	public final void deleteSemanticModel(ProcedureContext procedureContext,
			Adaptation dataExchangeDataset,
			AdministrationItemDataMappingSpec dataModels,
			AdministrationItemDataResultSpec resultSpec,
			DataExchangeProgressInformation pi) {
		// Labels use the session locale. The full deletion below runs object class properties,
		// then properties, then application object classes, and object classes last.
		final Locale locale = procedureContext.getSession().getLocale();
		//Model deletion
		if ("deleteModel".equals(deletionService)) {
			deleteProperties(procedureContext,
					dataExchangeDataset,
					dataModels.getPkProperties(),
					resultSpec.getPropertyResult().getTableNode().getLabel(locale),
					resultSpec.getPropertyResult(), pi);
			deleteObjectClasses(procedureContext,
					dataExchangeDataset,
					dataModels.getPkObjectClasses(),
					resultSpec.getObjectClassResult().getTableNode().getLabel(locale),
					resultSpec.getObjectClassResult(), pi);
			// This return keeps the flagged records from being deleted by the branch below.
			return;
		}
		//Data Mapping deletion
		//Object Class Property
		deleteObjectClassProperties(procedureContext,
				dataExchangeDataset,
				dataModels.getPkObjectClassProperties(),
				resultSpec.getObjectClassPropertyResult().getTableNode().getLabel(locale),
				resultSpec.getObjectClassPropertyResult(), pi);
		//Property 
		deleteProperties(procedureContext,
				dataExchangeDataset,
				dataModels.getPkProperties(),
				resultSpec.getPropertyResult().getTableNode().getLabel(locale),
				resultSpec.getPropertyResult(), pi);
		//Application Object Class
		deleteApplicationObjectClasses(procedureContext,
				dataExchangeDataset,
				dataModels.getPkApplicationObjectClasses(),
				resultSpec.getApplicationObjectClassResult().getTableNode().getLabel(locale),
				resultSpec.getApplicationObjectClassResult(),pi);
		//Object Class
		deleteObjectClasses(procedureContext,
				dataExchangeDataset,
				dataModels.getPkObjectClasses(),
				resultSpec.getObjectClassResult().getTableNode().getLabel(locale),
				resultSpec.getObjectClassResult(), pi);
	}

	/**
	 * Method for setting the results in the Data Result List Container
	 * 
	 * @param dataResults
	 *          The Data Result List
	 * @param resultSpec
	 *          The Administration Item Result Spec
	 */
	public final void setDataResults(DataResultList dataResults, AdministrationItemDataResultSpec resultSpec) {
		// All fifteen results are registered whatever action ran, so tables that were not touched
		// appear with zero counts.
		DataResultListBridge.put(dataResults, resultSpec.getTableResult());
		DataResultListBridge.put(dataResults, resultSpec.getTableMappingResult());
		DataResultListBridge.put(dataResults, resultSpec.getTableMappingConfigurationResult());
		DataResultListBridge.put(dataResults, resultSpec.getFieldResult());
		DataResultListBridge.put(dataResults, resultSpec.getFieldMappingResult());
		DataResultListBridge.put(dataResults, resultSpec.getFieldMappingConfigurationResult());
		DataResultListBridge.put(dataResults, resultSpec.getFieldMappingTransformationResult());
		DataResultListBridge.put(dataResults, resultSpec.getInterfacesResult());
		DataResultListBridge.put(dataResults, resultSpec.getInterfaceConfigurationResult());
		DataResultListBridge.put(dataResults, resultSpec.getVersionResult());
		DataResultListBridge.put(dataResults, resultSpec.getPathResult());
		DataResultListBridge.put(dataResults, resultSpec.getPropertyResult());
		DataResultListBridge.put(dataResults, resultSpec.getObjectClassPropertyResult());
		DataResultListBridge.put(dataResults, resultSpec.getObjectClassResult());
		DataResultListBridge.put(dataResults, resultSpec.getApplicationObjectClassResult());
	}

	/**
	 * Execute the deletion procedure.
	 * 
	 * @param procedureContext
	 *          Procedure Context
	 */
	public final void doDeletion(ProcedureContext procedureContext) {
		try {
			//Test on the deletion type to perform 
			if (adminItemSpec.getGenerationDeletionActionType().isUnknown()) {
				getProgressInformation().addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidInputData());
				return;
			}
			getProgressInformation().setWaitingMessage(getWaitingMessage());
			// Semantic-only and data-model-only each run one step and return. Any other known type
			// falls through to both steps, data model first and semantic model second, sharing the
			// same progress bar and result spec.
			if (adminItemSpec.getGenerationDeletionActionType().isSemanticModel()) {
				deleteSemanticModel(procedureContext,
						dataset,
						dataMappingSpec,
						resultSpec,
						getProgressInformation());
				return;
			} else if (adminItemSpec.getGenerationDeletionActionType().isDataModel()) {
				deleteDataModelAndMapping(procedureContext,
						dataset,
						dataMappingSpec,
						resultSpec,
						getProgressInformation());
				return;
			} 
			//Both
			deleteDataModelAndMapping(procedureContext,
					dataset,
					dataMappingSpec,
					resultSpec,
					getProgressInformation());
			deleteSemanticModel(procedureContext,
					dataset,
					dataMappingSpec,
					resultSpec,
					getProgressInformation());
		} catch (Exception ex) {
			// Any exception escaping the steps ends the whole deletion, so the remaining steps are
			// skipped. The message is shown on the progress bar and logged at error level, then the
			// exception is rethrown so that the procedure fails.
			final UserMessage errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
			getProgressInformation().addErrorMessage(errorMessage);
			AdixLogger.getLoggingCategory().error(errorMessage);
			throw new RuntimeException(ex);
		} finally {
			// This runs in a finally block, so the counters gathered so far are registered even
			// when an unexpected exception ends the deletion or the unknown-type check returns
			// early. Callers always receive every result, whether partly filled or still at zero.
			setDataResults(dataResults, resultSpec);
		}
	}


	/**
	 * Method for estimating the number of records occurrence in the Data Model.
	 * 
	 * @return The number
	 */
	public final int estimateNumberOfRecordsForDataModel() {
		// This is the sum of all data-model key set sizes. For example, 2 tables, 4 fields and 3
		// paths with every other set empty give 9. Null keys that the loops skip are included, and
		// the deletion service is not considered, although model deletion only touches fields and
		// tables.
		return (this.dataMappingSpec.getPkTables().size() +
				this.dataMappingSpec.getPkTableMappings().size() +
				this.dataMappingSpec.getPkTableMappingConfigurations().size() +
				this.dataMappingSpec.getPkFields().size() +
				this.dataMappingSpec.getPkFieldMappings().size() +
				this.dataMappingSpec.getPkFieldMappingConfigurations().size() +
				this.dataMappingSpec.getPkFieldMappingTransformations().size() +
				this.dataMappingSpec.getPkInterfaces().size() +
				this.dataMappingSpec.getPkInterfaceConfigurations().size() +
				this.dataMappingSpec.getPkVersions().size() +
				this.dataMappingSpec.getPkPaths().size());
	}

	/**
	 * Method for estimating the number of records occurrence in the Semantic Model.
	 * 
	 * @return The number
	 */
	public final int estimateNumberOfRecordsForSemanticModel() {
		// This is the sum of the four semantic-model key set sizes. For example, 1 object class, 3
		// object class properties and 2 properties give 6. Null keys are included, as in the
		// data-model estimate.
		return (this.dataMappingSpec.getPkApplicationObjectClasses().size() +
				this.dataMappingSpec.getPkObjectClasses().size() +
				this.dataMappingSpec.getPkObjectClassProperties().size() +
				this.dataMappingSpec.getPkProperties().size());
	}
}
