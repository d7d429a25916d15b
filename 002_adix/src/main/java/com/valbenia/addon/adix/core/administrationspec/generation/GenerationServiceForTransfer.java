/*
 * Specializes the generic generation service for transfers from one EBX dataset to another. Both
 * sides delegate to the EBX helpers of GenerationService, and each side has its own node map. The
 * constructor compares the schema locations of the current and target datasets once and keeps the
 * result in isSameDataModel. isMappingGenerationSupported combines that flag with isSameTablePath,
 * so generation is allowed only between tables at the same schema path within one shared data
 * model. createSourceTable and createTargetTable fill sourceNodes and targetNodes, which the
 * matching parent-field hooks then read.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.sqlmapping.ON_MappingPathAndNameOfEBXAndEBXColumnsDefinition;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelperFactory;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.schema.SchemaNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Generation service for EBX -> EBX
 */
public final class GenerationServiceForTransfer extends GenerationService<EBXField, EBXField> {

    /**
     * True when the source and target datasets share a schema location. It is set once in the
     * constructor and read only by isMappingGenerationSupported.
     */
    private final boolean isSameDataModel;
    /**
     * Schema node to EBX column lookup for the source side. createSourceTable fills it and
     * createParentFieldOfSourceField reads it.
     */
    private final Map<SchemaNode, EBXField> sourceNodes = new HashMap<>();
    /**
     * Separate lookup for the target side, so nodes of the two datasets are never mixed even when
     * both use the same data model.
     */
    private final Map<SchemaNode, EBXField> targetNodes = new HashMap<>();

    public GenerationServiceForTransfer(final Adaptation dexDataset, final ConfigurationSpec configSpec,
        CommonApplication srcApplication, CommonApplication tarApplication, TableMappingList<EBXField, EBXField> generatedTableMappings) {
        super(dexDataset, configSpec, srcApplication, tarApplication, generatedTableMappings);

        // The cast requires configSpec to be a TransferConfigurationSpec, since only that type
        // supplies the target dataset. Any other ConfigurationSpec fails here at construction with
        // ClassCastException.
        this.isSameDataModel =
            CommonUtils.getInstance().isSameSchemaLocation(
                this.configSpec.getCurrentDataset(), ((TransferConfigurationSpec) this.configSpec).getTargetDataset());
    }

    @Override
    protected DEXFieldBean getTargetField(final Map<DEXFieldBean, DEXPathBean> fieldBeans, final Table<EBXField> tarTable, 
        EBXField tarColumn) throws DataExchangeException {
        return getEBXField(fieldBeans, tarColumn);
    }

    @Override
    protected DEXFieldBean createParentFieldOfSourceField(final DEXTableBean srcTableBean, final Table<EBXField> srcTable, 
        EBXField srcColumn, final Map<EBXField, DEXFieldBean> srcFieldBeans, final Map<DEXFieldBean, DEXPathBean> srcFieldPaths) throws DataExchangeException {
        // Source parents are resolved only through sourceNodes, so they depend on
        // createSourceTable having registered the table first.
        return createParentFieldOfEBXField(srcTableBean, sourceNodes, srcColumn, srcFieldBeans, srcFieldPaths);
    }

    @Override
    protected DEXFieldBean createSourceField(final DEXTableBean srcTableBean, final Table<EBXField> srcTable, final DEXFieldBean parentFieldBean,
        EBXField srcColumn, final Map<DEXFieldBean, DEXPathBean> fieldPaths) throws DataExchangeException {
        return createEBXField(srcTableBean, parentFieldBean, srcColumn, fieldPaths);
    }

    @Override
    protected DEXFieldBean createParentFieldOfTargetField(final DEXTableBean tarTableBean, final Table<EBXField> tarTable, EBXField tarColumn, 
        final Map<EBXField, DEXFieldBean> tarFieldBeans, final Map<DEXFieldBean, DEXPathBean> fieldPaths) throws DataExchangeException {
        // Target parents use targetNodes, and the target nodes are registered by
        // createTargetTable.
        return createParentFieldOfEBXField(tarTableBean, targetNodes, tarColumn, tarFieldBeans, fieldPaths);
    }

