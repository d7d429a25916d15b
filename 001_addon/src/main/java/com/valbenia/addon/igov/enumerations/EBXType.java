/*
 * Lists the kinds of model element, each tied to a display label. parse maps a label back to its
 * constant by exact, case-sensitive match and returns NOT_EBX for unknown text or null. toString
 * returns that same label, so parse(t.toString()) gives back t for every constant.
 */
package com.valbenia.addon.igov.enumerations;

public enum EBXType {
	
	TABLE("Table"),
	
	FIELD("Field"),
	
	GROUP_FIELD("Group of Fields"),
	
	COMPLEX("Complex Data Type"),
	
	DOMAIN("Domain"),
	
	DATA_TYPE("Data Type"),
	
	DATA_VALUE("Data Value"),
	
	ASSOCIATION("Association"),
	
	NOT_EBX("Not EBX");
	
	private final String value;
	
	private EBXType(String value) {
		this.value = value;
	}
	
	/**
	 * Example: parse("Group of Fields") gives GROUP_FIELD, while parse("group of fields") gives
	 * NOT_EBX.
	 */
	public static EBXType parse(final String value) {
		
		for (final EBXType ebxType : EBXType.values()) {
			
			if (ebxType.value.equals(value)) {
				
				return ebxType;
			}
		}
		
		return EBXType.NOT_EBX;
	}
	
	public boolean isTable() {
		
		return this == EBXType.TABLE;
	}
	
	public boolean isField() {
		
		return this == EBXType.FIELD;
	}
	
	public boolean isGroupField() {
		
		return this == EBXType.GROUP_FIELD;
	}
	
	public boolean isComplexType() {
		
		return this == EBXType.COMPLEX;
	}
	
	public boolean isDomain() {
		
		return this == EBXType.DOMAIN;
	}
	
	public boolean isDataType() {
		
		return this == EBXType.DATA_TYPE;
	}
	
	public boolean isDataValue() {
		
		return this == EBXType.DATA_VALUE;
	}
	
	public boolean isAssociation() {
		
		return this == EBXType.ASSOCIATION;
	}
	
	public boolean isNotEBX() {
		
		return this == EBXType.NOT_EBX;
	}
	
	@Override
	public String toString() {
		
		return this.value;
	}
}
