package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.view.TabularView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The generation and transfer specification of a Data Exchange Export by CSV.
 * <p>
 * It describes the specification of a table to be converted into a file.
 * </p>
 * <p>
 * The specification of the added references tables is in the specification of the source table : {@link EBXTable}.
 * <p>
 * Example: The whole Customer table can be converted into a CSV file, with meanwhile records from all the referenced reference tables are exported to other separated CSV files.
 * </p>
 */
public final class CSVExportConfigurationSpec extends FileExportConfigurationSpec
{
    /**
     * The field separator, the list-value separator, the encoding and the delimiter start as null.
     * Only initialize() gives them defaults, so a spec built from a ServiceContext keeps them null
     * until the setters are called.
     */
    private String separator;
    private String separatorUsedForValuesList;
    private String fileEncoding;
    private String delimiter;
    private boolean delimiterUsedForOnlyString;
    private boolean primaryKeyLabelExported;
    private boolean foreignKeyLabelExported;
    private boolean localeForFormattingNumbersUsed;
    private Locale localeForFormattingNumbers;

    private List<EBXTable> sourceTables;
    private Map<EBXTable, TableFilter> sourceTableFilters;
    private Map<Field, String> dateTimePatterns;
    private boolean enumerationLabelExported;

    /**
     * Constructs a Data Exchange export configuration starting out from a service context. The service can be called from either a table node or a table action in the tree view. The context's
     * table (table root or table view) is used to fill all required parameters of the configuration.
     *
     * @param context
     *        The service context on a table node or on a table action applied in the tree view.
     *
     * @throws DataExchangeException
     *         throws a data exchange exception.
     *
     * @see DataExchangeServiceContext
     */
    public CSVExportConfigurationSpec(ServiceContext context) throws DataExchangeException
    {
        // Only initDefaultValues() runs here, not initialize(). The number locale therefore stays
        // Locale.US rather than the session locale, and sourceTables stays null, so
        // getSourceTables() returns an empty list until setSourceTables is called.
        super(context);
        initDefaultValues();
    }

    /**
     * Constructs an exportation configuration that will export data from an Adaptation to build an CSV file.
     *
     * @param currentTable
     *        The table to be exported.
     * @param sourceTableFilter
     *        permits set a selection filter and xPathFilter.
     * @param session
     *        The user's data model session.
     * @throws DataExchangeException
     *         throws a data exchange exception.
     */
    public CSVExportConfigurationSpec( AdaptationTable currentTable, TableFilter sourceTableFilter, Session session ) throws DataExchangeException
    {
        super(currentTable, session);
        // initDefaultValues() runs first and initialize() runs last. initialize() then replaces
        // the Locale.US number locale with the session locale. It reads getSession(), so it can
        // only run after super has stored the session.
        initDefaultValues();
        EBXTable ebxTable =
                new EBXTable(currentTable, DataAccessUtils.INSTANCE.generateField(ApplicationType.EBX, currentTable.getTableOccurrenceRootNode(), session, true, false));
        sourceTables = new ArrayList<>();
        sourceTables.add(ebxTable);
        sourceTableFilters = new HashMap<>();
        // A null filter leaves no entry for the table, so getSourceTableFilters() has no key for
        // it.
        if (sourceTableFilter != null)
        {
            sourceTableFilters.put(ebxTable, sourceTableFilter);
        }
        initialize();
    }

    /**
     * Constructs an export configuration that will parse a source table into a CSV file using the given {@link TableFilter}, in the specified {@link EBXTable} object.
     *
     * @param sourceTable
     *        The source table to be transfer.
     * @param sourceTableFilter
     *        permits set a selection filter and xPathFilter.
     * @param session
     *        The user's data model session.
     * @throws DataExchangeException
     *         throws a data exchange exception.
     */
    public CSVExportConfigurationSpec( EBXTable sourceTable, TableFilter sourceTableFilter, Session session ) throws DataExchangeException
    {
        // The check only avoids dereferencing null. With a null sourceTable, super receives a null
        // table and the list below still holds one null element.
        super(sourceTable == null ? null : sourceTable.getAdaptationTable(), session);
        initDefaultValues();
        sourceTables = new ArrayList<>();
        sourceTables.add(sourceTable);
        sourceTableFilters = new HashMap<>();
        if (sourceTableFilter != null)
        {
            sourceTableFilters.put(sourceTable, sourceTableFilter);
        }
        initialize();
    }

    /**
     * Constructs an exportation configuration that will export data from an Adaptation dataset to build a CSV file using a view.
     *
     * @param currentTable
     *        The table to be exported.
     * @param tabularView
     *        The cell specification to use for exported fields.
     * @throws DataExchangeException
     *         throws a data exchange exception.
     */
    protected CSVExportConfigurationSpec( AdaptationTable currentTable, TabularView tabularView, String exportedViewId, Session session ) throws DataExchangeException
    {
        super(currentTable, tabularView, exportedViewId, session);
        initDefaultValues();
        sourceTables = new ArrayList<>();
        // Without a view, the exported fields come from the whole table. With a view, they come
        // from the view's cells.
        if (tabularView == null)
        {
            sourceTables.add(new EBXTable(currentTable, DataAccessUtils.INSTANCE.generateEBXField(session, currentTable)));
        }
        else
        {
            sourceTables.add(new EBXTable(currentTable, DataAccessUtils.INSTANCE.generateEBXField(session, tabularView)));
        }
        // The view-based constructors never register a filter, so this map stays empty unless it
        // is filled elsewhere.
        sourceTableFilters = new HashMap<>();
        initialize();
    }

