/*
 * Public access to EBXField's protected nested multi level from other packages.
 */
package com.valbenia.addon.dint.schema;

public final class SchemaBridge {

	public static int getNestedMultiLevel(EBXField field) {
		return field.getNestedMultiLevel();
	}
	
	private SchemaBridge() {
	}

}
