package com.valbenia.addon.mtdh;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;

import java.util.Set;

/**
 * Data factory for MTDH
 *
 * This interface provides access to the manager of data records for MTDH dataspace
 * as well as some utilities record methods
 * <br>
 */
public interface DataHierarchyDataFactory {

    /**
     * Create a blank BigData
     *
     * @return a blank Big Data
     */
    public BigData createBigData();

    /**
     * Create a blank classification group attribute object<br>
     * <br>
     * No record created
     *
     * @return a new classification group attribute object
     */
    public ClassificationGroupAttribute createClassificationGroupAttribute();

    /**
     * Create a blank classification group attribute list<br>
     * <br>
     * No record created
     *
     * @return a new blank sequence of classification group attributes
     */
    public ClassificationGroupAttributeList createClassificationGroupAttributeList();

    /**
     * Get set of attributes values
     *
     * @param cspga classification group attribute
     * @return the set of attributes values
     */
    public Set<ClassificationAttributeBean> getAttributesValues(ClassificationGroupAttribute cspga);

    // {{{ Business entity authorized by hierarchy

    /**
     * Get the business entity authorized by hierarchy from its adaptation
     * This method doesn't create a record in the dataspace
     *
     * @param adaptation Business entity Authorized by hierarchy from adaptation
     * @return The corresponding business entity authorized by hierarchy bean
     */
    public BusinessEntityAuthorizedByHierarchy getBusinessEntityAuthorizedByHierarchy(Adaptation adaptation);

    /**
     * Create a new business entity authorized by hierarchy
     * This method doesn't create anything in data dataspace directly
     *
     * @return The new business entity authorized by hierarchy
     */
    public BusinessEntityAuthorizedByHierarchy getBusinessEntityAuthorizedByHierarchy();

    /**
     * Get a reference to a bean which may exist in the dataspace
     *
     * @param pkBusinessEntityAuthByHierarchy
     * @return The corresponding business entity authorized by hierarchy
     */
    public BusinessEntityAuthorizedByHierarchy getBusinessEntityAuthorizedByHierarchy(PrimaryKey pkBusinessEntityAuthByHierarchy);

    /**
     * Get business entity authorized by hierarchy table
     *
     * @return The business entity authorized by hierarchy table
     */
    public AdaptationTable getBusinessEntityAuthorizedByHierarchyTable();

    // }}}

    // {{{ Business entity record

    /**
     * Get the business entity given to its adaptation
     * This method doesn't create a record in the dataspace
     *
     * @param adaptation Business entity from adaptation
     * @return The corresponding business entity bean
     */
    public BusinessEntityValue getBusinessEntityRecord(Adaptation adaptation);

    /**
     * Create a new business entity record
     * This method doesn't create anything in data dataspace directly
     *
     * @return The new business entity record
     */
    public BusinessEntityValue getBusinessEntityRecord();

    /**
     * Get a reference to a bean which may exist in the dataspace
     *
     * @param pkBusinessEntity
     * @return The corresponding business entity value
     */
    public BusinessEntityValue getBusinessEntityRecord(PrimaryKey pkBusinessEntity);

    /**
     * Get business entity record table
     *
     * @return The business entity record table
     */
    public AdaptationTable getBusinessEntityRecordTable();

    // }}}

    // {{{ Classification group authorized for a hierarchy version level

    /**
     * Get classification group authorized for a hierarchy version level
     * given to its adaptation
     * This method doesn't create a record in the dataspace
     *
     * @param adaptation Classification group authorized for a hierarchy version level given to its adaptation
     *
     * @return Classification group authorized for a hierarchy version level as a java bean
     */
    public ClassificationGroupAuthorizedByHierarchyVersionLevel getClassificationGroupAuthorizedByHierarchyVersionLevel(Adaptation adaptation);

    /**
     * Create a new classification group authorized for a hierarchy version level
     * This method doesn't create anything in data dataspace directly
     *
     * @return The new classification group authorized for a hierarchy version level
     */
    public ClassificationGroupAuthorizedByHierarchyVersionLevel getClassificationGroupAuthorizedByHierarchyVersionLevel();

    /**
     * Get a reference to a bean which may exist in the dataspace
     *
     * @param pkClassificationGroupAuthorized
     * @return Classification group authorized for a hierarchy version level
     */
    public ClassificationGroupAuthorizedByHierarchyVersionLevel getClassificationGroupAuthorizedByHierarchyVersionLevel(PrimaryKey pkClassificationGroupAuthorized);

    /**
     * Get classification group authorized for a hierarchy version level table
     *
     * @return The classification group authorized for a hierarchy version level table
     */
    public AdaptationTable getClassificationGroupAuthorizedByHierarchyVersionLevelTable();

    // }}}

    // {{{ Group of attributes

