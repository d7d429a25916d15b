package com.valbenia.addon.dex.mapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dex.sqlmapping.ON_MappingColumnLabelAndTypeWithInsensitiveDefinition;
import com.valbenia.addon.dex.sqlmapping.ON_MappingColumnLabelAndTypeWithSensitiveDefinition;
import com.valbenia.addon.dex.sqlmapping.ON_MappingColumnLabelWithInsensitiveDefinition;
import com.valbenia.addon.dex.sqlmapping.ON_MappingColumnLabelWithSensitiveDefinition;
import com.valbenia.addon.dex.sqlmapping.ON_MappingColumnNameAndTypeWithInsensitiveDefinition;
import com.valbenia.addon.dex.sqlmapping.ON_MappingColumnNameAndTypeWithSensitiveDefinition;
import com.valbenia.addon.dex.sqlmapping.ON_MappingColumnNameWithInsensitiveDefinition;
import com.valbenia.addon.dex.sqlmapping.ON_MappingColumnNameWithSensitiveDefinition;

/********************************************************
 * Defines all information regarding field mapping. 
 * 
 *
 */
public interface FieldMapperDefinition {

    /**
     * Maps source column labels and types with target columns names and types (case insensitive)
     */
    FieldMapperDefinition MAP_LABEL_AND_TYPE_WITH_INSENSITIVE = new ON_MappingColumnLabelAndTypeWithInsensitiveDefinition();

    /**
     * Maps source column labels and types with target columns names and types (case sensitive)
     */
    FieldMapperDefinition MAP_LABEL_AND_TYPE_WITH_SENSITIVE = new ON_MappingColumnLabelAndTypeWithSensitiveDefinition();

    /**
     * Maps source column labels with target columns names (case insensitive)
     */
    FieldMapperDefinition MAP_LABEL_WITH_INSENSITIVE = new ON_MappingColumnLabelWithInsensitiveDefinition();

    /**
     * Maps source column labels with target columns names (case sensitive)
     */
    FieldMapperDefinition MAP_LABEL_WITH_SENSITIVE = new ON_MappingColumnLabelWithSensitiveDefinition();

    /**
     * Maps source column name and types with target columns names and types (case insensitive)
     */
    FieldMapperDefinition MAP_NAME_AND_TYPE_WITH_INSENSITIVE = new ON_MappingColumnNameAndTypeWithInsensitiveDefinition();

    /**
     * Maps source column name and types with target columns names and types (case sensitive)
     */
    FieldMapperDefinition MAP_NAME_AND_TYPE_WITH_SENSITIVE = new ON_MappingColumnNameAndTypeWithSensitiveDefinition();

    /**
     * Linking source columns names with target columns names (case insensitive)
     */
    FieldMapperDefinition MAP_NAME_WITH_INSENSITIVE = new ON_MappingColumnNameWithInsensitiveDefinition();

    /**
     * Linking source columns names with target columns names (case sensitive)
     */
    FieldMapperDefinition MAP_NAME_WITH_SENSITIVE = new ON_MappingColumnNameWithSensitiveDefinition();

    /**
     * The label of the field mapper.
     */
    UserMessage getLabel();

    /**
     * The description of the field mapper.
     */
    UserMessage getDescription();

    /**
     * Get the field mapper instance.
     * 
     * @return the {@link FieldMapper} instance
     */
    FieldMapper getFieldMapper();
}
