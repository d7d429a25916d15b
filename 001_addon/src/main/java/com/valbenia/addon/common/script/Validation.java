package com.valbenia.addon.common.script;

/**
 * Validation for the JavaScript.
 */
public final class Validation {

  private boolean error;

  private boolean info;

  private boolean warning;

  private String  message;

  /**
   * Set the message
   * 
   * @param message
   */
  @Completion(Parameters = "\"message\"")
  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Get the validation message.
   * 
   * @return the validation message.
   */
  @Completion
  public String getMessage() {
    return this.message;
  }

  /**
   * Add an error
   */
  @Completion
  public void error() {
    this.error = true;
  }

  /**
   * Add an error and a message
   * 
   * @param message
   */
  @Completion(Parameters = "\"message\"")
  public void error(String message) {
    // Sets the flag and replaces any earlier message, including one set by info or warning.
    this.error = true;
    this.setMessage(message);
  }

  /**
   * Add an information
   */
  @Completion
  public void info() {
    this.info = true;
  }

  /**
   * Add an information and a message
   * 
   * @param message
   */
  @Completion(Parameters = "\"message\"")
  public void info(String message) {
    this.info = true;
    this.setMessage(message);
  }

  /**
   * Add a warning
   */
  @Completion
  public void warning() {
    this.warning = true;
  }

  /**
   * Add a warning and a message
   * 
   * @param message
   */
  @Completion(Parameters = "\"message\"")
  public void warning(String message) {
    this.warning = true;
    this.setMessage(message);
  }

  /**
   * Flag to indicate if an error has been set.
   * 
   * @return true if error has been set.
   */
  @Completion
  public boolean hasError() {
    return this.error;
  }

  /**
   * Flag indicates if any information has been set.
   * 
   * @return true if information has been set.
   */
  @Completion
  public boolean hasInfo() {
    return this.info;
  }

  /**
   * Flag indicates any warning has been set.
   * 
   * @return true if any warning has been set.
   */
  @Completion
  public boolean hasWarning() {
    return this.warning;
  }

}
