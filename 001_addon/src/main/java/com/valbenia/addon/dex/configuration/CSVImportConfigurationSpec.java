package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The importation configuration for a Data Exchange Import by CSV.
 * <p>
 * It describes the specification of CSVTable to be imported into an Table.
 * </p>
 * <p>
 * The imported CSVTable is described by {@link CSVTable}.
 * </p>
 */
public final class CSVImportConfigurationSpec extends FileImportConfigurationSpec<CSVTable>
{
    /**
     * Defaults for the separators, delimiter, decimal symbol, validation and line return are set
     * in the first constructor. fileEncoding has no default and stays null until setFileEncoding
     * is called. The two header flags start false.
     */
    private DecimalSymbol decimalSymbol;
    private String separator;
    private String separatorUsedForValuesList;
    private String fileEncoding;
    private String delimiter;

    private SimulationConfigurationSpec simulationSpec;
    private boolean delimiterForOnlyStringUsed;
    private boolean redundantCharactersInHeaderRemoved;
    private boolean headerComparedToIgnoreCase;
    private boolean importOnlyValidRecord;

    private Map<Field, String> dateTimePatterns;// Used to set cell format to display date type in EBX perspective
    // Target dataset
    private Adaptation currentDataset;
    // Target table
    private AdaptationTable currentTable;
    private final Session session;
    private final List<CSVTable> sourceTables;

    /** Is data validated before transformation */
    private boolean isDataValidated;

    private LineReturnCharacters lineReturnCharacters;

    /**
     * The main constructor, which is used to generate the base specifications for CSV import.
     *
     * @param currentTable
     *        The currently selected table on which the import is performed.
     * @param session
     *        The user session, which is used to format the results correctly and to set the right access rights..
     *
     * @throws DataExchangeException
     *         Throws an exception if a parameter is null.
     */
    public CSVImportConfigurationSpec( AdaptationTable currentTable, Session session ) throws DataExchangeException
    {
        // Both arguments are checked before anything is assigned, so a failing call leaves no
        // partly built spec behind.
        if (currentTable == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
        }

        if (session == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
        }

        // Runs before currentTable and session are assigned. Anything it reads through
        // getCurrentTable() or getSession() is still null at that point.
        initialize();
        this.currentTable = currentTable;
        // The target dataset is always derived from the table's container, not passed in
        // separately.
        currentDataset = this.currentTable.getContainerAdaptation();
        this.session = session;

        decimalSymbol = DecimalSymbol.DOT;
        delimiterForOnlyStringUsed = false;
        separator = Separator.COMMA.getSeparatorCharacter();
        separatorUsedForValuesList = Separator.LINE_RETURN.getSeparatorCharacter();
        delimiter = "";
        // Data is validated before transformation by default, and by default only valid records
        // are imported.
        isDataValidated = true;
        importOnlyValidRecord = true;
        lineReturnCharacters = LineReturnCharacters.CARRIAGE_RETURN_AND_LINE_FEED;

        // The list is final and created empty, so it can only be filled through the second
        // constructor or by callers modifying the returned list.
        sourceTables = new ArrayList<>();
    }

    /**
     * The main constructor, which is used to generate the base specifications for CSV import.
     *
     * @param currentTable
     *        the currently selected table on which the import is performed.
     * @param sourceTable
     *        The CSV file to import.
     * @param session
     *        The user session, which is used to format the results correctly and to set the right access rights..
     * @throws DataExchangeException
     *         throws a data exchange exception.
     */
    public CSVImportConfigurationSpec( AdaptationTable currentTable, CSVTable sourceTable, Session session ) throws DataExchangeException
    {
        this(currentTable, session);
        // Adds the argument as given, so a null sourceTable becomes a null element in the list.
        sourceTables.add(sourceTable);
    }

    @Override
    public ServiceType getServiceType()
    {
        return ServiceType.CSV_IMPORT;
    }

    /**
     * Returns the A character used as a separator between each field in a record.
     *
     * @return A character used as a separator between each field in a record.
     */
    public String getSeparator()
    {
        return separator;
    }

    /**
     * Sets the A character used as a separator between each field in a record.
     *
     * @param separator
     *        the character to used in export.
     */
    public void setSeparator( String separator )
    {
        this.separator = separator;
    }

    public String getSeparatorUsedForValuesList()
    {
        return separatorUsedForValuesList;
    }

    public void setSeparatorUsedForValuesList( String list_separator )
    {
        this.separatorUsedForValuesList = list_separator;
    }

    /**
     * Returns the Encoding used to produce a textual translation of the exported binary data.
     *
     * @return encoding The Encoding used to produce a textual translation of the exported binary data.
     */
    public String getFileEncoding()
    {
        return fileEncoding;
    }

    /**
     * Sets the Encoding used to produce a textual translation of the exported binary data.
     *
     * @param encoding
     *        The Encoding used to produce a textual translation of the exported binary data.
     */
    public void setFileEncoding( String encoding )
    {
        this.fileEncoding = encoding;
    }

