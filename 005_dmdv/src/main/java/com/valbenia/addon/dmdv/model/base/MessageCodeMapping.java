package com.valbenia.addon.dmdv.model.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Mapping between Message Id (Catalog message) and unique Error code(Error codes used in API in the services)
 *
 */
public final class MessageCodeMapping {
	/**
	 * getCode never returns this value. An unknown message id yields null instead.
	 */
	public static final String UNDEFINED_CODE="0";

	private MessageCodeMapping(){
		
	}
	
	/**
	 * Filled only in the static block and only read afterwards. Each listed message id maps to one
	 * fixed code from "1" to "13".
	 */
	private static final Map<String,String> MAP = new HashMap<>();
	static{
		MAP.put("addon.invalid.licensekey.error", "1");
		MAP.put("dmdv.util.validate.dataspace.closed", "2");
		MAP.put("dmdv.util.validate.dataspace.permission", "3");
		MAP.put("dmdv.util.validate.dataset.error", "4");
		MAP.put("dmdv.util.validate.dataset.permission", "5");
		MAP.put("dmdv.util.validate.dataspace.notfound", "6");
		MAP.put("dmdv.util.validate.dataset.notfound", "7");
		MAP.put("dmdv.util.validate.table.notfound", "8");
		MAP.put("dmdv.util.validate.content.error", "9");
		MAP.put("dmdv.util.validate.graphname", "10");
		MAP.put("dmdv.util.validate.graphdata.notStartingPoint", "11");
		MAP.put("dmdv.unexpected.service.permission", "12");
		MAP.put("graph.model.saved.graph.not.found", "13");
	}
	
	/** Gets the unique error code for the given message id 
	 * 
	 * @param key
	 * @return
	 */
	public static String getCode(String key) {
		return MAP.get(key);		
	}
}
