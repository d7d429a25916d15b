/*
 * Describes one table as strings, built either from raw location and path strings or from a
 * SchemaNode whose location and path are formatted and whose label is read in the given locale.
 * getSchemaNode goes the other way: it parses both strings and resolves them through the
 * repository. The strings must therefore stay in the formatted form that SchemaLocation.parse and
 * Path.parse accept.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

/**
 * A table of a data model: the formatted schema location of the model, the table path and the
 * table label. Identity rests on the location and the path, so beans built from a record and from
 * the schema name the same table alike.
 */
public final class TableInformationBean {

  private String schemaLocation;

  private String tablePath;

  private String label;

  public TableInformationBean() {
  }

  /**
   * Leaves the label null, which is harmless because the label takes no part in equality.
   */
  public TableInformationBean(String schemaLocation, String tablePath) {
    this.schemaLocation = schemaLocation;
    this.tablePath = tablePath;
  }

  public TableInformationBean(SchemaNode tableNode, Locale locale) {
    this(tableNode.getSchemaLocation().format(), tableNode.getPathInSchema().format());
    this.label = tableNode.getLabel(locale);
  }

  /**
   * Returns the table node, or null when the data model or the table can no longer be found.
   */
  public SchemaNode getSchemaNode(Repository repository) {
    // Resolves the model root first, then looks the table path up under it.
    final SchemaNode rootNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(schemaLocation), repository);
    return rootNode == null ? null : rootNode.getNode(Path.parse(tablePath));
  }

  public String getSchemaLocation() {
    return schemaLocation;
  }

  public void setSchemaLocation(String schemaLocation) {
    this.schemaLocation = schemaLocation;
  }

  public String getTablePath() {
    return tablePath;
  }

  public void setTablePath(String tablePath) {
    this.tablePath = tablePath;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Folds in the location and then the path with the usual multiplier 31, null counting as 0, so
    // beans that are equal under equals also hash alike.
    result = prime * result + (schemaLocation == null ? 0 : schemaLocation.hashCode());
    result = prime * result + (tablePath == null ? 0 : tablePath.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    final TableInformationBean other = (TableInformationBean) obj;
    // The label is left out, so a bean built from strings with no label equals one built from the
    // schema node.
    return (schemaLocation == null ? other.schemaLocation == null : schemaLocation.equals(other.schemaLocation))
        && (tablePath == null ? other.tablePath == null : tablePath.equals(other.tablePath));
  }
}
