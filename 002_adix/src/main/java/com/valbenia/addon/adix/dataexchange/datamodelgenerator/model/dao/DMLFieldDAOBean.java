package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.FieldType;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

/**
 * DAOBean of the field table within the GDMC data model management API.
 *
 */
public final class DMLFieldDAOBean extends DAOBean {
	
	/**
	 * Create a new DAOBean representing a field of the data model from a dataset.
	 * 
	 * @param containerDataset the dataset where EBX5 record are going to be manipulated.
	 */
	public DMLFieldDAOBean(final Adaptation containerDataset) {
		super(containerDataset);
	}
	
	/**
	 * Create a new DAOBean representing a field of the data model from a table.
	 * 
	 * @param containerTable the table where EBX5 record are going to be manipulated.
	 */
	public DMLFieldDAOBean(final AdaptationTable containerTable) {
		super(containerTable);
	}

	/**
	 * 
	 * Create a new DAOBean representing a field of the data model from a dataset, primary key of a record of table and a field node.
	 * 
	 * @param containerDataset the dataset where EBX5 record are going to be manipulated.
	 */
	public DMLFieldDAOBean(final Adaptation containerDataset, final PrimaryKey pkTable, final DMLField fieldNode) {
		super(containerDataset);

		final String xsdName = fieldNode.getXSDName();
		final Path groupPath = fieldNode.getGroupPath();

		// The table reference, name and group path are stored with putPrimaryKey, so together they
		// identify the record. Every other column is stored as a plain value.
		this.setFKTable(pkTable.format());
		this.setName(fieldNode.getName());
		this.setGroupPath(groupPath.format());
		this.setXSDName(xsdName);
		// The XSD path is copied from the group path just stored, so this line must follow
		// setGroupPath. getNode later reads the group back from this XSD path.
		this.setXSDPath(this.getGroupPath());
		this.setIsPrimaryKey(fieldNode.isPrimaryKey());
		this.setType(fieldNode.getType());

		// The full path is registered as an ignored path, and this constructor never sets it.
		this.addIgnorePath(DataModelPaths._Field._FullPath);
	}

	/**
	 * 
	 * @return the friendly view of this DAOBean
	 */
	public DMLField getNode() throws DataModelException {
		final String groupPathValue = this.getXSDPath();
		
		// An empty XSD path is read as the root group rather than parsed.
		final Path groupPath = AddonStringUtils.isEmpty(groupPathValue) ? Path.ROOT : Path.parse(groupPathValue);
		
		return new DMLField(this.getName(), this.getXSDName(), this.getLabelAndDescription(), this.getType(), this.isPrimaryKey(),
				groupPath, this.getOrder());
	}

	public String getFKTable() {
		return (String) this.getValue(DataModelPaths._Field._FKTable);
	}

	public void setFKTable(final String fk_Table) {
		this.putPrimaryKey(DataModelPaths._Field._FKTable, fk_Table);
	}

	/**
	 * 
	 * @return the name of the field.
	 */
	public String getName() {
		return (String) this.getValue(DataModelPaths._Field._Name);
	}

	/**
	 * 
	 * @param fieldName the name of the field.
	 */
	public void setName(final String fieldName) {
		this.putPrimaryKey(DataModelPaths._Field._Name, fieldName);
	}

	/**
	 * 
	 * @return the path of group.
	 */
	public String getGroupPath() {
		return (String) this.getValue(DataModelPaths._Field._GroupPath);
	}

	/**
	 * 
	 * @param groupPath the path of the group.
	 */
	public void setGroupPath(final String groupPath) {
		this.putPrimaryKey(DataModelPaths._Field._GroupPath, groupPath);
	}

	/**
	 * 
	 * @return the name of the field in XSD file.
	 */
	public String getXSDName() {
		return (String) this.getValue(DataModelPaths._Field._XsdName);
	}

	/**
	 * 
	 * @param fieldNameInXSD the name of the field in XSD file.
	 */
	public void setXSDName(final String fieldNameInXSD) {
		this.putValue(DataModelPaths._Field._XsdName, fieldNameInXSD);
	}

	public FieldType getType() throws DataModelException {
		final String fieldType = (String) this.getValue(DataModelPaths._Field._Type);

		// FieldType.parse may throw DataModelException for text it does not recognise, and the
		// exception is passed on to the caller.
		return FieldType.parse(fieldType);
	}

