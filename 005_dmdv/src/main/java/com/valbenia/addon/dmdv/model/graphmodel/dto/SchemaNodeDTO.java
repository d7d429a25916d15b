/*
 * Pair of strings, a formatted schema location and a formatted path, from which NodeSpecification
 * looks its schema node up again.
 */
package com.valbenia.addon.dmdv.model.graphmodel.dto;

public class SchemaNodeDTO {

	private String schemaLocationFormat;
	private String path;

	/**
	 * Leaves both fields null; a JSON binder fills them through the setters.
	 */
	public SchemaNodeDTO() {
		super();
	}

	public SchemaNodeDTO(String schemaLocationFormat, String path) {
		super();
		this.schemaLocationFormat = schemaLocationFormat;
		this.path = path;
	}

	public String getSchemaLocationFormat() {
		return this.schemaLocationFormat;
	}

	public void setSchemaLocationFormat(String schemaLocationFormat) {
		this.schemaLocationFormat = schemaLocationFormat;
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public String toString() {
		return "SchemaNodeDTO [schemaLocationFormat=" + this.schemaLocationFormat + ", path=" + this.path + "]";
	}

}
