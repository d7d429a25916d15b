/*
 * Builds three sets of repository handles from three names: data, reference and configuration. For
 * each name it derives a branch key, a persistent dataset reference and a schema resource path, so
 * a branch, its dataset and its schema file share one name. Interface fields are implicitly public
 * static final.
 */
package com.valbenia.addon.mtdh;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.BranchKey;

public interface MtdhRepositoryConstants
{

	String MTDH_DATA_NAME = "ebx-addon-mtdh-data";
	String MTDH_REFERENCE_NAME = "ebx-addon-mtdh-reference";
	String MTDH_CONFIGURATION_NAME = "ebx-addon-mtdh-configuration";

	BranchKey BRANCH_KEY_MTDH_DATA = BranchKey.forBranchName(MTDH_DATA_NAME);
	BranchKey BRANCH_KEY_MTDH_REFERENCE = BranchKey.forBranchName(MTDH_REFERENCE_NAME);
	BranchKey BRANCH_KEY_MTDH_CONFIGURATION = BranchKey.forBranchName(MTDH_CONFIGURATION_NAME);

	AdaptationReference MTDH_DATA_DATASET = AdaptationReference.forPersistentName(MTDH_DATA_NAME);
	AdaptationReference MTDH_REFERENCE_DATASET = AdaptationReference.forPersistentName(MTDH_REFERENCE_NAME);
	AdaptationReference MTDH_CONFIGURATION_DATASET = AdaptationReference.forPersistentName(MTDH_CONFIGURATION_NAME);

	/**
	 * Each path is the schema folder, then the name, then ".xsd", so MTDH_DATA_SCHEMA_PATH is
	 * "/WEB-INF/ebx/schema/ebx-addon-mtdh-data.xsd".
	 */
	String MTDH_DATA_SCHEMA_PATH = "/WEB-INF/ebx/schema/" + MTDH_DATA_NAME + ".xsd";
	String MTDH_REFERENCE_SCHEMA_PATH = "/WEB-INF/ebx/schema/" + MTDH_REFERENCE_NAME + ".xsd";
	String MTDH_CONFIGURATION_SCHEMA_PATH = "/WEB-INF/ebx/schema/" + MTDH_CONFIGURATION_NAME + ".xsd";
}
