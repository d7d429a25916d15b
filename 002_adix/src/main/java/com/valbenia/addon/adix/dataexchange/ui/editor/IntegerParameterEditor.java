/*
 * Checks that a string parameter holds an integer and stores it back in canonical form; for
 * example "007" becomes "7" and "+5" becomes "5".
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.addon.dex.transformation.ParameterFormatInputContext;

/**
 * Editor of an Integer parameter.
 */
public final class IntegerParameterEditor extends StringParameterEditor
{
  @Override
  public ParameterBean formatInput(ParameterFormatInputContext editorContext)
      throws DataExchangeException
  {
    final ParameterBean bean = super.formatInput(editorContext);
    try
    {
      // Null and empty values pass unchanged, so an unset parameter is not rejected.
      if (bean.getValue() == null)
      {
        return bean;
      }
      if ("".equals(bean.getValue()))
      {
        return bean;
      }
      final int intValue = Integer.valueOf(bean.getValue());
      bean.setValue(String.valueOf(intValue));
      return bean;
    }
    catch (final Exception ex)
    {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Validation_Parameters_InvalidIntegerValue());
    }
  }
}
