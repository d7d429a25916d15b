/*
 * Computes an object distance as the smallest distance from a target to any of several base
 * objects, using the caller's SearchDistanceObject. The String-based variant is not supported and
 * throws.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.base.misc.ShouldNotBeCalledException;
import com.valbenia.addon.tese.SearchDistance;
import com.valbenia.addon.tese.SearchDistanceObject;

import java.util.List;

public final class MultipleDistanceObjectHandler extends
DistanceObjectHandler
{
  private final List<Object> baseObjects;

  public MultipleDistanceObjectHandler(List<Object> baseObject)
  {
    this.baseObjects = baseObject;
  }

  @Override
  public boolean isUnbounded()
  {
    return false;
  }

  @Override
  public float getDistance(
    SearchDistance distance,
    String target)
  {
    throw new ShouldNotBeCalledException("Wrong distance is called");
  }

  @Override
  public float getDistance(
    SearchDistanceObject distance,
    Object target)
  {
    if(distance == null)
    {
      return Float.MAX_VALUE;
    }

    int size = this.baseObjects.size();
    // Starting from Float.MAX_VALUE keeps the minimum, so an empty list, like a null distance,
    // yields Float.MAX_VALUE. Example: distances 3.0, 1.5 and 2.0 give 1.5.
    float result = Float.MAX_VALUE;
    for(int i = 0; i < size; ++i)
    {
      float temp = distance.getDistance(this.baseObjects.get(i), target);
      if(temp < result)
      {
        result = temp;
      }
    }
    return result;
  }
}
