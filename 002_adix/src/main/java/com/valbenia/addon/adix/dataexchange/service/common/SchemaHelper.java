package com.valbenia.addon.adix.dataexchange.service.common;

import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

/**
 * <b>SchemaHelper </b>includes methods <br/>
 * to obtain access to schema nodes of tables and fields.
 */
public enum SchemaHelper {

  /**
   * Single enum constant used as a stateless singleton.
   */
  INSTANCE;

  /**
   * Get Schema Node for the field described by the given paths.
   *
   * @param dataModelSchemaLocation Data model schema location
   * @param tablePath               Path of table in data model
   * @param fieldPath               Path of field in data model table (counted from table occurrence root data node)
   * @return Corresponding schema node for the field, <code>null</code> if the field is not found.
   */
  public SchemaNode getFieldNode(SchemaLocation dataModelSchemaLocation, Path tablePath, Path fieldPath) {
    SchemaNode tableNode = getTableNode(dataModelSchemaLocation, tablePath);
    if (tableNode == null) {
      return null;
    }
    // fieldPath is resolved from the table occurrence root, not from the table node itself.
    return tableNode.getTableOccurrenceRootNode().getNode(fieldPath);
  }

  /**
   * Get Schema Node for the table with the given path.
   *
   * @param dataModelSchemaLocation Data model schema location
   * @param tablePath               Path of table in data model
   * @return Corresponding schema node for the table, <code>null</code> if the table is not found.
   */
  public SchemaNode getTableNode(SchemaLocation dataModelSchemaLocation, Path tablePath) {
    if (dataModelSchemaLocation == null) {
      return null;
    }
    // The data model is resolved in the repository of the data exchange dataset held in the cache.
    SchemaNode dataModelNode = AddonSchemaUtils.getSchemaNode(dataModelSchemaLocation, DEXCacheFactory.getDEXCache().getDataExchangeDataset().getHome().getRepository());
    if (dataModelNode == null) {
      return null;
    }
    return dataModelNode.getNode(tablePath);
  }

}
