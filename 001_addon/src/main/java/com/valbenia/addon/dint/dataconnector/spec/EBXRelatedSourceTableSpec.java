/*
 * Collects what is needed to read one main table together with its related tables. The main table
 * and the request that selects its records are fixed at construction, and relationships are
 * gathered afterwards. Callers fill the spec through the three addRelationship overloads and the
 * two setters, then read it back through the getters. Nothing is validated, so the spec holds
 * whatever it is given.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.schema.relationships.ExplicitRelationship;
import com.valbenia.schema.relationships.ReverseRelationshipInterDataset;
import com.valbenia.schema.relationships.ReverseRelationshipIntraDataset;

import java.util.ArrayList;
import java.util.List;

public final class EBXRelatedSourceTableSpec
{
	private final AdaptationTable mainTable;
	private final Request mainTableRequest;
	/**
	 * The three lists start empty and only grow. addRelationship appends without checking for
	 * duplicates or null, so a relationship added twice appears twice.
	 */
	private final List<ExplicitRelationship> explicitRelationships = new ArrayList<>();
	private final List<ReverseRelationshipIntraDataset> reverseSameDatasetRelationships = new ArrayList<>();
	private final List<ReverseRelationshipInterDataset> reverseOtherDatasetRelationships = new ArrayList<>();
	/**
	 * Both single main relationships stay null until their setters are called, so readers must
	 * handle null.
	 */
	private ReferencedRelationshipTable mainReferencedRelationship;
	private ReferencingRelationshipTable mainReferencingRelationship;

	public EBXRelatedSourceTableSpec(AdaptationTable mainTable, Request mainTableRequest)
	{
		this.mainTable = mainTable;
		this.mainTableRequest = mainTableRequest;

	}

	public ReferencingRelationshipTable getMainReferencingRelationship()
	{
		return mainReferencingRelationship;
	}

	public void setMainReferencingRelationship(ReferencingRelationshipTable mainReferencingRelationship)
	{
		this.mainReferencingRelationship = mainReferencingRelationship;
	}

	public ReferencedRelationshipTable getMainReferencedRelationship()
	{
		return mainReferencedRelationship;
	}

	public void setMainReferencedRelationship(ReferencedRelationshipTable mainReferencedRelationship)
	{
		this.mainReferencedRelationship = mainReferencedRelationship;
	}

	/**
	 * Java picks which of the three overloads runs at compile time, from the declared type of the
	 * argument rather than its runtime class. Each relationship therefore lands in the list that
	 * matches that declared type.
	 */
	public void addRelationship(ExplicitRelationship relationship)
	{
		this.explicitRelationships.add(relationship);
	}

	public void addRelationship(ReverseRelationshipIntraDataset relationship)
	{
		this.reverseSameDatasetRelationships.add(relationship);
	}

	public void addRelationship(ReverseRelationshipInterDataset relationship)
	{
		this.reverseOtherDatasetRelationships.add(relationship);
	}

	public Request getMainTableRequest()
	{
		return mainTableRequest;
	}

	/**
	 * Returns the live list rather than a copy, so changes made through it are seen by this spec
	 * and by every other caller.
	 */
	public List<ExplicitRelationship> getExplicitRelationships()
	{
		return explicitRelationships;
	}

	public List<ReverseRelationshipIntraDataset> getReverseSameDatasetRelationships()
	{
		return reverseSameDatasetRelationships;
	}

	public List<ReverseRelationshipInterDataset> getReverseOtherDatasetRelationships()
	{
		return reverseOtherDatasetRelationships;
	}

	public AdaptationTable getMainTable()
	{
		return mainTable;
	}
}
