/*
 * Decides whether the data mapping report service is shown. Records are always enabled, while for
 * a dataset the service is hidden when the mapping table it targets has no rows. The node's path
 * picks which table is tested.
 */
package com.valbenia.addon.adix.dataexchange.permissions;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelUtils;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

public final class DEXReportDataMappingPermissions implements ServicePermission
{
	@Override
	public ActionPermission getPermission(SchemaNode aNode, Adaptation aDataset, Session aSession)
	{
		try
		{
			// aDataset is not null-checked; a null value throws, is caught, and hides the service.
			if(aDataset.isTableOccurrence()) return ActionPermission.getEnabled();
			// Only the table mapping node tests the table mapping table; any other node tests the
			// field mapping table.
			if(aNode.getPathInSchema().equals(DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema())) {
				AdaptationTable tableTable = AdministrationItemModelUtils.getInstance().getTableMappingTable(aDataset);
				boolean isEmpty = DataAccessUtils.getInstance().isEmpty(tableTable);
				return isEmpty ? ActionPermission.getHidden() : ActionPermission.getEnabled();
			} else {
				AdaptationTable fieldTable = AdministrationItemModelUtils.getInstance().getFieldMappingTable(aDataset);
				boolean isEmpty = DataAccessUtils.getInstance().isEmpty(fieldTable);
				return isEmpty ? ActionPermission.getHidden() : ActionPermission.getEnabled();
			}
		} catch(Throwable t) {
			if ( AdixLogger.getLoggingCategory().isDebug() ) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(t));
			}
		}
		
		// Reached only after a caught error, since both branches above return.
		return ActionPermission.getHidden();
	}


}
