/*
 * Predicate for tree nodes; returning true hides the node and its subtree.
 */
package com.valbenia.addon.common.ui.enumeration;

public interface CommonEnumerationFilter {
	
	boolean filter(Object obj);

}
