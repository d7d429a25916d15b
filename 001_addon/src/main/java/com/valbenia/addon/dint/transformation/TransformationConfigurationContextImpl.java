/*
 * Holds what a transformation function can read while it is being set up: the session, named
 * parameter values, and flags and a count for input and output size. The constructor copies the
 * caller's map, so later changes to that map are not seen here. Within the package, addParam can
 * still add or overwrite entries.
 */
package com.valbenia.addon.dint.transformation;

import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class TransformationConfigurationContextImpl implements TransformationConfigurationContext {

  private final Session session;
  private final Map<String, String> paramValuesByName = new HashMap<>();
  private final boolean unboundedInputSize;
  private final boolean unboundedOutputSize;
  private final int outputSize;


  public TransformationConfigurationContextImpl(Session session, Map<String, String> paramValuesByName) {
    // Defaults to bounded input and output sizes and an output size of 1.
    this(session, paramValuesByName, false, false, 1);
  }

  public TransformationConfigurationContextImpl(Session session, Map<String, String> paramValuesByName,
      boolean unboundedInputSize, boolean unboundedOutputSize, int outputSize) {

    this.session = session;
    this.paramValuesByName.putAll(paramValuesByName);
    this.unboundedInputSize = unboundedInputSize;
    this.unboundedOutputSize = unboundedOutputSize;
    this.outputSize = outputSize;
  }

  @Override
  public Session getSession() {
    return session;
  }

  void addParam(String name, String value) {
    Objects.requireNonNull(name);
    Objects.requireNonNull(value);

    // A second call with the same name replaces the earlier value.
    paramValuesByName.put(name, value);
  }

  @Override
  public String getParameterValue(String name) {
    Objects.requireNonNull(name);
    // Returns null for a name that was never supplied; StringConcat's setup turns that null into
    // an empty separator.
    return paramValuesByName.get(name);
  }

  @Override
  public boolean hasUnboundedInputSize() {
    return unboundedInputSize;
  }

  @Override
  public boolean hasUnboundedOutputSize() {
    return unboundedOutputSize;
  }

  @Override
  public int getOutputSize() {
    return this.outputSize;
  }

}
