/*
 * Identifies a table by dataspace key, dataset name and table path, so the table can be stored,
 * compared and found again later through a repository without holding it. equals and hashCode use
 * these three values, so descriptors built from separate lookups of the same table are equal and
 * can key hash collections, as GraphNode does. getTable resolves the live table. equalsToTable
 * compares against a live table, and equalsInModel compares schema and path with another
 * descriptor.
 */
package com.valbenia.addon.gram.graph;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

public final class TableDescriptor 
{ 
    private final Path  tablePath;
    private final AdaptationName dataset;
    private final HomeKey dataspace;
    
	/**
	 * All three identifiers are read once at construction; a null table throws
	 * NullPointerException.
	 */
	public TableDescriptor(final AdaptationTable table)
	{
		this.tablePath = table.getTablePath();
		this.dataset = table.getContainerAdaptation().getAdaptationName();
		this.dataspace = table.getContainerAdaptation().getHome().getKey();		
	}
	

	public Path getTablePath() {
		return tablePath;
	}

	public AdaptationName getDataset() {
		return dataset;
	}


	public HomeKey getDataspace() {
		return dataspace;
	}
	
	public AdaptationTable getTable(final Repository repository)
	{
	
		// Each lookup step returns null instead of throwing when its part no longer exists, for
		// example a dataspace removed after the descriptor was built.
		AdaptationHome lookupHome = repository.lookupHome(this.dataspace);
		if(lookupHome == null) 
		{
			return null;
		}
		
		Adaptation lookupDataset = lookupHome.findAdaptationOrNull(this.dataset);
		
		if(lookupDataset == null) 
		{
			return null;
		}
		
		// A path that is not a table in this dataset's schema raises PathAccessException, which is
		// also turned into null.
		try {
			return lookupDataset.getTable(this.tablePath);
		} catch (PathAccessException e) 
		{
			return null;
		}
	}
	
	@Override
	public String toString() 
	{       
	    // GraphNode.toString appends an underscore and the formatted primary key to this string.
	    return this.dataspace.format() + "_"+this.dataset.getStringName()+"_" + this.tablePath.format();
	}
	

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Uses the same three fields as equals, so equal descriptors always produce the same hash.
		result = prime * result + ((this.dataspace == null) ? 0 : this.dataspace.hashCode());
		result = prime * result + ((this.dataset == null) ? 0 : this.dataset.hashCode());
		result = prime * result + ((this.tablePath == null) ? 0 : this.tablePath.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		TableDescriptor other = (TableDescriptor) obj;
		// The fields are checked in a different order than in hashCode, but the set of fields is
		// the same, so the hash contract holds.
		if (this.dataset == null)
		{
			if (other.dataset != null)
			{
				return false;
			}
		}
		else if (!this.dataset.equals(other.dataset))
		{
			return false;
		}
		if (this.dataspace == null)
		{
			if (other.dataspace != null)
			{
				return false;
			}
		}
		else if (!this.dataspace.equals(other.dataspace))
		{
			return false;
		}
		if (this.tablePath == null)
		{
			if (other.tablePath != null)
			{
				return false;
			}
		}
		else if (!this.tablePath.equals(other.tablePath))
		{
			return false;
		}
		return true;
	}


	/**
	 * Compares against a live table field by field, with the same null handling as equals, without
	 * building a new descriptor. A null table gives false.
	 */
	public boolean equalsToTable(AdaptationTable table)
	{
		if(table == null) 
		{
			return false;
		}
		
		Adaptation containerAdaptation = table.getContainerAdaptation();
		
		AdaptationName adaptationName = containerAdaptation.getAdaptationName();
		if (this.dataset == null)
		{
			if (adaptationName != null)
			{
				return false;
			}
		}
		else if (!this.dataset.equals(adaptationName))
		{
			return false;
		}
		
		HomeKey homeKey = containerAdaptation.getHome().getKey();
		if (this.dataspace == null)
		{
			if (homeKey != null)
			{
				return false;
			}
		}
		else if (!this.dataspace.equals(homeKey))
		{
			return false;
		}
		
		Path tablePath = table.getTablePath();
		
		if (this.tablePath == null)
		{
			if (tablePath != null)
			{
				return false;
			}
		}
		else if (!this.tablePath.equals(tablePath))
		{
			return false;
		}
		return true;
	}


	/*
	 * The Model of the two table descriptors are the same. 
	 */
	public boolean equalsInModel(final Repository repo,TableDescriptor aTableDescriptor) 
	{
		
		// Both descriptors must resolve in the given repository; a missing dataspace or dataset on
		// either side gives false rather than an exception.
		AdaptationHome currentHome = repo.lookupHome(this.dataspace);
		if(currentHome == null) 
		{
			return false;
		}
		
		Adaptation currentDataset = currentHome.findAdaptationOrNull(this.dataset);
		
		if(currentDataset == null) 
		{
			return false;
		}
		
		AdaptationHome aHome = repo.lookupHome(aTableDescriptor.getDataspace());
		
		if(aHome == null) 
		{
			return false;
		}
		
		Adaptation aDataset = aHome.findAdaptationOrNull(aTableDescriptor.getDataset());
		
		if(aDataset == null) 
		{
			return false;
		}
		
		// A matching schema location and formatted table path mean both tables share a model, even
		// when they sit in different datasets or dataspaces.
		if(currentDataset.getSchemaLocation().equals(aDataset.getSchemaLocation())) 
		{
			return this.tablePath.format().equals(aTableDescriptor.getTablePath().format());
		}
		
		return false;
	}	
	
}
