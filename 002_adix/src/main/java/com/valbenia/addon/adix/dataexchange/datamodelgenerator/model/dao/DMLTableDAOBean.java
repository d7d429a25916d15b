package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

/**
 * DAOBean of the table within the GDMC data model management API.
 * 
 *
 */
public final class DMLTableDAOBean extends DAOBean {

	/**
	 * Create a new DAOBean representing a table of the data model from a dataset.
	 * 
	 * @param containerDataset the dataset where EBX5 record are going to be manipulated.
	 */
	public DMLTableDAOBean(final Adaptation containerDataset) {
		super(containerDataset);
	}
	
	/**
	 * Create a new DAOBean representing a table of the data model from a table.
	 * 
	 * @param containerTable the table where EBX5 record are going to be manipulated.
	 */
	public DMLTableDAOBean(final AdaptationTable containerTable) {
		super(containerTable);
	}

	/**
	 * 
	 * Create a new DAOBean representing a table of the data model from a dataset, primary key of a record of data model and a table node.
	 * 
	 * @param containerDataset the dataset where EBX5 record are going to be manipulated.
	 */
	public DMLTableDAOBean(final Adaptation containerDataset, final PrimaryKey pkDataModel, final DMLNode tableNode) {
		super(containerDataset);

		// The data model reference, name and group path are stored with putPrimaryKey and together
		// identify the record. The XSD name and XSD path are plain values.
		this.setFKDataModel(pkDataModel.format());
		this.setName(tableNode.getName());
		this.setGroupPath(tableNode.getGroupPath().format());
		this.setXSDName(tableNode.getXSDName());
		// The XSD path gets the same text as the group path. The label, order and full path are
		// left unset.
		this.setXSDPath(tableNode.getGroupPath().format());
	}

	/**
	 * 
	 * @return the friendly view of this DAOBean
	 */
	public DMLTable getNode() {
		// The order must be set before this is called. DMLTable takes an int, so a null order
		// throws NullPointerException on unboxing. Example: a bean built by the three-argument
		// constructor and never given an order cannot produce a node.
		final String groupPathValue = this.getXSDPath();
		
		// An empty XSD path is read as the root group rather than parsed.
		final Path groupPath = AddonStringUtils.isEmpty(groupPathValue) ? Path.ROOT : Path.parse(groupPathValue);

		return new DMLTable(this.getName(), this.getXSDName(), this.getLabelAndDescription(), groupPath, this.getOrder());
	}

	/**
	 * 
	 * @return the primary key of the data model containing this table.
	 */
	public String getFkDataModel() {
		// The value is the data model's primary key as text, in the form produced by
		// PrimaryKey.format in the constructor.
		return (String) this.getValue(DataModelPaths._Table._FKDataModel);
	}

	/**
	 * 
	 * @param fkDataModel the primary key of the data model containing this table.
	 */
	public void setFKDataModel(final String fkDataModel) {
		this.putPrimaryKey(DataModelPaths._Table._FKDataModel, fkDataModel);
	}

	/**
	 * 
	 * @return the name of table.
	 */
	public String getName() {
		return (String) this.getValue(DataModelPaths._Table._Name);
	}

	/**
	 * 
	 * @param tableName the name of table.
	 */
	public void setName(final String tableName) {
		this.putPrimaryKey(DataModelPaths._Table._Name, tableName);
	}

	/**
	 * 
	 * @return the path of group.
	 */
	public String getGroupPath() {
		return (String) this.getValue(DataModelPaths._Table._GroupPath);
	}

	/**
	 * 
	 * @param groupPath the path of group.
	 */
	public void setGroupPath(final String groupPath) {
		this.putPrimaryKey(DataModelPaths._Table._GroupPath, groupPath);
	}

	/**
	 * 
	 * @return the name of the table in XSD file.
	 */
	public String getXSDName() {
		return (String) this.getValue(DataModelPaths._Table._XsdName);
	}

	/**
	 * 
	 * @param tableNameInXSD the name of the table in XSD file.
	 */
	public void setXSDName(final String tableNameInXSD) {
		this.putValue(DataModelPaths._Table._XsdName, tableNameInXSD);
	}

	/**
	 * 
	 * @return the label and description of the table.
	 */
	public LabelDescription getLabelAndDescription() {
		return (LabelDescription) this.getValue(DataModelPaths._Table._LabelAndDescription);
	}

	/**
	 * 
	 * @param labelAndDescription the label and description of the table.
	 */
	public void setLabelAndDescription(final LabelDescription labelAndDescription) {
		this.putValue(DataModelPaths._Table._LabelAndDescription, labelAndDescription);
	}

	/**
	 * 
	 * @return the path of the table in XSD file.
	 */
	public String getXSDPath() {
		return (String) this.getValue(DataModelPaths._Table._XsdPath);
	}

	/**
	 * 
	 * @param xsdPath the path of the table in XSD file.
	 */
	public void setXSDPath(final String xsdPath) {
		this.putValue(DataModelPaths._Table._XsdPath, xsdPath);
	}

	/**
	 * 
	 * @return the path of the table in the data model.
	 */
	public String getFullPath() {
		return (String) this.getValue(DataModelPaths._Table._FullPath);
	}

	/**
	 * 
	 * @param fullPath the path of the table in the data model.
	 */
	public void setFullPath(final String fullPath) {
		this.putValue(DataModelPaths._Table._FullPath, fullPath);
	}

	/**
	 * 
	 * @return the order of the table.
	 */
	public Integer getOrder() {
		return (Integer) this.getValue(DataModelPaths._Table._Order);
	}

	/**
	 * 
	 * @param orderOfTable the order of the table.
	 */
	public void setOrder(final Integer orderOfTable) {
		this.putValue(DataModelPaths._Table._Order, orderOfTable);
	}

	@Override
	protected void loadValues(final Adaptation record) {
		// Every column is copied from the record, including the full path. The key columns go
		// through putPrimaryKey again.
		this.setFKDataModel((String) record.get(DataModelPaths._Table._FKDataModel));
		this.setName((String) record.get(DataModelPaths._Table._Name));
		this.setXSDName((String) record.get(DataModelPaths._Table._XsdName));
		this.setLabelAndDescription((LabelDescription) record.get(DataModelPaths._Table._LabelAndDescription));
		this.setGroupPath((String) record.get(DataModelPaths._Table._GroupPath));
		this.setXSDPath((String) record.get(DataModelPaths._Table._XsdPath));
		this.setFullPath((String) record.get(DataModelPaths._Table._FullPath));
		this.setOrder((Integer) record.get(DataModelPaths._Table._Order));
	}

	@Override
	public Path getAdaptationTablePath() {
		return DataModelPaths._Table.getPathInSchema();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// The parent hash is combined with the group path, and a null group path adds 0. Example:
		// a parent hash of 5 and a null group path give 31 * 5 = 155.
		result = prime * result + (this.getGroupPath() == null ? 0 : this.getGroupPath().hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		if (!DMLTableDAOBean.class.isInstance(obj)) {
			return false;
		}
		
		final DMLTableDAOBean other = (DMLTableDAOBean) obj;
		// The XSD paths must match for the beans to be equal, and two nulls count as equal.
		if (this.getXSDPath() == null) {
			if (other.getXSDPath() != null) {
				return false;
			}
		} else if (!this.getXSDPath().equals(other.getXSDPath())) {
			return false;
		}
		
		return true;
	}

}
