/*
 * Accepts a path record only when its uuid field holds a non-empty value, and records that uuid
 * against the record's path text in the filter manager's table-path collection. The path
 * controller in this package supplies it as the filter for the caching stage. Each accepted record
 * therefore adds one uuid-to-path entry to state shared through the manager.
 */
package com.valbenia.addon.adix.core.xmlfilter.path;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.utils.AddonStringUtils;

public final class DEXCachedTablePathXMLFilter implements DEXConfigurationXMLFilter {
	
	private final XMLField uuidXMLField = new XMLField(DataExchangePaths._DataExchange_Path_Path.getPathInSchema().add(DataExchangePaths._DataExchange_Path_Path._Uuid).format());
	private final XMLField pathXMLField = new XMLField(DataExchangePaths._DataExchange_Path_Path.getPathInSchema().add(DataExchangePaths._DataExchange_Path_Path._Path).format());
	
	public DEXCachedTablePathXMLFilter() throws DataExchangeException {
		
	}

	@Override
	public DEXConfigurationXMLFilterResult execute(final DEXConfigurationXMLFilterContext context) {
		final DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();
		// A missing record is rejected before any field is read, so getValue is never called on a
		// null record.
		if(context.getXMLRecord() == null) {
			result.setAccepted(false);
			return result;
		}
		final Object uuidValue = context.getXMLRecord().getValue(this.uuidXMLField);
		// A null uuid, or one whose string form is empty, is rejected and adds nothing to the
		// manager. For example, a uuid of "" gives a rejection.
		if(uuidValue!= null && !AddonStringUtils.isEmpty(uuidValue.toString())) {
			result.setAccepted(true);
			// The uuid string is the key. The value is the path field, converted to text through
			// CommonUtils rather than by calling toString.
			context.getXMLFilterManager().getEBXTablePaths().put(uuidValue.toString(), CommonUtils.getInstance().convertXMLValueToString(context.getXMLRecord(), this.pathXMLField));
			return result;
		}
		result.setAccepted(false);
		return result;
	}

}
