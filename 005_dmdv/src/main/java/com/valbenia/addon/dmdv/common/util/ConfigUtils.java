/*
 * Reads the add-on's configuration dataset and builds graph configuration beans from it.
 * getDatasetConfig fetches the dataset named by fixed dataspace and dataset constants through
 * DataAccess. getTableSchemaNode uses that dataset to turn a table-configuration record key into
 * the schema node of the configured table. generateGraphStyle copies a template's colors and
 * display flags into a newly built style bean. generateDefaultGraphTemplate builds a template that
 * generateGraphStyle can consume. The methods share no state, and each call builds fresh objects.
 */
package com.valbenia.addon.dmdv.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.model.base.Dataset;
import com.valbenia.addon.dmdv.model.graphmodel.config.DisplayOption;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelStyleAssociationLinkBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelStyleBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelStyleLinkBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelStyleSynchronizationBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelStyleTableBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelStyleTooltipBean;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.AssociationLink;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.GraphModelLink;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.Synchronization;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.TableColor;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.Tooltip;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

/**
 * The class contains methods that help to work with the configuration dataset
 */
public final class ConfigUtils
{	
	/**
	 * Hide default constructor
	 */
	private ConfigUtils(){ }
	
	/**
	 * Get adaptation dataset
	 * @return adaptation dataset
	 */
	public static Adaptation getDatasetConfig() {		
		// The dataspace and the dataset both come from constants, so every caller gets the same
		// configuration dataset.
		return DataAccess.getInstance().getDataset(new Dataset(DMDVAPIConstants.CONFIGURATION.DATASPACE, DMDVAPIConstants.CONFIGURATION.DATASET));
	}
	
	/**
	 * Get Graph Style from the Graph Template
	 * @param graphTemplate
	 * @return graph style
	 */
	public static GraphModelStyleBean generateGraphStyle(GraphModelTemplateBean graphTemplate) {
		// The template's table, tooltip, link, synchronization and display option are read without
		// null checks, so all five must be set; only the association link is optional.
		final GraphModelStyleBean style = new GraphModelStyleBean();	    
	    final TableColor tableTemplateBean = graphTemplate.getTable();
	    final GraphModelStyleTableBean tableStyle = new GraphModelStyleTableBean();
	    tableStyle.setBackgroundColor(tableTemplateBean.getBackground());
	    tableStyle.setBorderColor(tableTemplateBean.getBorder());
	    tableStyle.setTextColor(tableTemplateBean.getText());
		style.setTable(tableStyle);		
		final GraphModelStyleTooltipBean tooltipStyle = new GraphModelStyleTooltipBean();
		tooltipStyle.setBackgroundColor(graphTemplate.getTooltip().getBackground());
		tooltipStyle.setTextColor(graphTemplate.getTooltip().getText());		
		style.setTooltip(tooltipStyle);
		final GraphModelStyleLinkBean linkStyle = new GraphModelStyleLinkBean();		
		linkStyle.setColor(graphTemplate.getLink().getColor());
		// The link's label color becomes the style's link text color.
		linkStyle.setTextColor(graphTemplate.getLink().getLabel());
		style.setLink(linkStyle);
		final GraphModelStyleSynchronizationBean synchronizationStyle = new GraphModelStyleSynchronizationBean();
		final String createColor = graphTemplate.getSynchronization().getCreation();
		// Each synchronization state uses a single color for all three constructor arguments; for
		// example, a creation color of "#00FF00" is passed three times.
		final GraphModelStyleTableBean createStyle = new GraphModelStyleTableBean(createColor, createColor, createColor);
		final String updateColor = graphTemplate.getSynchronization().getUpdate();
		final GraphModelStyleTableBean updateStyle = new GraphModelStyleTableBean(updateColor, updateColor, updateColor);
		final String deleteColor = graphTemplate.getSynchronization().getDelete();
		final GraphModelStyleTableBean deleteStyle = new GraphModelStyleTableBean(deleteColor, deleteColor, deleteColor);
		synchronizationStyle.setCreate(createStyle);
		synchronizationStyle.setUpdate(updateStyle);
		synchronizationStyle.setDelete(deleteStyle);
		style.setSynchronization(synchronizationStyle);
		style.setHoverColor(graphTemplate.getHoverColor());
		// The five display flags are copied into a new DisplayOption, so the style does not share
		// the template's DisplayOption instance.
		final DisplayOption option = new DisplayOption();
		option.setCardinalityOnfields(graphTemplate.getDisplayOption().isCardinalityOnfields());
		option.setCardinalityOnLinks(graphTemplate.getDisplayOption().isCardinalityOnLinks());
		option.setFkAsFields(graphTemplate.getDisplayOption().isFkAsFields());
		option.setHiddenFields(graphTemplate.getDisplayOption().isHiddenFields());
		option.setLabelOnLinks(graphTemplate.getDisplayOption().isLabelOnLinks());
		style.setDisplayOption(option);
		// When the template has no association link, setAssociationLink is not called at all.
		if (graphTemplate.getAssociationLink() != null) {
			style.setAssociationLink(new GraphModelStyleAssociationLinkBean(graphTemplate.getAssociationLink().getByForeignKey(), graphTemplate.getAssociationLink().getByOverALink(), graphTemplate.getAssociationLink().getByXpathFilter()));
		}
		return style;
	}
	
