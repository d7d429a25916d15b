/*
 * Builds the display bean for one record as a graph node. buildNodeData is the entry point. It
 * copies the record's identity (dataset, dataspace, table path, primary key, label) into the bean,
 * then applies style values taken from condition lists. Last, it chooses between two paths: a node
 * template that supplies properties and a category, or a dynamic label. The label sources are
 * tried in this order: a renderer class loaded by name, a label for the exact locale, then a
 * default label. Every condition list is scanned in order, and the first matching entry wins.
 */
package com.valbenia.addon.dmdv.service.handler.graphdata.display.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.common.util.DynamicLabelUtils;
import com.valbenia.addon.dmdv.common.util.DynamicNodeTemplateUtils;
import com.valbenia.addon.dmdv.common.util.XPathValidation;
import com.valbenia.addon.dmdv.data.label.NodeLabelContext;
import com.valbenia.addon.dmdv.data.label.NodeLabelRenderer;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.RecordImpl;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataTableConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.uibean.NodeDataBean;
import com.valbenia.addon.dmdv.model.programmatic.label.NodeLabelContextImpl;
import com.valbenia.addon.dmdv.model.programmatic.template.NodeTemplateContextImpl;
import com.valbenia.addon.dmdv.schema.bean.LogicalLabelBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.ColorConditionBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.ConditionBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.NumberConditionBean;
import com.valbenia.addon.dmdv.template.NodeTemplateContext;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NodeDataHandlerImpl
 {
	
	public NodeDataHandlerImpl() {
		

	}
	
	/**
	 * Build the node
	 * 
	 * @param graphDataConfiguration
	 * @param tableConfiguration
	 * @param currentRecord
	 * @param session
	 * @param locale
	 * @return
	 */
	
	public NodeDataBean buildNodeData(GraphDataConfiguration graphDataConfiguration, GraphDataTableConfiguration tableConfiguration,
			RecordImpl currentRecord, Session session, Locale locale) throws DMDVAddonException {
		NodeDataBean nodeBean = new NodeDataBean();
		Adaptation selectedAdaptation = currentRecord.getAdaptation();
		nodeBean.setDataSet(selectedAdaptation.getContainer().getAdaptationName().getStringName());
		nodeBean.setDataSpace(selectedAdaptation.getHome().getKey().format());
		nodeBean.setTablePath(selectedAdaptation.getContainerTable().getTablePath().format());
		nodeBean.setPrimaryKey(selectedAdaptation.getOccurrencePrimaryKey().format());
		nodeBean.setLabel(selectedAdaptation.getLabel(locale));
		// The key is the record's hashCode, so two records with equal hash codes get the same node
		// key.
		nodeBean.setKey(currentRecord.hashCode());

		// Styling runs before the template or label branch, so templated nodes still carry colors,
		// legends and a border width.
		this.buildDynamicNodeStyle(nodeBean, selectedAdaptation, tableConfiguration);
		
		// On the template path the label stays the adaptation's own label. The category joins data
		// model and table path with ":", while the node class built in buildDynamicNodeStyle joins
		// them with "_".
		if ((!(StringUtils.isEmpty(tableConfiguration.getNodeStyleTemplate())))) {			
			final NodeTemplateContext context = new NodeTemplateContextImpl(currentRecord, graphDataConfiguration, locale, session);
			final Map<String, String> properties = DynamicNodeTemplateUtils.getProgrammaticNodeTemplateProperties(tableConfiguration.getNodeStyleTemplate(), selectedAdaptation, session, context, locale);			
			nodeBean.setProperties( properties );
			
			String nodeTemplateCategory = tableConfiguration.getDataModel() + ":" + tableConfiguration.getTablePath();
			nodeBean.setCategory(nodeTemplateCategory);
		}
		else {
			// A null result means no label configuration applied, so the adaptation label set
			// above is kept.
			final String  dynamicLabel = this.getDynamicNodeLabel(graphDataConfiguration, tableConfiguration, currentRecord, session, locale);
			if (dynamicLabel != null) {
				nodeBean.setLabel(dynamicLabel);
			}
		}	
		
		return nodeBean;
	}

	/**
	 * Get the dynamic node label
	 * @param graphDataConfiguration
	 * @param tableConfiguration
	 * @param currentRecord
	 * @param session
	 * @param locale
	 * @return
	 * @throws DMDVAddonException 
	 */
	private String getDynamicNodeLabel(GraphDataConfiguration graphDataConfiguration, GraphDataTableConfiguration tableConfiguration,
			RecordImpl currentRecord, Session session, Locale locale) throws DMDVAddonException {

		List<LogicalLabelBean> localizedLabels = tableConfiguration.getLocalizedLabel();
		// The match uses Locale.equals, so a configured "fr" label is not used for a "fr_FR"
		// request.
		String localizedConfiguration = this.getLocalizedLabelConfiguration(localizedLabels, locale);	
		String tmpNodeLabel = null;

		// A programmatic label takes precedence over the others. If its class cannot be
		// instantiated, the method falls through to return null, and the localized and default
		// labels are not tried.
		if (!AddonStringUtils.isEmpty(tableConfiguration.getProgrammaticLabel())) {
			NodeLabelRenderer displayDynamicLabelInstance = this.getDisplayDynamicNodeLabel(tableConfiguration);		
			if (displayDynamicLabelInstance != null) {
				final NodeLabelContext context = new NodeLabelContextImpl(currentRecord, graphDataConfiguration ,locale, session);
				return this.getProgrammaticNodeLabel(displayDynamicLabelInstance, tableConfiguration, context, locale);
			}
		}
		else if (!AddonStringUtils.isEmpty(localizedConfiguration)) {
			tmpNodeLabel = DynamicLabelUtils.replaceNodeLabelTokens(localizedConfiguration,currentRecord.getAdaptation() ,locale);
			return tmpNodeLabel;
		}
		else if (!AddonStringUtils.isEmpty(tableConfiguration.getDefaultLabel())) {
			tmpNodeLabel = DynamicLabelUtils.replaceNodeLabelTokens(tableConfiguration.getDefaultLabel(), currentRecord.getAdaptation(), locale);
			return tmpNodeLabel;
		}
		return null;
	}


	/**
	 * Any exception from the renderer, or from formatting its message, is logged. It is then
	 * rethrown as a DMDVAddonException whose text holds the configured class name and the original
	 * message.
	 */
	public static String getProgrammaticNodeLabel(NodeLabelRenderer displayDynamicLabelInstance, GraphDataTableConfiguration tableConfiguration, NodeLabelContext context, Locale locale) throws DMDVAddonException {

		String programmaticLabel = null;
		try {
			programmaticLabel = displayDynamicLabelInstance.getLabel(context).formatMessage(locale);
		} catch (Exception ex) {
			DMDVLogger.logException(ex);
			throw new DMDVAddonException(
					DMDVErrorMessages.get_Dmdv_Unexpected_Service_Programmatic_Label(
							tableConfiguration.getProgrammaticLabel(), ex.getMessage())
							.formatMessage(locale));
		}
		return programmaticLabel;
	}
	
	@SuppressWarnings("unchecked")
	private NodeLabelRenderer getDisplayDynamicNodeLabel(GraphDataTableConfiguration tableConfiguration) {

		String programmaticClass = tableConfiguration.getProgrammaticLabel();

		try {
			// The configured name must be a fully qualified class with an accessible no-argument
			// constructor. Any failure here is logged and turned into null.
			Class<NodeLabelRenderer> dynamicLabelClass = (Class<NodeLabelRenderer>) Class.forName(programmaticClass);
			return dynamicLabelClass.newInstance();
		} catch (Exception e) {
			DMDVLogger.getLoggingCategory().error(e.getMessage());
			return null;
		}
	}

	private String getLocalizedLabelConfiguration(List<LogicalLabelBean> localizedLabels, Locale locale) {

		// A linear scan in list order, so if several entries share a locale, the first one wins.
		// An empty list yields null.
		for (int i = 0; i < localizedLabels.size(); i++) {
			if (locale.equals(localizedLabels.get(i).getLocale())) {
				return localizedLabels.get(i).getLabel();
			}
		}

		return null;
	}
	
	/**
	 * Build the DynamicNodeStyle
	 * @param returnNode
	 * @param currentRecord
	 * @param tableConfiguration
	 */
	private void buildDynamicNodeStyle(NodeDataBean returnNode, Adaptation currentRecord, GraphDataTableConfiguration tableConfiguration) {

		//Add class information
		ColorConditionBean backgroundColorBean = (ColorConditionBean) NodeDataHandlerImpl.getConditionBean(tableConfiguration.getBackgroundColorConditions() , currentRecord);
		// Every node gets a class such as "model_tablePath", whether or not a condition matches.
		returnNode.setNodeClass(tableConfiguration.getDataModel()+"_"+tableConfiguration.getTablePath());
		
		//Add color information
		if (backgroundColorBean != null) {
			// The name of the matched condition doubles as the legend entry for this color.
			returnNode.setBackgroundColor(backgroundColorBean.getColor());
			returnNode.setBackgroundColorLegend(backgroundColorBean.getName());
		}

		ColorConditionBean borderColorBean = (ColorConditionBean) NodeDataHandlerImpl.getConditionBean(tableConfiguration.getBorderColorConditions(), currentRecord);
		if (borderColorBean != null) {
			returnNode.setBorderColor(borderColorBean.getColor());
			returnNode.setBorderColorLegend(borderColorBean.getName());
		}
		
		ColorConditionBean labelColorBean = (ColorConditionBean) NodeDataHandlerImpl.getConditionBean(tableConfiguration.getLabelColorConditions(), currentRecord);
		if (labelColorBean != null) {
			returnNode.setLabelColor(labelColorBean.getColor());
			returnNode.setLabelColorLegend(labelColorBean.getName());
		}

		//Add border information
		NumberConditionBean borderStyleBean = (NumberConditionBean) NodeDataHandlerImpl.getConditionBean(tableConfiguration.getBorderStyleConditions(), currentRecord);
		if (borderStyleBean != null) {
			returnNode.setBorderStyle(borderStyleBean.getValue());
			returnNode.setBorderStyleLegend(borderStyleBean.getName());

		}
		
		NumberConditionBean borderWidthBean = (NumberConditionBean) NodeDataHandlerImpl.getConditionBean(tableConfiguration.getBorderWidthConditions(), currentRecord);
		if (borderWidthBean != null) {
			returnNode.setBorderWidth(borderWidthBean.getValue());
			returnNode.setBorderWidthLegend(borderWidthBean.getName());
		}
		else {
			// Border width is the only property with a fallback. When no width condition matches
			// it becomes 1, while colors and style stay unset.
			returnNode.setBorderWidth(1);				
		}
		
	}
	
	/**
	 * Returns the first condition whose XPath expression holds for the record, or null if none
	 * does or the list is empty.
	 */
	private static ConditionBean getConditionBean(List<? extends ConditionBean> conditions, Adaptation adaptation) {

		for (ConditionBean bean : conditions) {

			// The unbraced ifs are nested, so an entry is evaluated only when both its condition
			// expression and its name are non-empty. Unnamed entries are skipped even if they
			// would match.
			if (StringUtils.isNotEmpty(bean.getCondition().getLabel()))


				if (StringUtils.isNotEmpty(bean.getName())) {

					// The expression is checked against the record alone, with both extra
					// arguments null.
					if (XPathValidation.validateRecordCondition(bean.getCondition().getLabel(), adaptation, null,null)) {
						return bean;
					}
				}
		}

		return null;
	}
		
}
