/*
 * Mirrors the export service for the opposite direction: the default XML application is the source
 * and EBX is the target. Source hooks route to the XML helpers of GenerationService, and target
 * hooks route to its EBX helpers. createSourceTable records XML paths in sourcePaths and
 * createTargetTable records schema nodes in targetNodes. The parent-field hooks read those maps
 * back, so a parent is found only among entries a table hook has already stored. Every table
 * mapping is accepted, and table paths are never compared.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.sqlmapping.ON_MappingPathAndNameOfXMLAndEBXColumnsDefinition;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelperFactory;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.schema.SchemaNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Generation service for XML -> EBX (Default XML)
 */
public final class GenerationServiceForDefaultXMLImport extends GenerationService<XMLField, EBXField> {

    /**
     * Lookup from schema node to EBX column on the target side. createTargetTable fills it and
     * createParentFieldOfTargetField reads it.
     */
    private final Map<SchemaNode, EBXField> targetNodes = new HashMap<>();
    /**
     * Lookup from XML path to column on the source side. createSourceTable fills it and
     * createParentFieldOfSourceField reads it.
     */
    private final Map<String, XMLField> sourcePaths = new HashMap<>();

    public GenerationServiceForDefaultXMLImport(final Adaptation dexDataset, final ConfigurationSpec configSpec,
        CommonApplication srcApplication, CommonApplication tarApplication, TableMappingList<XMLField, EBXField> generatedTableMappings) {
        super(dexDataset, configSpec, srcApplication, tarApplication, generatedTableMappings);
    }

    @Override
    protected DEXFieldBean getSourceField(final Map<DEXFieldBean, DEXPathBean> fieldBeans, final Table<XMLField> srcTable, XMLField srcColumn) throws DataExchangeException {
        // The cast requires the source table to be an XMLTable, because the XML lookup needs the
        // table type itself. Any other implementation throws ClassCastException.
        return getXMLField(fieldBeans, (XMLTable) srcTable, srcColumn);
    }

    @Override
    protected DEXFieldBean getTargetField(final Map<DEXFieldBean, DEXPathBean> fieldBeans, final Table<EBXField> tarTable, EBXField tarColumn) throws DataExchangeException {
        return getEBXField(fieldBeans, tarColumn);
    }

    @Override
    protected DEXFieldBean createParentFieldOfTargetField(final DEXTableBean tarTableBean, final Table<EBXField> tarTable, EBXField tarColumn,
        final Map<EBXField, DEXFieldBean> tarFieldBeans, final Map<DEXFieldBean, DEXPathBean> fieldPaths) throws DataExchangeException {
        // Resolves the parent of an EBX target column through targetNodes, which holds only the
        // nodes of target tables registered so far.
        return createParentFieldOfEBXField(tarTableBean, targetNodes, tarColumn, tarFieldBeans, fieldPaths);
    }

    @Override
    protected DEXFieldBean createTargetField(final DEXTableBean tarTableBean, final Table<EBXField> tarTable, final DEXFieldBean parentFieldBean,
        EBXField tarColumn, final Map<DEXFieldBean, DEXPathBean> fieldPaths) throws DataExchangeException {
        return createEBXField(tarTableBean, parentFieldBean, tarColumn, fieldPaths);
    }

    @Override
    protected DEXFieldBean createParentFieldOfSourceField(final DEXTableBean srcTableBean, final Table<XMLField> srcTable, XMLField srcColumn,
        final Map<XMLField, DEXFieldBean> srcFieldBeans, final Map<DEXFieldBean, DEXPathBean> srcFieldPaths) throws DataExchangeException {
        // Resolves the parent of an XML source column by path through sourcePaths, and also passes
        // the table to the XML helper.
        return createParentFieldOfXMLField(srcTableBean, srcTable, sourcePaths, srcColumn, srcFieldBeans ,srcFieldPaths);
    }

    @Override
    protected DEXFieldBean createSourceField(final DEXTableBean srcTableBean, final Table<XMLField> srcTable, final DEXFieldBean parentFieldBean,
        XMLField srcColumn, final Map<DEXFieldBean, DEXPathBean> fieldPaths) throws DataExchangeException {
        return createXMLField(srcTableBean, srcTable, parentFieldBean, srcColumn, fieldPaths);
    }

    @Override
    protected DEXTableBean createSourceTable(final DEXApplicationBean srcApplicationBean, final Table<XMLField> srcTable,
        final boolean isMappingGenerationSupported) throws DataExchangeException {
        // The paths of the source table are recorded before its bean is created, so the parent
        // lookups for its columns can succeed.
        setXMLPathAndColumnMapping(srcTable, sourcePaths);

        return createXMLTable(srcApplicationBean, srcTable, isMappingGenerationSupported);
    }

    @Override
    protected DEXTableBean createTargetTable(final DEXApplicationBean tarApplicationBean, final Table<EBXField> tarTable,
        final boolean isMappingGenerationSupported) throws DataExchangeException {
        // The nodes of the target table are recorded before its bean is created, for the same
        // reason.
        setEBXNodeAndColumnMapping(tarTable, targetNodes);

        return createEBXTable(tarApplicationBean, tarTable, isMappingGenerationSupported);
    }

    @Override
    protected DEXApplicationByTypeBean createSourceApplicationByType(final DEXApplicationBean dexApplicationBean) throws DataExchangeException {
        // The XML source application is built from the bean and type alone, with no schema
        // location.
        return createXMLApplicationByType(dexApplicationBean, getSourceApplicationType());
    }

    @Override
    protected DEXApplicationByTypeBean createTargetApplicationByType(final DEXApplicationBean dexApplicationBean) throws DataExchangeException {
        // The EBX target is tied to the schema location of the current dataset, because in an
        // import that dataset receives the data.
        return createEBXApplicationByType(dexApplicationBean, getTargetApplicationType(), configSpec.getCurrentDataset().getSchemaLocation());
    }

    @Override
    protected ApplicationType getSourceApplicationType() {
        return ApplicationType.DEFAULT_XML;
    }

    @Override
    protected ApplicationType getTargetApplicationType() {
        return ApplicationType.EBX;
    }

    @Override
    protected boolean isMappingGenerationSupported(final TableMapping<XMLField, EBXField> tblMapping) {
        // Every XML to EBX table mapping is accepted, whatever its tables.
        return true;
    }

    @Override
    protected void setApplicationMapping() throws DataExchangeException {
        // Uses the XML import helper from the factory. Its result, built from the configuration,
        // both applications and the generated mappings, is stored in the inherited
        // applicationMapping field.
        ApplicationMappingHelper<XMLField, EBXField, XMLTable> helper =
            ApplicationMappingHelperFactory.getApplicationMappingForXMLImportHelper();
        
        this.applicationMapping = helper.getApplicationMapping(configSpec, this.srcApplication, this.tarApplication, this.generatedTableMappings);
    }

    @Override
    protected FieldMapperDefinition getFieldMapperDefinition() {
        // Returns a new XML-to-EBX column mapper definition on each call.
        return new ON_MappingPathAndNameOfXMLAndEBXColumnsDefinition();
    }

    @Override
    protected boolean isSameTablePath(Table<XMLField> srcTable, Table<EBXField> tarTable) {
        // Returns true without comparing anything, so an XML table is never matched against an EBX
        // table by path.
        return true;
    }
}
