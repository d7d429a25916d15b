package com.valbenia.addon.daqa.cleansing;

import com.onwbp.base.text.UserMessage;

import java.util.List;

/**
 * Actual cleansing operation implementation
 *
 *
 */
public interface CleansingOperationDefinitionContext
{

  /**
   * Returns the cleansing operation name
   *
   * @return the cleansing operation name
   */
  UserMessage getName();

  /**
   * Returns the name of the class describing the cleansing operation definition
   *
   * @return the name of the class describing the cleansing operation definition
   */
  String getCleansingOperationClass();

  /**
   * Returns the different parameters needed for the processing of the cleansing operation
   *
   * @return the different parameters needed for the processing of the CleansingOperation
   */
  List<InputParameter> getInputParameters();

  /**
   * Indicates if the cleansing operation offers a matching capability
   *
   * @return Boolean value, true if the cleansing operation offers matching capability
   */
  boolean isMatchingActive();

  /**
   *
   * Returns the cleansing operation description
   *
   * @return the cleansing operation description
   */
  UserMessage getDescription();
}
