/*
 * Builds path models from the configuration dataset's /DataIntegration/Path/Path table, either for
 * a single uuid or for every record a caller-built Request returns. Both routes share
 * createDintPath, which copies the uuid, the path string, and the data model, dataset and
 * dataspace names, and resolves the application type and path type from their stored codes.
 * AssetLoader calls load when it fills in an asset's path.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.loader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.PathType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Helper class to create a {@link Path} from the configuration Path table.
 *
 */
public final class PathLoader {

  private PathLoader()
  {
  }

  /**
   * @param pathUuid uuid of {@link Path} to find
   * @return {@link Path}. Null if not found.
   */
  public static Path load(String pathUuid)
  {
    AdaptationTable dintPathTable = getDintPathTable();
    // The key is parsed from the uuid string with PrimaryKey.parseString, and a missing record
    // gives null.
    Adaptation adaptation = dintPathTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(pathUuid));
    if(adaptation == null)
    {
      return null;
    }
    return createDintPath(adaptation);
  }

  /**
   * Schema paths are written with their fully qualified type because the imported Path here is the
   * model class.
   */
  private static Path createDintPath(Adaptation dintPathRecord)
  {
    Path dintPath = new Path();
    dintPath.setUuid(dintPathRecord.getString(com.valbenia.schema.Path.parse("./uuid")));
    // The stored foreign-key string is mapped through getBuiltinApplicationType rather than by
    // reading the referenced record.
    dintPath.setApplicationType(ApplicationType.getBuiltinApplicationType(dintPathRecord.getString(com.valbenia.schema.Path.parse("./FKApplicationType"))));
    dintPath.setPathType(PathType.get(dintPathRecord.getString(com.valbenia.schema.Path.parse("./pathType"))));
    dintPath.setPath(dintPathRecord.getString(com.valbenia.schema.Path.parse("./path")));
    dintPath.setDataModel(dintPathRecord.getString(com.valbenia.schema.Path.parse("./dataModel")));
    dintPath.setDataset(dintPathRecord.getString(com.valbenia.schema.Path.parse("./dataset")));
    dintPath.setDataspace(dintPathRecord.getString(com.valbenia.schema.Path.parse("./dataspace")));
    return dintPath;
  }

  /**
   * @return {@link AdaptationTable} of the configuration Path table
   */
  public static AdaptationTable getDintPathTable()
  {
    return EBXContainerReader.getConfigurationDataset().getTable(com.valbenia.schema.Path.parse("/DataIntegration/Path/Path"));
  }

  /**
   * A null request gives an immutable empty list; otherwise records are mapped in result order
   * into a mutable list.
   */
  public static List<Path> findAllByRequest(Request pathRequest)
  {
    if(Objects.isNull(pathRequest))
    {
      return Collections.emptyList();
    }
    List<Path> results = new LinkedList<>();
    // try-with-resources closes the result even if mapping a record throws.
    try(RequestResult requestResult = pathRequest.execute())
    {
      Adaptation record;
      while(Objects.nonNull(record = requestResult.nextAdaptation()))
      {
        results.add(createDintPath(record));
      }
    }
    return results;
  }
}
