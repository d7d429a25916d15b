/*
 * Reads a foreign key field by sending the record's raw key value through a shared
 * RootFKSchemaNode, which then resolves the part named by the field's reference path.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader.fieldReader;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.RootFKSchemaNode;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;

/**
 * Read a foreign key in an EBX record
 *
 */
public final class ForeignKeyFieldReader implements EBXFieldReader {
  private final EBXForeignKeyField field;
  private final RootFKSchemaNode rootFKSchemaNode;

  public ForeignKeyFieldReader(EBXForeignKeyField field, RootFKSchemaNode rootFKSchemaNode) {
    this.field = field;
    this.rootFKSchemaNode = rootFKSchemaNode;
  }

  @Override
  public EBXField getField() {
    return field;
  }

  @Override
  public Object readValue(Adaptation record) {
    // setupValue must run before getValueWithReferencedPath, because the node holds the value as
    // state and the second call reads whatever the latest setup stored.
    rootFKSchemaNode.setupValue(record.get(rootFKSchemaNode.getFkNode()));
    return rootFKSchemaNode.getValueWithReferencedPath(field.getReferencePath());
  }
}
