/*
 * Turns table records into RecordSet rows for a fixed list of fields. The constructor copies the
 * fields and builds one reader per field, in the same order, choosing the reader from the field's
 * kind. Both fetch variants then run every reader against each record and store each value under
 * that reader's field in a RecordImpl. The field list and reader array are filled once at
 * construction and are only read afterwards.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.dataconnector.RecordSetImpl;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.fieldReader.EBXFieldReader;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.fieldReader.EnumLabelFieldReader;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.fieldReader.ForeignKeyFieldReader;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.fieldReader.ForeignKeyLabelFieldReader;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.fieldReader.NormalFieldReader;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.fieldReader.RecordLabelFieldReader;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyLabelField;
import com.valbenia.service.Session;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EBXQueryable {

  private final AdaptationTable adaptationTable;
  private final Session session;
  /**
   * One reader per field, index-aligned with the fields list.
   */
  private final EBXFieldReader[] fieldReaders;
  /**
   * Copy of the caller's collection; its iteration order fixes the order in which readers are
   * built.
   */
  private final List<EBXField> fields = new LinkedList<>();

  public EBXQueryable(AdaptationTable adaptationTable, Collection<EBXField> fields,
      Session session) {
    this.adaptationTable = adaptationTable;
    this.session = session;
    this.fields.addAll(fields);
    // Must run after the fields are copied, because the reader array is sized from the field list.
    this.fieldReaders = createFieldReaders();
  }

  /**
   * The first matching branch wins: record label, then foreign-key label, then enum label, then
   * foreign keys that are not self-references at level 1; everything else gets a plain reader.
   */
  private EBXFieldReader[] createFieldReaders() {
    EBXFieldReader[] fReadings = new EBXFieldReader[fields.size()];

    // Built once per table and shared by all foreign-key readers, keyed by reference path.
    Map<String, RootFKSchemaNode> rootFKNodeByPath = FKSchemaNodeReader
        .createRootFKNodeByReferencePath(adaptationTable);

    Locale locale = session.getLocale();

    int i = 0;
    for (EBXField field : fields) {
      if (field.isPrimaryKeyLabelIncluded()) {
        fReadings[i] = new RecordLabelFieldReader(field, locale);
      } else if (field.isForeignKeyLabel()) {
        EBXForeignKeyLabelField fkLabelField = (EBXForeignKeyLabelField) field;
        // A foreign-key label reader wraps a reader for its underlying foreign-key field, found by
        // that field's reference path.
        ForeignKeyFieldReader fkFieldReader = new ForeignKeyFieldReader(fkLabelField.getFkField(),
            rootFKNodeByPath.get(fkLabelField.getFkField().getReferencePath()));
        fReadings[i] = new ForeignKeyLabelFieldReader(fkLabelField, fkFieldReader, locale);
      } else if (field.isEnumLabel()) {
        fReadings[i] = new EnumLabelFieldReader(field, locale);
      } else if (field.isForeignKey() && !isSelfFKLevel1(field)) {
        EBXForeignKeyField ebxFKField = (EBXForeignKeyField) field;
        fReadings[i] = new ForeignKeyFieldReader(ebxFKField,
            rootFKNodeByPath.get(ebxFKField.getReferencePath()));
      } else {
        // simple path or self foreign key level 1
        fReadings[i] = new NormalFieldReader(field);
      }

      i++;
    }

    return fReadings;
  }

  /**
   * True when the field's own path, formatted, equals its reference path. The cast is only reached
   * after isForeignKey() succeeds, because of the && short-circuit.
   */
  private static boolean isSelfFKLevel1(EBXField field) {
    return field.getSchemaNode().getPathInAdaptation().format()
        .equals(((EBXForeignKeyField) field).getReferencePath());
  }

  /**
   * A null record yields an empty set rather than a set with an empty row.
   */
  public RecordSet fetch(Adaptation adaptation) {
    if (adaptation == null) {
      return RecordSetImpl.empty();
    }
    return new RecordSetImpl().addRecord(createRecord(adaptation));
  }

  private RecordImpl createRecord(Adaptation adaptation) {
    // The identifier keeps the record; the row is declared with the full field list before any
    // values are set.
    final RecordImpl record = new RecordImpl(new EBXRecordIdentifier(adaptation), fields);

    for (EBXFieldReader fieldReader : fieldReaders) {
      record.setValue(fieldReader.getField(), fieldReader.readValue(adaptation));
    }

    return record;
  }

  /**
   * Produces one row per record, in the collection's iteration order; an empty collection gives an
   * empty set.
   */
  public RecordSet fetch(Collection<Adaptation> adaptations) {
    final RecordSetImpl recordSet = new RecordSetImpl();

    adaptations.forEach(adaptation -> recordSet.addRecord(createRecord(adaptation)));

    return recordSet;
  }

}
