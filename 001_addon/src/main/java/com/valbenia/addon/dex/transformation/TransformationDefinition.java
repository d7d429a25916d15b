/*
 * Metadata for a transformation that is registered in TransformationCatalog: a code and a label,
 * which add requires to be present, plus inputs, one output, parameters and two flags.
 * getTransformation returns the implementation for a given service type.
 */
package com.valbenia.addon.dex.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dex.configuration.ServiceType;

import java.util.List;

public interface TransformationDefinition {
   String getCode();

   UserMessage getLabel();

   UserMessage getDescription();

   List<InputDefinition> getInputDefinitions();

   OutputDefinition getOutputDefinition();

   List<ParameterDefinition> getParameterDefinitions();

   Transformation getTransformation(ServiceType serviceType);

   boolean isBidirectional();

   boolean isAggregation();
}
