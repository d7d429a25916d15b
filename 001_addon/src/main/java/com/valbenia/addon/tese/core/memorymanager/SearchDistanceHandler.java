/*
 * Declares a distance contract with a bound flag, a string overload and an object overload, so an
 * implementation can support either or both.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.valbenia.addon.tese.SearchDistance;
import com.valbenia.addon.tese.SearchDistanceObject;

public abstract class SearchDistanceHandler
{
  public abstract boolean isUnbounded();

  public abstract float getDistance(
    SearchDistance distance,
    String target);

  public abstract float getDistance(
    SearchDistanceObject distance,
    Object target);
}