    protected CSVExportConfigurationSpec( EBXTable sourceTable, TabularView tabularView, String exportedViewId, Session session ) throws DataExchangeException
    {
        super(sourceTable == null ? null : sourceTable.getAdaptationTable(), tabularView, exportedViewId, session);
        initDefaultValues();
        sourceTables = new ArrayList<>();
        sourceTables.add(sourceTable);
        sourceTableFilters = new HashMap<>();
        initialize();
    }

    /**
     * Defaults shared by every constructor. In all but the ServiceContext constructor,
     * initialize() runs afterwards and overrides the header, computed-value and locale settings.
     */
    private void initDefaultValues()
    {
        this.localeForFormattingNumbersUsed = true;
        this.localeForFormattingNumbers = Locale.US;
        setHeaderExported(true);
        setComputedValueIncluded(true);
        setDataFromReferencedTablesExported(false);
        setDataReferencingSelectedRecordExported(false);
        this.enumerationLabelExported = false;
    }

    @Override
    public ServiceType getServiceType()
    {
        return ServiceType.CSV_EXPORT;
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

    /**
     * Returns the character used as a separator between each value in a list field.
     *
     * @return the character used as a separator between each value in a list field.
     */
    public String getSeparatorUsedForValuesList()
    {
        return separatorUsedForValuesList;
    }

    /**
     * Sets the character used as a separator between each value in a list field.
     *
     * @param list_separator
     *        the text to used in export.
     */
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

    public boolean isDelimiterUsedForOnlyString()
    {
        return delimiterUsedForOnlyString;
    }

    public void setDelimiterUsedForOnlyString( boolean delimiterUsedForOnlyString )
    {
        this.delimiterUsedForOnlyString = delimiterUsedForOnlyString;
    }

    public boolean isPrimaryKeyLabelExported()
    {
        return primaryKeyLabelExported;
    }

    public void setPrimaryKeyLabelExported( boolean primary_key_label )
    {
        this.primaryKeyLabelExported = primary_key_label;
    }

    public boolean isForeignKeyLabelExported()
    {
        return foreignKeyLabelExported;
    }

    public void setForeignKeyLabelExported( boolean foreignKeyLabelExported )
    {
        this.foreignKeyLabelExported = foreignKeyLabelExported;
    }

    public boolean isLocaleForNumberFormatUsed()
    {
        return localeForFormattingNumbersUsed;
    }

    public void setLocaleForNumberFormatUsed( boolean useLocaleForNumberFormat )
    {
        this.localeForFormattingNumbersUsed = useLocaleForNumberFormat;
    }

    public Locale getLocaleForNumberFormat()
    {
        // A null locale is replaced by the inherited getLocale() on every call, so
        // setLocaleForNumberFormat(null) means "use the spec's locale" rather than "no locale".
        return localeForFormattingNumbers == null ? getLocale() : localeForFormattingNumbers;
    }

    public void setLocaleForNumberFormat( Locale localeForNumberFormat )
    {
        this.localeForFormattingNumbers = localeForNumberFormat;
    }

    public Map<Field, String> getDateTimePatterns()
    {
        // Never returns null. When no patterns were set, the result is the immutable empty map, so
        // callers must use setDateTimePatterns instead of adding entries to it.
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
    public List<EBXTable> getSourceTables()
    {
        // Never returns null. The empty fallback is immutable, but a list that was set is returned
        // as is and can be modified by callers.
        return sourceTables == null ? Collections.emptyList() : sourceTables;
    }

    @Override
    public Map<EBXTable, TableFilter> getSourceTableFilters()
    {
        // Never returns null, unlike the CSV import spec, whose filter map is always null.
        return sourceTableFilters == null ? Collections.emptyMap() : sourceTableFilters;
    }

    public boolean isEnumerationLabelExported()
    {
        return this.enumerationLabelExported;
    }

    public void setEnumerationLabelExported( boolean enumerationLabelExported )
    {
        this.enumerationLabelExported = enumerationLabelExported;
    }

    private void initialize()
    {
        setHeaderExported(true);
        // Encoding, comma field separator, line-return list separator and empty delimiter are the
        // defaults for every constructor except the ServiceContext one.
        fileEncoding = "UTF-8";
        separator = Separator.COMMA.getSeparatorCharacter();
        separatorUsedForValuesList = Separator.LINE_RETURN.getSeparatorCharacter();
        delimiter = "";
        delimiterUsedForOnlyString = false;
        primaryKeyLabelExported = false;
        localeForFormattingNumbersUsed = true;
        // Requires a non-null session; a null session fails here with a NullPointerException.
        localeForFormattingNumbers = getSession().getLocale();
        primaryKeyLabelExported = false;
        foreignKeyLabelExported = false;
        setComputedValueIncluded(true);
    }

    /**
     * Stores the list reference as given. A null list makes getSourceTables() return an empty list
     * again.
     */
    protected void setSourceTables( List<EBXTable> sourceTables )
    {
        this.sourceTables = sourceTables;
    }
}
