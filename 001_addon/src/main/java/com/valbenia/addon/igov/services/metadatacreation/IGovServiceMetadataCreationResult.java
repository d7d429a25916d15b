/*
 * Result of a metadata creation, which adds the primary key the service reports to the shared
 * result.
 */
package com.valbenia.addon.igov.services.metadatacreation;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.igov.services.IGovServiceResult;

public interface IGovServiceMetadataCreationResult extends IGovServiceResult
{
	// Getter
	public PrimaryKey getPrimaryKey();
}
