/*
 * Names the kind of item an export error concerns, keyed by a lowercase label. parse matches the
 * label exactly and falls back to UNKNOWN for null or unmatched text. UNKNOWN has no is-method of
 * its own.
 */
package com.valbenia.addon.igov.enumerations;

public enum ExportErrorType {

	ITEM("item"),
	
	RULE("rule"),
	
	UNKNOWN("unknown");
	
	private final String value;
	
	private ExportErrorType(String value) {
		this.value = value;
	}
	
	public static ExportErrorType parse(final String value) {
		
		for (final ExportErrorType type : ExportErrorType.values()) {
			
			if (type.value.equals(value)) {
				
				return type;
			}
		}
		
		return ExportErrorType.UNKNOWN;
	}
	
	public boolean isItem() {
		
		return this == ExportErrorType.ITEM;
	}
	
	public boolean isRule() {
		
		return this == ExportErrorType.RULE;
	}
	
	@Override
	public String toString() {
		
		return this.value;
	}
}
