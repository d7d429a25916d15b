/*
 * Maps a separator name such as "comma" to the separator text that toString returns. parse matches
 * the name exactly and returns OTHER for unknown names or null.
 */
package com.valbenia.addon.igov.enumerations;

@Deprecated
public enum ExportSeparator {

	COMMA("comma", ","),

	SEMICOLON("semicolon", ";"),
	
	TAB("tab", String.valueOf('\t')),
	
	SPACE("space", " "),
	
	/**
	 * OTHER carries a null value, so toString on it returns null rather than text.
	 */
	OTHER("other", null);
	
	private final String name;
	
	/**
	 * Not final, yet no code here changes it after construction.
	 */
	private String value;
	
	private ExportSeparator(String name, String value) {
		
		this.value = value;
		
		this.name = name;
	}
	
	public static ExportSeparator parse(final String name) {
		
		for (final ExportSeparator separatorName : ExportSeparator.values()) {
			
			if (separatorName.name.equals(name)) {
				
				return separatorName;
			}
		}

		return ExportSeparator.OTHER;
	}

	public boolean isComma() {
		
		return this == ExportSeparator.COMMA;
	}

	public boolean isSemicolon() {

		return this == ExportSeparator.SEMICOLON;
	}

	public boolean isTab() {
		
		return this == ExportSeparator.TAB;
	}
	
	public boolean isSpace() {
		
		return this == ExportSeparator.SPACE;
	}
	
	public boolean isOther() {
		
		return this == ExportSeparator.OTHER;
	}
	
	@Override
	public String toString() {

		return this.value;
	}
}
