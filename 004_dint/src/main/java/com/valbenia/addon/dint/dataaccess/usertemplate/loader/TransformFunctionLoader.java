package com.valbenia.addon.dint.dataaccess.usertemplate.loader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.TransformationFunction;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.TransformationRegistry;

import java.util.Locale;

/**
 * Helper class to find {@link TransformationFunction} on EBX Configuration.
 *
 */
public final class TransformFunctionLoader {

  private TransformFunctionLoader(){}

  /**
   *  Find EBX Configuration {@link TransformationFunction} record from {@link #getTransformationFunctionTable()} with given uuid.
   *  Falls back to the {@link TransformationRegistry} when no record exists.
   * @param transformFunctionUuid uuid of {@link TransformationFunction} to get
   * @return Found {@link TransformationFunction} from uuid, or null if not found
   */
  public static TransformationFunction load(String transformFunctionUuid)
  {
    AdaptationTable functionTable = getTransformationFunctionTable();
    // Configuration records take precedence. The registry is consulted only when the table has no
    // record for this uuid.
    Adaptation adaptation = functionTable.lookupAdaptationByPrimaryKey(functionTable.computePrimaryKey(new Object[]{transformFunctionUuid}));
    if(adaptation == null)
    {
      TransformationDefinition<?, ?> transformationDefinition = TransformationRegistry.getInstance().get(transformFunctionUuid);
      if(transformationDefinition == null)
      {
        return null;
      }
      // The built function reuses the uuid as its code, because the registry entry is found by
      // that same string.
      TransformationFunction transformationFunction = new TransformationFunction();
      transformationFunction.setUuid(transformFunctionUuid);
      transformationFunction.setCode(transformFunctionUuid);
      // The label is always formatted in Locale.US, so registry-backed names do not follow the
      // session locale.
      transformationFunction.setName(transformationDefinition.getLabel().formatMessage(Locale.US));
      return transformationFunction;
    }
    return createTransformFunction(adaptation);
  }


  /**
   * Reads only uuid, name and code, and ignores any other columns. Unlike the registry fallback,
   * the code here may differ from the uuid.
   */
  private static TransformationFunction createTransformFunction(Adaptation transformFunctionRecord)
  {
    TransformationFunction transformationFunction = new TransformationFunction();
    transformationFunction.setUuid(transformFunctionRecord.getString(DintConfigurationPaths._DataIntegration_ReferenceData_TransformationFunction._Uuid));
    transformationFunction.setName(transformFunctionRecord.getString(DintConfigurationPaths._DataIntegration_ReferenceData_TransformationFunction._Name));
    transformationFunction.setCode(transformFunctionRecord.getString(DintConfigurationPaths._DataIntegration_ReferenceData_TransformationFunction._Code));
    return transformationFunction;
  }

  /**
   * @return {@link AdaptationTable} of {@link DintConfigurationPaths._DataIntegration_ReferenceData_TransformationFunction}
   */
  private static AdaptationTable getTransformationFunctionTable()
  {
    // Resolved again on every call. It is private, unlike the table getters of the other loaders.
    return EBXContainerReader.getConfigurationDataset().getTable(DintConfigurationPaths._DataIntegration_ReferenceData_TransformationFunction.getPathInSchema());
  }
}
