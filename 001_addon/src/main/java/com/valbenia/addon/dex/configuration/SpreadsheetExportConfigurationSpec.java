/*
 * Holds the settings for exporting one or more tables to a spreadsheet file: which tables and
 * per-table filters to read, which key labels, permalinks, enumerations and validation severities
 * to write, the file format and the layout template. Every constructor first runs a superclass
 * constructor and then initDefaultValues, which turns on the reference sheet, header and computed
 * values, selects EXCEL2007 and builds a default layout. The table-based constructors build the
 * single source EBXTable from the table's field tree, while the dataset-based ones take a
 * caller-supplied list. Collection getters fall back to immutable empty collections when nothing
 * was set.
 */
package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.base.text.Severity;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SpreadsheetExportConfigurationSpec extends FileExportConfigurationSpec
{
    /**
     * These flags keep the Java default false unless initDefaultValues or a setter changes them;
     * only referenceSheetIncluded is turned on by default.
     */
    private boolean                  primaryKeyLabelExported;
    private boolean                  foreignKeyLabelExported;
    private boolean                  primaryKeyPermalinkExported;
    private boolean                  foreignKeyPermalinkExported;
    private boolean                  enumerationsExported;
    private boolean                  enumerationLabelExported;
    private boolean                  referenceSheetIncluded;
    private boolean                  ignoredFieldExported;

    private SpreadsheetFileFormat    fileFormat;
    private SpreadsheetExportTemplate spreadsheetTemplate;
    /**
     * Stays null after the ServiceContext constructor, and getSourceTables then reports an empty
     * list.
     */
    private List<EBXTable>           sourceTables;
    /**
     * The single-table constructor always creates this map and adds an entry only for a non-null
     * filter, while the three-argument list constructor leaves it null.
     */
    private Map<EBXTable, TableFilter> sourceTableFilters;
    private String                 baseURL;
    /**
     * No default is set, so this stays null until its setter is called, and the getter does not
     * substitute an empty set.
     */
    private Set<Severity>            severitiesOfValidationMessages;
    /**
     * Protected on a final class, so only this package can read or set it; null storage is
     * reported as an immutable empty map.
     */
    private Map<EBXTable, String>    sourceTabularViews;

    /**
     * Leaves sourceTables unset, so this instance reports no source tables.
     */
    public SpreadsheetExportConfigurationSpec(ServiceContext context) throws DataExchangeException
    {
        super(context);
        this.initDefaultValues();
    }

    /**
     * Same single-table setup as the public two-argument table constructor, but also hands the
     * current Request to the superclass.
     */
    protected SpreadsheetExportConfigurationSpec(
        AdaptationTable currentTable,
        Request currentRequest,
        Session session) throws DataExchangeException
    {
        super(currentTable, currentRequest, session);
        this.initDefaultValues();
    
        // Derives the field list from the table's occurrence root node and wraps it with the table
        // in one EBXTable, which becomes the only source table.
        List<EBXField> ebxFields = DataAccessUtils.INSTANCE.generateField(
            ApplicationType.EBX,
            currentTable.getTableOccurrenceRootNode(),
            session,
            false,
            true);
        EBXTable ebxTable = new EBXTable(currentTable, ebxFields);
        this.sourceTables = new ArrayList<>();
        this.sourceTables.add(ebxTable);
    }

    public SpreadsheetExportConfigurationSpec(AdaptationTable currentTable, Session session) throws DataExchangeException
    {
        super(currentTable, session);
        this.initDefaultValues();
    
        List<EBXField> ebxFields = DataAccessUtils.INSTANCE.generateField(
            ApplicationType.EBX,
            currentTable.getTableOccurrenceRootNode(),
            session,
            false,
            true);
        EBXTable ebxTable = new EBXTable(currentTable, ebxFields);
        this.sourceTables = new ArrayList<>();
        this.sourceTables.add(ebxTable);
    }

    public SpreadsheetExportConfigurationSpec(
        EBXTable sourceTable,
        TableFilter tableFilter,
        Session session) throws DataExchangeException
    {
        // The check only guards the dereference when choosing the table for the superclass; the
        // given sourceTable, even null, is still stored as the single source table.
        super(sourceTable == null ? null : sourceTable.getAdaptationTable(), session);
        this.initDefaultValues();
    
        this.sourceTables = new ArrayList<>();
        this.sourceTables.add(sourceTable);
    
        // Always created, so getSourceTableFilters returns this mutable map, left empty when
        // tableFilter is null.
        this.sourceTableFilters = new HashMap<>();
        if(tableFilter != null)
        {
            this.sourceTableFilters.put(sourceTable, tableFilter);
        }
    }
    
    /**
     * Defaults are set before the list is checked, so an invalid list still runs the superclass
     * and initDefaultValues before the exception. The list is stored as given, not copied, so
     * later changes by the caller show through getSourceTables.
     */
    public SpreadsheetExportConfigurationSpec(
        Adaptation sourceDataset,
        List<EBXTable> sourceTables,
        Session session) throws DataExchangeException
    {
        super(sourceDataset, session);
        this.initDefaultValues();
    
        if(sourceTables == null || sourceTables.isEmpty())
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTables());
        } 
    
        this.sourceTables = sourceTables;
    }
    
    /**
     * Leaves all validation to the three-argument constructor, then stores the filter map as
     * given; a null map reads back as an empty map.
     */
    public SpreadsheetExportConfigurationSpec(
        Adaptation sourceDataset,
        List<EBXTable> sourceTables,
        Map<EBXTable, TableFilter> sourceTableFilters,
        Session session) throws DataExchangeException
    {
        this(sourceDataset, sourceTables, session);
    
        this.sourceTableFilters = sourceTableFilters;
    }

    /**
     * Runs right after super in every constructor, before source tables or filters are assigned;
     * the two false assignments restate the Java default.
     */
    private void initDefaultValues() throws DataExchangeException
    {
        this.referenceSheetIncluded = true;
        this.setHeaderExported(true);
        this.setComputedValueIncluded(true);
        this.fileFormat = SpreadsheetFileFormat.EXCEL2007;
        this.initSpreadsheetTemplate();
        this.ignoredFieldExported = false;
        this.enumerationLabelExported = false;
    }

    /**
     * Builds a fresh layout: a title exported with empty text, a subtitle not exported, no table
     * border, and templates from DataAccessUtils for title, subtitle, data and column titles.
     */
    private void initSpreadsheetTemplate() throws DataExchangeException
    {
        this.spreadsheetTemplate = new SpreadsheetExportTemplate();
        TitleTemplate titleTemplate = new TitleTemplate();
        titleTemplate.setTitle("");
        titleTemplate.setTitleExported(true);
        titleTemplate.setDataTemplate(DataAccessUtils.INSTANCE.getDefaultDataTemplate());
        this.spreadsheetTemplate.setTitleTemplate(titleTemplate);
    
        SubtitleTemplate subtitleTemplate = new SubtitleTemplate();
        subtitleTemplate.setSubtitle("");
        subtitleTemplate.setSubtitleExported(false);
        subtitleTemplate.setDataTemplate(DataAccessUtils.INSTANCE.getDefaultDataTemplate());
        this.spreadsheetTemplate.setSubtitleTemplate(subtitleTemplate);
    
        this.spreadsheetTemplate.setDataTemplate(DataAccessUtils.INSTANCE.getDefaultDataTemplate());
    
        this.spreadsheetTemplate.setTableBorderUsed(false);
        this.spreadsheetTemplate.setColumnTitleTemplate(DataAccessUtils.INSTANCE.getDefaultDataTemplate());
    }

    @Override
    public ServiceType getServiceType()
    {
        return ServiceType.SPREADSHEET_EXPORT;
    }

    public boolean isPrimaryKeyLabelExported()
    {
        return primaryKeyLabelExported;
    }

    public void setPrimaryKeyLabelExported(boolean primaryKeyLabelExported)
    {
        this.primaryKeyLabelExported = primaryKeyLabelExported;
    }

    public boolean isForeignKeyLabelExported()
    {
        return foreignKeyLabelExported;
    }

    public void setForeignKeyLabelExported(boolean foreignKeyLabelExported)
    {
        this.foreignKeyLabelExported = foreignKeyLabelExported;
    }

    public boolean isPrimaryKeyPermalinkExported()
    {
        return primaryKeyPermalinkExported;
    }

    public void setPrimaryKeyPermalinkExported(boolean primaryKeyPermalinkExported)
    {
        this.primaryKeyPermalinkExported = primaryKeyPermalinkExported;
    }

    public boolean isForeignKeyPermalinkExported()
    {
        return foreignKeyPermalinkExported;
    }

    public void setForeignKeyPermalinkExported(boolean foreignKeyPermalinkExported)
    {
        this.foreignKeyPermalinkExported = foreignKeyPermalinkExported;
    }

    public SpreadsheetFileFormat getFileFormat()
    {
        return fileFormat;
    }

    public void setFileFormat(SpreadsheetFileFormat fileFormat)
    {
        this.fileFormat = fileFormat;
    }

    public boolean isReferenceSheetIncluded()
    {
        return referenceSheetIncluded;
    }

    public void setReferenceSheetIncluded(boolean includedReferenceSheet)
    {
        this.referenceSheetIncluded = includedReferenceSheet;
    }

    public boolean isEnumerationsExported()
    {
        return enumerationsExported;
    }

    public void setEnumerationsExported(boolean exportedEnumerations)
    {
        this.enumerationsExported = exportedEnumerations;
    }

    public SpreadsheetExportTemplate getSpreadsheetTemplate()
    {
        return spreadsheetTemplate;
    }

    /**
     * Replaces the whole default layout built by initSpreadsheetTemplate; no null check is made.
     */
    public void setSpreadsheetTemplate(SpreadsheetExportTemplate spreadsheetTemplate)
    {
        this.spreadsheetTemplate = spreadsheetTemplate;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this configuration;
     * only the unset case yields an immutable empty list.
     */
    @Override
    public List<EBXTable> getSourceTables()
    {
        if(this.sourceTables == null)
        {
            return Collections.emptyList();
        }
    
        return this.sourceTables;
    }

    @Override
    public Map<EBXTable, TableFilter> getSourceTableFilters()
    {
        if(this.sourceTableFilters == null)
        {
            return Collections.emptyMap();
        }
    
        return this.sourceTableFilters;
    }

    public String getBaseURL()
    {
        return baseURL;
    }

    public void setBaseURL(String baseURL)
    {
        this.baseURL = baseURL;
    }

    public boolean isIgnoredFieldExported()
    {
        return ignoredFieldExported;
    }

    public void setIgnoredFieldExported(boolean exportIgnoredField)
    {
        this.ignoredFieldExported = exportIgnoredField;
    }

    public Set<Severity> getSeveritiesOfValidationMessages()
    {
        return severitiesOfValidationMessages;
    }

    public void setSeveritiesOfValidationMessages(Set<Severity> severitiesOfValidationMessages)
    {
        this.severitiesOfValidationMessages = severitiesOfValidationMessages;
    }

    public boolean isEnumerationLabelExported()
    {
        return enumerationLabelExported;
    }

    public void setEnumerationLabelExported(boolean enumerationLabelExported)
    {
        this.enumerationLabelExported = enumerationLabelExported;
    }

    protected Map<EBXTable, String> getSourceTabularViews()
    {
        if(this.sourceTabularViews == null)
        {
            return Collections.emptyMap();
        }
    
        return this.sourceTabularViews;
    }
    
    protected void setSourceTabularViews(Map<EBXTable, String> sourceTabularViews)
    {
        this.sourceTabularViews = sourceTabularViews;
    }

}