	/**
	 * Get table Schema Node
	 * @param targetTableId
	 * @return table schema node
	 */
	public static SchemaNode getTableSchemaNode(String targetTableId) {
		
		// Returns null when no configuration record has the given key or when its data model
		// cannot be resolved; otherwise it returns whatever getNode yields for the record's table
		// path.
		final Adaptation dataset = getDatasetConfig();
		
		final AdaptationTable table = dataset.getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
		
		// targetTableId must be the string form of the record's primary key as read by
		// PrimaryKey.parseString.
		final Adaptation targetTableRecord = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(targetTableId));
		
		if(targetTableRecord==null){
			return null;
		}
		
		// The record stores the data model as a schema location string and the table as a path
		// inside that schema; the two are parsed separately below.
		final String targetDataModel = targetTableRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
		
		final String targetDataTable = targetTableRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);

		final SchemaLocation targetSchemaLocation = SchemaLocation.parse(targetDataModel);
		
		final SchemaNode targetSchemaNode = AddonSchemaUtils.getSchemaNode(targetSchemaLocation, DMDVFactory.getInstance().getRepository());
		
		if(targetSchemaNode==null){
			return null;
		}
		return targetSchemaNode.getNode(Path.parse(targetDataTable));		
	}
		
	/**
	 * Generate default graph template
	 * @return graph template bean
	 */
	public static GraphModelTemplateBean generateDefaultGraphTemplate() {
		
	    // All five sub-beans that generateGraphStyle reads without null checks are set here, and
	    // the association link is non-null, so passing this template to generateGraphStyle also
	    // copies an association link style.
	    final GraphModelTemplateBean templateBean = new GraphModelTemplateBean();
	    
	    // Uuid and name are empty strings rather than null.
	    templateBean.setUuid("");   
	    templateBean.setName("");   
	    final TableColor tableStyle = new TableColor();
	    templateBean.setTable(tableStyle);
	    final Tooltip tooltipStyle = new Tooltip();
	    templateBean.setTooltip(tooltipStyle);
	    final GraphModelLink linkStyle = new GraphModelLink();
	    templateBean.setLink(linkStyle);
	    final Synchronization synchronizationStyle = new Synchronization();
	    templateBean.setSynchronization(synchronizationStyle);
	    
	    // The hover color is the only color set explicitly; the sub-bean colors keep whatever
	    // defaults their classes give them.
	    templateBean.setHoverColor("#FF0000");	    	    
	    final AssociationLink associationLink = new AssociationLink();	    
	    templateBean.setAssociationLink(associationLink);	    
	    DisplayOption option = new DisplayOption();
	    templateBean.setDisplayOption(option);
	    
	    return templateBean;
	    
	}
	
}
