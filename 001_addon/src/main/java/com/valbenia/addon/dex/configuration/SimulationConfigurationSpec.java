package com.valbenia.addon.dex.configuration;

/**
 * Store the parameters and results of an import simulation.
 */
public final class SimulationConfigurationSpec
{

  /**
   * -1 means not yet set, while 0 means the source tables had no such rows. The setters accept any
   * value, including -1 to mark the count unset again.
   */
  private int numberErrors = -1;
  private int numberWarnings = -1;
  /**
   * By default only import records are validated and the validation report is shown.
   */
  private boolean validateImportRecordsOnly = true;
  private boolean skipValidationReportDisplay = false;

  /**
   * Get the number of rows having error validation in the source tables.
   * 
   * @return -1 if not set.
   */
  public int getNumberErrors()
  {
    return this.numberErrors;
  }

  /**
   * Set the number of rows having error validation in the source tables.
   * 
   * @param numberErrors
   *          the number of errors.
   */
  public void setNumberErrors(int numberErrors)
  {
    this.numberErrors = numberErrors;
  }

  /**
   * Get the number of rows having warning validation in the source tables.
   * 
   * @return -1 if not set.
   */
  public int getNumberWarnings()
  {
    return this.numberWarnings;
  }

  /**
   * Set the number of rows having warning validation in the source tables.
   * 
   * @param numberWarnings
   *          the number of warnings.
   */
  public void setNumberWarnings(int numberWarnings)
  {
    this.numberWarnings = numberWarnings;
  }

  /**
   * Get whether only the <i>import record</i> are being validated.
   * 
   * @return defaults to <code>TRUE</code>
   */
  public boolean isValidateImportRecordsOnly()
  {
    return validateImportRecordsOnly;
  }

  /**
   * Set whether only the <i>import record</i> are being validated. Default is <code>TRUE</code>.
   * 
   * @param validateImportRecordsOnly
   *          only validate the <i>import record</i>
   */
  public void setValidateImportRecordsOnly(boolean validateImportRecordsOnly)
  {
    this.validateImportRecordsOnly = validateImportRecordsOnly;
  }

  /**
   * Skip the display of the validation report. Default is <code>FALSE</code>.
   * 
   * @return <code>TRUE</code> to skip the validation report.
   */
  public boolean isSkipValidationReportDisplay()
  {
    return skipValidationReportDisplay;
  }

  /**
   * Set the parameter of validation report display
   * 
   * @param skipValidationReportDisplay
   *          skip the validation report display
   */
  public void setSkipValidationReportDisplay(boolean skipValidationReportDisplay)
  {
    this.skipValidationReportDisplay = skipValidationReportDisplay;
  }

}