	/**
	 * Sets the type of field.
	 * @param fieldType the type of field.
	 */
	public void setType(final FieldType fieldType) {
		// The type is stored as its Excel value text and read back through FieldType.parse. A null
		// type throws NullPointerException here.
		this.putValue(DataModelPaths._Field._Type, fieldType.getValueInExcel());
	}

	/**
	 * 
	 * @return <code>true</code> if the field is a primary key of the table. <code>false</code> otherwise.
	 */
	public Boolean isPrimaryKey() {
		return (Boolean) this.getValue(DataModelPaths._Field._IsPrimaryKey);
	}

	/**
	 * 
	 * @param isPrimaryKey <code>true</code> if the field is a primary key of the table. <code>false</code> otherwise.
	 */
	public void setIsPrimaryKey(final Boolean isPrimaryKey) {
		this.putValue(DataModelPaths._Field._IsPrimaryKey, isPrimaryKey);
	}

	public LabelDescription getLabelAndDescription() {
		return (LabelDescription) this.getValue(DataModelPaths._Field._LabelAndDescription);
	}

	public void setLabelAndDescription(final LabelDescription labelAndDescription) {
		this.putValue(DataModelPaths._Field._LabelAndDescription, labelAndDescription);
	}

	/**
	 * 
	 * @return the path of the field in XSD file.
	 */
	public String getXSDPath() {
		return (String) this.getValue(DataModelPaths._Field._XsdPath);
	}

	/**
	 * 
	 * @param xsdPath the path of the field in XSD file.
	 */
	public void setXSDPath(final String xsdPath) {
		this.putValue(DataModelPaths._Field._XsdPath, xsdPath);
	}

	/**
	 * 
	 * @return the path of the field in the data model.
	 */
	public String getFullPath() {
		return (String) this.getValue(DataModelPaths._Field._FullPath);
	}

	/**
	 * 
	 * @param fullPath the path of the field in the data model.
	 */
	public void setFullPath(final String fullPath) {
		this.putValue(DataModelPaths._Field._FullPath, fullPath);
	}

	/**
	 * 
	 * @return the order of the field.
	 */
	public Integer getOrder() {
		return (Integer) this.getValue(DataModelPaths._Field._Order);
	}

	/**
	 * 
	 * @param orderOfField the order of the field.
	 */
	public void setOrder(final Integer orderOfField) {
		this.putValue(DataModelPaths._Field._Order, orderOfField);
	}

	@Override
	protected void loadValues(final Adaptation record) {
		this.setFKTable((String) record.get(DataModelPaths._Field._FKTable));
		this.setName((String) record.get(DataModelPaths._Field._Name));
		this.setGroupPath((String) record.get(DataModelPaths._Field._GroupPath));
		this.setXSDName((String) record.get(DataModelPaths._Field._XsdName));
		// If the type column cannot be read or does not parse, the field falls back to STRING.
		// Loading the record therefore never fails on the type.
		try {
			this.setType(FieldType.parse((String) record.get(DataModelPaths._Field._Type)));
		} catch (final PathAccessException ex) {
			this.setType(FieldType.STRING);
		} catch (final DataModelException ex) {
			this.setType(FieldType.STRING);
		}
		this.setIsPrimaryKey((Boolean) record.get(DataModelPaths._Field._IsPrimaryKey));
		this.setLabelAndDescription((LabelDescription) record.get(DataModelPaths._Field._LabelAndDescription));
		this.setXSDPath((String) record.get(DataModelPaths._Field._XsdPath));
		this.setFullPath((String) record.get(DataModelPaths._Field._FullPath));
		this.setOrder((Integer) record.get(DataModelPaths._Field._Order));
	}

	@Override
	public Path getAdaptationTablePath() {
		return DataModelPaths._Field.getPathInSchema();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// The parent hash is combined with the full path, and a null full path adds 0. Example: a
		// parent hash of 7 and a null full path give 31 * 7 = 217.
		result = prime * result + (this.getFullPath() == null ? 0 : this.getFullPath().hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		if (!DMLFieldDAOBean.class.isInstance(obj)) {
			return false;
		}
		
		final DMLFieldDAOBean other = (DMLFieldDAOBean) obj;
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
