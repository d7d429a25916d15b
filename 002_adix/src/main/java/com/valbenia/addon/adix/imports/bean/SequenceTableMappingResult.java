package com.valbenia.addon.adix.imports.bean;

import com.valbenia.addon.dex.mapping.TableMapping;

/**
 * Contains current table mapping information and next table mapping information.
 */
public final class SequenceTableMappingResult
{
  /**
   * Fixed at construction, while the next mapping stays null until setNextTableMapping is called.
   */
  private final TableMapping currentTableMapping;

  private TableMapping       nextTableMapping;

  /**
   * Constructor with current table mapping
   * 
   * @param currentTableMapping - {@link TableMapping} (Current)
   */
  public SequenceTableMappingResult(TableMapping currentTableMapping)
  {
    this.currentTableMapping = currentTableMapping;
  }

  /**
   * Get next table mapping
   * 
   * @return {@link TableMapping}
   */
  public TableMapping getNextTableMapping()
  {
    return this.nextTableMapping;
  }

  /**
   * Set next table mapping
   * 
   * @param nextTableMapping - {@link TableMapping}
   */
  public void setNextTableMapping(TableMapping nextTableMapping)
  {
    this.nextTableMapping = nextTableMapping;
  }

  /**
   * Get current table mapping
   * 
   * @return {@link TableMapping}
   */
  public TableMapping getCurrentTableMapping()
  {
    return this.currentTableMapping;
  }
}
