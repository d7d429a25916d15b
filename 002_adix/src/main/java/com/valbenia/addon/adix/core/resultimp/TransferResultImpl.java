/*
 * Import result for a transfer that also records which records were affected. Keys of deleted
 * records go in a list, and created and updated records each go in a map between two primary keys.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.valbenia.addon.dex.common.EBXRecordPrimaryKey;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.result.TransferResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TransferResultImpl extends ImportResultImpl implements TransferResult {

  private final List<EBXRecordPrimaryKey> deletedRecords;

  /**
   * Each map pairs one primary key with another. Being a HashMap, a repeated key keeps only its
   * last pairing, and iteration order is unspecified.
   */
  private final Map<EBXRecordPrimaryKey, EBXRecordPrimaryKey> createdRecords;
  private final Map<EBXRecordPrimaryKey, EBXRecordPrimaryKey> updatedRecords;

  public TransferResultImpl() {
    super();
    deletedRecords = new ArrayList<>();
    createdRecords = new HashMap<>();
    updatedRecords = new HashMap<>();
  }

  public TransferResultImpl(Table source, Table target) {
    super(source, target);
    deletedRecords = new ArrayList<>();
    createdRecords = new HashMap<>();
    updatedRecords = new HashMap<>();
  }

  /**
   * The getters return the live collections, and callers fill them directly because the class has
   * no add methods. The collections are not linked to the inherited counters.
   */
  public List<EBXRecordPrimaryKey> getDeletedRecords() {
    return deletedRecords;
  }

  public Map<EBXRecordPrimaryKey, EBXRecordPrimaryKey> getCreatedRecords() {
    return createdRecords;
  }

  public Map<EBXRecordPrimaryKey, EBXRecordPrimaryKey> getUpdatedRecords() {
    return updatedRecords;
  }
}
