/*
 * Supplies the field-side inputs to the shared getValue of FullPathFunction: the prefix is the
 * owning table's full path followed by the field's group path, and getValue then appends the
 * separator and the field's XSD name. The owning table is found through the field's foreign key,
 * looked up among the table records of the dataset that holds the field record.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.schema.Path;

public final class FullPathOfFieldFunction extends FullPathFunction
{

  @Override
  protected String valueOfXsdPath(Adaptation adaptation)
  {
    StringBuilder builder = new StringBuilder();
    builder.append(this.getValueOfFullTablePath(adaptation));
    final String valueOfGroupPath = adaptation.getString(DataModelPaths._Field._XsdPath);
    // For a root group path only the table path is kept; otherwise table path "/root/Person" with
    // group path "/address" gives "/root/Person/address", to which getValue adds the separator and
    // the XSD name.
    if (Path.ROOT.format().equals(valueOfGroupPath))
    {
      return builder.toString();
    }
    // else
    builder.append(valueOfGroupPath);
    return builder.toString();
  }

  @Override
  protected Path xsdNamePath()
  {
    return DataModelPaths._Field._XsdName;
  }

  private String getValueOfFullTablePath(Adaptation adaptation)
  {
    // get the dataset containing the table
    Adaptation configDataset = adaptation.getContainerTable().getContainerAdaptation();
    // get the table containing the corresponding record
    AdaptationTable table = configDataset.getTable(DataModelPaths._Table.getPathInSchema());
    // get the field _FKTable
    String fkTable = adaptation.getString(DataModelPaths._Field._FKTable);
    // compute record corresponding to fktable
    Adaptation tableRecord = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(fkTable));
    // check if contained
    if (tableRecord == null)
    {
      // When the key points to no table record, the error is logged and an empty prefix is
      // returned, so the result starts at the group path instead of failing.
      DMLLogger.getLoggingCategory().error(DataModelerErrorMessages.get_Validation_ReferencedTableIsInvalid());
      return "";
    }
    // return full path of the table
    return tableRecord.getString(DataModelPaths._Table._FullPath);
  }
}
