/*
 * Defines the "no transfer" choice for a mapped field. Its code is
 * TransformationFunctionType.NO_TRANSFER's value, its input and parameter lists are empty, and its
 * output carries null description and type. getTransformation returns null for every service type,
 * so choosing it yields no transformation to run, including for TRANSFER.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.TransformationFunctionType;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.transformation.InputDefinition;
import com.valbenia.addon.dex.transformation.OutputDefinition;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Transformation definition which allows to not transfer the mapped field.
 */
public final class ON_NoTransferDefinition implements TransformationDefinition
{

  @Override
  public String getCode()
  {
    // Taken from the enum rather than a literal, so the code matches whatever value NO_TRANSFER
    // carries.
    return TransformationFunctionType.NO_TRANSFER.getValue();
  }

  @Override
  public UserMessage getLabel()
  {
    return DataExchangeInfoMessages.get_Ui_Label_Transformation_NoTransfer_Name();
  }

  @Override
  public UserMessage getDescription()
  {
    return DataExchangeInfoMessages.get_Ui_Label_Transformation_NoTransfer_Description();
  }

  @Override
  public List<InputDefinition> getInputDefinitions()
  {
    return new ArrayList<InputDefinition>();
  }

  @Override
  public OutputDefinition getOutputDefinition()
  {
    // Neither description nor schema type is given, since no value is produced for the field.
    return new OutputDefinition(null, null, false);
  }

  @Override
  public List<ParameterDefinition> getParameterDefinitions()
  {
    return new ArrayList<ParameterDefinition>();
  }

  @SuppressWarnings("rawtypes")
  @Override
  public Transformation getTransformation(final ServiceType serviceType)
  {
    // Null for every service type, TRANSFER included, unlike the other definitions, which map
    // TRANSFER to a variant.
    return null;
  }

  @Override
  public boolean isBidirectional()
  {
    return true;
  }

  @Override
  public boolean isAggregation()
  {
    return false;
  }

}
