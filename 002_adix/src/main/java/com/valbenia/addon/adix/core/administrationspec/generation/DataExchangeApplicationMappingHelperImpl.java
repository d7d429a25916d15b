/*
 * Builds an application mapping from the data exchange dataset's schema as a template method.
 * getApplicationMapping validates the spec, stores it in configSpec, calls initialize, then asks
 * the subclass for the source and target applications. It then walks the schema depth first. Each
 * table node becomes a table mapping through the subclass generators and the CommonUtils field
 * mappings, and other non-group nodes are gathered into one final extra mapping.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIConstants;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

import java.util.LinkedList;
import java.util.List;

public abstract class DataExchangeApplicationMappingHelperImpl<SF extends Field, TF extends Field, ST extends Table<SF>, TT extends Table<TF>>
    implements DataExchangeApplicationMappingHelper<SF, TF, ST>
{

  /**
   * Set on each getApplicationMapping call before any hook runs, and read by the table and field
   * mapping steps; a later call replaces it.
   */
  protected ConfigurationSpec<ST> configSpec;

  @Override
  public ApplicationMapping<SF, TF> getApplicationMapping(final ConfigurationSpec<ST> configSpec) throws DataExchangeException
  {
    // The checks run in the order spec, session, dataset, so a null spec is reported before
    // anything is read from it.
    if (configSpec == null)
    {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidSpecification());
    }
    if (configSpec.getSession() == null)
    {
      throw new DataExchangeException(AdixErrorMessages.get_InvalidSession());
    }
    // The current dataset must be the data exchange dataset: its adaptation name has to equal the
    // DEX_DATASET name, otherwise the dataspace error is raised.
    if (configSpec.getCurrentDataset() == null
        || APIConstants.DEX_DATASET.getStringName()
            .equals(configSpec.getCurrentDataset().getAdaptationName().getStringName()) == false)
    {
      throw new DataExchangeException(DataExchangeErrorMessages.get_CannotFindDataExchangeDataspace());
    }
    this.configSpec = configSpec;
    // initialize runs after configSpec is stored, so a subclass can read the spec, and before any
    // generator hook is called.
    this.initialize();

    final ApplicationMapping<SF, TF> applicationMapping = new ApplicationMapping<SF, TF>(this.generateSourceApplication(),
        this.generateTargetApplication());

    final List<SchemaNode> fieldsOutSideTable = new LinkedList<SchemaNode>();
    final UserMessageList warningMessages = new UserMessageList();
    final TableMappingList<SF, TF> tmpTableMappings = getTableMappings(this.configSpec.getCurrentDataset().getSchemaNode(),
        fieldsOutSideTable, warningMessages);

    // The loose fields are appended as one mapping after all real tables. It is added even when no
    // such fields were found, giving a mapping over empty tables.
    tmpTableMappings.add(getFieldsOutsideTableMappings(fieldsOutSideTable));

    applicationMapping.setTableMappings(tmpTableMappings);
    return applicationMapping;
  }

  /**
   * get TableMapping; terminal nodes found outside tables are collected in fieldsOutSideTable
   * 
   * @param schemaNode
   * @param fieldsOutSideTable
   * @param warningMessages
   * @return
   * @throws DataExchangeException
   */
  private TableMappingList<SF, TF> getTableMappings(final SchemaNode schemaNode, final List<SchemaNode> fieldsOutSideTable,
      final UserMessageList warningMessages) throws DataExchangeException
  {
    final TableMappingList<SF, TF> tmpTableMappings = new TableMappingList<SF, TF>();
    final SchemaNode[] childs = schemaNode.getNodeChildren();
    // Children are handled in schema order: a table becomes one mapping, a complex non-table node
    // is descended into, and anything else is kept as a field outside tables. For example, root
    // children group g (holding table T and field f) then field h yield mapping T and outside
    // fields f, h.
    for (SchemaNode child : childs)
    {
      if (child.isTableNode())
      {
        try
        {
          // If resolving the table or building its mapping throws PathAccessException, it is
          // caught below and logged at debug level, and only this table is skipped.
          final AdaptationTable table = configSpec.getCurrentDataset().getTable(child.getPathInSchema());
          final ST sourceTable = this.generateSourceTable(table, warningMessages);

          // The source and target tables are both built from the same adaptation table and add to
          // the same warningMessages.
          final TT targetTable = this.generateTargetTable(table, warningMessages);

          final TableMapping<SF, TF> tableMapping = new TableMapping<SF, TF>(sourceTable, targetTable);

          // Field pairs are computed from the two tables using the subclass's field mapper
          // definition.
          final FieldMappingList<SF, TF> fieldMappings = CommonUtils.getInstance().getFieldMappings(configSpec, sourceTable, targetTable,
              this.getFieldMapperDefinition());

          tableMapping.setFieldMappings(fieldMappings);
          tmpTableMappings.add(tableMapping);
        }
        catch (PathAccessException ex)
        {
          AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }

      }
      else if (child.isComplex())
      {
        // The recursion shares fieldsOutSideTable, so nested loose fields land in the same list as
        // top-level ones.
        tmpTableMappings.addAll(getTableMappings(child, fieldsOutSideTable, warningMessages));
      }
      else
      {
        fieldsOutSideTable.add(child);
      }
    }

    return tmpTableMappings;
  }

  /**
   * Builds a single table mapping holding the fields found outside tables
   * 
   * @param fieldsOutSideTable
   * @return
   * @throws DataExchangeException
   */
  private TableMapping<SF, TF> getFieldsOutsideTableMappings(final List<SchemaNode> fieldsOutSideTable) throws DataExchangeException
  {
    final List<SF> sourceFields = new LinkedList<SF>();
    final List<TF> targetFields = new LinkedList<TF>();
    // The index is the node's position in fieldsOutSideTable, starting at 0, and the source and
    // target field built from one node get the same index; for example, f and h get 0 and 1.
    int index = 0;
    for (SchemaNode node : fieldsOutSideTable)
    {
      sourceFields.add(this.generateSourceField(node, index));
      targetFields.add(this.generateTargetField(node, index));
      index++;
    }

    // These overloads build tables from field lists alone, because loose fields have no adaptation
    // table.
    final ST sourceTable = this.generateSourceTable(sourceFields);

    final TT targetTable = this.generateTargetTable(targetFields);

    final TableMapping<SF, TF> tableMapping = new TableMapping<SF, TF>(sourceTable, targetTable);

    final FieldMappingList<SF, TF> fieldMappings = CommonUtils.getInstance().getFieldMappings(configSpec, sourceTable, targetTable,
        this.getFieldMapperDefinition());

    tableMapping.setFieldMappings(fieldMappings);

    return tableMapping;
  }

  /**
   * Initializes the helper before the mapping is generated
   * @throws DataExchangeException 
   */
  protected abstract void initialize() throws DataExchangeException;

  /**
   * Generate Source application
   * 
   * @return
   */
  protected abstract CommonApplication generateSourceApplication();

  /**
   * Generate Target application
   * 
   * @return
   */
  protected abstract CommonApplication generateTargetApplication();

  /**
   * Generate Source Table
   * 
   * @param adaptationTable
   * @param warningMessages 
   * @return
   * @throws DataExchangeException 
   */
  protected abstract ST generateSourceTable(final AdaptationTable adaptationTable, UserMessageList warningMessages) throws DataExchangeException;

  /**
   * Generate Target Table
   * 
   * @param adaptationTable
   * @param warningMessages 
   * @return
   * @throws DataExchangeException 
   */
  protected abstract TT generateTargetTable(final AdaptationTable adaptationTable, UserMessageList warningMessages) throws DataExchangeException;

  /**
   * Generate Source Table from a list of fields, without an AdaptationTable
   * 
   * @param sourceFields
   * @return
   * @throws DataExchangeException 
   */
  protected abstract ST generateSourceTable(final List<SF> sourceFields) throws DataExchangeException;

  /**
   * Generate Target Table from a list of fields, without an AdaptationTable
   * 
   * @param targetFields
   * @return
   * @throws DataExchangeException 
   */
  protected abstract TT generateTargetTable(final List<TF> targetFields) throws DataExchangeException;

  /**
   * Generate Source Field
   * 
   * @param schemaNode
   * @param index
   * @return
   * @throws DataExchangeException 
   */
  protected abstract SF generateSourceField(final SchemaNode schemaNode, final int index) throws DataExchangeException;

  /**
   * Generate Target Field
   * 
   * @param schemaNode
   * @param index
   * @return
   * @throws DataExchangeException 
   */
  protected abstract TF generateTargetField(final SchemaNode schemaNode, final int index) throws DataExchangeException;

  /**
   * Get FieldMapperDefinition
   * 
   * @return
   */
  protected abstract FieldMapperDefinition getFieldMapperDefinition();

}
