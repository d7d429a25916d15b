package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

/**
 * Computes a record's full path as its XsdPath value, then the separator, then its XsdName value.
 * Subclasses say where each part comes from.
 */
public abstract class FullPathFunction implements ValueFunction
{

  /**
   * Return the value of the XsdPath field.
   *
   * @param adaptation
   *          the occurrence
   * @return the value of the XsdPath field
   */
  protected abstract String valueOfXsdPath(Adaptation adaptation);

  /**
   * Return the path of the XsdName field.
   *
   * @return the path of the XsdName field
   */
  protected abstract Path xsdNamePath();

  @Override
  public final Object getValue(Adaptation adaptation)
  {
    // Only table records carry the fields read below, so any other adaptation gets null.
    if (!adaptation.isTableOccurrence())
    {
      return null;
    }
    final StringBuilder sb = new StringBuilder();
    final String xsdPath = this.valueOfXsdPath(adaptation);
    // An empty XsdPath still gets the separator, so XsdName "Person" gives SLASH + "Person".
    if (!AddonStringUtils.isEmpty(xsdPath))
    {
      sb.append(xsdPath);
    }
    sb.append(DMLConstants.SLASH);
    sb.append(adaptation.getString(this.xsdNamePath()));

    return sb.toString();
  }

  @Override
  public final void setup(ValueFunctionContext aContext)
  {
  }
}
