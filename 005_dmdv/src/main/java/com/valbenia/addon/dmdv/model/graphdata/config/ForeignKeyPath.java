/*
 * Describes one foreign-key step: a path string, a reverse flag, the source and target schema
 * nodes, and an association flag. Only path and reverse are bound to JSON, because the other three
 * fields are marked transient. Equality and hashing use path, reverse and sourceTable only. So two
 * steps that differ just in target table or association flag count as equal and share a hash
 * bucket.
 */
package com.valbenia.addon.dmdv.model.graphdata.config;

import com.valbenia.schema.SchemaNode;

import javax.json.bind.annotation.JsonbTransient;

public final class ForeignKeyPath {

  private String path;
  private boolean reverse;
  
  @JsonbTransient
  private SchemaNode sourceTable;
  @JsonbTransient
  private SchemaNode targetTable;
  @JsonbTransient
  private boolean isAssociationField;
  
  /**
   * Leaves every field at its default value; JSON-B deserialization needs a no-argument
   * constructor like this one.
   */
  public ForeignKeyPath() {
    // DO NOTHING
  }
  
  public ForeignKeyPath(String path, boolean isReverse, SchemaNode sourceTable, SchemaNode targetTable, boolean isAssociationField) {
    this.path = path;
    this.reverse = isReverse;
    this.isAssociationField = isAssociationField;
    this.sourceTable = sourceTable;
    this.targetTable = targetTable;
  }
  
  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public boolean isReverse() {
    return reverse;
  }

  public void setReverse(boolean isReverse) {
    this.reverse = isReverse;
  }


  public SchemaNode getSourceTable() {
    return sourceTable;
  }

  public void setSourceTable(SchemaNode sourceTable) {
    this.sourceTable = sourceTable;
  }

  public SchemaNode getTargetTable() {
    return targetTable;
  }

  public void setTargetTable(SchemaNode targetTable) {
    this.targetTable = targetTable;
  }

  public boolean isAssociationField() {
    return isAssociationField;
  }

  public void setAssociationField(boolean isAssociationField) {
    this.isAssociationField = isAssociationField;
  }
  
  @Override
  public String toString() {
    // Returns only the path, so it is null when the no-argument constructor was used and no path
    // was set.
    return path;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((path == null) ? 0 : path.hashCode());
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    result = prime * result + (reverse ? 1231 : 1237);
    result = prime * result + ((sourceTable == null) ? 0 : sourceTable.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    ForeignKeyPath other = (ForeignKeyPath) obj;
    if (path == null) {
      if (other.path != null) {
        return false;
      }
    } else if (!path.equals(other.path)) {
      return false;
    }
    if (reverse != other.reverse) {
      return false;
    }
    if (sourceTable == null) {
      if (other.sourceTable != null) {
        return false;
      }
    } else if (!sourceTable.equals(other.sourceTable)) {
      return false;
    }
    return true;
  }
  
}
