package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.model.bean.ConfigurationLabelContainer;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths._Indicator_ReferenceData_Storage;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;

/**
 * Storage reference record keyed by an integer OID. It resolves its dataspace and dataset names
 * into live repository objects on demand.
 */
public final class Indicator_ReferenceData_Storage extends DAOBean  implements ConfigurationLabelContainer{

	public Indicator_ReferenceData_Storage(Adaptation containerDataset) {
		super(containerDataset);
		// Both constructors register the OID as an ignored path, so the bean behaves the same
		// whichever constructor is used.
		addIgnorePath(_Indicator_ReferenceData_Storage._Oid);
	}

	/** Constructs an Indicator_ReferenceData_Storage.
	 *
	 * @param containerTable - the adaptation table containing the line.
	 */
	public Indicator_ReferenceData_Storage(AdaptationTable containerTable) {
		super(containerTable);
		addIgnorePath(_Indicator_ReferenceData_Storage._Oid);
	}

	@Override
	protected Path getAdaptationTablePath() {
		return _Indicator_ReferenceData_Storage.getPathInSchema();
	}

	public Integer getOid() {
		return (Integer) getPrimaryKey(_Indicator_ReferenceData_Storage._Oid);
	}

	public void setOid(Integer value) {
		putPrimaryKey(_Indicator_ReferenceData_Storage._Oid, value);
	}
	
	public Label getLabel() {
		return (Label)getValue(_Indicator_ReferenceData_Storage._Label);
	}
	
	public void setLabel(Label label) {
		putValue(_Indicator_ReferenceData_Storage._Label, label);
	}

	/**
	 * Unlike getDisplayLabel, this returns null when no label is set.
	 */
	public UserMessage getLabelMessage() {
		if (getLabel()==null){
			return null;
		}
		return getLabel().getLabelAsUserMessage();
	}
	
	/** Retrieves the Display Label object for this storage space.
	 *
	 * Iff the label is not set, the object identifier will be used.
	 *
	 * @return Non-null UserMessage object.
	 */
	public UserMessage getDisplayLabel() {
		if (getLabel()==null){
			// Falls back to the OID as text, for example OID 12 shows "12", or to an empty message
			// when the OID is unset too.
			return UserMessage.createInfo(getOid()==null?"":getOid().toString());
		}
		return getLabel().getLabelAsUserMessage();
	}

	/** Storage dataspace key */
	public String getDataspace() {
		return (String)getValue(_Indicator_ReferenceData_Storage._DataSpace);
	}

	public void setDataspace(String object) {
		putValue(_Indicator_ReferenceData_Storage._DataSpace, object);
	}



	/** Returns the dataspace as an AdaptationHome object, or null if not set, or not accessible.
	 *
	 * @return Possibly null dataspace object.
	 */
	public AdaptationHome getStorageDataspace() {
		// The repository is reached through the dataset that holds this table. An empty dataspace
		// key returns null before parsing, and the lookup itself can return null when no such
		// dataspace exists.
		final Repository repository = this.getContainerTable().getContainerAdaptation().getHome().getRepository();
		if (AddonStringUtils.isEmpty(getDataspace()))
			return null;
		return repository.lookupHome(HomeKey.parse(getDataspace()));
	}

	/** Storage dataset name */
	public String getDataset() {
		return (String)getValue(_Indicator_ReferenceData_Storage._DataSet);
	}

	public void setDataset(String object) {
		putValue(_Indicator_ReferenceData_Storage._DataSet, object);
	}

	/** Returns the storage dataset, if both the dataspace and dataset are set and accessible.
	 *
	 * @return Possibly null dataset object.
	 */
	public Adaptation getStorageDataset() {
		// Returns null unless the dataspace resolves and a dataset name is set. A name that
		// matches no dataset also yields null.
		final AdaptationHome storageDataspace = getStorageDataspace();
		if ((storageDataspace!=null)&&!AddonStringUtils.isEmpty(getDataset())){
			return storageDataspace.findAdaptationOrNull(AdaptationName.forName(getDataset()));
		}
		return null;
	}



	/**
	 * May return null on a bean whose flag was never set. Loaded records always hold true or
	 * false, because setDefault replaces null.
	 */
	public Boolean isDefault(){
		return (Boolean)getValue(_Indicator_ReferenceData_Storage._IsDefault);
	}

	/** Sets the default value.
	 *
	 * @param isDefault - Boolean.  If null, set to false.
	 */
	public void setDefault(Boolean isDefault){
		// Null is stored as FALSE, so the flag is never left empty through this setter.
		if (isDefault == null){
			putValue(_Indicator_ReferenceData_Storage._IsDefault, Boolean.FALSE);
			return;
		}
		putValue(_Indicator_ReferenceData_Storage._IsDefault, isDefault);
	}


	/**
	 * setDefault turns a null stored flag into false.
	 */
	@Override
	protected void loadValues(Adaptation record) {
		setOid((Integer)record.get(_Indicator_ReferenceData_Storage._Oid));
		setLabel((Label)record.get(_Indicator_ReferenceData_Storage._Label));
		setDataspace((String)record.get(_Indicator_ReferenceData_Storage._DataSpace));
		setDataset((String)record.get(_Indicator_ReferenceData_Storage._DataSet));
		setDefault((Boolean) record.get(_Indicator_ReferenceData_Storage._IsDefault));
	}

}
