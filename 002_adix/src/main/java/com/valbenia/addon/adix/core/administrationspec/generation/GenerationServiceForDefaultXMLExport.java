/*
 * Specializes the generic generation service for an EBX source and a default XML target. Every
 * source hook delegates to the EBX helpers of GenerationService, and every target hook delegates
 * to its XML helpers. The only state added here is the two lookup maps. createSourceTable fills
 * sourceNodes and createTargetTable fills targetPaths, and the parent-field hooks then look
 * parents up in those same maps. Neither map is cleared here, so entries from earlier tables stay
 * available for the life of the instance.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.sqlmapping.ON_MappingPathAndNameOfEBXAndXMLColumnsDefinition;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelperFactory;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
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
 * Generation service for EBX -> XML (Default XML)
 */
public final class GenerationServiceForDefaultXMLExport extends GenerationService<EBXField, XMLField> {
    /**
     * Lookup from schema node to EBX column for the source side. setEBXNodeAndColumnMapping fills
     * it in createSourceTable, and it is read when the parent of a source field is created.
     */
    private final Map<SchemaNode, EBXField> sourceNodes = new HashMap<>();
    /**
     * Lookup from path string to XML column for the target side. setXMLPathAndColumnMapping fills
     * it in createTargetTable, and it is read when the parent of a target field is created.
     */
    private final Map<String, XMLField> targetPaths = new HashMap<>();

    public GenerationServiceForDefaultXMLExport(final Adaptation dexDataset, final ConfigurationSpec configSpec,
        CommonApplication srcApplication, CommonApplication tarApplication, TableMappingList<EBXField, XMLField> generatedTableMappings) {
        super(dexDataset, configSpec, srcApplication, tarApplication, generatedTableMappings);
    }

    @Override
    protected DEXFieldBean createParentFieldOfSourceField(final DEXTableBean srcTableBean, final Table<EBXField> srcTable, EBXField srcColumn,
        final Map<EBXField, DEXFieldBean> srcFieldBeans, final Map<DEXFieldBean, DEXPathBean> srcFieldPaths) throws DataExchangeException {
        // The parent of a source EBX column is found through sourceNodes, so it can only be
        // resolved from nodes that createSourceTable has already registered.
        return createParentFieldOfEBXField(srcTableBean, sourceNodes, srcColumn, srcFieldBeans, srcFieldPaths);
    }

    @Override
    protected DEXFieldBean getSourceField(final Map<DEXFieldBean, DEXPathBean> fieldBeans, final Table<EBXField> srcTable, EBXField srcColumn) throws DataExchangeException {
        return getEBXField(fieldBeans, srcColumn);
    }

    @Override
    protected DEXFieldBean createSourceField(final DEXTableBean srcTableBean, final Table<EBXField> srcTable, final DEXFieldBean parentFieldBean,
        EBXField srcColumn, final Map<DEXFieldBean, DEXPathBean> fieldPaths) throws DataExchangeException {
        return createEBXField(srcTableBean, parentFieldBean, srcColumn, fieldPaths);
    }

    @Override
    protected DEXFieldBean createParentFieldOfTargetField(final DEXTableBean tarTableBean, final Table<XMLField> tarTable, XMLField tarColumn,
        final Map<XMLField, DEXFieldBean> tarFieldBeans, final Map<DEXFieldBean, DEXPathBean> fieldPaths) throws DataExchangeException {
        // Target parents are resolved by path through targetPaths, and unlike the EBX helper, the
        // XML helper also receives the target table.
        return createParentFieldOfXMLField(tarTableBean, tarTable, targetPaths, tarColumn, tarFieldBeans ,fieldPaths);
    }

    @Override
    protected DEXFieldBean getTargetField(final Map<DEXFieldBean, DEXPathBean> fieldBeans, final Table<XMLField> tarTable, XMLField tarColumn) throws DataExchangeException {
        // The cast assumes every target table here is an XMLTable. Any other Table implementation
        // fails with ClassCastException.
        return getXMLField(fieldBeans, (XMLTable) tarTable, tarColumn);
    }

    @Override
    protected DEXFieldBean createTargetField(final DEXTableBean tarTableBean, final Table<XMLField> tarTable, final DEXFieldBean parentFieldBean,
        XMLField tarColumn, final Map<DEXFieldBean, DEXPathBean> fieldPaths) throws DataExchangeException {
        return createXMLField(tarTableBean, tarTable, parentFieldBean, tarColumn, fieldPaths);
    }

    @Override
    protected DEXTableBean createSourceTable(final DEXApplicationBean srcApplicationBean, final Table<EBXField> srcTable,
        final boolean isMappingGenerationSupported) throws DataExchangeException {
        // Registers this table's schema nodes in sourceNodes before the table bean is built, so
        // that later parent lookups for its columns can find them.
        setEBXNodeAndColumnMapping(srcTable, sourceNodes);

        return createEBXTable(srcApplicationBean, srcTable, isMappingGenerationSupported);
    }

    @Override
    protected DEXTableBean createTargetTable(final DEXApplicationBean tarApplicationBean, final Table<XMLField> tarTable,
        final boolean isMappingGenerationSupported) throws DataExchangeException {
        // Registers this table's XML paths in targetPaths before the table bean is built, for the
        // target parent lookups that follow.
        setXMLPathAndColumnMapping(tarTable, targetPaths);

        return createXMLTable(tarApplicationBean, tarTable, isMappingGenerationSupported);
    }

    @Override
    protected DEXApplicationByTypeBean createSourceApplicationByType(final DEXApplicationBean dexApplicationBean) throws DataExchangeException {
        // The EBX side is tied to the schema location of the current dataset from the
        // configuration.
        return createEBXApplicationByType(dexApplicationBean, getSourceApplicationType(), configSpec.getCurrentDataset().getSchemaLocation());
    }

    @Override
    protected DEXApplicationByTypeBean createTargetApplicationByType(final DEXApplicationBean dexApplicationBean) throws DataExchangeException {
        // The XML side takes no schema location, only the application bean and its type.
        return createXMLApplicationByType(dexApplicationBean, getTargetApplicationType());
    }

    @Override
    protected ApplicationType getSourceApplicationType() {
        return ApplicationType.EBX;
    }

    @Override
    protected ApplicationType getTargetApplicationType() {
        return ApplicationType.DEFAULT_XML;
    }

    @Override
    protected boolean isMappingGenerationSupported(final TableMapping<EBXField, XMLField> tblMapping) {
        // Every EBX to XML table mapping is accepted for generation, without looking at its
        // tables.
        return true;
    }

    @Override
    protected void setApplicationMapping() throws DataExchangeException {
        // Takes the XML export helper from the factory. Its result, built from the configuration,
        // both applications and the generated table mappings, replaces the inherited
        // applicationMapping field.
        ApplicationMappingHelper<EBXField, XMLField, EBXTable> helper =
            ApplicationMappingHelperFactory.getApplicationMappingForXMLExportHelper();
        
        this.applicationMapping = helper.getApplicationMapping(configSpec, this.srcApplication, this.tarApplication, this.generatedTableMappings);
    }

    @Override
    protected FieldMapperDefinition getFieldMapperDefinition() {
        // Returns a new EBX-to-XML column mapper definition on each call.
        return new ON_MappingPathAndNameOfEBXAndXMLColumnsDefinition();
    }

    @Override
    protected boolean isSameTablePath(Table<EBXField> srcTable, Table<XMLField> tarTable) {
        // Returns true without comparing anything, so an EBX table and an XML table are never
        // checked for matching paths.
        return true;
    }
}
