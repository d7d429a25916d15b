/*
 * Adds to the data access spec a TabularView that sets which records an export covers. Both
 * constructors first turn currentAdaptation into a dataset: when it is not a schema instance, they
 * use the container dataset of its table. The first constructor then builds the view from the
 * service context; the second builds it from a request over the whole table. The view stays null
 * when the first constructor gets a null context, or the second gets a null table.
 */
package com.valbenia.addon.dataexchange;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.view.TabularView;
import com.valbenia.view.TabularViewHelper;

public final class DataExchangeExportDataAccessSpec extends DataExchangeDataAccessSpec {
	
	/**
	 * Null unless a constructor sets it, so callers of getTabularView must handle null.
	 */
	private TabularView tabularView;
	
	/**
	 * Creates an access object for table, table occurrence and DataSpace/Set occurrence.
	 * 
	 * @param currentAdaptation Parent adaptation for the table occurrence.
	 * @param table The table from which we wish to access occurrences.
	 * @param session current call session.
	 * @param context current service context.
	 */
	public DataExchangeExportDataAccessSpec(Adaptation currentAdaptation, AdaptationTable table, Session session,
			ServiceContext context) {
		super(currentAdaptation.isSchemaInstance() ?
				currentAdaptation : currentAdaptation.getContainerTable().getContainerAdaptation(), table, session);
		if (context != null) {
			if (table == null) {
				// With no table, the view comes straight from the context.
				this.tabularView = TabularViewHelper.getTabularView(context, true);
			} else {
				boolean isCalledOnToolbar = DataAccessUtils.INSTANCE.isCalledOnToolbar(context);
				// On a hierarchy node, a record page or the toolbar, the whole table is filtered
				// with the XPath predicate of the context's current record, so the view holds only
				// that record.
				if (context.isCalledOnHierarchyNode() || context.isCalledOnOccurrencePage() || isCalledOnToolbar) {
					Request request = this.getCurrentTable().createRequest();
					request.setXPathFilter(context.getCurrentAdaptation().toXPathPredicateString());
					this.tabularView = TabularViewHelper.buildTabularView(request, context.getSession(), null, true, true, false, false);
				} else if (context.isCalledOnTableSelection()) {
					// For a table selection, the context's request already holds only the selected
					// rows.
					Request request = context.getCurrentRequestOnSelectedOccurrences();
					this.tabularView = TabularViewHelper.buildTabularView(request, context.getSession(), null, true, true, false, false);
				} else {
					// In every other call place, the view again comes straight from the context.
					this.tabularView = TabularViewHelper.getTabularView(context, true);
				}
			}
		}
	}
	
	public DataExchangeExportDataAccessSpec(Adaptation currentAdaptation, AdaptationTable table, Session session) {
		super(currentAdaptation.isSchemaInstance() ?
				currentAdaptation : currentAdaptation.getContainerTable().getContainerAdaptation(), table, session);
		if (table != null) {
			// Without a context, the view covers every record of the table, with no filter.
			this.tabularView = TabularViewHelper.buildTabularView(table.createRequest(), session, null, true, true, false, false);
		}
	}
	
	public TabularView getTabularView() {
		return this.tabularView;
	}

}
