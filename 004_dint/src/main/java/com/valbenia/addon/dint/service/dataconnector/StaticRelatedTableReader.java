/*
 * Turns a related-table specification into one record per distinct table it involves: the main
 * table first, then referenced tables, then referencing tables, with repeats dropped. Each read
 * call returns a record set holding at most one record, describing the table at the current
 * cursor, and then advances the cursor. A record's field values come from getValue, which
 * subclasses extend with format-specific fields. beforeProcess must run before the first read,
 * because it captures the subclass delimiter that joins the "Reference to" labels.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.ReadingContext;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.TableReader;
import com.valbenia.addon.dint.dataconnector.spec.ReferencedRelationshipTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencingRelationshipTable;
import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

public abstract class StaticRelatedTableReader implements TableReader {

  private static final String INITIAL_SNAPSHOT_PREFIX = "Initial snapshot - ";

  private final StaticRelatedSourceTableSpec spec;
  private final List<AdaptationTable>        adaptationTables = new ArrayList<>();
  private final List<SimpleField>            fields;
  
  /**
   * Cursor into adaptationTables. Every read call increments it, including calls made after the
   * last table.
   */
  private int                                index = 0;
  
  /**
   * Null until beforeProcess runs; String.join throws NullPointerException on a null delimiter, so
   * a "Reference to" field read before then fails.
   */
  private String referenceToDelimiter;
  
  public StaticRelatedTableReader(StaticRelatedSourceTable table) {
    this.spec = (StaticRelatedSourceTableSpec) MappingBridge.getSpec(table);
    this.fields = table.getTable().getFields();
    
    // LinkedHashSet keeps first-seen order and drops a table listed more than once, so each table
    // yields exactly one record and the main table always comes first.
    LinkedHashSet<AdaptationTable> allTables = new LinkedHashSet<>();
    allTables.add(this.spec.getMainTable());
    this.spec.getReferencedTables().forEach(v -> allTables.add(v));
    this.spec.getReferencingTables().forEach(v -> allTables.add(v));
    
    adaptationTables.addAll(allTables);
  }

  protected abstract String getReferenceToDelimiter();

  @Override
  public final void beforeProcess() throws DataIntegrationException {
    referenceToDelimiter = getReferenceToDelimiter();
  }

  @Override
  public final RecordSet read(ReadingContext context) throws DataIntegrationException {
    RecordSetImpl recordSet = new RecordSetImpl();

    // Once the cursor passes the last table, an empty record set is returned, which signals the
    // end of reading.
    if (index < adaptationTables.size()) {
      Session session = context.getSession();
      AdaptationTable adaptationTable = adaptationTables.get(index);
      
      RecordImpl rec = new RecordImpl(null, this.fields);
      // Every field of the table definition is filled through getValue, so subclass overrides
      // apply here.
      for (SimpleField field : this.fields) {
        rec.setValue(field, getValue(adaptationTable, field, session));
      }
      recordSet.addRecord(rec);
    }

    index++;

    return recordSet;
  }

  protected Object getValue(AdaptationTable adaptationTable, SimpleField field, Session session) {
    String label = field.getLabel();

    // Labels are matched exactly; any label not handled here or in a subclass gives null.
    if ("Dataspace".equals(label)) {
      // A dataspace that is an initial version is reported with a prefix, e.g. a home named X
      // gives "Initial snapshot - X".
      if (adaptationTable.getContainerAdaptation().getHome().isInitialVersion()) {
        return INITIAL_SNAPSHOT_PREFIX + adaptationTable.getContainerAdaptation().getHome().getKey().getName();
      } else {
        return adaptationTable.getContainerAdaptation().getHome().getKey().getName();
      }      
    } else if ("Dataset".equals(label)) {
      return adaptationTable.getContainerAdaptation().getAdaptationName().getStringName();
    } else if ("Table path".equals(label)) {
      return adaptationTable.getTablePath().format();
    } else if ("Reference to".equals(label)) {
      return getReferenceToFor(adaptationTable, session);
    }

    return null;
  }

  /**
   * Walks the whole referencing tree recursively and collects the parent's table for each node
   * whose table equals the given one, so matches at several depths all count; repeats are removed
   * later by the caller's set.
   */
  private List<AdaptationTable> getReferencedTableTo(AdaptationTable table,
      ReferencingRelationshipTable referencingRelationship) {
    List<AdaptationTable> result = new ArrayList<>();

    for (ReferencingRelationshipTable relationship : referencingRelationship.getRelatedTables()) {
      if (table.equals(relationship.getTable())) {
        result.add(referencingRelationship.getTable());
      }

      result.addAll(getReferencedTableTo(table, relationship));
    }

    return result;
  }

  /**
   * Depth-first search of the referenced tree that stops at the first node whose table equals the
   * given one and returns its children's tables; an empty list means no match anywhere.
   */
  private List<AdaptationTable> getReferencedTableTo(AdaptationTable table,
      ReferencedRelationshipTable referencedRelationship) {
    List<AdaptationTable> result = new ArrayList<>();

    List<ReferencedRelationshipTable> childReferencedRelationships = referencedRelationship.getRelatedTables();

    // A matching node with no children also gives an empty list, and the search of its siblings
    // then carries on.
    if (table.equals(referencedRelationship.getTable())) {
      childReferencedRelationships.forEach(v -> result.add(v.getTable()));
      return result;
    }
    
    for (ReferencedRelationshipTable relationship : childReferencedRelationships) {
      List<AdaptationTable> referencedTables = getReferencedTableTo(table, relationship);
      
      if (!referencedTables.isEmpty()) {
        return referencedTables;
      }
    }

    return result;
  }

  /**
   * The referenced tree takes precedence; the referencing tree is consulted only when the
   * referenced one yields nothing. Example: the main referenced node is A with children B and C,
   * so A gives "B,C" for CSV.
   */
  private String getReferenceToFor(AdaptationTable adaptationTable, Session session) {
    ReferencedRelationshipTable mainReferencedRelationship = spec.getMainReferencedRelationship();
    ReferencingRelationshipTable mainReferencingRelationship = spec.getMainReferencingRelationship();
    
    LinkedHashSet<AdaptationTable> referenceTableTo = new LinkedHashSet<>();
    if (mainReferencedRelationship != null) {
      referenceTableTo.addAll(getReferencedTableTo(adaptationTable, mainReferencedRelationship));
    }

    if (referenceTableTo.isEmpty() && mainReferencingRelationship != null) {
      referenceTableTo.addAll(getReferencedTableTo(adaptationTable, mainReferencingRelationship));
    }

    // Labels are resolved for the session, so the text follows the user's locale.
    List<String> tableLabels = referenceTableTo.stream().map(table -> table.getTableOccurrenceRootNode().getLabel(session))
        .collect(Collectors.toList());

    return String.join(referenceToDelimiter, tableLabels);
  }

  @Override
  public final void finalizeProcess() throws DataIntegrationException {
    // nothing
  }

  @Override
  public final int getTotalRecordNumber() throws DataIntegrationException {
    // Equals the number of distinct tables, which is also the number of read calls that return a
    // record.
    return adaptationTables.size();
  }

}
