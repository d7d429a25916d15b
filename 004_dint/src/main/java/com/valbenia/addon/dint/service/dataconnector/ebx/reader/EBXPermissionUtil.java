/*
 * Static helpers that turn session permission lookups into yes/no answers for tables, schema nodes
 * and records. The table checks get the table's schema node and the dataset that contains the
 * table, then pass them to the node checks. The create check stacks the table visibility,
 * read-only and create-action tests in that order. The primary-key check tests every key field
 * separately.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.SessionPermissions;

public final class EBXPermissionUtil {

  /**
   * Private so the class cannot be instantiated; every member is static.
   */
  private EBXPermissionUtil() {
  }

  /**
   * Node access is looked up per node and dataset, so the table node is paired with the table's
   * container dataset.
   */
  public static boolean isTableHidden(AdaptationTable table, SessionPermissions permissions) {
    SchemaNode schemaNode = table.getTableNode();
    return isSchemaNodeHidden(schemaNode, table.getContainerAdaptation(), permissions);
  }

  public static boolean isTableReadOnly(AdaptationTable table, SessionPermissions permissions) {
    SchemaNode schemaNode = table.getTableNode();
    return isSchemaNodeReadOnly(schemaNode, table.getContainerAdaptation(), permissions);
  }

  public static boolean isSchemaNodeReadOnly(SchemaNode schemaNode, Adaptation dataSet,
      SessionPermissions permissions) {
    return permissions.getNodeAccessPermission(schemaNode, dataSet).isReadOnly();
  }

  public static boolean isSchemaNodeHidden(SchemaNode schemaNode, Adaptation dataSet,
      SessionPermissions permissions) {
    return permissions.getNodeAccessPermission(schemaNode, dataSet).isHidden();
  }

  /**
   * Each test can end the check early: a hidden table returns false before read-only is tested,
   * and a read-only table returns false before the create action permission is consulted. An
   * enabled create action therefore never helps a hidden or read-only table.
   */
  public static boolean hasTableActionPermissionToCreateRecord(AdaptationTable adaptationTable,
      SessionPermissions sessionPermissions) {
    boolean isTableHidden = isTableHidden(adaptationTable, sessionPermissions);
    if (isTableHidden) {
      return false;
    }
    boolean isTableReadOnly = isTableReadOnly(adaptationTable, sessionPermissions);
    if (isTableReadOnly) {
      return false;
    }
    ActionPermission actionPermission = sessionPermissions
        .getTableActionPermissionToCreateRootOccurrence(adaptationTable);
    return actionPermission.isEnabled();
  }

  /**
   * Returns true only when every key field is writable or auto-increment; an empty key spec
   * returns true. Example: with key ./id read-only but auto-increment and ./code writable, the
   * result is true; if ./code were hidden and not auto-increment, the result is false.
   */
  public static boolean hasPermissionToWritePK(AdaptationTable adaptationTable,
      SessionPermissions sessionPermissions) {
    SchemaNode tableNode = adaptationTable.getTableNode();
    Path[] keySpec = adaptationTable.getPrimaryKeySpec();
    for (Path field : keySpec) {
      // Appending the key path to Path.SELF makes it resolve relative to the table node.
      SchemaNode node = tableNode.getNode(Path.SELF.add(field));
      AccessPermission nodeAccessPermission = sessionPermissions.getNodeAccessPermission(node,
          adaptationTable.getContainerAdaptation());
      if ((nodeAccessPermission.isReadOnly() || nodeAccessPermission.isHidden())
          && !node.isAutoIncrement()) {
        return false;
      }
    }
    return true;
  }

  public static boolean hasActionPermissionToDelete(AdaptationTable adaptationTable,
      Adaptation record, SessionPermissions sessionPermissions) {
    // Only the record's delete action is consulted; table visibility is not checked here.
    ActionPermission actionPermission = sessionPermissions.getOccurrenceActionPermissionToDelete(record, adaptationTable);
    return actionPermission.isEnabled();
  }

  public static boolean hasActionPermissionToOccult(AdaptationTable adaptationTable,
      Adaptation record, SessionPermissions sessionPermissions) {
    ActionPermission actionPermission = sessionPermissions.getOccurrenceActionPermissionToOccult(record, adaptationTable);
    return actionPermission.isEnabled();
  }

  /**
   * Uses access on the record itself rather than on a schema node.
   */
  public static boolean isRecordHidden(Adaptation record, SessionPermissions sessionPermissions) {
    AccessPermission recordPermission = sessionPermissions.getAdaptationAccessPermission(record);
    return recordPermission.isHidden();
  }

}
