/*
 * Groups the data of one foreign key column: the column itself, plus two maps keyed by link field.
 * One map gives the field mapping for each level, and the other gives that level's child link
 * fields.
 */
package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.SpreadsheetField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  This class contains information of FK: main FK column; Key column & value column of each FK level...
 */
public final class ReferenceColumnData
{
	private final EBXField mainFKColumn;
	private final Map<EBXLinkField, FieldMapping<EBXField, SpreadsheetField>> fkInforMappings;
	private final Map<EBXLinkField,List<EBXLinkField>> childLinkFields;
	
	public ReferenceColumnData(EBXField mainFKColumn)
    {
        this.mainFKColumn = mainFKColumn;
        // Both maps start empty and are returned directly by their getters, so callers fill them
        // in place.
        fkInforMappings   = new HashMap<EBXLinkField, FieldMapping<EBXField,SpreadsheetField>>();
        childLinkFields   = new HashMap<EBXLinkField,List<EBXLinkField>>();
    }
	
	public EBXField getMainFKColumn() {
		return mainFKColumn;
	}
	
	public Map<EBXLinkField, FieldMapping<EBXField, SpreadsheetField>> getFkInforMappings() {
		return fkInforMappings;
	}
	
	public Map<EBXLinkField, List<EBXLinkField>> getChildLinkFields() {
		return childLinkFields;
	}
}
