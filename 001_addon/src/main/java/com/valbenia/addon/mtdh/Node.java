/*
 * Describes a hierarchy node as a DataHierarchyBean that can be read and changed. Links to other
 * records appear as foreign-key strings, such as getFKHierarchyVersion and getFKParentNode, and
 * several also appear as resolved objects. The resolving getters for hierarchy version, hierarchy
 * and business entity record declare DataHierarchyException, while getParentNode does not. Each
 * foreign-key setter takes a key string, so a link is changed by key. The level setters take
 * Integer while the matching getters return int.
 */
package com.valbenia.addon.mtdh;

import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.mtdh.datatype.NameByLocale;

import java.util.Locale;

public interface Node extends DataHierarchyBean
{
	
	String getCode() throws DataHierarchyException;
	String getFKHierarchyVersion() throws DataHierarchyException;
	HierarchyVersion getHierarchyVersion() throws DataHierarchyException;

	String getFKHierarchy();
	Hierarchy getHierarchy() throws DataHierarchyException;
	
	String getFKScope();
	
	NodeTypeEnumeration getNodeType();
	int getLevel();
	int getExpectedLevel();
	boolean isActive();
	String getFKParentNode();
	
	/**
	 * Returns the classification group attributes of this node.
	 */
	ClassificationGroupAttributeList getAttributes();

	String getFKBusinessEntity();
	String getFKBusinessEntityRecord();
	
	BusinessEntityValue getBusinessEntityRecord() throws DataHierarchyException;
	String getXPath();
	
	int getOrder();
	
	boolean isFakeNode();
	
	NameByLocale getName();
	String getNameByLocaleOrPrimaryKey(Locale preferredLocale);
	
	RequestResult getLinkedNodes();
	boolean hasLinkedNodes();
	
	//Setter
	void setFKParentNode(String fKParentNode);
	void setExpectedLevel(Integer expectedLevel);
	void setActive(boolean active);
	void setFKScope(String fKScope);
	void setNodeType(String nodeType);
	void setFKHierarchy(String fKHierarchy);
	void setFKHierarchyVersion(String fKHierarchyVersion);
	void setCode(String code);
	void setLevel(Integer level);
	void setName(NameByLocale nameByLocale);
	void setFKBusinessEntity(String fKBusinessEntity);
	void setFKBusinessEntityRecord(String fKBusinessEntityRecord);
	void setClassificationGroupAttributeList(ClassificationGroupAttributeList classificationGroupAttributeList);
	
	Node getParentNode();
}
