package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;

import java.util.List;

/**
 * Define rule purpose and make static data available
 */
public interface RuleDefinition
{
  /**
   * Static description of a rule: declared inputs, label, outputs, properties and business
   * concept.
   */
  List<InputData> getInputData();

	UserMessage getLabel();

	List<OutputData> getOutputData();

	List<PropertyData> getPropertyData();

	UserMessage getBusinessConcept();
}
