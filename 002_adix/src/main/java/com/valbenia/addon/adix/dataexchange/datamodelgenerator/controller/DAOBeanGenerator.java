package com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLField;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLFieldDAOBean;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLNode;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLTableDAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.dml.DataModelException;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Responsibility: Generate DAO bean objects from data model nodes.
 * 
 * This class processes DMLNode objects (representing tables and fields) and creates corresponding
 * DMLTableDAOBean and DMLFieldDAOBean objects.
 * 
 * Processing steps:
 * 1. Receives Collection of DMLNode objects (tables)
 * 2. For each table node, creates DMLTableDAOBean with labels and descriptions
 * 3. For each field node within tables, creates DMLFieldDAOBean with labels and descriptions
 * 4. Checks for duplicates (tables and fields)
 * 5. Recursively processes nested field structures
 */
public final class DAOBeanGenerator {
	
	/**
	 * Rebuilt on every getDAOBeans call and shared with generateFieldNodes. Insertion order keeps
	 * each table directly ahead of its own fields.
	 */
	private Set<DAOBean> beans;
	private Adaptation dataModel;

	/**
	 * Returns an empty set, never null, when nodes is null or empty. dataModel is only
	 * dereferenced after that check.
	 */
	public Set<DAOBean> getDAOBeans(Adaptation dataModel,Collection<DMLNode> nodes) throws DataModelException {
		
		this.beans = new LinkedHashSet<DAOBean>();
		
		this.dataModel = dataModel;
		if(nodes == null || nodes.isEmpty()) {
			return beans;
		}
		
		final Adaptation configDataset = this.dataModel.getContainer();
		final PrimaryKey pkTable = this.dataModel.getOccurrencePrimaryKey();
	
		DMLTableDAOBean bean;
		boolean isValid;
		for(DMLNode tableNode: nodes) {
			bean = new DMLTableDAOBean(configDataset, pkTable,tableNode);
			// add returns false when an equal bean is already in the set. This is the only
			// duplicate check, so it relies on DAOBean equality.
			isValid = this.beans.add(bean);
			if(isValid) {
				// Table name and description.
				LabelDescription labelAndDesciption = tableNode.getLabelAndDesciption();
				if(labelAndDesciption != null) {
					bean.setLabelAndDescription(labelAndDesciption);
				}
				// Fields are generated straight after their table, keyed by that table bean's
				// primary key.
				generateFieldNodes(tableNode, bean.getPrimaryKey());
			}
			else {
				throw new DataModelException(DataModelerErrorMessages.get_Import_Error_DoNotAccpetForDuplicateFieldName(tableNode.getName(), ""));
			}
		}
		return this.beans;
	}
	
	/**
	 * Generate Field nodes of table.
	 * @param node DMLNode that containing child nodes is field nodes .
	 * @param pkTable Primary key of the table that the field belongs to.
	 * @throws DataModelException It is exception occured during processing.
	 */
	private void generateFieldNodes(DMLNode node,PrimaryKey pkTable) throws DataModelException {
		List<DMLNode> childNodes = node.getChildren();
		if(childNodes == null || childNodes.isEmpty()) {
			return;
		}
		Adaptation configDataset = this.dataModel.getContainer();
		DMLFieldDAOBean bean;
		boolean isValid;
		for(DMLNode childNode: childNodes) {
			if(DMLField.class.isInstance(childNode)) { // Field node.
				bean = new DMLFieldDAOBean(configDataset,pkTable,(DMLField)childNode);
				isValid = this.beans.add(bean);
				if(isValid) {
					// field name and description.
					LabelDescription labelAndDescription = childNode.getLabelAndDesciption();
					if(labelAndDescription != null) {
						bean.setLabelAndDescription(labelAndDescription);
					}
				}
				else {
					// The first duplicate aborts the whole run, so the caller never receives a
					// partially built set.
					throw new DataModelException(DataModelerErrorMessages.get_Import_Error_DoNotAccpetForDuplicateFieldName(node.getName(), bean.getName()));
				}
			}
			else { // group node.
				generateFieldNodes(childNode, pkTable);
			}
		}
	}
}
