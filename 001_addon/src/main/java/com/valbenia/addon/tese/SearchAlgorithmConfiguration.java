/*
 * Mutable bean describing a configured search algorithm: a code, label, description, the name of
 * the algorithm it supports, and its parameter definitions. The class is open for extension while
 * every accessor is final. Subclasses such as FuzzyAlgorithmConfiguration can therefore add typed
 * getters over the parameters but cannot change how the fields are stored. All fields stay null
 * until their setters run.
 */
package com.valbenia.addon.tese;

import com.onwbp.base.text.UserMessage;

import java.util.List;

public class SearchAlgorithmConfiguration {

  private String code;
  private UserMessage label;
  private UserMessage description;
  private String supportedAlgorithm;
  private List<ParameterDefinition> parameters;

  public final String getCode() {
    return code;
  }

  public final void setCode(String code) {
    this.code = code;
  }

  public final UserMessage getLabel() {
    return label;
  }

  public final void setLabel(UserMessage label) {
    this.label = label;
  }

  public final UserMessage getDescription() {
    return description;
  }

  public final void setDescription(UserMessage description) {
    this.description = description;
  }

  public final String getSupportedAlgorithm() {
    return supportedAlgorithm;
  }

  public final void setSupportedAlgorithm(String supportedAlgorithm) {
    this.supportedAlgorithm = supportedAlgorithm;
  }

  public final List<ParameterDefinition> getParameters() {
    return parameters;
  }

  public final void setParameters(List<ParameterDefinition> parameters) {
    this.parameters = parameters;
  }

}
