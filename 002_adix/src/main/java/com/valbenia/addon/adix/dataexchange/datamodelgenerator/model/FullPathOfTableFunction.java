/*
 * Supplies the table-side inputs to FullPathFunction.getValue: a table's full path is its XsdPath,
 * left out when empty, then the separator and its XsdName.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.schema.Path;

public final class FullPathOfTableFunction extends FullPathFunction {

  protected String valueOfXsdPath(Adaptation adaptation)
  {
    return adaptation.getString(DataModelPaths._Table._XsdPath);
  }

  protected Path xsdNamePath()
  {
    return DataModelPaths._Table._XsdName;
  }
}
