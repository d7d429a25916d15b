package com.valbenia.addon.dmdv;

import com.valbenia.instance.Repository;

/*
	The main use of this factory is to ensure the initialization of repository specific variables.
	It can only be initialized once until it is reset.
*/
public final class DMDVFactory {

	private final Repository repository;
	
	private DMDVFactory(Repository repository) {
		super();
		
		this.repository = repository;

	}
	
	/**
	 * Initialization of the factory
	 * @param repository the repository the factory is bound to
	 */
	public synchronized static void init(Repository repository) {
		
		// A second init without reset throws here instead of rebinding the factory to another
		// repository.
		if (FACTORY != null) {
			throw new IllegalStateException("Already initialized.");
		}
		
		FACTORY = new DMDVFactory(repository);
	}
	
	/**
	 * This returns null before init is called and again after reset.
	 */
	public static DMDVFactory getInstance() {

		if (FACTORY == null) {
			return null;
		}
		
		return FACTORY;
	}
	
	public Repository getRepository() {
		return this.repository;
	}
	
	/**
	 * Unsets the factory so that it can be initialized again.
	 */
	public static void reset() {
		FACTORY = null;
	}
	
	
	private static DMDVFactory FACTORY = null;
	
}
