package com.valbenia.addon.daqa.cleansing;

import com.onwbp.base.text.UserMessage;

import java.util.List;

/**
 * Define a cleansing operation
 *
 *
 */
public interface CleansingOperationDefinition
{

  /**
   * Returns the cleansing operation name
   *
   * @return the cleansing operation name
   */
  UserMessage getName();

  /**
   * Describes on what the cleansing operation applies
   *
   * @return the cleansing operation description
   */
  UserMessage getDescription();

  /**
   * Returns the different parameters needed for the processing of the cleansing operation
   *
   * @return the different parameters needed for the processing of the CleansingOperation
   */
  List<ParameterDefinition> getInputParameters();

  /**
   * Indicates if the cleansing operation offers matching capability
   *
   * @return Boolean value, true if the cleansing operation offers matching capability
   */
  boolean isMatchingActive();

  /**
   * Returns the view used to display results of the operation to the user.
   *
   * @return the operation view
   */
  CleansingOperationView getOperationView();

  /**
   * Method called during configuration validation
   *
   * @param inputParameters inputs to the cleansing operation parameters
   *
   * @return Error message in case user input configuration does not correspond to expectation
   */
  UserMessage validateCleansingOperationInputParameters(List<InputParameter> inputParameters);
}
