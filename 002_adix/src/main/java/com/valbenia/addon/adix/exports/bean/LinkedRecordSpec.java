/*
 * Resolves what a foreign-key column of an exported record points to. It keeps the reference
 * column and table, the key text read from the record and the linked record found through the
 * column, and flags the link as broken when the target is missing or the parent key is broken.
 * getValue splits the stored key into the referenced table's primary-key values to read one key
 * field.
 */
package com.valbenia.addon.adix.exports.bean;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.view.ColumnOnTableReference;
import com.valbenia.view.Row;

public final class LinkedRecordSpec  {

  private ColumnOnTableReference mainColumn;
  private AdaptationTable referenceTable;

  private String fkValue;
  private Adaptation linkedRecord;
  private boolean isBrokenParentFK;


  public boolean isBrokenParentFK() {
    return isBrokenParentFK;
  }

  public void setBrokenParentFK(boolean isBrokenParentFK) {
    this.isBrokenParentFK = isBrokenParentFK;
  }

  public LinkedRecordSpec() {
    super();
  }

  /**
   * Looks up the reference table in the view's map by the referenced table's schema node; a node
   * missing from the map gives a null referenceTable.
   */
  public LinkedRecordSpec(Row record, ColumnOnTableReference mainColumn, ExportTabularView tabularView) throws AdixException {
    this(record, mainColumn, tabularView.getReferenceTables().get(mainColumn.getTableReference().getTableNode()));
  }

  public LinkedRecordSpec(Row record, ColumnOnTableReference mainColumn, AdaptationTable referenceTable) throws AdixException {
    super();

    this.mainColumn = mainColumn;
    this.referenceTable  = referenceTable;

    // A null record or a list column leaves linkedRecord and fkValue null; otherwise a null key
    // value is stored as empty text, so later checks treat it as no key.
    if (record != null  && !this.mainColumn.isList()) {
      this.linkedRecord = mainColumn.getLinkedRecord(record);
      Object fk = record.getValue(mainColumn);
      this.fkValue = fk == null? "" : fk.toString();
    }

  }

  public ColumnOnTableReference getMainColumn() {
    return mainColumn;
  }


  public void setMainColumn(ColumnOnTableReference mainColumn) {
    this.mainColumn = mainColumn;
  }


  public AdaptationTable getReferenceTable() {
    return referenceTable;
  }


  public void setReferenceTable(AdaptationTable referenceTable) {
    this.referenceTable = referenceTable;
  }


  public String getFKValue() {
    return fkValue;
  }


  public void setFKValue(String fkValue) {
    this.fkValue = fkValue;
  }


  public Adaptation getLinkedRecord() {
    return linkedRecord;
  }


  public void setLinkedRecord(Adaptation linkedRecord) {
    this.linkedRecord = linkedRecord;
  }


  /**
   * Broken when key text is present but no record was found, or when the parent key was marked
   * broken; fkValue "7" with a null linkedRecord gives true, while an empty fkValue with a null
   * linkedRecord gives false unless isBrokenParentFK is set.
   */
  public boolean isBrokenLinkedRecord() {
    return (this.linkedRecord == null && !AddonStringUtils.isEmpty(fkValue)) || isBrokenParentFK;
  }


  /**
   * Finds node's position among the referenced table's primary-key nodes and returns the key value
   * at that position, parsed from fkValue; with key nodes [a, b] and parsed values [10, 20], node
   * b gives 20. A node outside the key, a position past the parsed values, or any exception
   * (logged at debug level) gives null.
   */
  public Object getValue(SchemaNode node) {

    if (mainColumn == null || AddonStringUtils.isEmpty(fkValue)) {
      return null;
    }

    try {
      SchemaNode[] pkRefNodes = mainColumn.getTableReference().getTablePrimaryKeyNodes();
      for (int i = 0; i < pkRefNodes.length; i++) {
        if (pkRefNodes[i].equals(node)) {
          Object[] pkRefValues = mainColumn.getTableReference().getTablePrimaryKeyValues(this.fkValue);
          if (i < pkRefValues.length) {
            return pkRefValues[i];
          } else {
            return null;
          }
        }
      }
    } catch(Exception ex)  {
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      }

      return null;
    }

    return null;
  }
}
