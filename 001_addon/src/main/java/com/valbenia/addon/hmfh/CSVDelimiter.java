/*
 * Five delimiter constants, each pairing a configuration code such as "semicolon" with the
 * character it stands for. Either form can be parsed back to the shared instance, and getValue and
 * getCode expose both sides, so a delimiter chosen by code can be handed on as a character.
 */
package com.valbenia.addon.hmfh;

public final class CSVDelimiter {
	private final char value;
	private final String code;

	public static final CSVDelimiter SEMICOLON = new CSVDelimiter("semicolon",
			';');
	public static final CSVDelimiter COMMA = new CSVDelimiter("comma", ',');
	public static final CSVDelimiter TAB = new CSVDelimiter("tab", '\t');
	public static final CSVDelimiter PIPE = new CSVDelimiter("pipe", '|');
	public static final CSVDelimiter SPACE = new CSVDelimiter("space", ' ');

	/**
	 * Compares the character against each constant in turn; for example '\t' returns TAB and ':'
	 * returns null, so callers must check for null before use.
	 */
	public static CSVDelimiter parse(char value) throws HmfhException {
		if (SEMICOLON.value == value) {
			return SEMICOLON;
		} else if (COMMA.value == value) {
			return COMMA;
		} else if (PIPE.value == value) {
			return PIPE;
		} else if (SPACE.value == value) {
			return SPACE;
		} else if (TAB.value == value) {
			return TAB;
		}

		return null;
	}

	/**
	 * Case-sensitive code lookup: "tab" gives TAB, while "Tab" or null gives null.
	 */
	public static CSVDelimiter parse(String code) throws HmfhException {
		if (SEMICOLON.code.equals(code)) {
			return SEMICOLON;
		} else if (COMMA.code.equals(code)) {
			return COMMA;
		} else if (PIPE.code.equals(code)) {
			return PIPE;
		} else if (SPACE.code.equals(code)) {
			return SPACE;
		} else if (TAB.code.equals(code)) {
			return TAB;
		}

		return null;
	}

	private CSVDelimiter(String code, char value) {
		this.value = value;
		this.code = code;
	}

	public char getValue() {
		return value;
	}

	public String getCode() {
		return code;
	}

	public boolean isCOMMA() {
		return this == COMMA;
	}

	public boolean isPIPE() {
		return this == PIPE;
	}

	public boolean isSEMICOLON() {
		return this == SEMICOLON;
	}

	public boolean isSPACE() {
		return this == SPACE;
	}

	public boolean isTAB() {
		return this == TAB;
	}
}
