package com.valbenia.addon.hmfh;

import com.valbenia.instance.HomeKey;

/**
 *
 * The main simple factory of hierarchy manager for hyperion. 
 * The implementations are set through the factory bridge.
 *
 */
public final class HmfhFactory {
	
	/**
	 * Data space to which import/export is logged. 
	 */
	public static final HomeKey HMFH_DATASPACE_LOGGING = HomeKey.forBranchName("ebx-addon-hmfh-logging");
	
	private final HmfhImport importImpl;
    private final HmfhExport exportImpl;
    /**
     * Set once by init and never cleared. The getters read it without a null check, so calling
     * them before init throws NullPointerException.
     */
    private static HmfhFactory FACTORY;
    private HmfhFactory(HmfhImport importImpl, HmfhExport exportImpl) {
        super();
        this.exportImpl = exportImpl;
        this.importImpl = importImpl;
    }
    /**
     * Protected, so registration goes through code in this package such as HmfhFactoryBridge. A
     * second call throws IllegalStateException.
     */
    protected static synchronized void init(HmfhImport importImpl, HmfhExport exportImpl) {
        if(FACTORY != null) {
            throw new IllegalStateException("Already initialized.");
        }
        FACTORY = new HmfhFactory(importImpl, exportImpl);
    }
	
	public static HmfhImport getHmfhImport() {
		return FACTORY.importImpl;
	}
	public static HmfhExport getHmfhExport() {
		return FACTORY.exportImpl;
	}
}