    public String getDelimiter()
    {
        return delimiter;
    }

    public void setDelimiter( String delimiter )
    {
        this.delimiter = delimiter;
    }

    public boolean isDelimiterForOnlyStringUsed()
    {
        return delimiterForOnlyStringUsed;
    }

    public void setDelimiterForOnlyStringUsed( boolean isDelimiterForOnlyString )
    {
        this.delimiterForOnlyStringUsed = isDelimiterForOnlyString;
    }

    /**
     * Returns the The field separator characters for both date and number.
     *
     * @return The field DecimalSymbol.
     */
    public DecimalSymbol getDecimalSymbol()
    {
        return decimalSymbol;
    }

    /**
     * Sets the value of the field DecimalSymbol for both date and number.
     *
     * @param separator
     *        set Decimal Symbol.
     */
    public void setDecimalSymbol( DecimalSymbol separator )
    {
        this.decimalSymbol = separator;
    }

    /**
     * Gets a value that indicates whether to ignore the case when comparing the header in the csv.
     *
     * @return true when the comparation should be case insensitive. false otherwise.
     */
    public boolean isHeaderComparedToIgnoreCase()
    {
        return headerComparedToIgnoreCase;
    }

    /**
     * Sets a value that indicates whether to ignore the case when comparing the header in the csv.
     *
     * @param isCaseInsensitive
     *        true if the comparation should be case insensitive. false otherwise.
     */
    public void setHeaderComparedToIgnoreCase( boolean isCaseInsensitive )
    {
        this.headerComparedToIgnoreCase = isCaseInsensitive;
    }

    /**
     * Gets a value that indicates whether to remove the spaces in the header in the csv.
     *
     * @return true when the spaces in the header should be removed. false otherwise.
     */
    public boolean isRedundantCharactersInHeaderRemoved()
    {
        return redundantCharactersInHeaderRemoved;
    }

    /**
     * Sets a value that indicates whether to remove the spaces in the header in the csv.
     *
     * @param removeRedundantCharacters
     *        true if the spaces in header should be removed. false otherwise.
     */
    public void setRedundantCharactersInHeaderRemoved( boolean removeRedundantCharacters )
    {
        this.redundantCharactersInHeaderRemoved = removeRedundantCharacters;
    }

    public Map<Field, String> getDateTimePatterns()
    {
        return dateTimePatterns == null ? Collections.emptyMap() : dateTimePatterns;
    }

    /**
     * Set a specific pattern for field, when pattern string is not set for a field, default format of dataset language is used.
     *
     * @param dateTimePatterns
     *        Newly set date pattern for fields.
     *
     * @see SimpleDateFormat
     */
    public void setDateTimePatterns( Map<Field, String> dateTimePatterns )
    {
        this.dateTimePatterns = dateTimePatterns;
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
    public List<CSVTable> getSourceTables()
    {
        // Returns the live list, so additions made by callers become part of this spec.
        return sourceTables;
    }

    @Override
    public Map<CSVTable, TableFilter> getSourceTableFilters()
    {
        // Always null for CSV import, so callers must check for null before use.
        return null;
    }

    protected SimulationConfigurationSpec getSimulationSpec()
    {
        // Null until setSimulationSpec is called.
        return simulationSpec;
    }

    protected void setSimulationSpec( SimulationConfigurationSpec simulationSpec )
    {
        this.simulationSpec = simulationSpec;
    }

    public boolean isDataValidatedBeforeTransformation()
    {
        return isDataValidated;
    }

    public void setDataValidatedBeforeTransformation( boolean isDataValidated )
    {
        this.isDataValidated = isDataValidated;
    }

    /**
     * Is only valid records should be imported
     *
     * @param importOnlyValidRecord
     *        only valid records should be imported
     */
    public void setImportOnlyValidRecord( boolean importOnlyValidRecord )
    {
        this.importOnlyValidRecord = importOnlyValidRecord;
    }

    /**
     * Is only valid records should be imported
     *
     * @return only valid records should be imported
     */
    public boolean isImportOnlyValidRecord()
    {
        return importOnlyValidRecord;
    }

    public LineReturnCharacters getLineReturnCharacters()
    {
        // A null value, whether never set or set explicitly, reads as carriage return plus line
        // feed.
        return lineReturnCharacters == null ? LineReturnCharacters.CARRIAGE_RETURN_AND_LINE_FEED : lineReturnCharacters;
    }

    public void setLineReturnCharacters( LineReturnCharacters lineReturnCharacters )
    {
        this.lineReturnCharacters = lineReturnCharacters;
    }

    protected void setCurrentTable( AdaptationTable table )
    {
        // The table must be non-null. Setting it also resets the dataset to the table's container,
        // so a different dataset has to be set after this call, not before.
        this.currentTable = table;
        setCurrentDataset(table.getContainerAdaptation());
    }

    protected void setCurrentDataset( Adaptation dataset )
    {
        this.currentDataset = dataset;
    }
}
