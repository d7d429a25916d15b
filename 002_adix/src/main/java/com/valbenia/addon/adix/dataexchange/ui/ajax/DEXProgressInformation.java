/*
 * Extends progress information with the data exchange spec being run and three sets of problem
 * columns: auto-increment SQL columns, SQL columns whose values cannot be parsed to their type,
 * and complex or multi-valued EBX columns. Each set is created once and never reassigned, so the
 * getters hand out the live set and changes made through it show in later reads. Despite their
 * names, the is... methods add one column, the add... methods copy a whole set in, and the
 * removeAll... methods empty one set.
 */
package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.SQLField;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Class contains information specialized for import/export operation
 * 
 */
public class DEXProgressInformation extends ProgressInformation
{
	/** DataExchangeSpec that the progressInformation is attached to */
	private DataExchangeSpec dataExchangeSpec;
	
	// Auto-increment SQL columns
    private final Set<SQLField> sqlColumnsAutoIncrement = new HashSet<>();
    // Invalid SQL column (having data type whose value is invalid (impossible parsing to data type))
    private final Set<SQLField> sqlColumnsInvalidDataTypes = new HashSet<>();
    // Invalid Complex EBX column
    private final Set<EBXField> ebxColumnsComplexAndMultiValues = new HashSet<>();

	public final DataExchangeSpec getDataExchangeSpec()
	{
		return dataExchangeSpec;
	}

	public final void setDataExchangeSpec(DataExchangeSpec dataExchangeSpec)
	{
		this.dataExchangeSpec = dataExchangeSpec;
	}
	
	/**
	 * Fixes the inherited renderer's boolean argument to false for every subclass that does not
	 * override this method.
	 */
	@Override
	public String getWebString()
	{
		return getWebString(false);
	}

    public final Set<SQLField> getSqlColumnsAutoIncrement() {
        return sqlColumnsAutoIncrement;
    }

    public final  Set<SQLField> getSqlColumnsInvalidDataTypes() {
        return sqlColumnsInvalidDataTypes;
    }

    public final  Set<EBXField> getEBXColumnsComplexAndMultiValues() {
        return ebxColumnsComplexAndMultiValues;
    }

    /**
     * Backed by a HashSet, so adding an equal column twice keeps a single entry.
     */
    public final void isSQLColumnAutoIncrement(SQLField sqlColumn) {
    	sqlColumnsAutoIncrement.add(sqlColumn);
    }

    public final void isSQLColumnInvalidDataType(SQLField sqlColumn) {
    	sqlColumnsInvalidDataTypes.add(sqlColumn);
    }

    public final void isEBXColumnComplexAndMultiValues(EBXField ebxColumn) {
        ebxColumnsComplexAndMultiValues.add(ebxColumn);
    }

    /**
     * A null argument throws on iterator(), and an empty set adds nothing. Each element goes
     * through the single-column method above.
     */
    public final void addSQLColumnsAutoIncrement(Set<SQLField> sqlColumnsAutoIncrement) {
    	Iterator<SQLField> iterator = sqlColumnsAutoIncrement.iterator();
    	while (iterator.hasNext()) {
    		SQLField invalidField = iterator.next();
    		isSQLColumnAutoIncrement(invalidField);
    	}
    }

    public final void addSQLColumnsInvalidDataType(Set<SQLField> sqlColumnsInvalidDataTypes) {
    	Iterator<SQLField> iterator = sqlColumnsInvalidDataTypes.iterator();
    	while (iterator.hasNext()) {
    		SQLField invalidField = iterator.next();
    		isSQLColumnInvalidDataType(invalidField);
    	}
    }

    public final void addEBXColumnsComplexAndMultiValues(Set<EBXField> ebxColumnsComplexAndMultiValues) {
    	Iterator<EBXField> iterator = ebxColumnsComplexAndMultiValues.iterator();
    	while (iterator.hasNext()) {
    		EBXField invalidField = iterator.next();
    		isEBXColumnComplexAndMultiValues(invalidField);
    	}
    }

    /**
     * Clears only this set; the other two column sets and the spec are untouched.
     */
    public final void removeAllSQLColumnAutoIncrement() {
    	sqlColumnsAutoIncrement.clear();
    }

    public final void removeAllSQLColumnInvalidDataType() {
    	sqlColumnsInvalidDataTypes.clear();
    }

    public final void removeAllEBXColumnComplexAndMultiValues() {
    	ebxColumnsComplexAndMultiValues.clear();
    }

	/**
	 * Returns the same live set as getEBXColumnsComplexAndMultiValues; the two getters differ only
	 * in capitalisation.
	 */
	public Set<EBXField> getEbxColumnsComplexAndMultiValues() {
		return ebxColumnsComplexAndMultiValues;
	}
}
