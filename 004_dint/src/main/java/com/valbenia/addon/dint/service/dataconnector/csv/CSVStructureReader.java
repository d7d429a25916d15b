/*
 * Derives the field layout of a CSV source. It opens a CSVMetaModelReader, turns each MetaModel
 * column into a CSVFieldImpl, and closes the reader again. A file with a header yields named
 * fields labelled through the reader's naming strategy. A file without one yields fields known
 * only by position.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.schema.CSVTable;
import com.valbenia.addon.dint.service.schema.CSVContainHeaderTableImpl;
import com.valbenia.addon.dint.service.schema.CSVFieldImpl;
import com.valbenia.addon.dint.service.schema.CSVNoHeaderTableImpl;
import com.valbenia.addon.utils.AddonStringUtils;

import org.apache.metamodel.schema.Column;
import org.apache.metamodel.schema.Table;

public final class CSVStructureReader {

  private final CSVSourceTableSpec spec;
  private final CSVMetaModelReader csvMetaModelReader;

  public CSVStructureReader(CSVSourceTableSpec spec) {
    this.spec = spec;
    this.csvMetaModelReader = new CSVMetaModelReader(this.spec);
  }

  public CSVTable getTable() throws DataIntegrationException {

    // open() must come before getTable(), because the MetaModel table is only set while opening.
    this.csvMetaModelReader.open();
    final CSVTable csvTable = buildCSVTable(this.csvMetaModelReader.getTable());
    this.csvMetaModelReader.close();
    return csvTable;
  }

  private CSVTable buildCSVTable(Table table) {

    final CSVContainHeaderTableImpl csvTable;

    if (this.spec.isFirstRowHeader()) {
      csvTable = new CSVContainHeaderTableImpl(this.spec.getCSVFilePath());
    } else {
      csvTable = new CSVNoHeaderTableImpl(this.spec.getCSVFilePath());
    }

    int index = 0;
    final boolean firstRowHeader = this.spec.isFirstRowHeader();
    final UniqueColumnNamingStrategy namingStrategy = this.csvMetaModelReader.getNamingStrategy();
    for (Column column : table.getColumns()) {
      final String colName = column.getName();

      final CSVFieldImpl csvField;
      if (firstRowHeader) {
        // Header columns with empty names are skipped without using up an index, so indices stay
        // contiguous: the header "a,,b" gives a at 0 and b at 1.
        if (AddonStringUtils.isEmpty(colName)) {
          continue;
        }
        csvField = new CSVFieldImpl(index, colName, namingStrategy.getLabel(colName), csvTable.getPath());
      } else {
        csvField = new CSVFieldImpl(index, csvTable.getPath());
      }
      // Every field is marked multi-valued, so CSVTableReader later splits each cell on the list
      // separator.
      csvField.setMultiValued(true);
      csvTable.addField(csvField);
      index++;
    }
    return csvTable;
  }
}
