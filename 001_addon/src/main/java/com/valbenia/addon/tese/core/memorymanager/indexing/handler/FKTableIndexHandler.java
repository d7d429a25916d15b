/*
 * Keeps an untokenized in-memory index of the rows of a table that other tables point to through
 * foreign keys. The index lives in one of two volatile slots, chosen by the definition's policy
 * code: dataForTese for an empty code and data for a non-empty one. getIndex creates a slot on
 * demand with double-checked locking. getRecordIndex fills the index one record at a time by
 * reading the table on a miss. Removals, updates and modifications that touch indexed columns
 * stamp lastDataUpdate and pass the record to every handler added through register, via
 * updateByFKTable.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.tese.TableDescriptor;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.FKTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.InMemoryHashCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TableIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.UnTokenizedTableIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.index.AddonTableIndexDefinition;
import com.valbenia.schema.trigger.ValueChanges;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FKTableIndexHandler extends TableIndexHandler {

  /**
   * Index for definitions with a non-empty policy code; stays null until the constructor or
   * getIndex creates it.
   */
  private volatile UnTokenizedTableIndex data;

  /**
   * Index for definitions with an empty policy code. The constructor checks this with
   * StringUtils.isEmpty, while the other methods compare with "".
   */
  private volatile UnTokenizedTableIndex dataForTese;

  /**
   * Lock for the lazy creation of dataForTese in getIndex.
   */
  private Object dataForTeseKey = new Object();
  // Lock guarding the lazy creation of data
  private final Object dataKey = new Object();
  /**
   * Time in milliseconds of the last change that reached an index; it is passed to the registered
   * handlers.
   */
  private long lastDataUpdate;

  /**
   * Handlers of dependent tables, keyed by table descriptor, that are told when a record of this
   * table changes.
   */
  private final Map<TableDescriptor, AddonTableIndexDefinition> listenningCaches = new HashMap<>();

  public FKTableIndexHandler(AdaptationTable table, AddonTableIndexDefinition definition) {
    super(table, definition);
    // The cast requires an FKTableIndexDefinition; any other definition type throws
    // ClassCastException.
    InMemoryTableIndexDefinition indexDefinition = ((FKTableIndexDefinition) definition).getDefinition();
    // Only one slot is filled here; the other stays null until getIndex is called for a definition
    // with the other kind of policy code.
    if (StringUtils.isEmpty(indexDefinition.getPolicyCode())) {
      dataForTese = new UnTokenizedTableIndex(indexDefinition, new InMemoryHashCache(), table);
    } else {
      data = new UnTokenizedTableIndex(indexDefinition, new InMemoryHashCache(), table);
    }
    setInMemoryTableIndexDefinition(indexDefinition);
    handleFKQueries(indexDefinition);
  }

  /**
   * Passes on only the queries on foreign-key columns that are not programmatic labels.
   */
  private void handleFKQueries(InMemoryTableIndexDefinition indexDefinition) {
    List<TeseQuery> fkQueries = new ArrayList<>();
    for (final TeseQuery query : indexDefinition.getRawQueries().values()) {
      if (!query.isProgrammaticLabel() && query.isFKColumn()) {
        fkQueries.add(query);
      }
    }
    handleListFKQueries(fkQueries,false);
  }

  /**
   * Because the map is keyed by descriptor, registering a descriptor equal to an existing key
   * replaces that key's definition.
   */
  public void register(AddonTableIndexDefinition definition, AdaptationTable table) {
    listenningCaches.put(new TableDescriptor(table), definition);
  }

    /**
     * When dataForTese exists, only that slot is read and data is ignored. On a miss the record is
     * read from the table by primary key and given to the inherited handleCreate, and then the
     * index is read again. If no such record exists, the method returns null.
     */
    @Override
  public RecordIndex getRecordIndex(String primaryKey) {
    RecordIndex result;
    if (dataForTese != null) {
      result = dataForTese.getMemoryIndex(primaryKey);
      if (result == null) {
        final Adaptation recordFK = getTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(primaryKey));
        if (recordFK != null) {
          handleCreate(recordFK);
        }
      }
      result = dataForTese.getMemoryIndex(primaryKey);
      return result;
    }
    // This point is reached only when dataForTese is null, so data must already be set.
    result = data.getMemoryIndex(primaryKey);
    if (result == null) {
      final Adaptation recordFK = getTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(primaryKey));
      if (recordFK == null) {
        return null;
      }
      handleCreate(recordFK);
    }
    result = data.getMemoryIndex(primaryKey);
    return result;
  }

  /**
   * Double-checked locking: the volatile read avoids taking the lock once the slot exists, and the
   * second check inside the lock stops two threads from each creating an index.
   */
  @Override
  public TableIndex getIndex(InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {
    if ("".equals(inMemoryTableIndexDefinition.getPolicyCode())) {
      if (dataForTese == null) {
        synchronized (dataForTeseKey) {
          if (dataForTese == null) {
            setLastDataUpdate(System.currentTimeMillis());
            dataForTese = new UnTokenizedTableIndex(inMemoryTableIndexDefinition, new InMemoryHashCache(), getTable());
          }
        }
      }
      return dataForTese;
    } else {
      if (data == null) {
        synchronized (dataKey) {
          if (data == null) {
            setLastDataUpdate(System.currentTimeMillis());
            data = new UnTokenizedTableIndex(inMemoryTableIndexDefinition, new InMemoryHashCache(), getTable());
          }
        }
      }
      return data;
    }
  }

  /**
   * Replaces the current index with an empty one after cleaning it, so later getRecordIndex calls
   * fill it again one record at a time. Always returns true.
   */
  @Override
  public boolean reload(InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {
    if ("".equals(inMemoryTableIndexDefinition.getPolicyCode())) {
      dataForTese.clean();
      dataForTese = new UnTokenizedTableIndex(inMemoryTableIndexDefinition, new InMemoryHashCache(), getTable());
    } else {
      data.clean();
      data = new UnTokenizedTableIndex(inMemoryTableIndexDefinition, new InMemoryHashCache(), getTable());
    }
    return true;
  }

  /**
   * Returns the configuration time of the slot's own definition, or the current time when that
   * slot has not been created yet.
   */
  @Override
  public long getLastConfigUpdate(InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {
    if ("".equals(inMemoryTableIndexDefinition.getPolicyCode())) {
      if (dataForTese != null) {
        return dataForTese.getDefinition().getLastConfigurationUpdate();
      }
      return System.currentTimeMillis();
    }
    if (data != null) {
      return data.getDefinition().getLastConfigurationUpdate();
    }
    return System.currentTimeMillis();
  }

  /**
   * Does nothing, because records enter the index lazily through getRecordIndex.
   */
  @Override
  public void loadIndex() {}

  /**
   * Each existing slot builds a record index from its own definition, so the same record can be
   * indexed differently in the two slots.
   */
  @Override
  protected void addToCache(Adaptation record) {
    RecordIndex index;
    if (data != null) {
      index = buildRecordIndex(record, data.getDefinition());
      data.add(new AddContext(data.getDefinition().buildFilter(record), data.getDefinition().getRawQueries()), index, true);
    }
    if (dataForTese != null) {
      index = buildRecordIndex(record, dataForTese.getDefinition());
      dataForTese.add(new AddContext(dataForTese.getDefinition().buildFilter(record), dataForTese.getDefinition().getRawQueries()), index, true);
    }
  }

  /**
   * Removes the record from whichever slots hold it. The timestamp and the listeners are updated
   * only if at least one slot held the record; if neither did, nothing is sent.
   */
  @Override
  protected void removeFromCache(Adaptation record) {
    RecordIndex index;
    boolean isImpact = false;
    final String primaryKey = record.getOccurrencePrimaryKey().format();
    if (data != null) {
      index = data.getMemoryIndex(primaryKey);
      if (index != null) {
        data.remove(new RemoveContext(index.getRawValue().getValues(), data.getDefinition().buildFilter(record)), index);
        isImpact = true;
      }
    }
    if (dataForTese != null) {
      index = dataForTese.getMemoryIndex(primaryKey);
      if (index != null) {
        dataForTese.remove(new RemoveContext(index.getRawValue().getValues(), dataForTese.getDefinition().buildFilter(record)), index);
        isImpact = true;
      }
    }

    if (isImpact) {
      lastDataUpdate = System.currentTimeMillis();
      noticeUpdateCache(record);
    }
  }

  /**
   * Before calling the inherited handling, checks whether any indexed query column in either slot
   * changed. If only other columns changed, nothing is reindexed and no listener is told.
   */
  @Override
  public void handleModify(final ValueChanges valueChanges, final Adaptation record){
    boolean shouldUpdate = false;
    if (data != null) {
      for (final SchemaNode column : data.getDefinition().getRawQueries().keySet()) {
        if (valueChanges.getChange(column.getPathInAdaptation()) != null) {
          shouldUpdate = true;
          break;
        }
      }
    }
    if (dataForTese != null) {
      for (final SchemaNode column : dataForTese.getDefinition().getRawQueries().keySet()) {
        if (valueChanges.getChange(column.getPathInAdaptation()) != null) {
          shouldUpdate = true;
          break;
        }
      }
    }
    if (!shouldUpdate) {
      return;
    }
    super.handleModify(valueChanges, record);
    lastDataUpdate = System.currentTimeMillis();
    noticeUpdateCache(record);
  }

  /**
   * For each registered table, looks up its handler in this repository through that table's
   * definition and gives it this table, the record and lastDataUpdate.
   */
  private void noticeUpdateCache(Adaptation record) {
    for (Map.Entry<TableDescriptor, AddonTableIndexDefinition> entry : listenningCaches.entrySet()) {
      TableIndexHandler cache = (TableIndexHandler) entry.getValue().getTableIndex(entry.getKey().getTable(getRepository()));
      cache.updateByFKTable(getTable(), record, lastDataUpdate);
    }
  }

  @Override
  public long getLastDataUpdate() {
    return lastDataUpdate;
  }

  /**
   * Removes the record before adding it again, so the stored index is rebuilt from the record's
   * current values. The notice at the end goes out even when removeFromCache found nothing to
   * remove.
   */
  @Override
  public void updateFKData(Adaptation record) {
    this.removeFromCache(record);
    this.addToCache(record);
    this.noticeUpdateCache(record);
  }
}
