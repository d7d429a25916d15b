/*
 * Imports one Excel sheet into the single table the service runs on. The source is always the
 * workbook's first sheet, read with the header, list-separator, start-position and
 * invalid-data-file options. The target is an EBX table spec built from the import-mode and
 * empty-value options. createMappingSpec builds both and lets MappingSpecCreator pair their fields
 * with a matcher picked from the header options, while saved graphical mappings are loaded through
 * the service handler.
 */
package com.valbenia.addon.dint.service.importexel;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.ImportExecutionInformation;
import com.valbenia.addon.dint.service.TableServiceExecutor;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.ExcelFileUtil;
import com.valbenia.addon.dint.userservice.importservice.table.excel.ImportExcelServiceHandler;
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportExcelOption;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.service.Session;

import java.io.File;
import java.io.IOException;

public final class ImportExcelTableExecutor extends TableServiceExecutor<ImportExcelOption>
        implements ImportExecutionInformation
{
    /**
     * Handed to the target spec so that fields of the resource data type are marked as
     * unsupported.
     */
    private static final DataType[] UNSUPPORTED_DATA_TYPES = new DataType[] {DefaultDataTypes.RESOURCE};

    public ImportExcelTableExecutor(Session session, AdaptationTable adaptationTable)
    {
        super(session, adaptationTable);
    }

    @Override
    protected ExcelSourceTable createSourceTable(ImportExcelOption option) throws DataIntegrationException
    {
        return ExcelSourceTable.newInstance(createExcelTableSpec(option));
    }

    /**
     * The sheet name is read from the file itself, so no option chooses the sheet. Reading it can
     * fail with IOException, which is logged with the file's absolute path and rethrown as a
     * DataIntegrationException whose localized message names the file.
     */
    private ExcelSourceTableSpec createExcelTableSpec(ImportExcelOption option) throws DataIntegrationException
    {
        try
        {
            File file = option.getFile();
            return ExcelSourceTableSpec.newBuilder(file).setColumnHeaderIncluded(option.isFirstRowHeader())
                    .setListSeparator(option.getListSeparator()).setSheetName(ExcelFileUtil.getFirstSheetName(file))
                    .setStartRow(option.getStartLine()).setStartColumn(option.getStartColumn())
                    .setInvalidDataFile(option.getInvalidDataFile()).build();
        }
        catch(IOException ex)
        {
            File file = option.getFile();
            DintLogger.getLoggingCategory().error("Cannot read excel file " + file.getAbsolutePath(), ex);
            throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_File_CannotReadFile(file.getName()), ex);
        }
    }

    @Override
    protected EBXTargetTable createTargetTable(ImportExcelOption option) throws DataIntegrationException
    {
        // No transaction is passed to this builder; the spec's own transaction is read back
        // afterwards to configure its procedure. An import mode string that names no EBXWriteMode
        // constant makes valueOf throw IllegalArgumentException. A true check-empty-primary-key
        // option becomes a false allowed flag.
        EBXTargetTableSpec targetTableSpec = EBXTargetTableSpec.newBuilder(getAdaptationTable(), getSession())
                .setWriteMode(EBXWriteMode.valueOf(option.getImportMode()))
                .setNullOrEmptyValueIgnored(option.isIgnoreEmptyOrNullValue())
                .setNullOrEmptyPrimaryKeyAllowed(!option.isCheckEmptyOrNullPrimaryKey())
                .setUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES).build();
        //configure the procedure of the target transaction
        targetTableSpec.getTransaction().configureProcedure(option.getConfigContext());
        return EBXTargetTable.newInstance(targetTableSpec);
    }
    
    @Override
    protected MappingSpec createMappingSpec(ImportExcelOption option) throws DataIntegrationException
    {
        FieldMatcher fieldMatcher = getFieldMatcher(option.isFirstRowHeader(), option.isCaseSensitiveCompareHeader());
        // Each call builds a fresh source and target, so the first sheet name is read from the
        // file again every time this runs.
        return new MappingSpecCreator((SourceTable) createSourceTable(option), (TargetTable) createTargetTable(option))
                .createMappingSpec(fieldMatcher);
    }

    /**
     * Chooses the matcher from the header flags. For example, firstRowHeader true with
     * caseSensitive false gives label matching that ignores case, while firstRowHeader false gives
     * index matching whatever caseSensitive holds.
     */
    private final FieldMatcher<Field, Field> getFieldMatcher(boolean firstRowHeader, boolean caseSensitive)
    {
        if(firstRowHeader)
        {
            if(caseSensitive)
            {
                return FieldMatcher.getMatcherByLabel();
            }
            return FieldMatcher.getMatcherByLabelIgnoreCase();
        }
        return FieldMatcher.getMatcherByIndex();
    }
    
    @Override
    protected DataFormatOptions getDataFormat(ImportExcelOption option)
    {
        // The option argument is not consulted; the date, date-time and time patterns all come
        // from the reference configuration.
        ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
        
        DataFormatOptions dataFormatOptions = new DataFormatOptions();
        dataFormatOptions.setDateFormat(dataAccess.getDefaultExelDatePattern());
        dataFormatOptions.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
        dataFormatOptions.setTimeFormat(dataAccess.getDefaultExelTimePattern());
        
        return dataFormatOptions;
    }

    @Override
    public DataSourceType getFromSourceType()
    {
        return ExcelType.getInstance();
    }

    @Override
    protected void addTableMappingForRelatedTable(ImportExcelOption option, MappingSpec mappingSpec)
            throws DataIntegrationException
    {
        
    }

    @Override
    protected GraphicalMappingDTO loadTemplateMapping(ImportExcelOption option, String templateUuid)
	throws DataIntegrationException
    {
    	// A new handler for this table and session is created on each call to load the graphical
    	// mapping saved under the given template id.
    	ImportExcelServiceHandler serviceHandler = new ImportExcelServiceHandler(getAdaptationTable(), getSession());
    	return serviceHandler.loadGraphicalMapping(option, templateUuid);
    	
    }

}
