/*
 * Immutable input for a metadata creation service: the shared repository, data model and session,
 * plus an ISO type, a logical data type, a universal name and per-context definitions. The
 * constructor stores what it gets, with one exception: a null definition list becomes an empty
 * list. As a result getDefinitionBeans never returns null, and callers can loop over it without a
 * check.
 */
package com.valbenia.addon.igov.services.metadatacreation;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.igov.beans.ContextDefinitionBean;
import com.valbenia.addon.igov.enumerations.EBXType;
import com.valbenia.addon.igov.enumerations.ISOType;
import com.valbenia.addon.igov.services.IGovServiceSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public final class IGovServiceMetadataCreationSpec extends IGovServiceSpec
{
	private final ISOType        isoType;
	private final EBXType        logicalDataType;
	private final String         universalName;
	private final List<ContextDefinitionBean> definitionBeans;
	
	private final boolean isUpdateOnDuplicate;

	public IGovServiceMetadataCreationSpec(final HomeKey igovRepository, 
			                               final PrimaryKey dataModel, 
			                               final Session session, 
			                               final ISOType isoType, 
			                               final EBXType logicalDataType, 
			                               final String universalName, 
			                               final List<ContextDefinitionBean> definitionBeans, 
			                               final boolean isUpdateOnDuplicate) {
		
		super(igovRepository, dataModel, session);
		this.isoType = isoType;
		this.logicalDataType = logicalDataType;
		this.universalName = universalName;
		// A non-null list is kept as the same object rather than copied, so later changes by the
		// caller show through getDefinitionBeans.
		this.definitionBeans = (definitionBeans == null) ? new ArrayList<ContextDefinitionBean>(): definitionBeans;
		this.isUpdateOnDuplicate = isUpdateOnDuplicate;
	}
	
	// Getter
	public ISOType getIsoType() 
	{
		return this.isoType;
	}
	
	public EBXType getLogicalDataType() 
	{
		return this.logicalDataType;
	}
	
	public String getUniversalName() 
	{
		return this.universalName;
	}
	
	public List<ContextDefinitionBean> getDefinitionBeans() 
	{
		return this.definitionBeans;
	}
	
	public boolean isUpdateOnDuplicate() 
	{
		return this.isUpdateOnDuplicate;
	}
	
}
