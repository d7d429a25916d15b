/*
 * Holds every setting for one export of a table to CSV, as one mutable bean that fills the four
 * option interfaces it implements, so the table reader, the CSV writer and the executor all read
 * the same object. Callers fill it through setters before handing it to CsvTableExportExecutor.
 * The executor reads the table, request, file and session from it, and the two related-table flags
 * decide whether the output is a plain CSV file or an entry in an archive. The setters do no
 * checks, so any field never set keeps its Java default. The mapping and data-format objects are
 * created with the bean and only ever changed in place.
 */
package com.valbenia.addon.dint.service.executor;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.dataconnector.spec.ExportedRelatedTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.service.ExecutionOption;
import com.valbenia.addon.dint.service.MappingOption;
import com.valbenia.addon.dint.service.csv.CSVFileWriterOption;
import com.valbenia.addon.dint.service.ebx.EBXTableReaderOption;
import com.valbenia.service.Session;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class CsvTableExportExecutionOption
        implements EBXTableReaderOption, CSVFileWriterOption, ExecutionOption, RelatedTableExportOption
{

    private Session session;
    /**
     * Set once for each instance from CsvTableExportInform, which returns a new copy on every
     * call. A caller that changes the array returned by getUnsupportedDataTypes changes only this
     * option, not the shared constant.
     */
    private final DataType[] unsupportedDataTypes = CsvTableExportInform.getUnsupportedDataTypes();
    private boolean computedValueIncluded;
    private boolean primaryKeyLabelIncluded;
    private boolean foreignKeyLabelIncluded;
    private boolean enumLabelIncluded;
    private boolean exportReferencedTables;
    /**
     * Stored as given, with no range check. How zero or a negative depth is treated depends on the
     * code that reads it.
     */
    private int exportReferencedTablesLevel;
    private ExportedRelatedTable referencedTable;
    private boolean exportReferencingTables;
    private int exportReferencingTablesLevel;
    private ExportedRelatedTable referencingTable;
    private boolean includeSnapshotReferencingTable;
    private boolean headerIncluded;
    private char fieldSeparator;
    private char delimiter;
    private char listSeparator;
    /**
     * Kept as a free-form string. It is not checked against any charset here.
     */
    private String fileEncode;
    /**
     * In CsvTableExportExecutor this is also the archive file that receives the extra "Reference"
     * and related-table CSV entries.
     */
    private File file;
    /**
     * Starts as an immutable empty list, so the getter returns null only if null is passed to the
     * setter. Because it starts immutable, callers must replace this list through the setter
     * rather than add to it.
     */
    private List<String> headerColumnLabels = Collections.emptyList();
    /**
     * Besides being read, the executor uses this table's root-node label to name the archive
     * entry, and uses the table as the main table of every related-table spec. It must be set
     * before any export that includes related tables.
     */
    private AdaptationTable table;
    private Request request;

    /**
     * Both objects are final and are returned as the same instances, so they can only be
     * configured by changing them in place.
     */
    private final MappingOption mappingOption = new MappingOption();
    private final DataFormatOptions dataFormat = new DataFormatOptions();

    @Override
    public Session getSession()
    {
        return session;
    }

    @Override
    public DataType[] getUnsupportedDataTypes()
    {
        return unsupportedDataTypes;
    }

    @Override
    public boolean isComputedValueIncluded()
    {
        return computedValueIncluded;
    }

    @Override
    public boolean isPrimaryKeyLabelIncluded()
    {
        return primaryKeyLabelIncluded;
    }

    @Override
    public boolean isForeignKeyLabelIncluded()
    {
        return foreignKeyLabelIncluded;
    }

    @Override
    public boolean isEnumLabelIncluded()
    {
        return enumLabelIncluded;
    }

    @Override
    public boolean isExportReferencedTables()
    {
        return exportReferencedTables;
    }

    @Override
    public int getExportReferencedTablesLevel()
    {
        return exportReferencedTablesLevel;
    }

    @Override
    public boolean isExportReferencingTables()
    {
        return exportReferencingTables;
    }

    @Override
    public int getExportReferencingTablesLevel()
    {
        return exportReferencingTablesLevel;
    }

    @Override
    public boolean isHeaderIncluded()
    {
        return headerIncluded;
    }

    @Override
    public char getFieldSeparator()
    {
        return fieldSeparator;
    }

    @Override
    public char getDelimiter()
    {
        return delimiter;
    }

    @Override
    public char getListSeparator()
    {
        return listSeparator;
    }

    @Override
    public String getFileEncode()
    {
        return fileEncode;
    }

    @Override
    public File getFile()
    {
        return file;
    }

    @Override
    public List<String> getHeaderColumnLabels()
    {
        return headerColumnLabels;
    }

    @Override
    public AdaptationTable getTable()
    {
        return table;
    }

    @Override
    public Request getRequest()
    {
        return request;
    }

    @Override
    public MappingOption getMappingOption()
    {
        return mappingOption;
    }

    @Override
    public DataFormatOptions getDataFormat()
    {
        return dataFormat;
    }

    public final void setSession( Session session )
    {
        this.session = session;
    }

    public final void setComputedValueIncluded( boolean computedValueIncluded )
    {
        this.computedValueIncluded = computedValueIncluded;
    }

    public final void setPrimaryKeyLabelIncluded( boolean primaryKeyLabelIncluded )
    {
        this.primaryKeyLabelIncluded = primaryKeyLabelIncluded;
    }

    public final void setForeignKeyLabelIncluded( boolean foreignKeyLabelIncluded )
    {
        this.foreignKeyLabelIncluded = foreignKeyLabelIncluded;
    }

    public final void setEnumLabelIncluded( boolean enumLabelIncluded )
    {
        this.enumLabelIncluded = enumLabelIncluded;
    }

    /**
     * Together with setExportReferencingTables, this flag makes
     * CsvTableExportExecutor.createTargetTables write an archive entry instead of a single CSV
     * file. Either flag being true is enough.
     */
    public final void setExportReferencedTables( boolean exportReferencedTables )
    {
        this.exportReferencedTables = exportReferencedTables;
    }

    public final void setExportReferencedTablesLevel( int exportReferencedTablesLevel )
    {
        this.exportReferencedTablesLevel = exportReferencedTablesLevel;
    }

    public final void setExportReferencingTables( boolean exportReferencingTables )
    {
        this.exportReferencingTables = exportReferencingTables;
    }

    public final void setExportReferencingTablesLevel( int exportReferencingTablesLevel )
    {
        this.exportReferencingTablesLevel = exportReferencingTablesLevel;
    }

    public final void setHeaderIncluded( boolean headerIncluded )
    {
        this.headerIncluded = headerIncluded;
    }

    public final void setFieldSeparator( char fieldSeparator )
    {
        this.fieldSeparator = fieldSeparator;
    }

    public final void setDelimiter( char delimiter )
    {
        this.delimiter = delimiter;
    }

    public final void setListSeparator( char listSeparator )
    {
        this.listSeparator = listSeparator;
    }

    public final void setFileEncode( String fileEncode )
    {
        this.fileEncode = fileEncode;
    }

    public final void setFile( File file )
    {
        this.file = file;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this option.
     * Passing an immutable list keeps later writes to it from failing.
     */
    public final void setHeaderColumnLabels( List<String> headerColumnLabels )
    {
        this.headerColumnLabels = headerColumnLabels;
    }

    public final void setTable( AdaptationTable table )
    {
        this.table = table;
    }

    public final void setRequest( Request request )
    {
        this.request = request;
    }

    @Override
    public final ExportedRelatedTable getReferencedTable()
    {
        return referencedTable;
    }

    /**
     * Nothing here keeps this value in step with exportReferencedTables or its level. The three
     * are set on their own.
     */
    public final void setReferencedTable( ExportedRelatedTable referencedTable )
    {
        this.referencedTable = referencedTable;
    }

    @Override
    public final ExportedRelatedTable getReferencingTable()
    {
        return referencingTable;
    }

    public final void setReferencingTable( ExportedRelatedTable referencingTable )
    {
        this.referencingTable = referencingTable;
    }

    public boolean isIncludeSnapshotReferencingTable()
    {
        return includeSnapshotReferencingTable;
    }

    /**
     * Only stored here. It is not read anywhere in this executor.
     */
    public void setIncludeSnapshotReferencingTable( boolean includeSnapshotReferencingTable )
    {
        this.includeSnapshotReferencingTable = includeSnapshotReferencingTable;
    }
}
