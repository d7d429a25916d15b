/*
 * Offers a drop-down of SQL data source names: the non-empty names in the configuration's database
 * data source table, merged with the JNDI names found in the application server. getOptions drives
 * the flow, and getJNDIDataSource first calls getAdaptationTable to resolve the table before
 * reading every record. The merged set drops duplicates and sorts names in natural string order.
 */
package com.valbenia.addon.dint.schema.config.customui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dint.common.util.JNDIUtil;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * UI used for configuration of the SQL Data source name, based on JNDI names in Application server.</br>
 * 
 */
public final class SQLDataSourceNameUI extends AbstractDropDownCustomUI {
	
	/**
	 * Assigned by getAdaptationTable on each lookup and read straight after by getJNDIDataSource,
	 * so it must be set before a request is made.
	 */
	private AdaptationTable jndiDataSourceAdaptationTable;
	
	public SQLDataSourceNameUI(WidgetFactoryContext adaptationInstance) {
		super(adaptationInstance);
	}
	
	
	/**
	 * Returns the list of JNDI data source names defined in the EBX Repository.
	 * 
	 * @param displayContext
	 *            - Display context of the widget
	 * 
	 * @return the List of JNDI data source names defined in the EBX Repository.
	 * 
	 */
	private List<String> getJNDIDataSource(WidgetDisplayContext displayContext) {
		
		getAdaptationTable(displayContext);
		
		RequestResult jndiRequestResult = jndiDataSourceAdaptationTable.createRequest().execute();
		
		List<String> jndis = new ArrayList<String>();
		Adaptation record;
		while ((record = jndiRequestResult.nextAdaptation()) != null) {
			
			String name = record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Name);
			if (AddonStringUtils.isEmpty(name)) {
				continue;	// Avoid empty name to be added
			}
			
			jndis.add(name);
		}
		jndiRequestResult.close();

		return jndis;
	}


	private void getAdaptationTable(WidgetDisplayContext displayContext) {
		
		// The table is found in the same dataset as the edited record, so each configuration
		// dataset lists its own data sources.
		Adaptation dintConfigAdaptation = displayContext.getValueContext().getAdaptationTable().getContainerAdaptation();
		jndiDataSourceAdaptationTable = dintConfigAdaptation.getTable(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource.getPathInSchema());
	}

	
	@Override
	public String[] getOptions(WidgetDisplayContext displayContext) {
		
		// Get known JNDI names in repository
		Set<String> jndiNames = new TreeSet<String>(getJNDIDataSource(displayContext));
		
		// Add JNDI names defined in Application server
		jndiNames.addAll(JNDIUtil.getJNDINamesInApplicationServer());
		
		// For example, stored "jdbc/b" and "jdbc/a" plus server name "jdbc/a" give ["jdbc/a",
		// "jdbc/b"].
		return jndiNames.toArray(new String[0]);
		
	}



}
