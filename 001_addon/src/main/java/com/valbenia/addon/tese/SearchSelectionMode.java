/*
 * The private constructor leaves TABLE and FIELD as the only instances, so isTable and isField can
 * compare by identity.
 */
package com.valbenia.addon.tese;

public final class SearchSelectionMode {
  
  public static final SearchSelectionMode TABLE = new SearchSelectionMode();
  public static final SearchSelectionMode FIELD = new SearchSelectionMode();
  
  private SearchSelectionMode() {
    
  }
  
  public boolean isTable() {
    return this == TABLE;
  }

  public boolean isField() {
    return this == FIELD;
  }
}
