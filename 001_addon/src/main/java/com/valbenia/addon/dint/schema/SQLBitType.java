/*
 * Bit data type whose length is part of its identity; all lengths share the code SQL_BIT and carry
 * String values under STRING. Length 1 reuses a shared default instance, while any other length
 * gets a fresh object on each getInstance call.
 */
package com.valbenia.addon.dint.schema;

import com.onwbp.base.text.UserMessage;

public final class SQLBitType implements DataType {

	private static final String CODE = "SQL_BIT";

	private static final SQLBitType DEFAULT_INSTANCE = new SQLBitType(1);

	public static SQLBitType getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Non-bit types return false; the code check always passes for a SQLBitType, so the result
	 * depends on the length being 1.
	 */
	public static boolean isOneBitType(DataType type) {
		if (!(type instanceof SQLBitType)) {
			return false;
		}
		SQLBitType bitType = (SQLBitType) type;
		return CODE.equals(bitType.getCode()) && 1 == bitType.getLength();
	}

	public static boolean isBitType(String code) {
		return CODE.equals(code);
	}

	public static SQLBitType getInstance(int length) {
		if (length == 1) {
			return DEFAULT_INSTANCE;
		}
		return new SQLBitType(length);
	}

	private final int length;
	private final UserMessage label;

	private SQLBitType(int length) {
		this.length = length;
		// Label example: length 8 gives "Bit (8)", length 1 gives "Bit".
		if (length == 1) {
			this.label = UserMessage.createInfo("Bit");
		} else {
			this.label = UserMessage.createInfo(new StringBuilder("Bit (").append(length).append(")").toString());
		}
	}

	public int getLength() {
		return length;
	}

	@Override
	public String getCode() {
		return CODE;
	}

	@Override
	public UserMessage getLabel() {
		return label;
	}

	@Override
	public DataType extendFrom() {
		return DefaultDataTypes.STRING;
	}

	@Override
	public Class<?> getValueClass() {
		return String.class;
	}

}
