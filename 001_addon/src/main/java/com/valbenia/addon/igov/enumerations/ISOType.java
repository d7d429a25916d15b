package com.valbenia.addon.igov.enumerations;

/**
 * All types of ISO components
 */
public enum ISOType {

	/**
	 * Each ISO component type carries a display name and a hex RGB colour string.
	 */
	OBJECT_CLASS("Object Class", "#FFF0A0"),

	PROPERTY("Property", "#E8D0FF"),

	DEC("D.E.C", "#E0E0FF"),

	VALUE_DOMAIN("Value Domain", "#FFFFE0"),

	DATA_ELEMENT("Data Element", "#E0F0F0"),

	UNKNOWN("UNKNOWN", "#F0F0F0");

	private final String value;

	private final String color;

	private ISOType(String value, String color) {

		this.value = value;

		this.color = color;
	}

	/**
	 * @param value
	 * @return ISOType
	 */
	public static ISOType parse(final String value) {

		// UNKNOWN's own value "UNKNOWN" also matches here; every other unmatched or null input
		// falls through to it as well.
		for (final ISOType isoType : ISOType.values()) {

			if (isoType.value.equals(value)) {

				return isoType;
			}
		}

		return ISOType.UNKNOWN;
	}

	/**
	 * @return true if ISO component is a object class else false
	 */
	public boolean isObjectClass() {

		return this == ISOType.OBJECT_CLASS;
	}

	/**
	 * @return true if ISO component is a property else false
	 */
	public boolean isProperty() {

		return this == ISOType.PROPERTY;
	}

	/**
	 * @return true if ISO component is a dec else false
	 */
	public boolean isDEC() {

		return this == ISOType.DEC;
	}

	/**
	 * @return true if ISO component is a value domain else false
	 */
	public boolean isValueDomain() {

		return this == ISOType.VALUE_DOMAIN;
	}

	/**
	 * @return true if ISO component is a data element else false
	 */
	public boolean isDataElement() {

		return this == ISOType.DATA_ELEMENT;
	}

	@Override
	public String toString() {

		return this.value;
	}

	/**
	 * 
	 * @return String
	 */
	public String getColor() {

		return this.color;
	}

	/**
	 * @param isoType
	 * @param ebxType
	 * @return String
	 */
	public static String parseToString(String isoType, String ebxType) {

		if (ISOType.OBJECT_CLASS.value.equals(isoType)) {

			return EBXType.parse(ebxType).toString();
		}

		if (ISOType.PROPERTY.value.equals(isoType)) {

			return EBXType.parse(ebxType).toString();
		}

		if (ISOType.DEC.value.equals(isoType)) {

			return ISOType.DEC.toString();
		}

		if (ISOType.VALUE_DOMAIN.value.equals(isoType)) {

			return EBXType.DATA_TYPE.toString();
		}

		if (ISOType.DATA_ELEMENT.value.equals(isoType)) {

			return ISOType.DATA_ELEMENT.toString();
		}

		return ""; //$NON-NLS-1$
	}
}
