/*
 * Services a graph node may offer; NodeSpec enables or disables each one.
 */
package com.valbenia.addon.gram.graph;

public enum NodeService {

	OPEN_RECORD
}
