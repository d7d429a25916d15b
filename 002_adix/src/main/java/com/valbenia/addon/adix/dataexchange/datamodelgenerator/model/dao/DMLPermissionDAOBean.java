package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.schema.Path;

/**
 * DAOBean of the permission table within the GDMC data model management API.
 * 
 *
 */
public final class DMLPermissionDAOBean extends DAOBean {
	
	/**
	 * Create a new DAOBean representing a permission of the data model from a dataset.
	 * 
	 * @param containerDataset the dataset where EBX5 record are going to be manipulated.
	 */
	public DMLPermissionDAOBean(Adaptation containerDataset) {
		super(containerDataset);
	}
	
	/**
	 * Create a new DAOBean representing a permission of the data model from a table.
	 * 
	 * @param containerTable the table where EBX5 record are going to be manipulated.
	 */
	public DMLPermissionDAOBean(AdaptationTable containerTable) {
		super(containerTable);
	}

	/**
	 * 
	 * @return the user profile in the table permission.
	 */
	public String getUserProfile() {
		return (String) this.getValue(DataModelPaths._Permission_Permission._UserProfile);
	}

	/**
	 * 
	 * @param userProfile the user profile in the table permission.
	 */
	public void setUserProfile(final String userProfile) {
		// The user profile is the only column stored with putPrimaryKey, so it alone identifies
		// the permission record. The data modeler flag is a plain value.
		this.putPrimaryKey(DataModelPaths._Permission_Permission._UserProfile, userProfile);
	}

	/**
	 * 
	 * @return the Boolean value in the table permission.
	 */
	public Boolean isDataModelerAvailable() {
		return (Boolean) this.getValue(DataModelPaths._Permission_Permission._IsDataModelerAvailable);
	}

	/**
	 * 
	 * @param isDataModelerAvailable the Boolean value in the table permission.
	 */
	public void setDataModelerAvailable(final Boolean isDataModelerAvailable) {
		this.putValue(DataModelPaths._Permission_Permission._IsDataModelerAvailable, isDataModelerAvailable);
	}

	@Override
	protected void loadValues(final Adaptation record) {
		// Both columns are copied through the setters, so the user profile is registered again as
		// the key of the loaded bean.
		this.setUserProfile((String) record.get(DataModelPaths._Permission_Permission._UserProfile));
		this.setDataModelerAvailable((Boolean) record.get(DataModelPaths._Permission_Permission._IsDataModelerAvailable));

	}

	@Override
	public Path getAdaptationTablePath() {
		// The bean is bound to the table at DataModelPaths._Permission_Permission.
		return DataModelPaths._Permission_Permission.getPathInSchema();
	}

}
