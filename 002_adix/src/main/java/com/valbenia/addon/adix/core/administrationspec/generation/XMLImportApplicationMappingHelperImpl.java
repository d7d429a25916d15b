/*
 * Builds the XML-to-EBX application mapping for an XML import, limited to the one table the import
 * configuration currently points at. getApplicationMapping first validates the spec. It then
 * derives the EBX target application from the DEX dataset and the current dataset, and gives the
 * XML source application the same logical name. Next it generates that one EBX table and pairs it
 * with the XML source table whose key equals the table's formatted path. The protected overrides
 * feed the inherited configuration-driven generation: XML source tables, EBX target tables from
 * the current dataset, no table ignored, field mappings sorted by source index, and only
 * XML-to-EBX service types accepted.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.sqlmapping.ON_MappingPathAndNameOfXMLAndEBXColumnsDefinition;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.common.generation.XMLImportApplicationMappingHelper;
import com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.schema.Path;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The Class XMLImportApplicationMappingHelperImpl.
 * Responsible for generating {@link ApplicationMapping} in DEX configuration for XML import.
 * The generator only generates mappings for the current table
 * configured in the import configuration.
 * 
 */
public final class XMLImportApplicationMappingHelperImpl extends ApplicationMappingHelperImpl<XMLField, EBXField, XMLTable, EBXTable>
        implements XMLImportApplicationMappingHelper
{

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.dex.common.generation.XMLImportApplicationMappingHelper#
     * getApplicationMapping
     * (com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec)
     */
    @Override
    public ApplicationMapping<XMLField, EBXField> getApplicationMapping(XMLImportConfigurationSpec configSpec)
            throws DataExchangeException
    {
        // Checks run in a fixed order: null spec, then missing current table, then no XML source
        // tables, each with its own error message. A spec that lacks both a table and sources
        // therefore reports the missing table.
        if (configSpec == null)
        {
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_Validation_InvalidSpecification());
        }
        if (configSpec.getCurrentTable() == null)
        {
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_TransferData_NotFoundTable());
        }
        //source XML tables are required
        if (configSpec.getSourceTables() == null || configSpec.getSourceTables().isEmpty())
        {
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_Generation_Import_NoXMLTable());
        }

        // A one-entry ordered set is used because the table generation call takes a set of paths.
        // As a result, the loop below runs once.
        Set<Path> targetTablePaths = new LinkedHashSet<Path>();
        targetTablePaths.add(configSpec.getCurrentTable().getTablePath());
        // This inherited index setup is called before any application or table is generated in
        // this method.
        initTableIndex();
        //create Application source and target
        EBXApplicationGeneration appGen = new EBXApplicationGenerationImpl();
        // dexDataset is inherited state. The target application is derived from it and the current
        // dataset, and its logical name is reused for the source application.
        CommonApplication tarCommonApplication = appGen.execute(
            configSpec.getSession(),
            dexDataset,
            configSpec.getCurrentDataset());
        // The source application takes the target's logical name, so both ends are named alike and
        // differ only in type.
        CommonApplication srcCommonApplication = new CommonApplication(
            tarCommonApplication.getLogicalName(),
            ApplicationType.DEFAULT_XML);
        ApplicationMapping<XMLField, EBXField> applicationMapping =
            new ApplicationMapping<XMLField, EBXField>(
                srcCommonApplication,
                tarCommonApplication);

        //only the current table is generated
        TableGenerationResult<EBXField, EBXTable> ebxTableGenResult =
            TableGenerationFactory.getEBXTableGeneration().generateTables(
                configSpec.getCurrentDataset(),
                targetTablePaths,
                configSpec.getSession());
        // XML source tables are keyed by String, while EBX target tables are keyed by Path. The
        // lookups below therefore use ebxPath.format() for the first map and the Path itself for
        // the second.
        Map<String, XMLTable> sourceTables =
            CommonUtils.getInstance().getXMLTablePaths(configSpec.getSourceTables());
        Map<Path, EBXTable> targetTables =
            CommonUtils.getInstance().getEBXTablePaths(ebxTableGenResult.getTables());
        TableMappingList<XMLField, EBXField> tmpTableMappings = new TableMappingList<XMLField, EBXField>();
        for (Path ebxPath : targetTablePaths)
        {
            // The table is skipped without error if no XML source key equals the formatted current
            // table path, or if the EBX table was not generated. In that case the mapping ends up
            // with an empty table list.
            XMLTable srcTable = sourceTables.get(ebxPath.format());
            EBXTable tarTable = targetTables.get(ebxPath);
            if (srcTable != null && tarTable != null)
            {
                TableMapping<XMLField, EBXField> tblMapping =
                    new TableMapping<XMLField, EBXField>(srcTable, tarTable);

                // The field pairs are built from the spec, both tables and a new XML-to-EBX column
                // mapping definition.
                FieldMappingList<XMLField, EBXField> fieldMappings =
                    CommonUtils.getInstance().getFieldMappings(
                        configSpec,
                        srcTable,
                        tarTable,
                        new ON_MappingPathAndNameOfXMLAndEBXColumnsDefinition());
                tblMapping.setFieldMappings(fieldMappings);
                tmpTableMappings.add(tblMapping);
            }
        }

        // The list set here is never null, even when the loop added no table mapping.
        applicationMapping.setTableMappings(tmpTableMappings);
        return applicationMapping;
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.
     * ApplicationMappingHelperImpl#getSourceTable(com.valbenia.addon.adix.core.
     * cache.datamodel.DEXTableBean)
     */
    @Override
    protected XMLTable getSourceTable(DEXTableBean srcTableBean)
            throws DataExchangeException
    {
        // Delegates to the inherited XML table lookup for the configured source table bean.
        return getXMLTable(srcTableBean);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.
     * ApplicationMappingHelperImpl#getTargetTable(com.valbenia.addon.adix.core.
     * cache.datamodel.DEXTableBean)
     */
    @Override
    protected EBXTable getTargetTable(DEXTableBean tarTableBean)
            throws DataExchangeException
    {
        // Target tables are resolved in currentDataset, the inherited dataset field, rather than
        // in the DEX dataset.
        return getEBXTable(currentDataset, tarTableBean);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.
     * ApplicationMappingHelperImpl#isTableIgnored(com.valbenia.addon.adix.core.
     * cache.datamapping.DEXTableMappingConfigurationBean)
     */
    @Override
    protected boolean isTableIgnored(DEXTableMappingConfigurationBean tblMappingConfigurationBean)
    {
        // Always false, so in this import flow every configured table mapping is processed.
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.
     * ApplicationMappingHelperImpl
     * #isFieldMappingListSortedBySourceFieldIndex()
     */
    @Override
    protected boolean isFieldMappingListSortedBySourceFieldIndex()
    {
        // Returns true, so field mappings come out in source (XML) field index order.
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.
     * ApplicationMappingHelperImpl#validateServiceType(com.valbenia.addon.dataexchange
     * .transformation.ApplicationType,
     * com.valbenia.addon.dataexchange.transformation.ApplicationType)
     */
    @Override
    protected boolean validateServiceType(
        ApplicationType sourceApplicationType, ApplicationType targetApplicationType)
            throws DataExchangeException
    {
        // Accepts XML or DEFAULT_XML as the source and only EBX as the target. For example,
        // DEFAULT_XML to EBX gives true, while EBX to DEFAULT_XML gives false. Because equals is
        // called on the constants, a null type gives false rather than an exception.
        return (ApplicationType.DEFAULT_XML.equals(sourceApplicationType) || ApplicationType.XML
                .equals(sourceApplicationType))
                && ApplicationType.EBX.equals(targetApplicationType);
    }
}
