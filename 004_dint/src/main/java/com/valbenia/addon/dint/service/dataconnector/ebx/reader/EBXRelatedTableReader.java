/*
 * Reads the records of one table that are reached from a main table's records by following
 * relationship chains in two directions. Explicit relationships lead to referenced records, and
 * reverse relationships lead to referencing records, within the same dataset or in another
 * dataset. The constructor flattens each relationship tree into root-to-leaf chains and keeps the
 * prefixes that end at this table. beforeProcess runs the main request once, walks every chain for
 * each main record, removes duplicates by primary key and stores an iterator. read then returns
 * one record per call, so beforeProcess must run first.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.ReadingContext;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.spec.EBXRelatedSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ReferencedRelationshipTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencingRelationshipTable;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.service.dataconnector.RecordSetImpl;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.relationships.ExplicitRelationship;
import com.valbenia.schema.relationships.ReverseRelationshipInterDataset;
import com.valbenia.schema.relationships.ReverseRelationshipIntraDataset;
import com.valbenia.schema.relationships.ReverseRelationshipResult;
import com.valbenia.schema.relationships.ReverseRelationshipResultInDataspace;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class EBXRelatedTableReader extends EBXTableReader {

  private final Request mainTableRequest;
  /**
   * Set in beforeProcess and advanced one record per read call.
   */
  private Iterator<Adaptation> allRecords;
  private final ReferencedRelationshipTable mainReferencedRelationship;
  private final ReferencingRelationshipTable mainReferencingRelationship;

  /**
   * Each chain starts at the relationship root table (index 0) and ends at this reader's table.
   */
  private List<List<AdaptationTable>> referencedTableChains = new ArrayList<>();
  private List<List<AdaptationTable>> referencingTableChains = new ArrayList<>();

  private final AdaptationTable table;

  /**
   * Compares key fields in key-spec order; the first unequal Comparable pair decides, and equal
   * keys give 0, so the TreeSets in beforeProcess treat same-key records as one. Example: key
   * (country, id) with ("FR", 2) against ("FR", 5) gives country equal, then 2 compared to 5,
   * which is negative.
   */
  private static Comparator<Adaptation> getRecordComparator(AdaptationTable table) {
    final Path[] primaryKeySpec = table.getPrimaryKeySpec();

    return (v1, v2) -> {
      for (Path path : primaryKeySpec) {
        Object object1 = v1.get(path);
        Object object2 = v2.get(path);

        if (!object1.equals(object2) && object1 instanceof Comparable
            && object2 instanceof Comparable) {
          return ((Comparable) object1).compareTo(object2);
        }
      }
      return 0;
    };
  }

  public EBXRelatedTableReader(EBXSourceTable ebxSourceTable, Session session,
      EBXRelatedSourceTableSpec spec) {
    super(ebxSourceTable, session);

    this.table = ebxSourceTable.getAdaptationTable();
    this.mainReferencedRelationship = spec.getMainReferencedRelationship();
    this.mainReferencingRelationship = spec.getMainReferencingRelationship();

    // Chains are built only for the directions the spec provides; a null relationship leaves its
    // chain list empty.
    if (mainReferencedRelationship != null) {
      addReferencedTableChains();
    }
    if (mainReferencingRelationship != null) {
      addReferencingTableChains();
    }
    // The main request runs once, in beforeProcess, which drains and closes its result.
    this.mainTableRequest = spec.getMainTableRequest();

  }

  /**
   * Keeps every prefix of a full chain that ends at this table, so a table appearing twice gives
   * two prefixes. Example: full chain [A, B, C, B] with this table B gives [A, B] and [A, B, C,
   * B]. subList returns views backed by the full chain.
   */
  private void addReferencingTableChains() {
    final List<List<AdaptationTable>> referncingFullTableChains =
        getFullReferencingTableChains(mainReferencingRelationship);

    for (List<AdaptationTable> path : referncingFullTableChains) {
      for (int index = 0; index < path.size(); index++) {
        final AdaptationTable adaptationTable = path.get(index);
        if (table.equals(adaptationTable)) {
          referencingTableChains.add(path.subList(0, index + 1));
        }
      }
    }
  }

  private void addReferencedTableChains() {
    final List<List<AdaptationTable>> referencedFullTableChains =
        getFullReferencedTableChains(mainReferencedRelationship);

    for (List<AdaptationTable> tables : referencedFullTableChains) {
      for (int index = 0; index < tables.size(); index++) {
        final AdaptationTable adaptationTable = tables.get(index);
        if (table.equals(adaptationTable)) {
          referencedTableChains.add(tables.subList(0, index + 1));
        }
      }
    }
  }

  /**
   * Depth-first: each result chain is this node's table followed by one child chain, and a node
   * with no children gives a one-table chain. Example: root A with leaf child B and child C, where
   * C has leaf child D, gives [A, B] and [A, C, D].
   */
  private List<List<AdaptationTable>> getFullReferencingTableChains(
      ReferencingRelationshipTable tableRelationship) {
    List<List<AdaptationTable>> result = new ArrayList<>();
    List<AdaptationTable> currentChain = new ArrayList<>();

    currentChain.add(tableRelationship.getTable());

    final List<ReferencingRelationshipTable> referencingRelationships =
        tableRelationship.getRelatedTables();

    if (referencingRelationships.isEmpty()) {
      result.add(currentChain);
      return result;
    }

    for (ReferencingRelationshipTable relationship : referencingRelationships) {
      List<List<AdaptationTable>> childChain = getFullReferencingTableChains(relationship);

      for (List<AdaptationTable> arrayList : childChain) {
        final List<AdaptationTable> tempChain = new ArrayList<>(currentChain);
        tempChain.addAll(arrayList);
        result.add(tempChain);
      }
    }

    return result;
  }

  /**
   * Same flattening as the referencing version, applied to the referenced relationship tree.
   */
  private List<List<AdaptationTable>> getFullReferencedTableChains(
      ReferencedRelationshipTable tableRelationship) {
    List<List<AdaptationTable>> result = new ArrayList<>();
    List<AdaptationTable> currentChain = new ArrayList<>();

    currentChain.add(tableRelationship.getTable());

    final List<ReferencedRelationshipTable> referencedRelationships =
        tableRelationship.getRelatedTables();

    if (referencedRelationships.isEmpty()) {
      result.add(currentChain);
      return result;
    }

    for (ReferencedRelationshipTable relationship : referencedRelationships) {
      List<List<AdaptationTable>> childChain = getFullReferencedTableChains(relationship);

      for (List<AdaptationTable> arrayList : childChain) {
        final List<AdaptationTable> tempChain = new ArrayList<>(currentChain);
        tempChain.addAll(arrayList);
        result.add(tempChain);
      }
    }

    return result;
  }

  @Override
  public void beforeProcess() throws DataIntegrationException {
    super.beforeProcess();

    final Comparator<Adaptation> recordComparator = getRecordComparator(table);
    // The sets use the key comparator, so a record reached from several main records or chains is
    // kept once.
    SortedSet<Adaptation> referencedRecords = new TreeSet<>(recordComparator);
    SortedSet<Adaptation> referencingRecords = new TreeSet<>(recordComparator);

    // try-with-resources closes the main result after it has been drained by nextAdaptation
    // returning null.
    try (RequestResult mainTableResult = mainTableRequest.execute()) {
      while (true) {
        Adaptation mainRecord = mainTableResult.nextAdaptation();
        if (mainRecord == null) {
          break;
        }

        if (mainReferencedRelationship != null) {
          referencedRecords.addAll(getReferencedRecords(mainRecord));
        }
        if (mainReferencingRelationship != null) {
          referencingRecords.addAll(getReferencingRecords(mainRecord));
        }
      }
    }

    // Drops referencing records whose key was also reached as a referenced record, so each key is
    // emitted once overall; contains uses the same comparator.
    final Iterator<Adaptation> iterator = referencingRecords.iterator();

    while (iterator.hasNext()) {
      Adaptation adaptation = iterator.next();
      if (referencedRecords.contains(adaptation)) {
        iterator.remove();
      }
    }

    // Referenced records come first, then referencing ones, each group sorted by key.
    List<Adaptation> records = new ArrayList<>(referencedRecords);
    records.addAll(referencingRecords);

    allRecords = records.iterator();
  }

  /**
   * For each chain, starts from the main record and, at each step from index 1, follows the
   * reverse relationships recorded for the next table, both intra-dataset and inter-dataset. It
   * then moves to the child relationship node for that table. A chain of length 1 means this table
   * is the main table, so the main record itself is returned.
   */
  private List<Adaptation> getReferencingRecords(Adaptation mainRecord) {
    final List<Adaptation> records = new ArrayList<>();
    final List<Adaptation> initRecords = Arrays.asList(mainRecord);

    for (List<AdaptationTable> tableChain : referencingTableChains) {
      ReferencingRelationshipTable tempRelationship = mainReferencingRelationship;
      List<Adaptation> tempRecords = initRecords;

      for (int index = 1; index < tableChain.size(); index++) {
        final AdaptationTable adaptationTable = tableChain.get(index);

        List<ReverseRelationshipIntraDataset> relationshipsIntra = tempRelationship
            .getRelationshipIntraByRelatedTable().get(adaptationTable);

        List<ReverseRelationshipInterDataset> relationshipInter = tempRelationship
            .getRelationshipInterByRelatedTable().get(adaptationTable);

        List<Adaptation> newTempRecords = new ArrayList<>();
        if (relationshipsIntra != null) {
          newTempRecords.addAll(getReverseSameDatasetRecords(tempRecords, relationshipsIntra));
        }
        if (relationshipInter != null) {
          newTempRecords
              .addAll(getReverseOtherDatasetRecords(tempRecords, relationshipInter, adaptationTable));
        }

        // If neither map has an entry for the step's table, the working list becomes empty and the
        // later steps of this chain find nothing.
        tempRecords = newTempRecords;

        // Moves to the child node for the table just reached, so the next step looks up that
        // node's relationships.
        for (ReferencingRelationshipTable relationship : tempRelationship.getRelatedTables()) {
          if (relationship.getTable().equals(adaptationTable)) {
            tempRelationship = relationship;
            break;
          }
        }
      }

      records.addAll(tempRecords);
    }
    return records;
  }

  /**
   * Same chain walk as the referencing version, but each step follows the explicit relationships
   * recorded for the next table.
   */
  private List<Adaptation> getReferencedRecords(Adaptation mainRecord) {
    final List<Adaptation> records = new ArrayList<>();
    final List<Adaptation> initRecords = Arrays.asList(mainRecord);

    for (List<AdaptationTable> tableChain : referencedTableChains) {
      ReferencedRelationshipTable tempRelationship = mainReferencedRelationship;
      List<Adaptation> tempRecords = initRecords;

      for (int index = 1; index < tableChain.size(); index++) {
        final AdaptationTable adaptationTable = tableChain.get(index);

        List<ExplicitRelationship> relationships =
            tempRelationship.getRelationshipByRelatedTable().get(adaptationTable);
        tempRecords = getExplicitRecords(tempRecords, relationships);

        for (ReferencedRelationshipTable relationship : tempRelationship.getRelatedTables()) {
          if (relationship.getTable().equals(adaptationTable)) {
            tempRelationship = relationship;
            break;
          }
        }
      }

      records.addAll(tempRecords);
    }
    return records;
  }

  /**
   * Emits at most one record per call and adds its count to the processed total; an empty set
   * means the iterator is drained.
   */
  @Override
  public RecordSet read(ReadingContext context) throws DataIntegrationException {
    if (allRecords.hasNext()) {
      final RecordSet recordSet = getEbxQueryable().fetch(allRecords.next());
      context.increaseProcessedRecordNumber(recordSet.size());
      return recordSet;
    }
    return RecordSetImpl.empty();
  }

  private List<Adaptation> getReverseOtherDatasetRecords(List<Adaptation> mainRecords,
      List<ReverseRelationshipInterDataset> relationships, AdaptationTable adaptationTable) {
    List<Adaptation> result = new ArrayList<>();
    mainRecords.forEach(
        record -> result.addAll(getReverseOtherDatasetRecords(record, relationships, adaptationTable)));
    return result;
  }

  /**
   * For each relationship, narrows the referring records to the target table's dataspace (by home
   * key) and then to its dataset (by name). Relationships with no result at either level are
   * skipped.
   */
  private List<Adaptation> getReverseOtherDatasetRecords(Adaptation mainRecord,
      List<ReverseRelationshipInterDataset> relationships, AdaptationTable adaptationTable) {
    final List<Adaptation> records = new ArrayList<>();

    for (ReverseRelationshipInterDataset relationship : relationships) {
      Adaptation dataset = adaptationTable.getContainerAdaptation();
      HomeKey dataspaceKey = dataset.getHome().getKey();
      AdaptationName datasetName = dataset.getAdaptationName();
      ReverseRelationshipResultInDataspace resultInDataspace =
          relationship.getReferringRecords(mainRecord).getResultInDataspace(dataspaceKey);

      if (resultInDataspace == null) {
        continue;
      }

      ReverseRelationshipResult resultInDataset =
          resultInDataspace.getResultInDataset(datasetName);

      if (resultInDataset == null) {
        continue;
      }

      // Closes each reverse-relationship result once it has been drained.
      try (RequestResult result = resultInDataset.getResult()) {
        Adaptation record = null;
        while ((record = result.nextAdaptation()) != null) {
          records.add(record);
        }
      }
    }

    return records;
  }

  private List<Adaptation> getReverseSameDatasetRecords(List<Adaptation> mainRecord,
      List<ReverseRelationshipIntraDataset> relationships) {
    List<Adaptation> result = new ArrayList<>();
    mainRecord
        .forEach(record -> result.addAll(getReverseSameDatasetRecords(record, relationships)));
    return result;
  }

  private List<Adaptation> getReverseSameDatasetRecords(Adaptation mainRecord,
      List<ReverseRelationshipIntraDataset> relationships) {
    final List<Adaptation> records = new ArrayList<>();

    for (ReverseRelationshipIntraDataset relationship : relationships) {
      // Same-dataset reverse relationships return their referring records directly, with no
      // dataspace or dataset filtering.
      try (RequestResult result = relationship.getReferringRecords(mainRecord).getResult()) {
        Adaptation record = null;
        while ((record = result.nextAdaptation()) != null) {
          records.add(record);
        }
      }
    }

    return records;
  }

  /**
   * Applies every explicit relationship to each input record and concatenates the results in input
   * order.
   */
  private List<Adaptation> getExplicitRecords(List<Adaptation> mainRecords,
      List<ExplicitRelationship> explicitRelationships) {
    List<Adaptation> result = new ArrayList<>();
    mainRecords
        .forEach(record -> result.addAll(getExplicitRecords(record, explicitRelationships)));
    return result;
  }

  private List<Adaptation> getExplicitRecords(Adaptation mainRecord,
      List<ExplicitRelationship> explicitRelationships) {
    final List<Adaptation> records = new ArrayList<>();

    for (ExplicitRelationship relationship : explicitRelationships) {
      // Each relationship's result is drained into the list, then closed by try-with-resources.
      try (RequestResult result = relationship.getResult(mainRecord)) {
        Adaptation record = null;
        while ((record = result.nextAdaptation()) != null) {
          records.add(record);
        }
      }
    }

    return records;
  }

}
