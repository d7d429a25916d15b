/*
 * Supplies the XML-to-EBX specifics for the generic data exchange mapping helper: a default XML
 * source application and an EBX target application, both named with the current dataset's label or
 * name in the session locale. initialize is the only place the four generator fields are assigned,
 * so it must run before any table or field method; otherwise those methods hit null fields. Tables
 * are built either from an adaptation table through the factory generators or from a ready field
 * list. Fields are built one schema node at a time, and the field mapper is the XML-to-EBX
 * definition.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.core.sqlmapping.ON_MappingPathAndNameOfXMLAndEBXColumnsDefinition;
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
 * The Class XMLImportDataExchangeApplicationMappingHelper.
 */
public final class XMLImportDataExchangeApplicationMappingHelper extends DataExchangeApplicationMappingHelperImpl<XMLField, EBXField, XMLTable, EBXTable>
{
    /** The ebx table generation. */
    private EBXTableGenerationImpl ebxTableGeneration;

    /** The xml table generation. */
    private XMLTableGenerationImpl xmlTableGeneration;

    /** The xml column generation. */
    private XMLColumnGeneration xmlColumnGeneration;

    /** The ebx column generation. */
    private EBXColumnGeneration ebxColumnGeneration;

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.
     * DataExchangeApplicationMappingHelperImpl#generateSourceApplication()
     */
    @Override
    protected CommonApplication generateSourceApplication()
    {
        // The source type is DEFAULT_XML. configSpec must already hold a session and a current
        // dataset, since together they supply the label.
        return new CommonApplication(
            configSpec.getCurrentDataset().getLabelOrName(configSpec.getSession().getLocale()),
            ApplicationType.DEFAULT_XML);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.
     * DataExchangeApplicationMappingHelperImpl#generateTargetApplication()
     */
    @Override
    protected CommonApplication generateTargetApplication()
    {
        // Uses the same label as the source application; only the type, EBX, differs.
        return new CommonApplication(
            configSpec.getCurrentDataset().getLabelOrName(configSpec.getSession().getLocale()),
            ApplicationType.EBX);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.
     * DataExchangeApplicationMappingHelperImpl#generateSourceTable(com.onwbp.adaptation.
     * AdaptationTable, com.valbenia.addon.adix.UserMessageList)
     */
    @Override
    protected XMLTable generateSourceTable(
        AdaptationTable adaptationTable, UserMessageList warningMessages)
            throws DataExchangeException
    {
        // The XML generator names the table after the formatted table path and reads its fields
        // from the table occurrence root node (see XMLTableGenerationImpl).
        return xmlTableGeneration.generateTable(new SingleTableGenerationSpecImpl(
            configSpec.getSession(),
            adaptationTable,
            warningMessages));
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.
     * DataExchangeApplicationMappingHelperImpl#generateTargetTable(com.onwbp.adaptation.
     * AdaptationTable, com.valbenia.addon.adix.UserMessageList)
     */
    @Override
    protected EBXTable generateTargetTable(
        AdaptationTable adaptationTable, UserMessageList warningMessages)
            throws DataExchangeException
    {
        // Session, adaptation table and the caller's warning list travel together in one
        // single-table spec handed to the EBX generator.
        return ebxTableGeneration.generateTable(new SingleTableGenerationSpecImpl(
            configSpec.getSession(),
            adaptationTable,
            warningMessages));
    }

    /*
     * (non-Javadoc)
     * @see
     * com.valbenia.addon.adix.core.administrationspec.generation.
     * DataExchangeApplicationMappingHelperImpl#generateTargetTable(java.util.List)
     */
    @Override
    protected EBXTable generateTargetTable(List<EBXField> sourceFields)
            throws DataExchangeException
    {
        // Builds the EBX target table straight from the given field list, with no adaptation table
        // involved.
        return EBXTableBridge.initEBXTable(sourceFields);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.valbenia.addon.adix.core.administrationspec.generation.
     * DataExchangeApplicationMappingHelperImpl#generateSourceTable(java.util.List)
     */
    @Override
    protected XMLTable generateSourceTable(List<XMLField> targetFields)
            throws DataExchangeException
    {
        // Every XML source table built from a field list carries the same name, the formatted
        // additional-configuration path, whatever fields it holds.
        return new XMLTable(
            DataExchangePaths._DataExchange_AdditionalConfiguration.format(),
            targetFields);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.valbenia.addon.adix.core.administrationspec.generation
     * .DataExchangeApplicationMappingHelperImpl#initialize()
     */
    @Override
    protected void initialize()
            throws DataExchangeException
    {
        // The casts assume the factory returns these concrete classes; otherwise a
        // ClassCastException is thrown here.
        ebxTableGeneration = (EBXTableGenerationImpl) TableGenerationFactory
                .getEBXTableGeneration();
        xmlTableGeneration = (XMLTableGenerationImpl) TableGenerationFactory
                .getXMLTableGeneration();
        // The column generators are built with a null second argument, where
        // XMLTableGenerationImpl passes the table occurrence root. Here they are used only through
        // generateField, which receives each node directly.
        xmlColumnGeneration = new XMLColumnGeneration(configSpec.getSession(), null);
        ebxColumnGeneration = new EBXColumnGeneration(configSpec.getSession(), null);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.valbenia.addon.adix.core.administrationspec.generation
     * .DataExchangeApplicationMappingHelperImpl#generateTargetField(com.valbenia.schema.SchemaNode,
     * int)
     */
    @Override
    protected EBXField generateTargetField(SchemaNode columnNode, int index)
            throws DataExchangeException
    {
        // The index is passed through as given, so EBX field positions follow the caller's
        // numbering.
        return ebxColumnGeneration.generateField(columnNode, index);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.valbenia.addon.adix.core.administrationspec.generation
     * .DataExchangeApplicationMappingHelperImpl#generateSourceField(com.valbenia.schema.SchemaNode,
     * int)
     */
    @Override
    protected XMLField generateSourceField(SchemaNode columnNode, int index)
            throws DataExchangeException
    {
        // The XML source field is built from the same node and index the caller supplies, with no
        // renumbering.
        return xmlColumnGeneration.generateField(columnNode, index);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelperImpl#getFieldMapperDefinition()
     */
    @Override
    protected FieldMapperDefinition getFieldMapperDefinition()
    {
        // Returns a new definition on each call, so calls share no mapping state.
        return new ON_MappingPathAndNameOfXMLAndEBXColumnsDefinition();
    }
}
