/*
 * Carries one transform parameter as a plain mutable bean: a name, a type code string and an
 * untyped value.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata;

/**
 * A parameter value of a transform (the ./parameters list of a Transform record): its name, the
 * code of its data type and its value.
 */
public final class Parameter {

	private String parameterName;

	private String type;

	/**
	 * Held as Object; nothing here checks it against the type code.
	 */
	private Object value;

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
