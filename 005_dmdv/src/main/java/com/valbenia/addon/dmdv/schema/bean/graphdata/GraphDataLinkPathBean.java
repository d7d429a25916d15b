/*
 * Holds one link path: a foreign-key label, a reverse-direction flag and a conditional-filter
 * label. equals and hashCode compare all three fields, and a null field matches only null.
 * getConditionalFilter creates an empty filter on its first read, and equality then sees that new
 * object.
 */
package com.valbenia.addon.dmdv.schema.bean.graphdata;

import com.valbenia.addon.dmdv.schema.bean.DefaultLabelBean;

/**
 * Object Bean to store details for one Link path
 *
 */
public final class GraphDataLinkPathBean {

	private DefaultLabelBean foreignKey;
	private Boolean isReverseDirection;
	private DefaultLabelBean conditionalFilter;
	
	/**DEFAULT COSNTRUCTOR**/
	public GraphDataLinkPathBean(){}
	
	public GraphDataLinkPathBean(final DefaultLabelBean fk, final Boolean isRvsDr, final DefaultLabelBean cf){
		this.foreignKey = fk;
		this.isReverseDirection = isRvsDr;
		this.conditionalFilter = cf;
	}
	
	public DefaultLabelBean getForeignKey(){return this.foreignKey;}
	/**
	 * Unlike the plain getter, this dereferences foreignKey, so it throws a NullPointerException
	 * while no foreign key has been set.
	 */
	public String getForeignKeyValue(){return foreignKey.getLabel();}
	public void setForeignKey(final DefaultLabelBean foreignKey){this.foreignKey = foreignKey;}
	
	public Boolean getIsReverseDirection(){return this.isReverseDirection;}
	public void setIsReverseDirection(final Boolean isReverseDirection){this.isReverseDirection = isReverseDirection;}

	/** (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Standard 31-multiplier mix over the three fields, with 0 for a null field; with all
		// three null the result is 31*(31*(31*1)) = 29791.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((conditionalFilter == null) ? 0 : conditionalFilter.hashCode());
		result = prime * result + ((foreignKey == null) ? 0 : foreignKey.hashCode());
		result = prime * result + ((isReverseDirection == null) ? 0 : isReverseDirection.hashCode());
		return result;
	}

	/** (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match; since the class is final, this behaves like an instanceof check.
		if (getClass() != obj.getClass())
			return false;
		GraphDataLinkPathBean other = (GraphDataLinkPathBean) obj;
		if (conditionalFilter == null) {
			if (other.conditionalFilter != null)
				return false;
		} else if (!conditionalFilter.equals(other.conditionalFilter))
			return false;
		if (foreignKey == null) {
			if (other.foreignKey != null)
				return false;
		} else if (!foreignKey.equals(other.foreignKey))
			return false;
		if (isReverseDirection == null) {
			if (other.isReverseDirection != null)
				return false;
		} else if (!isReverseDirection.equals(other.isReverseDirection))
			return false;
		return true;
	}
	public DefaultLabelBean getConditionalFilter() {
		// Lazily creates an empty filter, so callers never get null here; the field changes as a
		// side effect, so hashCode and equals can differ before and after this first call.
		if(conditionalFilter == null){
			conditionalFilter = new DefaultLabelBean();
		}
		return conditionalFilter;
	}
	public void setConditionalFilter(final DefaultLabelBean conditionalFilter) {
		this.conditionalFilter = conditionalFilter;
	}
	
	
}
