/*
 * Classifies a foreign-key value by shape. An empty list, or a list holding at least one
 * EBXRecord, is COMPLEX. A lone EBXRecord is SINGLE. Anything else, including null or a list
 * without records, is UNKNOWN.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.valbenia.addon.adix.core.common.EBXRecord;

import java.util.List;

final public class EBXRecordUtils {
    
	public enum FKType {
		COMPLEX,
		SINGLE,
		UNKNOWN
	}

    final static private EBXRecordUtils INSTANCE = new EBXRecordUtils();
	
	private EBXRecordUtils() {
		
	}
	
	public static EBXRecordUtils getInstance() {
		return INSTANCE;
	}
	
	public FKType getFKType(Object fkObject) {
		if (List.class.isInstance(fkObject)) {
			List<?> listFKObject = (List<?>)fkObject;
			if (listFKObject.isEmpty()) {
				return FKType.COMPLEX;
			}
			for (Object object : listFKObject) {
				if (EBXRecord.class.isInstance(object)) {
					return FKType.COMPLEX;
				}
			}
		} else if (EBXRecord.class.isInstance(fkObject)) {
			return FKType.SINGLE;
		}
		return FKType.UNKNOWN;
	}

}
