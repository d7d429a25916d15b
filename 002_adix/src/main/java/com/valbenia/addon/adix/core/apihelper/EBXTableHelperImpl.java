/*
 * Builds the ordered list of EBX tables, each with its selected fields, that the cache records for
 * the application named in the spec. The application bean is found by logical name, and its
 * EBX-type table beans are then found by its primary key. Each table bean is resolved through its
 * path bean to a table in the spec's dataset. Its field beans become EBXField columns indexed by
 * their stored order. getAllTables numbers every table in the dataset schema first, so that those
 * numbers can order tables that carry no positive stored index.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.EBXTableHelper;
import com.valbenia.addon.dex.common.generation.EBXTableHelperSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldAttribute;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class EBXTableHelperImpl implements EBXTableHelper
{
  public EBXTableHelperImpl()
  {
  }

  @Override
  public List<EBXTable> getTables(EBXTableHelperSpec spec)
    throws DataExchangeException
  {
    // search application
    DEXApplicationBean appbean = DEXCacheFactory.getDEXCache().getApplicationTableReader()
      .getDEXApplicationBeanByLogicalName(spec.getApplicationLogicalName());
    // A missing application or one without a primary key stops the lookup, because the table
    // search below needs the key formatted as text.
    if (appbean == null || appbean.getPrimaryKey() == null)
    {
      // error, can not find application
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_CannotFindApplication());
    }

    Set<DEXTableBean> tablebeans = DEXCacheFactory.getDEXCache().getTableReader()
      .getTablesByApplicationByType(appbean.getPrimaryKey().format(), ApplicationType.EBX);

    List<EBXTable> result = new ArrayList<EBXTable>();
    // An application with no EBX tables gives an empty list rather than an error.
    if (tablebeans == null || tablebeans.isEmpty())
    {
      // can not find any table
      return result;
    }

    // The TreeMap keeps tables sorted by index so that the final list follows that order;
    // tableIndexByPath holds schema positions used as a fallback.
    Map<Integer, EBXTable> ebxTableByIndex = new TreeMap<Integer, EBXTable>();
    Map<Path, Integer> tableIndexByPath = new HashMap<Path, Integer>();
    // The whole dataset schema is walked once, before the loop, so each table bean can look up its
    // schema position by path.
    getAllTables(tableIndexByPath, 0, spec.getDataset().getSchemaNode());

    try
    {
      for (DEXTableBean tablebean : tablebeans)
      {
        if (tablebean == null)
        {
          continue;
        }

        if (tablebean != null && tablebean.getPrimaryKey() == null)
        {
          continue;
        }

        DEXPathBean pathbean = DEXCacheFactory.getDEXCache().getPathTableReader()
          .getDEXPathBean(tablebean.getPath());
        // A table whose path cannot be resolved aborts the whole call instead of being skipped.
        if (pathbean == null || AddonStringUtils.isEmpty(pathbean.getPath()))
        {
          throw new DataExchangeException(
            DataExchangeErrorMessages.get_Export_Message_CannotFindTablePath());
        }

        Path tablePath = Path.parse(pathbean.getPath());
        AdaptationTable table = spec.getDataset().getTable(tablePath);

        Set<DEXFieldBean> fieldbeans = DEXCacheFactory.getDEXCache().getFieldTableReader()
          .getFieldsByFKTable(tablebean.getPrimaryKey().format());

        List<EBXField> ebxFields = new ArrayList<EBXField>();
        EBXTable ebxTable = new EBXTable(table, ebxFields);
        // A table with no selected fields goes straight into the result, so it ends up ahead of
        // every table added from the sorted map at the end.
        if (fieldbeans == null || fieldbeans.isEmpty())
        {
          // the table is not select any field, continue
          result.add(ebxTable);
          continue;
        }
        // process all field beans
        for (DEXFieldBean fieldbean : fieldbeans)
        {
          if (fieldbean == null)
          {
            continue;
          }

          if (fieldbean.isNoSourceField())
          {
            // A no-source field has no schema node, only the attribute and locale, but it still
            // takes its order so it keeps its place among the columns.
            EBXField column = new EBXField(null, FieldAttribute.NO_SOURCE_FIELD, spec.getSession()
              .getLocale());
            FieldBridge.setIndex(column, fieldbean.getOrder());
            ebxFields.add(column);
            continue;
          }

          DEXPathBean fieldPathBean = DEXCacheFactory.getDEXCache().getPathTableReader()
            .getDEXPathBean(fieldbean.getPath());
          if (fieldPathBean == null || AddonStringUtils.isEmpty(fieldPathBean.getPath()))
          {
            // path is not valid
            throw new DataExchangeException(DataExchangeErrorMessages
              .get_Validation_InvalidPathOfField(fieldbean.getName()));
          }

          // Prefixing SELF makes the stored field path relative, so it can be resolved from the
          // table occurrence root node.
          Path colPath = Path.SELF.add(Path.parse(fieldPathBean.getPath()));
          SchemaNode fieldNode = table.getTableOccurrenceRootNode().getNode(colPath);
          EBXField column = new EBXField(fieldNode, spec.getSession().getLocale());
          FieldBridge.setIndex(column, fieldbean.getOrder());
          ebxFields.add(column);
        }

        // A positive stored index is used as it is; otherwise the table's depth-first position in
        // the schema is used when that is above zero.
        if (tablebean.getTableIndex() > 0)
        {
          ebxTableByIndex.put(tablebean.getTableIndex(), ebxTable);
        }
        else
        {
          Integer index = tableIndexByPath.get(tablePath);
          if (index != null && index > 0)
          {
            ebxTableByIndex.put(index, ebxTable);
          }
          else
          {
            ebxTableByIndex.put(tablebean.getTableIndex(), ebxTable);
          }
        }
      }

      // Appending the map's values adds the indexed tables in ascending index order.
      result.addAll(ebxTableByIndex.values());
      return result;
    }
    catch (DataExchangeException de)
    {
      // Data exchange errors are rethrown unchanged so they are not wrapped twice; any other
      // exception is wrapped below.
      throw de;
    }
    catch (Exception e)
    {
      throw new DataExchangeException(e);
    }
  }

  /**
   * Numbers table nodes in depth-first schema order, starting from index, and returns the next
   * free number. Nodes below a table are not visited. For example, a root holding a group with
   * tables A and B, followed by table C, gives A=0, B=1, C=2 and returns 3.
   */
  private int getAllTables(Map<Path, Integer> tableIndexByPath, int index, SchemaNode nodeRoot)
  {
    int maxIndex = index;
    if (nodeRoot.isTableNode())
    {
      tableIndexByPath.put(nodeRoot.getPathInSchema(), maxIndex++);
    }
    else
    {
      SchemaNode[] children = nodeRoot.getNodeChildren();
      for (SchemaNode child : children)
      {
        maxIndex = getAllTables(tableIndexByPath, maxIndex, child);
      }
    }

    return maxIndex;
  }
}
