package com.valbenia.addon.dint.dataconnector.datasource;

import com.onwbp.base.text.UserMessage;

/**
 * Type of {@link DataSource}.
 */
public interface DataSourceType {

  /**
   * Returns the immutable code of this type. It identifies the data source type.
   *
   * @return the immutable code of this data source type.
   */
  String getCode();

  /**
   * Returns the human-readable label of this type.
   *
   * @return the human-readable label of this data source type.
   */
  UserMessage getLabel();

  /**
   * Returns the human-readable description of this type.
   *
   * @return the human-readable description of this data source type.
   */
  default UserMessage getDescription() {
    // Without an override the description is the label, so a type that supplies only a label still
    // has one.
    return getLabel();
  }

}
