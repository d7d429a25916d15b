package com.valbenia.addon.daqa;

import com.onwbp.adaptation.PrimaryKey;

import java.math.BigDecimal;

/**
 * 
 * Interface defining the result object returned by a search.
 * {@link #getPrimaryKey()} returns the primary key of the resulting record and {@link #getScore()} its score.
 * 
 *
 */
public interface SearchResult
{

  /**
   * Returns the resulting primary key.
   * @return the primary key
   */
  PrimaryKey getPrimaryKey();
  
  /**
   * Returns the score linked to the primary key.
   * @return the score
   */
  BigDecimal getScore();
  
}
