/*
 * Identifies a table by dataspace key, dataset name and table path, so it can serve as a lookup
 * key and be resolved back to live objects on demand. Each constructor computes the hash once from
 * the string forms of the three parts, and equals compares the parts with their own equals.
 * getAdaptationTable and getTableLabel look the table up again on every call, so a descriptor can
 * outlive the table it names.
 */
package com.valbenia.addon.dmdv.dataaccess.cache.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

/**
 * The Class TableDescriptor.
 */
public final class TableDescriptor {

    /** The table path. */
    private final Path tablePath;

    /** The dataset. */
    private final AdaptationName dataset;

    /** The dataspace. */
    private final HomeKey dataspace;

    /** The hash code. */
    private int hashCode;

    /**
     * Instantiates a new table descriptor.
     *
     * @param tablePath the table path
     * @param dataset the dataset
     * @param dataspace the dataspace
     */
    public TableDescriptor(Path tablePath, AdaptationName dataset, HomeKey dataspace) {
        // Nulls are accepted here, and both the hash and equals handle null parts.
        this.tablePath = tablePath;
        this.dataset = dataset;
        this.dataspace = dataspace;
        // The hash is cached, and it stays valid because the three parts are final.
        this.hashCode = computeHashcode();
    }

    /**
     * Instantiates a new table descriptor.
     *
     * @param table the table
     */
    public TableDescriptor(AdaptationTable table) {
        // The parts are read from a live table, so the table must not be null.
        this.tablePath = table.getTablePath();
        this.dataset = table.getContainerAdaptation().getAdaptationName();
        this.dataspace = table.getContainerAdaptation().getHome().getKey();
        this.hashCode = computeHashcode();
    }

    /**
     * Gets the table path.
     *
     * @return the table path
     */
    public Path getTablePath() {
        return tablePath;
    }

    /**
     * Gets the dataset.
     *
     * @return the dataset
     */
    public AdaptationName getDataset() {
        return dataset;
    }

    /**
     * Gets the dataspace.
     *
     * @return the dataspace
     */
    public HomeKey getDataspace() {
        return dataspace;
    }
    
    /**
     * Gets the adaptation table.
     *
     * @return the adaptation table
     */
    public AdaptationTable getAdaptationTable() {
        // Resolves the table step by step and returns null when the dataspace, the dataset or the
        // table path cannot be found.
        Repository repository = DMDVFactory.getInstance().getRepository();
        AdaptationHome lookupHome = repository.lookupHome(dataspace);
        if(lookupHome == null) {
            return null;
        }
        Adaptation lookupDataset = lookupHome.findAdaptationOrNull(dataset);
        if(lookupDataset  == null) {
            return null;
        }
        try {
            // A path that is absent from the dataset throws PathAccessException, which is mapped
            // to the same null result.
            return lookupDataset.getTable(tablePath);
        } catch(PathAccessException e) {
            // table path not found in the dataset
        }
        return null;
    }
    
    @Override
    public String toString() {
        // Uses the formatted dataspace key and the dataset's string name, so both must be non-null
        // here.
        String datasetBean = "Dataset [homeKey=" +this.dataspace.format() +
            ", adaptationName=" + this.dataset.getStringName() + "]";

        return "Table [tablePath=" + this.tablePath.format()+ ", datasetBean="
            + datasetBean + "]";
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Returns the value cached at construction rather than computing it again.
        return hashCode;
    }

    /**
     * Compute hashcode.
     *
     * @return the int
     */
    private int computeHashcode() {
        final int prime = 31;
        int datasetHashCode = 1;
        // The dataset part mixes the dataset name hash and the dataspace hash.
        datasetHashCode = prime * datasetHashCode + ((this.dataset == null) ? 0 : this.dataset.getStringName().hashCode());
        datasetHashCode = prime * datasetHashCode + ((this.dataspace == null) ? 0 : this.dataspace.format().hashCode());
        int result = 1;
        // That combined part counts only when the dataspace is non-null, even if a dataset is set.
        // With all parts null: result = 31*1 + 0 = 31, then 31*31 + 0 = 961.
        result = prime * result + ((this.dataspace == null) ? 0 : datasetHashCode);
        result = prime * result + ((this.tablePath == null) ? 0 : this.tablePath.format().hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so equality is only ever true between two TableDescriptors.
        if (getClass() != obj.getClass()) {
            return false;
        }
        TableDescriptor other = (TableDescriptor) obj;
        if (this.dataset == null) {
            if (other.dataset != null) {
                return false;
            }
        } else if (!this.dataset.equals(other.dataset)) {
            return false;
        }
        if (this.dataspace == null) {
            if (other.dataspace != null) {
                return false;
            }
        } else if (!this.dataspace.equals(other.dataspace)) {
            return false;
        }
        if (this.tablePath == null) {
            if (other.tablePath != null) {
                return false;
            }
        } else if (!this.tablePath.equals(other.tablePath)) {
            return false;
        }
        return true;
    }

    public String getTableLabel(Locale locale) {
    	// Goes through DataAccess with no null checks, so the dataset and the table node must both
    	// exist when this is called.
    	Adaptation datasetAdaptation = DataAccess.getInstance().getDataset(dataset, dataspace);
    	SchemaNode schemaNode = datasetAdaptation.getSchemaNode();
    	return schemaNode.getNode(tablePath).getLabel(locale);
    }
}
