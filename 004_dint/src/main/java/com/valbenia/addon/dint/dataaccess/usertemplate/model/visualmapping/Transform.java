/*
 * Persisted record for one transformation step in a visual mapping, stored under the
 * VisualMapping/Transform table path. It holds a transformation function, an ordered list of
 * parameters and a position, and points to its mapping through visualMappingId. The function can
 * be given as an object or as a bare code string. The parameter list is a single final list that
 * the setters refill rather than replace.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping;

import com.valbenia.addon.common.persistence.PersistedBean;
import com.valbenia.addon.common.persistence.annotations.PersistedField;
import com.valbenia.addon.common.persistence.annotations.PersistedPrimaryKey;
import com.valbenia.addon.common.persistence.annotations.PersistedRecord;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.Parameter;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.TransformationFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@PersistedRecord(tablePath = "/DataIntegration/VisualMapping/Transform")
public final class Transform extends PersistedBean {

	@PersistedPrimaryKey
	@PersistedField(path="./uuid")
	private String uuid;
	
	@PersistedField
	private String name;
	
	@PersistedField
	private String description;
	
	@PersistedField(path="./transformationFunction")
	private TransformationFunction transformationFunction;

	@PersistedField(path="./fkVisualMapping")
	private String visualMappingId;
	
	/**
	 * Final and owned by this object; getParameters hands out this same list, so edits made
	 * through it change the transform.
	 */
	@PersistedField(path="./parameters")
	private final List<Parameter> parameters = new ArrayList<Parameter>();
	
	@PersistedField(path="./position")
	private Position position;
	
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public TransformationFunction getTransformationFunctionObj() {
		return transformationFunction;
	}
	
	/**
	 * Returns only the function's code and needs a function set first, otherwise a
	 * NullPointerException is thrown.
	 */
	public String getTransformationFunction() {
		return transformationFunction.getCode();
	}
	
	public void setTransformationFunction(TransformationFunction transformationFunction) {
		this.transformationFunction = transformationFunction;
	}
	
	/**
	 * Builds a new TransformationFunction that carries only the given string, as both code and
	 * uuid; for example "X" gives code "X" and uuid "X", and all other fields keep their defaults.
	 */
	public void setTransformationFunction(String transformationFunction) {
		TransformationFunction function = new TransformationFunction();
		function.setCode(transformationFunction);
		function.setUuid(transformationFunction);
		this.transformationFunction = function;
	}
	public List<Parameter> getParameters() {
		return parameters;
	}
	
	/**
	 * Clears first and then copies the elements, so later changes to the caller's list do not
	 * reach this one.
	 */
	public void setParameters(List<Parameter> parameters) {
		this.parameters.clear();
		this.parameters.addAll(parameters);
	}
	
	public void addParameters(List<Parameter> parameters) {
		this.parameters.addAll(parameters);
	}
	
	public void addParameters(Parameter... parameters) {
		this.parameters.addAll(Arrays.asList(parameters));
	}
	
	public String getVisualMappingId() {
		return visualMappingId;
	}
	
	public void setVisualMappingId(String visualMappingId) {
		this.visualMappingId = visualMappingId;
	}
	
	public Position getPosition() {
		return position;
	}
	
	public void setPosition(Position position) {
		this.position = position;
	}
}
