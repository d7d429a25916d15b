package com.valbenia.schema.info;

import com.onwbp.base.text.Nomenclature;
import java.util.List;

/** Stands in for the platform's API: com.valbenia.schema.info.SchemaFacetEnumeration. */
public interface SchemaFacetEnumeration
{
    List getValues();

    boolean isEnumerationStatic();

    /** The values with their labels. */
    Nomenclature<Object> getNomenclature();
}
