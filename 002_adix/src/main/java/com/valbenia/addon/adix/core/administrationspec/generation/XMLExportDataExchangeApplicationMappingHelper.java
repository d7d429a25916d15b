/*
 * Supplies the EBX-to-XML specifics for the generic data exchange mapping helper it extends. The
 * EBX dataset is the source application and a default XML application is the target, and both are
 * labelled with the current dataset's label or name in the session locale. initialize is the only
 * place the four generator fields are assigned, so it must run before any table or field method;
 * until then those fields are null. Tables are built either from an adaptation table through the
 * factory generators or from a ready list of fields. Fields are built one schema node at a time by
 * the column generators.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.core.sqlmapping.ON_MappingPathAndNameOfEBXAndXMLColumnsDefinition;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.EBXTableBridge;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * The Class XMLExportDataExchangeApplicationMappingHelper.
 * This class helps us generate column mappings in DEX configuration for the XML export process.
 * 
 */
public final class XMLExportDataExchangeApplicationMappingHelper extends DataExchangeApplicationMappingHelperImpl<EBXField, XMLField, EBXTable, XMLTable>
{
    /** The ebx table generation. */
    private EBXTableGenerationImpl ebxTableGeneration;
    
    /** The xml table generation. */
    private XMLTableGenerationImpl xmlTableGeneration;
    
    /** The ebx column generation. */
    private EBXColumnGeneration ebxColumnGeneration;
    
    /** The xml column generation. */
    private XMLColumnGeneration xmlColumnGeneration;

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelperImpl#generateSourceApplication()
     */
    @Override
    protected CommonApplication generateSourceApplication()
    {
        // The source side is EBX. The name is read from configSpec, so configSpec must already
        // hold a session and a current dataset when this is called.
        return new CommonApplication(
            configSpec.getCurrentDataset().getLabelOrName(configSpec.getSession().getLocale()),
            ApplicationType.EBX);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelperImpl#generateTargetApplication()
     */
    @Override
    protected CommonApplication generateTargetApplication()
    {
        // Uses the same logical name as the source application, so both ends of the mapping carry
        // the dataset's label and differ only in type (DEFAULT_XML).
        return new CommonApplication(
            configSpec.getCurrentDataset().getLabelOrName(configSpec.getSession().getLocale()),
            ApplicationType.DEFAULT_XML);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelperImpl#generateSourceTable(com.onwbp.adaptation.AdaptationTable, com.valbenia.addon.adix.UserMessageList)
     */
    @Override
    protected EBXTable generateSourceTable(
        AdaptationTable adaptationTable, UserMessageList warningMessages)
        throws DataExchangeException
    {
        // Session, table and the caller's warning list are wrapped together in one single-table
        // spec and handed to the EBX generator.
        return ebxTableGeneration.generateTable(new SingleTableGenerationSpecImpl(
            configSpec.getSession(),
            adaptationTable,
            warningMessages));
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelperImpl#generateTargetTable(com.onwbp.adaptation.AdaptationTable, com.valbenia.addon.adix.UserMessageList)
     */
    @Override
    protected XMLTable generateTargetTable(
        AdaptationTable adaptationTable, UserMessageList warningMessages)
        throws DataExchangeException
    {
        // Uses the same kind of spec as the source side, but the XML generator builds the table.
        // In XMLTableGenerationImpl the table is named after the formatted table path, and its
        // fields come from the table occurrence root node.
        return xmlTableGeneration.generateTable(new SingleTableGenerationSpecImpl(
            configSpec.getSession(),
            adaptationTable,
            warningMessages));
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelperImpl#generateSourceTable(java.util.List)
     */
    @Override
    protected EBXTable generateSourceTable(List<EBXField> sourceFields)
        throws DataExchangeException
    {
        // Builds the EBX table straight from an already generated field list, with no adaptation
        // table involved.
        return EBXTableBridge.initEBXTable(sourceFields);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelperImpl#generateTargetTable(java.util.List)
     */
    @Override
    protected XMLTable generateTargetTable(List<XMLField> targetFields)
        throws DataExchangeException
    {
        // Every XML table built from a field list gets the same name, the formatted
        // additional-configuration path, whatever fields it holds.
        return new XMLTable(
            DataExchangePaths._DataExchange_AdditionalConfiguration.format(),
            targetFields);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelperImpl#initialize()
     */
    @Override
    protected void initialize()
        throws DataExchangeException
    {
        // The casts assume the factory hands out these concrete classes; any other implementation
        // fails here with a ClassCastException.
        ebxTableGeneration =
            (EBXTableGenerationImpl) TableGenerationFactory.getEBXTableGeneration();
        xmlTableGeneration =
            (XMLTableGenerationImpl) TableGenerationFactory.getXMLTableGeneration();
        // No table root node is passed (null), unlike XMLTableGenerationImpl, which passes the
        // table occurrence root. Here the column generators are used only through generateField,
        // which receives the node on each call.
        ebxColumnGeneration = new EBXColumnGeneration(configSpec.getSession(), null);
        xmlColumnGeneration = new XMLColumnGeneration(configSpec.getSession(), null);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelperImpl#generateSourceField(com.valbenia.schema.SchemaNode, int)
     */
    @Override
    protected EBXField generateSourceField(SchemaNode columnNode, int index)
        throws DataExchangeException
    {
        // The index is passed through unchanged, so field positions follow whatever numbering the
        // caller gives the schema nodes.
        return ebxColumnGeneration.generateField(columnNode, index);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelperImpl#generateTargetField(com.valbenia.schema.SchemaNode, int)
     */
    @Override
    protected XMLField generateTargetField(SchemaNode columnNode, int index)
        throws DataExchangeException
    {
        return xmlColumnGeneration.generateField(columnNode, index);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelperImpl#getFieldMapperDefinition()
     */
    @Override
    protected FieldMapperDefinition getFieldMapperDefinition()
    {
        // Returns a fresh definition instance on each call, so no mapping state is shared between
        // calls.
        return new ON_MappingPathAndNameOfEBXAndXMLColumnsDefinition();
    }
}
