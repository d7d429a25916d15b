package com.valbenia.addon.adix.dataexchange.dto;

import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class TransferContextState.
 */
public final class TransferContextState extends DEXContextState {

  /** The import mode. */
  private String importMode;

  /** The target dataspace. */
  private String targetDataspace;

  /** The target data set name. */
  private String targetDataSetName;

  /** The table Path list. */
  private final List<String> tablePaths = new ArrayList<>();

  /** The target table Path list. */
  private final List<String> targetTablePaths = new ArrayList<>();

  /** The duplicated path list. */
  private final List<String> duplicatedPaths = new ArrayList<>();

  /** The import forced. */
  private Boolean isImportForced;

  /** The is ignore empty or null value. */
  private Boolean isIgnoreEmptyOrNullValue;

  /** The is check empty or null primary keys. */
  private Boolean isCheckEmptyOrNullPrimaryKeys;

  /** The is computed value included. */
  private Boolean isComputedValueIncluded;

  /**
   * backFromTableSelection.
   */
  private boolean isBackFromTableSelection;

  /**
   * stop and rollback on error.
   */
  private Boolean isStopAndRollbackOnError;

  /**
   * Instantiates a new transfer context state.
   *
   * @param aRequest the a request
   */
  public TransferContextState(final HttpServletRequest aRequest) {
    // The superclass is built first; the fields below are then filled from request parameters,
    // depending on the page action.
    super(aRequest);

    // The three action checks are separate ifs, not else-ifs, so an action that matches more than
    // one of them fills every matching group.
    final DEXPageAction thisPageAction = DEXPageAction.parse(aRequest.getParameter("action"));
    if (thisPageAction.isTransferData()) {
      // True only when previousPage equals the table-selection action value. A missing parameter
      // gives false, because equals(null) is false.
      isBackFromTableSelection =
          DEXPageAction.TRANSFER_DATA_TABLES_SELECTION.getValue()
              .equals(aRequest.getParameter("previousPage"));
    }
    if (thisPageAction.isTransferDataWait()) {
      // getParameterValues returns null when no value was posted; each list then stays empty
      // rather than null.
      final String[] tmpTablePaths = aRequest.getParameterValues("tableSelection");
      if (tmpTablePaths != null && tmpTablePaths.length > 0) {
        this.tablePaths.addAll(Arrays.asList(tmpTablePaths));
      }

      final String[] tmpTargetTablePaths = aRequest.getParameterValues("optSelectTargetTables");
      if (tmpTargetTablePaths != null && tmpTargetTablePaths.length > 0) {
        this.targetTablePaths.addAll(Arrays.asList(tmpTargetTablePaths));
      }

      final String[] tmpDuplicatedPaths = aRequest.getParameterValues("cbDuplicateData");
      if (tmpDuplicatedPaths != null && tmpDuplicatedPaths.length > 0) {
        this.duplicatedPaths.addAll(Arrays.asList(tmpDuplicatedPaths));
      }
    }
    // Boolean.valueOf(String) is true only for "true", in any case. A missing parameter gives
    // false, not null. For other actions these fields stay null.
    if (thisPageAction.isTransferDataTableSelection()) {
      // getParameter returns null when absent, so the dataspace, data set and import mode may be
      // null even on this action.
      this.targetDataspace = aRequest.getParameter("dataspaceSelection");
      this.targetDataSetName = aRequest.getParameter("datasetSelection");
      this.importMode = aRequest.getParameter("importModeSelection");
      this.isImportForced = Boolean.valueOf(aRequest.getParameter("forceImport"));
      this.isIgnoreEmptyOrNullValue = Boolean.valueOf(aRequest.getParameter("ignoreEmptyOrNullValue"));
      this.isCheckEmptyOrNullPrimaryKeys =
          Boolean.valueOf(aRequest.getParameter("checkEmptyOrNullPrimaryKeys"));
      this.isComputedValueIncluded = Boolean.valueOf(aRequest.getParameter("isComputedValuesIncluded"));
      this.isStopAndRollbackOnError = Boolean.valueOf(aRequest.getParameter("stopAndRollbackOnError"));
    }
  }

  /**
   * Checks if is back from table selection.
   *
   * @return true, if is back from table selection
   */
  public boolean isBackFromTableSelection() {
    return this.isBackFromTableSelection;
  }

  /**
   * Gets the table paths.
   *
   * @return the table paths
   */
  public List<String> getTablePaths() {
    // Returns the live list, not a copy, so callers can change this state. The list itself is
    // final and never null.
    return this.tablePaths;
  }

  /**
   * Gets the target table paths.
   *
   * @return the target table paths
   */
  public List<String> getTargetTablePaths() {
    return this.targetTablePaths;
  }

  /**
   * Gets the duplicated paths.
   *
   * @return the duplicated paths
   */
  public List<String> getDuplicatedPaths() {
    return this.duplicatedPaths;
  }

  /**
   * Gets the import mode.
   *
   * @return the import mode
   */
  public String getImportMode() {
    return this.importMode;
  }

  /**
   * Gets the target dataspace.
   *
   * @return the target dataspace
   */
  public String getTargetDataspace() {
    return this.targetDataspace;
  }

  /**
   * Gets the target data set name.
   *
   * @return the target data set name
   */
  public String getTargetDataSetName() {
    return this.targetDataSetName;
  }

  /**
   * Checks if is import forced.
   *
   * @return the boolean
   */
  public Boolean isImportForced() {
    return this.isImportForced;
  }

  /**
   * Checks if is ignore empty or null value.
   *
   * @return the boolean
   */
  public Boolean isIgnoreEmptyOrNullValue() {
    return this.isIgnoreEmptyOrNullValue;
  }

  /**
   * Checks if is check empty or null primary keys.
   *
   * @return the boolean
   */
  public Boolean isCheckEmptyOrNullPrimaryKeys() {
    return this.isCheckEmptyOrNullPrimaryKeys;
  }

  /**
   * Checks if is computed value included.
   *
   * @return the boolean
   */
  public Boolean isComputedValueIncluded() {
    return this.isComputedValueIncluded;
  }

  /**
   * Checks if is stop and rollback on error.
   *
   * @return the boolean
   */
  public Boolean isStopAndRollbackOnError() {
    return this.isStopAndRollbackOnError;
  }

}
