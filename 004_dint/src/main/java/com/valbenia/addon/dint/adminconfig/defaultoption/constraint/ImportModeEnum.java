/*
 * Supplies the fixed list of import modes for a configuration field, together with their localized
 * labels. getModeMap builds an ordered map from mode code to message. getValues exposes its keys
 * as the allowed values, and displayOccurrence uses the same map to turn a stored code into text
 * for a locale. Each call builds a new map, so the two lookups always agree and no state is shared
 * between calls.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.constraint;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ImportModeEnum
        implements ConstraintEnumeration<String>
{

    /**
     * No check is made here for each occurrence, so a stored value is not compared against
     * getValues at this point.
     */
    @Override
    public void checkOccurrence(String occurence, ValueContextForValidation valueContext) throws InvalidSchemaException
    {
        // Do nothing
    }

    @Override
    public String displayOccurrence(String occurence, ValueContext valueContext, Locale paramLocale) throws InvalidSchemaException
    {
        // The map is built again on each call. Wrapping it as unmodifiable only stops changes
        // through this reference.
        Map<String, UserMessage> modeMap = getModeMap();
        Map<String, UserMessage> modeMapImmutable = Collections.unmodifiableMap(modeMap);
        UserMessage enumMessage = modeMapImmutable.get(occurence);
        // The stored code, for example "UPDATE_ONLY", selects its message, which is then formatted
        // for the requested locale.
        return enumMessage.formatMessage(paramLocale);
    }

    @Override
    public List<String> getValues(ValueContext valueContext) throws InvalidSchemaException
    {
        Map<String, UserMessage> modeMap = getModeMap();
        Map<String, UserMessage> modeMapImmutable = Collections.unmodifiableMap(modeMap);
        Set<String> keySet = modeMapImmutable.keySet();
        // The values are copied into a new list. Because the map is a LinkedHashMap, the order is
        // the insertion order: UPDATE_OR_INSERT, REPLACE_ALL_CONTENT, UPDATE_ONLY, INSERT_ONLY,
        // DELETE_ONLY.
        return new ArrayList<>(keySet);
    }

    private static Map<String, UserMessage> getModeMap()
    {
        // A LinkedHashMap keeps insertion order, so the choices appear in the order they are put
        // below.
        Map<String, UserMessage> modeMap = new LinkedHashMap<>();
        modeMap.put("UPDATE_OR_INSERT", DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_OR_INSERT());
        modeMap.put("REPLACE_ALL_CONTENT", DintInfoMessages.get_Dint_Service_Import_ImportMode_REPLACE_ALL_CONTENT());
        modeMap.put("UPDATE_ONLY", DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_ONLY());
        modeMap.put("INSERT_ONLY", DintInfoMessages.get_Dint_Service_Import_ImportMode_INSERT_ONLY());
        modeMap.put("DELETE_ONLY", DintInfoMessages.get_Dint_Service_Import_ImportMode_DELETE_ONLY());
        return modeMap;
    }

    @Override
    public void setup(ConstraintContext paramConstraintContext)
    {
        // not applicable
    }

    @Override
    public String toUserDocumentation(Locale paramLocale, ValueContext paramValueContext) throws InvalidSchemaException
    {
        return null;
    }

}
