/*
 * Supplies the choices for an application-type field. getValues runs a request over the
 * application-type table of the current dataset and collects the non-empty code of each record in
 * result order. displayOccurrence shows a stored value as its own text.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ApplicationTypeEnumeration extends CommonEnumeration
{

  @Override
  public String displayOccurrence(
      Object aValue,
      ValueContext vContext,
      Locale locale)
      throws InvalidSchemaException
  {
    if(aValue == null)
    {
      // Null shows as an empty string; any other value goes through String.valueOf, so the label
      // is the code itself.
      return "";
    }
    return String.valueOf(aValue);
  }

  @Override
  public List<String> getValues(
      ValueContext vContext)
      throws InvalidSchemaException
  {
    List<String> applicationTypes = new ArrayList<String>();
    AdaptationTable applicationTypeTable = AdministrationItemModelUtils.getInstance().getApplicationTypeTable(vContext.getAdaptationInstance());
    Request request = applicationTypeTable.createRequest();
    RequestResult requestResult = request.execute();
    // The finally block closes the request result even if reading a record throws.
    try
    {
      Adaptation record;
      while ((record = requestResult.nextAdaptation()) != null)
      {
        String code = record.getString(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Code);
        if(AddonStringUtils.isEmpty(code))
        {
          // Records with an empty code never become choices; a code held by two records is listed
          // twice, since the list keeps duplicates.
          continue;
        }
        applicationTypes.add(code);
      }

    }
    finally
    {
      requestResult.close();
    }
    return applicationTypes;
  }

}
