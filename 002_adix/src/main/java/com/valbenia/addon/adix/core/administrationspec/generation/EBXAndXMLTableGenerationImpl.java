/*
 * Builds generated tables for a dataset. generateTables walks the dataset schema, creates one
 * table per selected table node through the subclass generateTable, and returns those tables with
 * the shared warning list in a TableGenerationResult. Tables are listed in schema order, and each
 * is given its position in that list as its index.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.generation.TableGeneration;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.common.generation.TableGenerationResultBridge;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

//Generates the tables of a data set, descending into groups
public abstract class EBXAndXMLTableGenerationImpl<C extends Field, T extends Table<C>>
    implements TableGeneration<C, T>
{
  /**
   * Generate Table
   * @throws DataExchangeException 
   */
  public final TableGenerationResult<C, T> generateTables(final Adaptation dataset, final Set<Path> selectedTablePaths,
      final Session session) throws DataExchangeException
  {
    final TableGenerationResult<C, T> result = new TableGenerationResult<C, T>();

    // One warning list is shared by every table spec, so warnings from all tables end up in the
    // single result.
    final UserMessageList warningMessages = new UserMessageList();
    SchemaNode datasetNode = dataset.getSchemaNode();
    final List<T> tables = new ArrayList<T>();
    loadTablesInGroup(session, warningMessages, dataset, selectedTablePaths, tables, datasetNode);

    TableGenerationResultBridge.setTables(result, tables);

    TableGenerationResultBridge.setWarningMessages(result, warningMessages);

    return result;
  }

  private void loadTablesInGroup(final Session session, final UserMessageList warningMessages, final Adaptation dataset,
      final Set<Path> selectedTablePaths, final List<T> tables, final SchemaNode datasetNode) throws DataExchangeException
  {
    SchemaNode[] children = datasetNode.getNodeChildren();
    for (int i = 0; i < children.length; i++)
    {
      SchemaNode child = children[i];
      if (child.isTableNode())
      {
        // A null selection means every table is generated; otherwise only tables whose schema path
        // is in the set are generated.
        if (selectedTablePaths == null || selectedTablePaths.contains(child.getPathInSchema()))
        {
          AdaptationTable adaptationTable = dataset.getTable(child.getPathInSchema());
          // The index is read before the add, so it equals the table's position among the selected
          // tables, for example 0, 1, 2, even when unselected tables sit between them.
          final SingleTableGenerationSpec tableGenerationSpec = new SingleTableGenerationSpecImpl(session,
              adaptationTable, warningMessages);
          (((SingleTableGenerationSpecImpl) tableGenerationSpec)).setIndex(tables.size());
          tables.add(generateTable(tableGenerationSpec));
        }
      }
      else
      {
        // Every non-table child is searched for nested tables, at any depth.
        loadTablesInGroup(session, warningMessages, dataset, selectedTablePaths, tables, child);
      }
    }
  }

  public abstract T generateTable(final SingleTableGenerationSpec tableGenerationSpec) throws DataExchangeException;

  /**
   * Returns the fields of the result, or an empty list when there are none
   * @param generationResult
   * @return
   * @throws DataExchangeException 
   */
  protected <F extends Field> List<F> getFieldsFromResult(final ColumnGenerationResult<F> generationResult) throws DataExchangeException
  {
    // getFields is called twice, once for the null check and once for the return value. A null
    // result or a null list gives a new empty list.
    return (generationResult != null && generationResult.getFields() != null) ? generationResult.getFields() : new ArrayList<F>();
  }
}
