/*
 * Abstract base for fields backed by a schema node, where every capability query answers false or
 * empty by default. Subclasses override the flags they support together with the matching
 * accessors. getEnumLabelField, getForeignKeyLabelField and getChildForeignKeyField throw
 * IllegalStateException unless overridden, so callers test isEnum or isForeignKey first.
 */
package com.valbenia.addon.dint.schema;

import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Collections;
import java.util.Iterator;

public abstract class EBXField implements Field {

	public abstract SchemaNode getSchemaNode();
	
	public boolean isPrimaryKey() {
		return false;
	}
	
	public boolean isForeignKey() {
		return false;
	}

	public boolean isComplex() {
		return false;
	}
	
	public boolean isEnum() {
		return false;
	}
	
	public boolean isPrimaryKeyLabelIncluded() {
		return false;
	}
	
	public boolean isForeignKeyLabel() {
		return false;
	}
	
	public boolean isEnumLabel() {
		return false;
	}
	
	public EBXField getEnumLabelField() {
		throw new IllegalStateException("This instance is not an enum field");
	}
	
	public EBXField getForeignKeyLabelField() {
		throw new IllegalStateException("This instance is not a foreign key field");
	}
	
	public Iterator<Path> getChildrenForeignKeyPaths() {
		return Collections.emptyIterator();
	}
	
	public EBXField getChildForeignKeyField(Path pathInAdaptation) {
		throw new IllegalStateException("This instance is not a foreign key field");
	}
	
	/**
	 * Protected, so code outside the package reads it through SchemaBridge.
	 */
	protected int getNestedMultiLevel() {
		return 0;
	}

}
