package com.valbenia.addon.tese;

import java.util.List;

/**
 * A container of synonyms. 
 */
public final class SynonymGroup 
  {
  
  private final List<String> synonyms;
  
  /**
   * Creates the SynonymGroup containing the given synonyms.
   * @param synonyms   synonyms (string) saved in list
   */
  public SynonymGroup(List<String> synonyms)
  {
    // The list is stored as given, so later changes to it show through getSynonyms.
    this.synonyms= synonyms;
  }

  
  /**
   * Returns the synonyms of the group
   * @return the synonyms of the group
   */
  public List<String> getSynonyms()
    {
    return synonyms;
    }
  
  }
