/*
 * Produces display labels for foreign key values by first reading the key through a
 * ForeignKeyFieldReader and then rendering it through the field's schema node. Labels are memoised
 * in a cache keyed by the key's string form, and a cache miss calls getLabel. getLabel works on
 * the record last passed to readValue, held in a field, so readValue must store that record before
 * it asks the cache. A multi-valued key gives a list of labels in the same order.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader.fieldReader;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.common.util.RuntimeCache;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyLabelField;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Read a foreign key label from an EBX record
 *
 */
public final class ForeignKeyLabelFieldReader extends AbstractLabelFieldReaderForEBX {

  /**
   * Upper bound on the number of labels kept per reader.
   */
  private static final int CACHE_SIZE = 100_000;
  private final EBXForeignKeyLabelField field;
  private final ForeignKeyFieldReader fkValueReader;
  private final RuntimeCache<String, String> cache;
  /**
   * Record being read, set by readValue and used by getLabel on cache misses.
   */
  private Adaptation record;

  public ForeignKeyLabelFieldReader(
      EBXForeignKeyLabelField field, ForeignKeyFieldReader fkValueReader, Locale locale) {
    super(locale);
    this.field = field;
    this.fkValueReader = fkValueReader;
    cache = new RuntimeCache<>(CACHE_SIZE, this::getLabel);
  }

  @Override
  public EBXField getField() {
    return field;
  }

  @Override
  public Object readValue(Adaptation record) {
    Object fkValue = fkValueReader.readValue(record);
    if (fkValue == null) {
      return null;
    }

    // Must be set before the cache lookups below, since any miss calls getLabel, which reads this
    // field.
    this.record = record;
    if (!(fkValue instanceof List)) {
      // The key alone is the cache key, so a later record with the same key reuses the label
      // computed for the first one.
      return cache.get((String) fkValue);

    } else {
      List<String> labels = new ArrayList<>();
      for (Object value : (List<?>) fkValue) {
        labels.add(cache.get((String) value));
      }
      return labels;
    }
  }

  private String getLabel(Object value) {
    SchemaNode schemaNode = field.getSchemaNode();
    SchemaFacetTableRef externalRefTableFacet = field.getExternalRefTableFacet();
    // Without an external table reference the label is rendered in this record's context;
    // otherwise it is rendered in the context of the record that the facet links to.
    if (externalRefTableFacet == null) {
      return schemaNode.displayOccurrence(value, true, record.createValueContext(), locale);

    } else {
      Adaptation linkedRecord = externalRefTableFacet.getLinkedRecord(record);
      return schemaNode.displayOccurrence(value, true, linkedRecord.createValueContext(), locale);
    }
  }
}
