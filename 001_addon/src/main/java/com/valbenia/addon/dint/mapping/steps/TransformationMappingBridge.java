/*
 * Exposes three methods of TransformationMappingStep as public static calls, each forwarding
 * straight to the given step: setting its unbounded input flag, setting its unbounded output flag
 * and reading its parameter map.
 */
package com.valbenia.addon.dint.mapping.steps;

import java.util.Map;

public class TransformationMappingBridge
{
  public static void setUnboundedInputSize(TransformationMappingStep transformationStep, boolean unboundedInputSize)
  {
    transformationStep.setUnboundedInputSize(unboundedInputSize);
  }

  public static void setUnboundedOutputSize(TransformationMappingStep transformationStep, boolean unbounded)
  {
    transformationStep.setUnboundedOutputSize(unbounded);
  }

  public static Map<String, String> getParams(TransformationMappingStep transformationStep)
  {
    return transformationStep.getParams();
  }
}
