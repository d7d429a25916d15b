/*
 * Read access to linked-record settings: an activation flag, plus options and reference paths
 * looked up by option value.
 */
package com.valbenia.addon.dqid;

import com.valbenia.schema.Path;

import java.util.List;

public interface LinkedRecordInformation {

	boolean isActive();

	List<String> getOptions(String optionValue);

	String getOption(String optionValue);

	Path getReferencePath(String optionValue);

}
