/*
 * Carries a filter's verdict on one XML configuration record. Accepted defaults to false, so a
 * record is rejected unless the filter explicitly accepts it.
 */
package com.valbenia.addon.adix.core.xmlfilter;

/**
 * What a {@link DEXConfigurationXMLFilter} decides about one record of the XML configuration:
 * whether it is accepted for the import.
 */
public final class DEXConfigurationXMLFilterResult
{
	private boolean accepted;

	public boolean isAccepted()
	{
		return accepted;
	}

	public void setAccepted(final boolean accepted)
	{
		this.accepted = accepted;
	}
}
