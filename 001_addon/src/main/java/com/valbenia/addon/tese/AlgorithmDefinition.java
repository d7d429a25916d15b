package com.valbenia.addon.tese;

import com.onwbp.base.text.UserMessage;

import java.util.List;
import java.util.Locale;

/**
 * Contract for a custom matching algorithm added through AlgorithmCatalog.add, where it is keyed
 * by the implementing class name.
 */
public interface AlgorithmDefinition {
  public UserMessage getLabel();

  public UserMessage getDescription();

  public List<ParameterDefinition> getParameters();

  public SearchComparator getAlgorithm(AlgorithmDefinitionContext ctx);
  
  /**
   * The caller chooses T, so the implementation must return a class that really is of the type the
   * caller expects.
   */
  public <T extends SearchAlgorithmConfiguration> Class<T> getSearchConfigurationClass();
  /**
   * Check Range of your Parameter (Cannot be negative, max value, ...)
   *
   * @param parameters the parameters to be checked
   * @param locale the locale in which to generate the error message
   * @return the user message in case of error
   */
  public UserMessage checkParameterValueRange(List<InputParameter> parameters, Locale locale);
}
