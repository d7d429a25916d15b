package com.valbenia.addon.dml;

import com.onwbp.adaptation.PrimaryKey;

/**
 * Provide ways to control the class <code>SourceStructure</code> so that the parameters in
 * <code>SourceStructure</code> still can be controlled by Dynamic Data Modeling without exporting
 * to public level.
 * 
 *
 */
public enum SourceStructureBridge
{
  INSTANCE;

  /**
   * Set the primary key.
   * 
   * @param sourceStructure the source structure
   * @param primaryKey the primary key
   */  
  public void setPrimarykey(
    SourceStructure sourceStructure,
    PrimaryKey primaryKey)
  {
    // Plain pass-through with no validation. A null sourceStructure throws NullPointerException.
    sourceStructure.setPrimarykey(primaryKey);
  }

  /**
   * Get the primary key.
   * 
   * @param sourceStructure the source structure
   * 
   * @return the primary key
   */
  public PrimaryKey getPrimarykey(
    SourceStructure sourceStructure)
  {
    return sourceStructure.getPrimarykey();
  }
}
