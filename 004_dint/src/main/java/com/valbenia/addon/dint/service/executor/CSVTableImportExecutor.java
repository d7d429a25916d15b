/*
 * Imports one CSV file into one EBX table. The option object produces a single source table and a
 * single target table, and each is described as a table DTO tagged as source or target. The target
 * DTO includes computed and read-only fields and leaves out resource-typed fields. FIELD_CHECKER
 * limits which fields count as writable.
 */
package com.valbenia.addon.dint.service.executor;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.util.tablestructure.CreationTableOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dto.EBXTableDTOCreator;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.service.ServiceInform;
import com.valbenia.addon.dint.service.csv.CSVUtil;
import com.valbenia.addon.dint.service.ebx.EBXUtil;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.service.Session;

import java.util.Arrays;
import java.util.List;

public final class CSVTableImportExecutor
    extends
    ServiceExecutor<CSVTableImportExecutionOption, CSVSourceTable, EBXTargetTable>
{
  /**
   * Resource fields are left out of the target description because they cannot be filled from CSV
   * text.
   */
  private static final DataType[] UNSUPPORTED_DATA_TYPES = {DefaultDataTypes.RESOURCE};

  /**
   * This returns the same array instance that createTargetTableDto passes as its exclusion list.
   */
  public static DataType[] getUnsupportedDataTypes()
  {
    return UNSUPPORTED_DATA_TYPES;
  }
  
  /**
   * A field passes when it is not computed, is either a primary key or not read-only, and is
   * nested at most one level deep. Example: a read-only primary key at level 1 passes, while a
   * read-only non-key field or any field at level 2 fails.
   */
  private static final FieldChecker<EBXBaseField> FIELD_CHECKER = field ->
  {
    boolean permitted = 
        !field.isComputed() && (field.isPrimaryKey() || !field.isReadOnly());
    return permitted && field.getNestedMultiLevel() <= 1;
  };

  public CSVTableImportExecutor(Session session)
  {
    super(session);
  }

  @Override
  public List<CSVSourceTable> createSourceTables(CSVTableImportExecutionOption option)
      throws DataIntegrationException
  {
    // The import always works on exactly one source table and one target table, each wrapped in a
    // fixed-size one-element list.
    return Arrays.asList(CSVUtil.createSourceTable(option));
  }

  @Override
  public List<EBXTargetTable> createTargetTables(CSVTableImportExecutionOption option)
      throws DataIntegrationException
  {
    return Arrays.asList(EBXUtil.createTargetTable(option));
  }

  @Override
  public ServiceInform getServiceInform()
  {
    return CSVTableImportInform.getInstance();
  }

  @Override
  public TableDTO createSourceTableDto(CSVSourceTable sourceTable)
  {
    TableDTO tableDto =
        TableDTO.newInstance(sourceTable, CSVType.getInstance(), getSession().getLocale());
    tableDto.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());
    return tableDto;
  }

  @Override
  public TableDTO createTargetTableDto(EBXTargetTable targetTable)
  {
    EBXTargetTableSpec spec = targetTable.getSpec();
    // Labels are turned off and computed and read-only fields are kept, so the table built here
    // lists every field, and FIELD_CHECKER is passed separately to the DTO creator.
    CreationTableOption creationTableOption =
        new CreationTableOption.CreationTableOptionBuilder(spec.getAdaptationTable(), getSession())
            .setIncludeComputed(true)
            .setIncludeEnumLabel(false)
            .setIncludeForeignKeyLabel(false)
            .setIncludePrimaryKeyLabel(false)
            .setIncludeReadOnly(true)
            .setUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES).build();
    EBXTableDTOCreator tableDTOCreator =
        new EBXTableDTOCreator(getSession(), FIELD_CHECKER, false, false);
    TableDTO tableDto = tableDTOCreator.createTableDTO(new EBXTableImpl(creationTableOption));
    tableDto.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
    return tableDto;
  }
}
