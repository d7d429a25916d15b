/*
 * Configures the inherited default-option-values rule for the CSV list-separator option by
 * supplying that option's path and the value "listOther", which the parent class receives through
 * getCompareValue.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

public final class ListSeparatorCharacter_AccessRuleForDefaultOptionValues extends AccessRuleForDefaultOptionValuesTable
{
    
    @Override
    protected Path getPathOfRecord()
    {
        return DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ListSeparator;
    }
    
    @Override
    protected String getCompareValue()
    {
        return "listOther";
    }
    
}
