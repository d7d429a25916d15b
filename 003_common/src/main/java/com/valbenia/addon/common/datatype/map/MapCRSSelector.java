/*
 * Lists the allowed values of a string field by reading the name of every record in a CRS table,
 * which sits in a configuration dataspace and dataset fixed by constants. getValues builds the
 * list; displayOccurrence shows the stored value as the label.
 */
package com.valbenia.addon.common.datatype.map;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.CommonConstant;
import com.valbenia.addon.common.datatype.map.models.MapPaths;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MapCRSSelector implements ConstraintEnumeration<String>
{

    @Override
    public void setup(ConstraintContext aContext)
    {
    }

    @Override
    public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException
    {
    }

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException
    {
        return null;
    }

    @Override
    public List<String> getValues(ValueContext aContext) throws InvalidSchemaException
    {
        // The dataspace, dataset and table are looked up again on each call, so the list always
        // matches the table's current contents.
        final Repository repository = Repository.getDefault();
        final AdaptationHome dataspace = repository.lookupHome(CommonConstant.Configuration.DATASPACE);
        final Adaptation dataset = dataspace.findAdaptationOrNull(CommonConstant.Configuration.DATASET);
        final AdaptationTable table = dataset.getTable(MapPaths._Root_Map_configuration_Crs.getPathInSchema());
        // No filter or sort is set on the request, so every record comes back, in the order the
        // request yields them.
        final Request request = table.createRequest();
        final RequestResult requestResult = request.execute();
        final List<String> result = new ArrayList<>();
        try
        {
            Adaptation record = null;
            while ((record = requestResult.nextAdaptation()) != null)
            {
                result.add(record.getString(MapPaths._Root_Map_configuration_Crs._Root_Map_configuration_Crs_Name));
            }
        }
        finally
        {
            // Closing in finally releases the result even when reading a record throws.
            requestResult.close();
        }
        // An empty table gives an empty list, and two records with the same name put that name in
        // the list twice.
        return result;
    }

    @Override
    public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale) throws InvalidSchemaException
    {
        // The stored name is shown unchanged, whatever the locale.
        return aValue;
    }
}
