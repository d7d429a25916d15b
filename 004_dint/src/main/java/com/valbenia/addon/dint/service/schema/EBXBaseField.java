/*
 * A base schema field that wraps a platform SchemaNode together with the field's own path and the
 * path of its table. It also carries the changeable metadata attached to a field: label, index,
 * key, read-only, computed, cardinality and multi-value settings. Fields form a tree through the
 * child list, and a field nested under a repeated group records that group's path and its nesting
 * depth. Identity rests only on the formatted field path and formatted table path, so two
 * instances with the same paths are equal whatever their labels or flags.
 */
package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.SchemaPath;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class EBXBaseField extends EBXField {

	/**
	 * Children are only appended, and getChildFields returns this live list, so callers can change
	 * it directly.
	 */
	private final List<EBXBaseField> childFields = new ArrayList<>();

	private final SchemaNode schemaNode;

	private final EBXSchemaPath tablePath;

	private final GenericDintPath path;

	private String label;

	private final DataType dataType;

	private boolean multiValued;

	private boolean primaryKey;

	/**
	 * Set only for a field under a multi-valued complex group; isFieldUnderMultiComplexGroup tests
	 * whether it is non-null.
	 */
	private Path multiComplexPath;

	private int nestedMultiLevel;

	private int index;

	private boolean readOnly;

	private boolean computed;

	private Cardinality cardinality;

	protected EBXBaseField(SchemaNode schemaNode, EBXSchemaPath tablePath, GenericDintPath path, String label,
			DataType dataType, boolean multiValued) {
		this.schemaNode = schemaNode;
		this.path = path;
		this.tablePath = tablePath;
		this.label = label;
		this.dataType = dataType;
		this.multiValued = multiValued;
	}

	public final Cardinality getCardinality() {
		return cardinality;
	}

	public final void setCardinality(Cardinality cardinality) {
		this.cardinality = cardinality;
	}

	public final boolean isComputed() {
		return computed;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void setComputed(boolean computed) {
		this.computed = computed;
	}

	public final boolean isReadOnly() {
		return readOnly;
	}

	public final void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public final void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	public final boolean isPrimaryKey() {
		return this.primaryKey;
	}

	@Override
	public final SchemaPath getPath() {
		return this.path;
	}

	@Override
	public final String getLabel() {
		return label;
	}

	@Override
	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	@Override
	public final DataType getDataType() {
		return dataType;
	}

	@Override
	public final SchemaNode getSchemaNode() {
		return schemaNode;
	}

	@Override
	public final boolean isMultiValued() {
		return multiValued;
	}

	public boolean isComplex() {
		return schemaNode.isComplex();
	}

	/**
	 * Returns an empty list at this level; the method is not final, so subclasses that hold
	 * foreign keys can override it.
	 */
	public List<EBXForeignKeyField> getChildrenForeignKeyFields() {
		return Collections.emptyList();
	}

	public final void addChildField(EBXBaseField field) {
		this.childFields.add(field);
	}

	public final void addChildFields(List<EBXBaseField> fields) {
		this.childFields.addAll(fields);
	}

	public final List<EBXBaseField> getChildFields() {
		return this.childFields;
	}

	public final Path getMultiComplexPath() {
		return multiComplexPath;
	}

	public final void setMultiComplexPath(Path multiComplexPath) {
		this.multiComplexPath = multiComplexPath;
	}

	public final void setMultiValued(boolean multiValued) {
		this.multiValued = multiValued;
	}

	public final boolean isFieldUnderMultiComplexGroup() {
		return multiComplexPath != null;
	}

	public final void setNestedMultiLevel(int nestedMultiLevel) {
		this.nestedMultiLevel = nestedMultiLevel;
	}

	public final int getNestedMultiLevel() {
		return nestedMultiLevel;
	}

	@Override
	public EBXSchemaPath getTablePath() {
		return this.tablePath;
	}

	/**
	 * Hashes the same two formatted strings that equals compares, which keeps hashCode consistent
	 * with equals; both methods are final, so subclasses cannot change that pairing.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((path == null) ? 0 : path.format().hashCode());
		result = prime * result + ((tablePath == null) ? 0 : tablePath.format().hashCode());
		return result;
	}

	/**
	 * getClass is used rather than instanceof, so instances of two different subclasses with
	 * identical paths are never equal.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		EBXBaseField other = (EBXBaseField) obj;
		if (path == null) {
			if (other.path != null) {
				return false;
			}
		} else if (!path.format().equals(other.path.format())) {
			return false;
		}
		if (tablePath == null) {
			if (other.tablePath != null) {
				return false;
			}
		} else if (!tablePath.format().equals(other.tablePath.format())) {
			return false;
		}
		return true;
	}

	@Override
	public final String toString() {
		return "EBXField [path=" + path.format() + ", label=" + label + ", dataType=" + dataType + ", multiValued="
				+ this.multiValued + ", primaryKey=" + this.isPrimaryKey() + "]";
	}
}
