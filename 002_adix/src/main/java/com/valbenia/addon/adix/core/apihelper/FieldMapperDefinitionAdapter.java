package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnDefinition;
import com.valbenia.addon.dex.mapping.FieldMapper;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;

/**
 * Wraps an SQL mapping column definition as a FieldMapperDefinition. Label and description are
 * read from the definition. Each getFieldMapper call builds a new FieldMapperAdapter over the
 * definition's column, with the same predicate and export flag.
 */
public final class FieldMapperDefinitionAdapter implements FieldMapperDefinition
{
  private final SQLMappingColumnDefinition sqlMappingColumnDefinition;
  private final String                     sqlPredicate;
  private final boolean                    isExport;

  public FieldMapperDefinitionAdapter(SQLMappingColumnDefinition sqlMappingColumnDefinition,
    String sqlPredicate, boolean isExport)
  {
    this.sqlMappingColumnDefinition = sqlMappingColumnDefinition;
    this.isExport = isExport;
    this.sqlPredicate = sqlPredicate;
  }

  public UserMessage getLabel()
  {
    return sqlMappingColumnDefinition.getLabel();
  }

  public UserMessage getDescription()
  {
    return sqlMappingColumnDefinition.getDescription();
  }

  @Override
  public FieldMapper getFieldMapper()
  {
    return new FieldMapperAdapter(sqlMappingColumnDefinition.getSQLMappingColumn(), sqlPredicate,
      isExport);
  }
}
