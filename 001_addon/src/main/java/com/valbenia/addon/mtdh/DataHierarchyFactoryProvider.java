package com.valbenia.addon.mtdh;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.mtdh.reference.DataHierarchyReferenceContext;
import com.valbenia.addon.mtdh.reference.DataHierarchyReferenceContextBridge;
import com.valbenia.addon.mtdh.reference.DataHierarchyReferenceFactory;
import com.valbenia.instance.Repository;

/**
 * A factory provider
 *
 */
public final class DataHierarchyFactoryProvider {

    /**
     * Holder
     */
    private static DataHierarchyOperations operations;
    /**
     * Both fields are set together by init and stay null until then. Being static, one pair is
     * shared by all callers.
     */
    private static DataHierarchyFactory factory;

    /**
     * Constructor
     */
    private DataHierarchyFactoryProvider() {
        super();
    }

	// Data context

	/**
	 * Get the default data context of the repository of the given dataspace
	 *
	 * @param currentHome
	 * @return Default applied to the current repository
	 */
	public static DataHierarchyDataContext getDataContext(AdaptationHome currentHome){
		// Only the repository of the given dataspace is used. The context always points at the
		// fixed MTDH data dataspace and dataset, whichever dataspace is passed.
		return getDefaultDataContext(currentHome.getRepository());
	}

	/**
	 * Get the default data context of a repository
	 *
	 * @param repository
	 * @return The default data context
	 */
	private static DataHierarchyDataContext getDefaultDataContext(Repository repository) {
        // Default implementation
        AdaptationHome dataDataspace = repository.lookupHome(MtdhRepositoryConstants.BRANCH_KEY_MTDH_DATA);
        // A missing dataspace or dataset means MTDH is not available in this repository. Callers
        // get IllegalStateException, never null.
        if (dataDataspace == null) {
            throw new IllegalStateException("MTDH seems not available !");
        }
        Adaptation dataDataset = dataDataspace.findAdaptationOrNull(
                MtdhRepositoryConstants.MTDH_DATA_DATASET);
        if (dataDataset == null) {
            throw new IllegalStateException("MTDH seems not available !");
        }
        // Creation of default data context using dataset
        return DataHierarchyDataContextBridge.createDataContext(
                dataDataset
        );
	}

	// Reference context

	/**
     * Get the default reference context of the repository of the given dataspace
	 *
	 * @param currentHome
	 * @return Default applied to current repository
	 */
	public static DataHierarchyReferenceContext getReferenceContext(AdaptationHome currentHome){
	    // Same lookup as the data context, but against the fixed MTDH reference dataspace and
	    // dataset.
	    return getDefaultReferenceContext(currentHome.getRepository());
	}

	/**
	 * Get the default reference context of a repository
	 *
	 * @param repository
	 * @return The default reference context
	 */
	private static DataHierarchyReferenceContext getDefaultReferenceContext(Repository repository) {
	    // Default implementation
        AdaptationHome refDataspace = repository.lookupHome(MtdhRepositoryConstants.BRANCH_KEY_MTDH_REFERENCE);
        if (refDataspace == null) {
            throw new IllegalStateException("MTDH seems not available !");
        }
        Adaptation refDataset = refDataspace.findAdaptationOrNull(
                MtdhRepositoryConstants.MTDH_REFERENCE_DATASET);
        if (refDataset == null) {
            throw new IllegalStateException("MTDH seems not available !");
        }
        // Creation of the default reference context using dataset
        return DataHierarchyReferenceContextBridge.createReferenceContext(
                refDataset
        );
	}

	 /**
     * Initialize with couple factory / operations
     *
     * @param factory
     * @param operations
     */
    protected static void init(DataHierarchyFactory factory,
            DataHierarchyOperations operations) {
        // Replaces any earlier pair, so calling init again changes the factory and operations seen
        // by every later lookup.
        DataHierarchyFactoryProvider.factory = factory;
        DataHierarchyFactoryProvider.operations = operations;
    }

    /**
     * Get the data factory
     *
     * @param dataContext
     * @param referenceContext
     * @return The data factory
     */
    protected static DataHierarchyDataFactory getDataFactory(
            DataHierarchyDataContext dataContext,
            DataHierarchyReferenceContext referenceContext) {
        // get data factory
        return factory.getDataFactory(dataContext, referenceContext);
    }

    /**
     * Get the reference factory
     *
     * @param referenceContext
     * @return The reference factory
     */
    protected static DataHierarchyReferenceFactory getReferenceFactory(
            DataHierarchyReferenceContext referenceContext) {
        // Requires init to have run first, since the factory is null before that.
        return factory.getReferenceFactory(referenceContext);
    }

    /**
     * Get operations
     * @return The operations
     */
    public static DataHierarchyOperations getOperations(){
        // Returns null until init has run.
        return operations;
    }

}
