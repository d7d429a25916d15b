/*
 * Builds query predicate strings once, when the class loads, by joining formatted configuration
 * paths with comparison operators and the numbered placeholders {0}, {1} and {2}. Each constant is
 * a template, and callers must fill its placeholders in index order before using it as a filter.
 */
package com.valbenia.addon.dmdv.common.constant;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;

/**
 * The Class DMDVRequestManager manages the request to the EBX data base.
 *
 */
public final class DMDVRequestManager {

  /**
   * The spaces on both sides let it sit directly between two fragments, for example "name= {0}
   * and model= {1}", without the terms running together.
   */
  private static final String AND = " and ";

  /**
   * The trailing space lets the next fragment be appended directly, and {0} stands for the first
   * argument supplied.
   */
  private static final String ZERO_PARAM = "= {0} ";

  // data graph configuration

  public static final String GET_LINK_BY_TARGET_SOURCE_TABLE = DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable
      .format() + "= {0} and " + DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable.format() + "= {1} ";

  /**
   * Matches link rows whose foreign key to the parent configuration equals {0}.
   */
  public static final String GET_LINK_BY_CONFIGURATION = DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._FkConfiguration
      .format() + ZERO_PARAM;

  /** The Constant GET_CONFIGURATION_BY_NAME. */
  // GRAPH_DATA
  public static final String GET_CONFIGURATION_BY_NAME = DMDVConfigurationPaths._DataConfiguration_Configuration._Name.format()
      + ZERO_PARAM;

  /**
   * Uses the same pattern as the link lookup, applied to the table configuration's foreign key.
   */
  public static final String GET_TABLE_BY_CONFIGURATION = DMDVConfigurationPaths._DataConfiguration_TableConfiguration._FkConfiguration
      .format() + ZERO_PARAM;

  /**
   * Uses the same pattern again for scope rows.
   */
  public static final String GET_SCOPE_BY_CONFIGURATION = DMDVConfigurationPaths._DataConfiguration_Scope._FkConfiguration
      .format() + ZERO_PARAM;

  /**
   * {0} is the name, {1} the data model and {2} the user profile, so it matches a saved graph
   * owned by exactly that profile.
   */
  public static final String GET_RECORD_MODEL_CONFIGURATION_BY_NAME_AND_DATAMODEL_AND_USER =
      DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs._Name.format() + ZERO_PARAM + AND
          + DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs._DataModel.format() + "= {1} and "
          + DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs._UserProfile.format() + "={2}";

  /**
   * Differs from the template above only in the final "!=", so it finds graphs with the same name
   * and data model saved by other profiles.
   */
  public static final String GET_RECORD_MODEL_CONFIGURATION_BY_NAME_AND_DATASET_AND_RELATED =
      DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs._Name.format() + ZERO_PARAM + AND
          + DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs._DataModel.format() + "= {1} and "
          + DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs._UserProfile.format() + "!={2}";

  /**
   * The private Constructor DMDVRequestManager.
   */
  private DMDVRequestManager() {
  }

  /**
   * Looks up a template by its UUID, with one argument.
   */
  public static final String GET_GRAPH_MODEL_TEMPLATE_BY_UUID = DMDVConfigurationPaths._DataModelConfiguration_Templates._Uuid
      .format() + ZERO_PARAM;

  /**
   * {0} fills the publication mode and {1} the data model, and both must match.
   */
  public static final String GET_GRAPH_MODEL_CONFIGURATION_BY_MODEL = DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_PublicationMode
      .format() + "={0} and "
      + DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_DataModel.format() + "={1}";

  /**
   * Returns every saved graph for data model {0}, whatever its name or profile.
   */
  public static final String GET_SAVED_GRAPH_MODEL_BY_MODEL_NAME =
      DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs._DataModel.format() + ZERO_PARAM;

  /**
   * {0} is the graph type, and the literal "= true" needs no argument.
   */
  public static final String GET_GRAPH_MODEL_CONFIGURATION_CUSTOM =
      DMDVConfigurationPaths._DataModelConfiguration_Configuration._GraphType.format() + ZERO_PARAM + " and "
          + DMDVConfigurationPaths._DataModelConfiguration_Configuration._DisplayIndataset.format() + "= true";

  public static final String GET_GRAPH_MODEL_CONFIGURATION_BY_NAME =
      DMDVConfigurationPaths._DataModelConfiguration_Configuration._Name.format() + ZERO_PARAM;

  /**
   * A non-empty result shows that a configuration already exists for graph type {0} and data model
   * {1}.
   */
  public static final String CHECK_DUPLICATE_GRAPH_MODEL_CONFIGURATION =
      DMDVConfigurationPaths._DataModelConfiguration_Configuration._GraphType.format() + ZERO_PARAM + " and "
          + DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_DataModel.format() + "={1}";

  /**
   * Matches only when the row for data model {0} and table {1} also has its starting-point flag
   * set.
   */
  public static final String CHECK_TABLE_IS_STARTING_POINT =
      DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel.format() + "={0} and "
          + DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table.format() + "={1} and "
          + DMDVConfigurationPaths._DataConfiguration_TableConfiguration._IsStartingPoint.format() + "=true";
}
