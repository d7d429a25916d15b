/*
 * Imports one parsed row into its target table inside a running ProcedureContext. The caller
 * builds it with the spec, the table mapping, a DataResult that collects counts, and a set of
 * primary keys shared across rows. The caller then sets the row data, the key string and the
 * first-import flag before calling execute. Depending on the import mode and whether the key
 * already exists, the row is created or modified, and in replace-all mode the first row empties
 * the table beforehand. The shared key set makes a second row carrying the same key within one
 * import fail.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.controller.imports.importxml.ImportXMLTableMapping;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.addon.dataexchange.DataResultBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ImportRowProcedure class
 */
public final class ImportRowProcedure {
    private final DataExchangeImportSpec     importSpec;
    private final ImportXMLTableMapping      xmlTableMapping;
    /**
     * Shared with the caller and mutated here: every key that passes the duplicate check is added.
     * The set has to span all rows of one import for that check to work.
     */
    private final Set<PrimaryKey>            updatingPKs;
    /**
     * Maps column nodes to raw values for the current row. A null or empty map makes the import
     * skip the row without error.
     */
    private Map<Node, Object> pureData;
    /**
     * Holds the row key in the string form read by PrimaryKey.parseString. An empty value disables
     * the duplicate-key check.
     */
    private String                           pkValue;
    private final DataResult                 dataResult;
    /**
     * Defaults to false, so the replace-all deletion happens only when the caller sets the flag
     * for a row.
     */
    private boolean                          firstImport;

    /**
     * Constructor
     * 
     * @param importSpec
     * @param xmlTableMapping
     * @param dataResult
     * @param updatingPKs
     */
    public ImportRowProcedure( DataExchangeImportSpec importSpec, ImportXMLTableMapping xmlTableMapping, DataResult dataResult,
        Set<PrimaryKey> updatingPKs ) {
        this.importSpec = importSpec;
        this.xmlTableMapping = xmlTableMapping;
        this.updatingPKs = updatingPKs;
        this.dataResult = dataResult;
    }

    /**
     * Setting the column nodes and their values for the row
     * 
     * @param pureData
     */
    public void setPureData( Map<Node, Object> pureData ) {
        this.pureData = pureData;
    }

    /**
     * Setting PK information of row
     * 
     * @param pkValue
     */
    public void setPkValue( String pkValue ) {
        this.pkValue = pkValue;
    }

    /**
     * Setting firstImport property value for checking if first import or not
     * 
     * @param firstImport
     */
    public void setFirstImport( boolean firstImport ) {
        this.firstImport = firstImport;
    }

    /**
     * Execute the real import data in corresponding table
     * 
     * @param procedureContext
     * @throws DataExchangeException 
     */
    public void execute( ProcedureContext procedureContext )
        throws DataExchangeException {

        // The target table is resolved on each call from the current adaptation and the mapping's
        // target path.
        AdaptationTable targetTable = importSpec.getDataAccessSpec().getCurrentAdaptation().getTable( xmlTableMapping.getTargetTablePath());
        // Deletion runs only for the flagged first row in replace-all mode. For example, a table
        // holding 40 records reports 40 deleted, and this row is then inserted without regard to
        // the key lookup. Later rows, flagged false, go through the normal insert-or-update
        // choice.
        if (firstImport && importSpec.getImportMode().isReplaceAllContent()) {
            int deletedRecords = CommonUtils.getInstance().deleteAllTableRecords( procedureContext, targetTable );
            DataResultBridge.setNumberDeletedRecord( dataResult, deletedRecords );
            importData( procedureContext, targetTable, true );
        } else {
            importData( procedureContext, targetTable, false );
        }
    }

    /**
     * Insert or update the row in the table
     * 
     * @param aContext
     * @param aTable
     * @param isReplacedAllContent
     * @throws DataExchangeException 
     */
    private void importData( ProcedureContext aContext, AdaptationTable aTable, boolean isReplacedAllContent )
        throws DataExchangeException {
        if (pureData == null || pureData.isEmpty()) {
            return;
        }
        // First, we will check if data is exiting or not
        boolean isExistPK = CommonUtils.getInstance().isExistPK( pkValue, aTable, aContext.getSession().getLocale() );
        // In replace-all mode the table has just been emptied, so the row is inserted whatever the
        // key lookup returned.
        if (isReplacedAllContent) {
            doInsert( aContext, aTable );
        } else {
            // Otherwise the lookup of pkValue in the table, made with the session locale, decides
            // between modifying the existing record and creating a new one.
            if (isExistPK) {
                doUpdate( aContext, aTable);
            } else {
                doInsert( aContext, aTable);
            }
        }
    }

