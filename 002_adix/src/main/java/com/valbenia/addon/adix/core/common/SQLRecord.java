package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * This class contains single data of a record (list of record values) from the external database table.
 */
public final class SQLRecord implements Record<SQLField> {
	private final Map<SQLField, Object> values;
	/**
	 * Neither index nor table takes part in equals or hashCode. Two records from different rows or
	 * tables can therefore be equal.
	 */
	private final int index;
	private SQLTable table;

	public SQLRecord(int index) {
		values = new HashMap<SQLField, Object>();
		this.index = index;
	}

	/**
	 * The given map is stored as is, so later changes to it show in this record. It may be null,
	 * and hashCode and equals accept a null map.
	 */
	public SQLRecord(Map<SQLField, Object> values, int index) {
		this.values = values;
		this.index = index;
	}

	public void add(SQLField column, Object value) {
		this.values.put(column, value);
	}

	public Map<SQLField, Object> getSQLValues() {
		return values;
	}

	@Override
	public SQLTable getTable() {
		return this.table;
	}

	public void setTable(SQLTable table){
		this.table = table;
	}

	@Override
	public Object getValue(SQLField col) {
		return values.get(col);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result;
		if (values == null)
			return result;
		if (values.isEmpty())
		{
			result = prime * result + values.hashCode();
			return result;
		}
		result = prime * result;
		// Entry hashes are summed, so the result does not depend on the map's iteration order.
		// Null-valued entries are skipped, as equals treats them like absent fields.
		for (Map.Entry<SQLField, Object> sqlFieldByValue : values.entrySet())
		{
			SQLField sqlField = sqlFieldByValue.getKey();
			Object value = sqlFieldByValue.getValue();
			if (value == null)
				continue;
			// For example, BigDecimal 2.50 and 2.5 both add Double 2.5's hash.
			result = result + Objects.hashCode(sqlField);
			if(BigDecimal.class.isInstance(value))
			{
				// numerically equal decimals with different scales must hash alike
				Double _value = Double.valueOf(((BigDecimal)value).stripTrailingZeros().doubleValue());
				result = result + _value.hashCode();
			}
			else
				result = result + Objects.hashCode(value);
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {

		// 1. The two object have the same reference.
		if (this == obj)
			return true;

		// 2. One of two object is null.
		if (obj == null)
			return false;

		// 3. Check if the class are the same.
		if(!SQLRecord.class.isInstance(obj))
			return false;

		// 4. Check all the properties.
		SQLRecord other = (SQLRecord) obj;

		if (this.values == null) {
			return other.values == null;
		}
		else if (other.values == null)
		{
			return false;
		}

		
		// The check walks the entries of both records. A field absent on one side matches only a
		// null value on the other.
		for(Map.Entry<SQLField, Object> entry : this.values.entrySet())
		{
			if(!equalsValue(entry.getValue(), other.values.get(entry.getKey())))
				return false;
		}
		for(Map.Entry<SQLField, Object> entry : other.getSQLValues().entrySet())
		{
			Object value = this.values.get(entry.getKey());
			if(equalsValue(value,entry.getValue()))
				continue;
			else
				return false;
		}

		return true;
	}

	@Override
	public int getIndex() {
		return this.index;
	}
	
	/**
	 * BigDecimals are compared with compareTo, so 1.0 and 1.00 match even though BigDecimal.equals
	 * rejects them.
	 */
	private boolean equalsValue(Object data, Object inputValue)
	{
		if (data == null)
		{
			return (inputValue == null);
		}

		if (data.equals(inputValue))
		{
			return true;
		}
		else if (BigDecimal.class.isInstance(inputValue) && BigDecimal.class.isInstance(data))
		{
			BigDecimal number1 = (BigDecimal) inputValue;
			BigDecimal number2 = (BigDecimal) data;
			if (number1.compareTo(number2) == 0)
				return true;
			else
				return false;
		}
		
		return false;	
	}

}
