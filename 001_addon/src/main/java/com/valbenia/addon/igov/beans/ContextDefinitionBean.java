/*
 * Holds one context definition: a context key plus lists of definition, synonym and description
 * beans, and plain string lists of related definitions and universal synonyms. Getters return the
 * stored lists themselves, so callers can add to them in place. Setters replace the list reference
 * outright. validateContextDefinitionBean only turns a null context key into an empty string and
 * checks nothing else.
 */
package com.valbenia.addon.igov.beans;

import java.util.ArrayList;
import java.util.List;

public final class ContextDefinitionBean {
	
	private String fkContext = null;
	
	/**
	 * Every list starts empty rather than null, so a new bean can be read or appended to without a
	 * null check, though a setter may still store null.
	 */
	private List<DescriptionBean> definition = new ArrayList<DescriptionBean>();	
	private List<String> fkRelatedDefinition = new ArrayList<String>();
	
	private List<DescriptionBean> synonym = new ArrayList<DescriptionBean>();
	private List<String> universalSynonym = new ArrayList<String>();
	
	private List<DescriptionBean> description = new ArrayList<DescriptionBean>();
	
	public String getFkContext() {
		return fkContext;
	}
	
	public void setFkContext(String fkContext) {
		this.fkContext = fkContext;
	}
	
	public List<DescriptionBean> getDefinition() {
		return definition;
	}
	
	public void setDefinition(List<DescriptionBean> definition) {
		this.definition = definition;
	}
	
	public List<String> getFkRelatedDefinition() {
		return fkRelatedDefinition;
	}

	public void setFkRelatedDefinition(List<String> fkRelatedDefinition) {
		this.fkRelatedDefinition = fkRelatedDefinition;
	}

	public List<DescriptionBean> getSynonym() {
		return synonym;
	}
	
	public void setSynonym(List<DescriptionBean> synonym) {
		this.synonym = synonym;
	}
	
	public List<String> getUniversalSynonym() {
		return universalSynonym;
	}
	
	public void setUniversalSynonym(List<String> universalSynonym) {
		this.universalSynonym = universalSynonym;
	}
	
	public void validateContextDefinitionBean() {
		
		if (fkContext == null)
			fkContext = "";
	}

	public List<DescriptionBean> getDescription() {
		return description;
	}

	public void setDescription(List<DescriptionBean> description) {
		this.description = description;
	}

}
