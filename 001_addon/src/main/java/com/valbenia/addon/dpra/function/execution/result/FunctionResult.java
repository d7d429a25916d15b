/*
 * Ordered container of ValueSequence objects, either started empty through newInstance or filled
 * at once through of. Sequences keep their insertion order and are exposed only as a read-only
 * view, so addSequence is the only way to change the list.
 */
package com.valbenia.addon.dpra.function.execution.result;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class FunctionResult
{

  public static FunctionResult newInstance()
  {
    return new FunctionResult();
  }

  public static FunctionResult of(ValueSequence... sequences)
  {
    // An empty call such as of() fails here; newInstance is the way to start with no sequences.
    if (sequences.length <= 0) {
      throw new IllegalArgumentException("It requires at least one sequence.");
    }
    FunctionResult result = new FunctionResult();
    for (ValueSequence sequence : sequences) {
      result.addSequence(sequence);
    }
    return result;
  }

  private FunctionResult()
  {
  }

  private final List<ValueSequence> sequences = new LinkedList<>();

  public List<ValueSequence> getSequences()
  {
    return Collections.unmodifiableList(sequences);
  }

  public void addSequence(ValueSequence sequence)
  {
    // Null sequences are refused, so getSequences never contains null.
    Objects.requireNonNull(sequence);
    sequences.add(sequence);
  }
}
