/*
 * Holds the settings for importing spreadsheet tables into either one EBX table or a dataset: the
 * sheets to read, where data sits in each sheet, header matching options, precision and validation
 * switches, and an optional simulation setup. The table constructor needs a table, a session and
 * one spreadsheet table and derives the dataset from the table; the dataset constructor needs a
 * schema-instance dataset and a session and leaves the table null. Both call initialize before
 * setting their own fields and end with pre-transformation validation and valid-records-only
 * import switched on.
 */
package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SpreadsheetImportConfigurationSpec
    extends FileImportConfigurationSpec<SpreadsheetTable>
{
    private Map<String, DataPosition> dataPositionInSheets;
    private SimulationConfigurationSpec simulationSpec;
    private boolean                      forcePrecisionAsDisplayed;
    private boolean                      dataBeforeTransformationValidated;
    private boolean                      importSequence;
    private boolean                    importOnlyValidRecord;
    private boolean headerComparedToIgnoreCase;
    private boolean redundantCharactersInHeaderRemoved;

    private Adaptation        currentDataset;
    private AdaptationTable   currentTable;
    private final Session     session;

    private final List<SpreadsheetTable> sourceTables;

    /**
     * Checks run table, then session, then spreadsheet table, so when several arguments are null
     * the table error is the one reported.
     */
    public SpreadsheetImportConfigurationSpec(
        AdaptationTable currentTable,
        SpreadsheetTable spreadsheetTable,
        Session session) throws DataExchangeException
    {
        if(currentTable == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
        }
    
        if(session == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
        }
    
        if(spreadsheetTable == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
        }
    
        // Runs only after all checks pass and before any field is set here.
        this.initialize();
        this.currentTable = currentTable;
    
        // The dataset is always the one containing the given table, so table and dataset agree.
        this.currentDataset = this.currentTable.getContainerAdaptation();
        this.session = session;
        this.sourceTables = new ArrayList<>();
        this.sourceTables.add(spreadsheetTable);
        
        // Set after initialize, so both switches are on when construction ends.
        this.dataBeforeTransformationValidated = true;
        this.importOnlyValidRecord = true;
    }
    
    public SpreadsheetImportConfigurationSpec(
        Adaptation dataset,
        List<SpreadsheetTable> sourceTables,
        Session session) throws DataExchangeException
    {
        // A dataset that is not a schema instance is rejected the same way as a null one.
        if(dataset == null || !dataset.isSchemaInstance())
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidDataset());
        }
    
        if(session == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
        }

        this.initialize();
        this.currentTable = null;
        this.currentDataset = dataset;

        this.session = session;
        // Stored as given, not copied, and not checked for null or emptiness; a null list reads
        // back as an empty list.
        this.sourceTables = sourceTables;
        
        this.dataBeforeTransformationValidated = true;
        this.importOnlyValidRecord = true;
    }

    @Override
    public ServiceType getServiceType()
    {
        return ServiceType.SPREADSHEET_IMPORT;
    }
    
    public boolean isHeaderComparedToIgnoreCase()
    {
        return headerComparedToIgnoreCase;
    }

    public void setHeaderComparedToIgnoreCase(boolean sensitiveCaseHeader)
    {
        this.headerComparedToIgnoreCase = sensitiveCaseHeader;
    }

    public boolean isRedundantCharactersInHeaderRemoved()
    {
        return redundantCharactersInHeaderRemoved;
    }

    public void setRedundantCharactersInHeaderRemoved(
        boolean redundantCharactersInHeaderRemoved)
    {
        this.redundantCharactersInHeaderRemoved = redundantCharactersInHeaderRemoved;
    }

    /**
     * Keyed by String; unset storage is reported as an immutable empty map, otherwise the live map
     * is returned.
     */
    public Map<String, DataPosition> getDataPositionInSheets()
    {
        if(this.dataPositionInSheets == null)
        {
            return Collections.emptyMap();
        }
    
        return this.dataPositionInSheets;
    }

    public void setDataPositionInSheets(Map<String, DataPosition> dataPositionIn)
    {
        this.dataPositionInSheets = dataPositionIn;
    }

    @Override
    public Adaptation getCurrentDataset()
    {
        return this.currentDataset;
    }

    @Override
    public AdaptationTable getCurrentTable()
    {
        return this.currentTable;
    }

    @Override
    public Session getSession()
    {
        return this.session;
    }

    @Override
    public List<SpreadsheetTable> getSourceTables()
    {
        if(this.sourceTables == null)
        {
            return Collections.emptyList();
        }

        return this.sourceTables;
    }

    /**
     * Always returns null, unlike the empty collections from the other getters, so callers must
     * check for null before using the result.
     */
    @Override
    public Map<SpreadsheetTable, TableFilter> getSourceTableFilters()
    {
        return null;
    }

    public boolean isForcePrecisionAsDisplayed()
    {
        return forcePrecisionAsDisplayed;
    }

    public void setForcePrecisionAsDisplayed(boolean forcePrecisionUsed)
    {
        this.forcePrecisionAsDisplayed = forcePrecisionUsed;
    }

    protected SimulationConfigurationSpec getSimulationSpec()
    {
        return simulationSpec;
    }

    protected void setSimulationSpec(SimulationConfigurationSpec simulationSpec)
    {
        this.simulationSpec = simulationSpec;
    }

    public boolean isDataBeforeTransformationValidated()
    {
        return dataBeforeTransformationValidated;
    }

    public void setDataBeforeTransformationValidated(
        boolean dataBeforeTransformationValidated)
    {
        this.dataBeforeTransformationValidated = dataBeforeTransformationValidated;
    }

    public boolean isImportSequence()
    {
        return importSequence;
    }

    public void setImportSequence(boolean importSequence)
    {
        this.importSequence = importSequence;
    }

    public void setImportOnlyValidRecord(boolean importOnlyValidRecord)
    {
        this.importOnlyValidRecord = importOnlyValidRecord;
    }

    public boolean isImportOnlyValidRecord()
    {
        return this.importOnlyValidRecord;
    }

    /**
     * Also resets the dataset to the table's container so both stay in step.
     */
    protected void setCurrentTable(AdaptationTable currentTable)
    {
        this.currentTable = currentTable;
        this.setCurrentDataset(currentTable.getContainerAdaptation());
    }

    /**
     * Changes only the dataset; currentTable is left as it was.
     */
    protected void setCurrentDataset(Adaptation currentDataset)
    {
        this.currentDataset = currentDataset;
    }

}
