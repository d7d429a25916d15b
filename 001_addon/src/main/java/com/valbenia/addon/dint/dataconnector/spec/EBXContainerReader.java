package com.valbenia.addon.dint.dataconnector.spec;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;

/**
 * Class to read information relative to container EBX assets.
 */
public final class EBXContainerReader {

  /**
   * Build the {@link AdaptationTableIdentifier table identifier} from the {@link AdaptationTable
   * table instance}.
   *
   * @param table the table instance
   * @return the corresponding table identifier
   */
  public static AdaptationTableIdentifier getIdentifier(AdaptationTable table) {
    // The dataset that contains the table supplies the name, dataspace and data model.
    Adaptation dataset = table.getContainerAdaptation();
    String datasetName = dataset.getAdaptationName().getStringName();
    String dataspaceKey = dataset.getHome().getKey().format();
    String tablePath = table.getTablePath().format();
    String datamodel = dataset.getSchemaLocation().format();
    // Dataspace key, table path and schema location are kept as their formatted strings. The
    // arguments follow the constructor's order: dataspace, dataset, path, model.
    return new AdaptationTableIdentifier(dataspaceKey, datasetName, tablePath, datamodel);
  }

  private EBXContainerReader() {
  }
}
