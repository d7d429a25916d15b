package com.valbenia.addon.dint.service.schema;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dint.schema.SchemaPath;
import com.valbenia.schema.Path;

/**
 * Represents the table path in the DC/EBX.
 * 
 */
public final class EBXSchemaPath implements SchemaPath {

    /**
     * The path.
     */
    private final String path;

    /**
     * The dataspace.
     */
    private final String dataspace;

    /**
     * The dataset.
     */
    private final String dataset;

    /**
     * Returns the real Adaptation table path.
     * 
     * @param uniqueTablePath
     *                   the unique table path
     * @param dataspace
     *                   the dataspace
     * @param dataset
     *                   the dataset
     */
    public static String getAdaptationTablePath(String uniqueTablePath, String dataspace, String dataset) {
        // replaceFirst reads the prefix as a regular expression and removes only its first match.
        // Example: "ds:data:/root/t" with "ds" and "data" gives "/root/t".
        String prefix = new StringBuilder(dataspace).append(":").append(dataset).append(":").toString();
        return uniqueTablePath.replaceFirst(prefix, "");
    }

    /**
     * Returns the unique table path of this table.
     * 
     * @param adaptationTable
     *                   the adaptation table
     */
    public static String getUniqueTablePath(AdaptationTable adaptationTable) {
        return getSchemaPath(adaptationTable).format();
    }

    /**
     * Returns the schema path of this table.
     * 
     * @param adaptationTable
     *                   the adaptation table
     */
    public static EBXSchemaPath getSchemaPath(AdaptationTable adaptationTable) {
        Adaptation containerAdaptation = adaptationTable.getContainerAdaptation();
        String dataspace = containerAdaptation.getHome().getKey().format();
        String dataset = containerAdaptation.getAdaptationName().getStringName();
        return new EBXSchemaPath(dataspace, dataset, adaptationTable.getTablePath().format());
    }

    /**
     * @param dataspace
     *            dataspace
     * @param dataset
     *            dataset
     * @param path
     *            DC/EBX table path
     */
    public EBXSchemaPath(String dataspace, String dataset, String path) {
        this.path = path;
        this.dataspace = dataspace;
        this.dataset = dataset;
    }

    /**
     * Returns the string path of the table path.
     */
    @Override
    public String format() {
        // Example: "ds", "data" and "/root/t" give "ds:data:/root/t". parse reverses this.
        return dataspace + ":" + dataset + ":" + path;
    }

    /**
     * Parses the string path into three parts (dataspace[may be hierarchy],
     * dataset and table path).
     * 
     * @param formattedPath
     *                   the string formatted path.
     */
    public static EBXSchemaPath parse(String formattedPath) {
        if (StringUtils.isEmpty(formattedPath)) {
            // This also rejects the empty string, despite the message.
            throw new IllegalArgumentException("Path cannot be null");
        }
        // The dataspace may itself contain colons, so only the last two parts are taken as dataset
        // and table. split drops trailing empty parts, so "ds:data:" has two parts and is
        // rejected.
        String[] splitValues = formattedPath.split(":");
        int length = splitValues.length;
        if (length < 3) {
            throw new IllegalArgumentException(formattedPath + " has wrong format. It must be " +
                "<dataspace>:<dataset>:<table path>");
        }
        String table = splitValues[length - 1];
        String dataset = splitValues[length - 2];
        // Everything before the last ":dataset:table" becomes the dataspace. Example:
        // "a:b:data:/root/t" gives dataspace "a:b".
        String dataspace = formattedPath.substring(0, formattedPath.lastIndexOf(":" + dataset + ":" + table));
        return new EBXSchemaPath(dataspace, dataset, table);
    }

    /**
     * Returns the dataspace.
     */
    public String getDataspace() {
        return this.dataspace;
    }

    /**
     * Returns the dataset.
     */
    public String getDataset() {
        return this.dataset;
    }

    /**
     * Returns the real table path.
     */
    public Path getTablePath() {
        return Path.parse(this.path);
    }

    /**
     * Uses all three parts and treats null as hash 0, matching equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((dataset == null) ? 0 : dataset.hashCode());
        result = prime * result + ((dataspace == null) ? 0 : dataspace.hashCode());
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        EBXSchemaPath other = (EBXSchemaPath) obj;
        if (dataset == null) {
            if (other.dataset != null) {
                return false;
            }
        } else if (!dataset.equals(other.dataset)) {
            return false;
        }
        if (dataspace == null) {
            if (other.dataspace != null) {
                return false;
            }
        } else if (!dataspace.equals(other.dataspace)) {
            return false;
        }
        if (path == null) {
            if (other.path != null) {
                return false;
            }
        } else if (!path.equals(other.path)) {
            return false;
        }
        return true;
    }

}