    @Override
    protected DEXFieldBean createTargetField(final DEXTableBean tarTableBean, final Table<EBXField> tarTable, final DEXFieldBean parentFieldBean,
        EBXField tarColumn, final Map<DEXFieldBean, DEXPathBean> fieldPaths) throws DataExchangeException {
        return createEBXField(tarTableBean, parentFieldBean, tarColumn, fieldPaths);
    }

    @Override
    protected DEXTableBean createSourceTable(final DEXApplicationBean srcApplicationBean, final Table<EBXField> srcTable,
        final boolean isMappingGenerationSupported) throws DataExchangeException {
        // Registers the source table's nodes before its bean is created, so its columns' parents
        // can be found later.
        setEBXNodeAndColumnMapping(srcTable, sourceNodes);

        return createEBXTable(srcApplicationBean, srcTable, isMappingGenerationSupported);
    }

    @Override
    protected DEXTableBean createTargetTable(final DEXApplicationBean tarApplicationBean, final Table<EBXField> tarTable,
        final boolean isMappingGenerationSupported) throws DataExchangeException {
        // Registers the target table's nodes in the target map before the target bean is created.
        setEBXNodeAndColumnMapping(tarTable, targetNodes);

        return createEBXTable(tarApplicationBean, tarTable, isMappingGenerationSupported);
    }

    @Override
    protected DEXApplicationByTypeBean createSourceApplicationByType(final DEXApplicationBean dexApplicationBean) throws DataExchangeException {
        // The source application uses the schema location of the current dataset.
        return createEBXApplicationByType(dexApplicationBean, getSourceApplicationType(), configSpec.getCurrentDataset().getSchemaLocation());
    }

    @Override
    protected DEXApplicationByTypeBean createTargetApplicationByType(final DEXApplicationBean dexApplicationBean) throws DataExchangeException {
        // The target application uses the schema location of the transfer's target dataset, so the
        // two sides can describe different data models.
        TransferConfigurationSpec transferSpec = (TransferConfigurationSpec) this.configSpec;

        return createEBXApplicationByType(dexApplicationBean, getTargetApplicationType(), transferSpec.getTargetDataset().getSchemaLocation());
    }

    @Override
    protected DEXFieldBean getSourceField(final Map<DEXFieldBean, DEXPathBean> fieldBeans, final Table<EBXField> srcTable, EBXField srcColumn) throws DataExchangeException {
        return getEBXField(fieldBeans, srcColumn);
    }

    @Override
    protected ApplicationType getSourceApplicationType() {
        return ApplicationType.EBX;
    }

    @Override
    protected ApplicationType getTargetApplicationType() {
        return ApplicationType.EBX;
    }

    @Override
    protected boolean isMappingGenerationSupported(final TableMapping<EBXField, EBXField> tblMapping) {
        boolean isMappingGenerationSupported;
        // If the datasets share a schema and a mapping pairs table /root/Products with
        // /root/Products, it is supported. Pairing /root/Products with /root/Items is not. When
        // the schemas differ, the result is false and no paths are compared.
        if (isSameDataModel) {
            isMappingGenerationSupported = isSameTablePath(tblMapping.getSourceTable(), tblMapping.getTargetTable());
        } else {
            isMappingGenerationSupported = false;
        }
        return isMappingGenerationSupported;
    }

    @Override
    protected void setApplicationMapping() throws DataExchangeException {
        ApplicationMappingHelper<EBXField, EBXField, EBXTable> helper =
            ApplicationMappingHelperFactory.getApplicationMappingForTransferHelper();
        
        this.applicationMapping = helper.getApplicationMapping(configSpec, this.srcApplication, this.tarApplication, this.generatedTableMappings);
    }

    @Override
    protected FieldMapperDefinition getFieldMapperDefinition() {
        return new ON_MappingPathAndNameOfEBXAndEBXColumnsDefinition();
    }

    @Override
    protected boolean isSameTablePath(Table<EBXField> srcTable, Table<EBXField> tarTable) {

        // Both casts assume EBXTable instances. Another Table implementation throws
        // ClassCastException.
        EBXTable srcEBXTable = (EBXTable)srcTable;
        EBXTable tarEBXTable = (EBXTable)tarTable;

        // Tables match only when their paths inside the schema are equal. Which dataset each table
        // belongs to is not considered, which is why isMappingGenerationSupported also checks
        // isSameDataModel.
        return srcEBXTable.getTableNode().getPathInSchema().equals(tarEBXTable.getTableNode().getPathInSchema());
    }
}
