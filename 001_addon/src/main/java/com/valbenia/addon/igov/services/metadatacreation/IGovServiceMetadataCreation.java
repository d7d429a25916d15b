/*
 * Contract for a service that turns a metadata creation spec into its result.
 */
package com.valbenia.addon.igov.services.metadatacreation;

public interface IGovServiceMetadataCreation
{
	public IGovServiceMetadataCreationResult execute(final IGovServiceMetadataCreationSpec spec);
}
