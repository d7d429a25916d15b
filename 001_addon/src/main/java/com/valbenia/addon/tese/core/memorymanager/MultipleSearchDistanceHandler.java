/*
 * Computes a string distance as the largest distance between a suspect and any pivot string, and
 * isUnbounded reports true. The object-based variant is not supported and throws.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.base.misc.ShouldNotBeCalledException;
import com.valbenia.addon.tese.SearchDistance;
import com.valbenia.addon.tese.SearchDistanceObject;

import java.util.List;

public class MultipleSearchDistanceHandler extends
DistanceHandler
{
  private final List<String> pivots;

  public MultipleSearchDistanceHandler(List<String> pivots)
  {
    this.pivots = pivots;
  }

  @Override
  public boolean isUnbounded()
  {
    return true;
  }

  @Override
  public float getDistance(
    SearchDistance distanceAlgorithm,
    String suspect)
  {
    // Starting at 0 means an empty pivot list returns 0. Pivots at 0.2 and 0.7 give 0.7. The
    // suspect is passed first and the pivot second.
    float result = 0;
    int size = this.pivots.size();

    for(int i = 0; i < size; ++i)
    {
      float temp = distanceAlgorithm.getDistance(suspect, this.pivots.get(i));
      if(temp > result)
      {
        result = temp;
      }
    }
    return result;
  }

  @Override
  public float getDistance(
    SearchDistanceObject distance,
    Object target)
  {
    throw new ShouldNotBeCalledException("Wrong distance is called");
  }
}