    /**
     * Get classification group for a business entity
     *
     * @param node
     * @return The classification group bean
     * @throws DataHierarchyException
     */
    public ClassificationGroupForBusinessEntity getClassificationGroupsByLevel(Node node) throws DataHierarchyException;

    /**
     * Parse a list of group of attributes
     *
     * @param encodedGroupsOfAttributes Multivalued string of group of attributes
     * @return List of group of attributes
     */
    public ClassificationGroupAttributeList parseGroupOfAttributes(String encodedGroupsOfAttributes);

    // }}}

    // {{{ Hierarchy

    /**
     * Given to its adaptation
     * This method doesn't create a record in the dataspace
     *
     * @param adaptation Hierarchy from adaptation
     *
     * @return Hierarchy as a java bean
     */
    public Hierarchy getHierarchy(Adaptation adaptation);

    /**
     * Create a new hierarchy
     * This method doesn't create anything in data dataspace directly
     *
     * @return The new hierarchy
     */
    public Hierarchy getHierarchy();

    /**
     * Get hierarchy table
     *
     * @return The hierarchy table
     */
    public AdaptationTable getHierarchyTable();

    // }}}

    // {{{ Hierarchy version

    /**
     * Get the hierarchy version given to its adaptation
     * This method doesn't create a record in the dataspace
     *
     * @param adaptation Hierarchy version from adaptation
     * @return Hierarchy version as a java bean
     */
    public HierarchyVersion getHierarchyVersion(Adaptation adaptation);

    /**
     * Create a new hierarchy version
     * This method doesn't create anything in data dataspace directly
     *
     * @return The new hierarchy version
     */
    public HierarchyVersion getHierarchyVersion();

    /**
     * Get a reference to a bean which may exist in the dataspace
     *
     * @param pkHierarchyVersion
     * @return The corresponding hierarchy version
     */
    public HierarchyVersion getHierarchyVersion(PrimaryKey pkHierarchyVersion);

    /**
     * Get hierarchy version table
     *
     * @return The hierarchy version table
     */
    public AdaptationTable getHierarchyVersionTable();

    // }}}

    // {{{ Hierarchy version level

    /**
     * Given its adaptation
     * This method doesn't create a record in the dataspace
     *
     * @param adaptationHierarchyVersionLevel Hierarchy version level adaptation
     *
     * @return Hierarchy version level as a java bean
     */
    public HierarchyVersionLevel getHierarchyVersionLevel(Adaptation adaptationHierarchyVersionLevel);

    /**
     * Create a new hierarchy version level
     * This method doesn't create anything in data dataspace directly
     *
     * @return The new hierarchy version level
     */
    public HierarchyVersionLevel getHierarchyVersionLevel();

    /**
     * Get a reference to a bean which may exist in the dataspace
     *
     * @param pkHierarchyVersionLevel
     * @return The corresponding hierarchy version level
     */
    public HierarchyVersionLevel getHierarchyVersionLevel(PrimaryKey pkHierarchyVersionLevel);

    /**
     * Get hierarchy version level table
     *
     * @return The hierarchy version level table
     */
    public AdaptationTable getHierarchyVersionLevelTable();

    // }}}

    // {{{ Node

    /**
     * Get the hierarchy level node given to its adaptation
     * This method doesn't create a record in the dataspace
     *
     * @param adaptation Hierarchy level node from adaptation
     * @return The corresponding node bean
     */
    public Node getNode(Adaptation adaptation);

    /**
     * Create a new node
     * This method doesn't create anything in data dataspace directly
     *
     * @return The new node
     */
    public Node getNode();

    /**
     * Get a reference to a bean which may exists in the dataspace
     *
     * @param pkNode
     * @return The corresponding node
     */
    public Node getNode(PrimaryKey pkNode);

    /**
     * Get node table
     *
     * @return The node table
     */
    public AdaptationTable getNodeTable();

    // }}}

    // {{{ Parsing

    /**
     * Parse a BigData
     *
     * @param encodedBigData String representation of BigData
     * @return The parsed BigData
     */
    public BigData parseBigData(String encodedBigData);

    // }}}

    // {{{ Authorized hierarchy

	/**
	 * Create a new authorized linking hierarchy
	 * This method doesn't create anything in data dataspace directly
	 *
	 * @return The new authorized linking hierarchy
	 */
	public AuthorizedLinkingHierarchy getAuthorizedLinkingHierarchy();

	/**
	 * Get table of authorized linking hierarchies
	 *
	 * @return the table of authorized linking hierarchies
	 */
	public AdaptationTable getAuthorizedLinkingHierarchyTable();

    // }}}

    // {{{ Node relation

	/**
	 * Create a new node relation
	 * This method doesn't create anything in data dataspace directly
	 *
	 * @return The new node relation
	 */
	public NodeRelation getNodeRelation();

	/**
	 * Get table of node relations
	 *
	 * @return the table of node relations
	 */
	public AdaptationTable getNodeRelationTable();

	// }}}

}
