/*
 * Holds an XSD name and a group path as strings. equals and hashCode are both based on these two
 * fields, so instances can serve as keys in hash sets and maps.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller;

public final class  XSDField{

	//-------------------------------------------------------------------------
	private String xsdName;
	private String groupPath;

	//-------------------------------------------------------------------------
	public void setXsdName(String xsdName){
		this.xsdName = xsdName;
	}

	//-------------------------------------------------------------------------
	public void setGroupPath(String groupPath){
		this.groupPath = groupPath;
	}

	//-------------------------------------------------------------------------
	public String getGroupPath(){
		return groupPath;
	}

	//-------------------------------------------------------------------------
	public String getXsdName(){
		return xsdName;
	}

	//-------------------------------------------------------------------------
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Null fields hash as 0, matching equals, where two nulls count as equal. Both fields have
		// setters, so changing one while the instance sits in a hash set or map leaves it stored
		// under its old hash.
		result = prime * result + ((xsdName == null) ? 0 : xsdName.hashCode());
		result = prime * result + ((groupPath == null) ? 0 : groupPath.hashCode());
		return result;
	}

	//-------------------------------------------------------------------------
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class; since the class is final, this matches an instanceof
		// check.
		if (getClass() != obj.getClass())
			return false;
		XSDField other = (XSDField) obj;
		if (xsdName == null) {
			if (other.xsdName != null)
				return false;
		} else if (!xsdName.equals(other.xsdName))
			return false;
		if (groupPath == null) {
			if (other.groupPath != null)
				return false;
		} else if (!groupPath.equals(other.groupPath))
			return false;
		return true;
	}

}