    /**
     * Insert data into table
     * 
     * @param pContext
     * @throws DataExchangeException 
     */
    private void doInsert( ProcedureContext pContext, AdaptationTable aTable )
        throws DataExchangeException {
        // Insert data into table
        ValueContextForUpdate contextForNewOccurrence = pContext.getContextForNewOccurrence( aTable );
        // Column values fill the new-occurrence context before the duplicate check. Nothing is
        // written to the table until doCreateOccurrence succeeds.
        getDataForColumn( contextForNewOccurrence );
        try {
            // A duplicate key thrown here is caught by the generic handler below and reaches the
            // caller under the inserting-record message. The created counter moves only after a
            // successful create.
            checkUpdatingPrimaryKey();
            pContext.doCreateOccurrence( contextForNewOccurrence, aTable );
            DataResultBridge.increaseNumberCreatedRecord( dataResult );
        } catch (OperationException ex) {
            throw new DataExchangeException( DataExchangeErrorMessages.get_Import_Exceptions_ErrorInsertingRecord( ex ) );
        } catch (ConstraintViolationException ce) {
            throw new DataExchangeException( DataExchangeErrorMessages.get_Import_Exceptions_ErrorInsertingRecord_ConstraintViolation( ce ) );
        } catch (Exception ex) {
            throw new DataExchangeException( DataExchangeErrorMessages.get_Import_Exceptions_ErrorInsertingRecord( ex ) );
        }
    }

    /**
     * Update data into the table
     * 
     * @param pContext
     * @throws DataExchangeException
     */
    private void update( ProcedureContext pContext, AdaptationTable aTable )
        throws DataExchangeException {
        // Here the duplicate-key check runs outside the try, so a repeated key reaches the caller
        // with the record-is-updated message itself.
        PrimaryKey primaryKey = PrimaryKey.parseString( pkValue );
        checkUpdatingPrimaryKey();
        
        // The record is found by the parsed key, and its adaptation name gives the context used to
        // modify it.
        Adaptation record = aTable.lookupAdaptationByPrimaryKey( primaryKey );
        ValueContextForUpdate valueContextForUpdate = pContext.getContext( record.getAdaptationName() );
        getDataForColumn( valueContextForUpdate );
        try {
            pContext.doModifyContent( record, valueContextForUpdate );
            DataResultBridge.increaseNumberUpdatedRecord( dataResult );
        } catch (OperationException ex) {
            throw new DataExchangeException( DataExchangeErrorMessages.get_Import_Exceptions_ErrorUpdatingRecord( ex ) );
        } catch (ConstraintViolationException ce) {
            throw new DataExchangeException( DataExchangeErrorMessages.get_Import_Exceptions_ErrorUpdatingRecord_ConstraintViolation( ce ) );
        } catch (Exception ex) {
            throw new DataExchangeException( DataExchangeErrorMessages.get_Import_Exceptions_ErrorUpdatingRecord( ex ) );
        }
    }

    /**
     * Analyze pure data and set it into the value context
     * 
     * @param valueContextForUpdate
     */
    private void getDataForColumn( ValueContextForUpdate valueContextForUpdate ) {
        for (Map.Entry<Node, Object> entry : pureData.entrySet()) {
            Node node = entry.getKey();
            Object value = entry.getValue();
            // Only main columns with read-write permission are written. A node with no permission
            // is skipped as well, so such fields keep whatever the context already holds.
            if (!node.isMainColumn() || node.getPermission() == null || !node.getPermission().isReadWrite()) {
                continue;
            }
            // Get column path
            Path pathColumn = node.getSchemaNode().getPathInAdaptation(); 
            // List columns take a List value as given, empty lists included, so an empty list
            // clears the field. A non-list value for a list node falls through to the checks
            // below.
            if (node.isList() && List.class.isInstance( value)) {
                valueContextForUpdate.setValue( value, pathColumn);
                continue;
            }            
            // Ignore column which is null
            if (value == null || AddonStringUtils.isEmpty( value.toString() )) {
                continue;
            }
            valueContextForUpdate.setValue( value, pathColumn );
        }
    }

    /**
     * Update data into the table
     * 
     * @param aContext
     * @throws DataExchangeException
     */
    private void doUpdate( ProcedureContext aContext, AdaptationTable aTable) throws DataExchangeException {
        update( aContext, aTable );
    }

    /**
     * Check that the row's primary key was not already imported, and remember it
     *
     * @throws DataExchangeException
     */
    private void checkUpdatingPrimaryKey() throws DataExchangeException {
        // Rows without a key, or whose key parses to null, are not tracked and so can never be
        // rejected as duplicates.
        if (AddonStringUtils.isEmpty( pkValue )) {
            return;
        }
        PrimaryKey updatePrimaryKey = PrimaryKey.parseString( pkValue );
        if (updatePrimaryKey == null) {
            return;
        }
        // A key already seen in this import fails with the record-is-updated message, which shows
        // the formatted key. For example, a second row repeating the key of an earlier row is
        // rejected here.
        if (updatingPKs.contains( updatePrimaryKey )) {
            throw new DataExchangeException( DataExchangeErrorMessages.get_Validation_RecordIsUpdated( updatePrimaryKey.format() ) );
        }
        // A key is added only after it passes the check, so the first row carrying a given key
        // always gets through.
        updatingPKs.add( updatePrimaryKey );
    }
}
