package com.valbenia.addon.dataexchange;

import com.valbenia.schema.Path;

import java.util.Map;

/**
 * Export specification.
 * 
 * <ul>
 * <li>Export type (see {@link DataExchangeExportType})
 * <li>Target application logical name and version
 * <li>Predicates (WHERE clauses)
 * </ul>
 * 
 */
public class DataExchangeExportSpec extends DataExchangeSpec
{
	/**
	 * All fields are null until set; none has a default.
	 */
	private DataExchangeExportType exportType;
	private String targetApplicationLogicalName;
	private String targetVersion;
	/**
	 * Keys are paths and values are WHERE clause text. The map is stored by reference, and null
	 * means no predicates.
	 */
	private Map<Path, String> predicates;

	/**
	 * Returns the type of export.
	 * 
	 * @return the type of export.
	 */
	public final DataExchangeExportType getExportType()
	{
		return exportType;
	}

	/**
	 * Set the type of export.
	 * 
	 * @param exportType
	 *            type of export.
	 */
	public final void setExportType(DataExchangeExportType exportType)
	{
		this.exportType = exportType;
	}

	/**
	 * @return the logical name.
	 */
	public final String getTargetApplicationLogicalName()
	{
		return this.targetApplicationLogicalName;
	}

	/**
	 * @param targetApplicationLogicalName
	 *            the logical name to set.
	 */
	public final void setTargetApplicationLogicalName(String targetApplicationLogicalName)
	{
		this.targetApplicationLogicalName = targetApplicationLogicalName;
	}

	/**
	 * @return the target version.
	 */
	public final String getTargetVersion() {
		return targetVersion;
	}

	/**
	 * Sets the target version.
	 * @param version target version.
	 */
	public final void setTargetVersion(String version) {
		this.targetVersion = version;
	}

	/**
	 * @return the predicates. Can be <code>null</code>
	 */
	public final Map<Path, String> getPredicates()
	{
		return this.predicates;
	}

	/**
	 * Set the predicates
	 * @param predicates
	 * 				The map of path and where clause
	 */
	public final void setPredicates(Map<Path, String> predicates)
	{
		this.predicates = predicates;
	}

	/**
	 * Not supported.
	 * @throws UnsupportedOperationException always.
	 */
	public boolean isWriteAccessLockDisabled()
	{
		// Always throws. Subclasses keep this behaviour unless they override it.
		throw new UnsupportedOperationException();
	}

    /**
     * Not supported.
     * @param writeAccessLockDisabled ignored
     * @throws UnsupportedOperationException always.
     */
    public void setWriteAccessLockDisabled(boolean writeAccessLockDisabled)
    {
        // Always throws, even before the argument is looked at.
        throw new UnsupportedOperationException();
    }
}
