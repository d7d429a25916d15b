/*
 * Answers table-level questions for a graph-data configuration: whether a record belongs to a
 * configured table, whether a link path can start or end at a record's table, what label a table
 * has, and which node template and node style each configured table gets. Records are matched by
 * comparing the formatted schema location and table path with the configuration strings. The two
 * link checks share getIncommingTables, which gathers the tables that refer to the record's table.
 * Style building reads the repository from DMDVFactory and resolves colours and images through the
 * DataAccess singleton.
 */
package com.valbenia.addon.dmdv.service.handler.graphdata.config.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.enumeration.IconFontAwesome;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.common.util.DynamicNodeTemplateUtils;
import com.valbenia.addon.dmdv.dataaccess.cache.common.TableDescriptor;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataTableConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.IconType;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphStyleBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.NodeStyle;
import com.valbenia.addon.dmdv.model.graphdata.uibean.NodeTemplateBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkPathBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.TableStyle;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.TableColor;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.GraphDataTableHandler;
import com.valbenia.addon.dmdv.template.bean.NodeTemplate;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.relationships.ReverseRelationshipInterDataset;
import com.valbenia.schema.relationships.ReverseRelationshipIntraDataset;
import com.valbenia.schema.relationships.ReverseRelationshipResult;
import com.valbenia.schema.relationships.ReverseRelationshipResultInDataspace;
import com.valbenia.schema.relationships.SchemaNodeRelationships;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GraphDataTableHandlerImpl implements GraphDataTableHandler{

	/**
	 * Ignores the record and returns a default TableColor each time.
	 */
	@Override
	public TableColor getColor(final Adaptation record) {
		return new TableColor();
	}

	@Override
	public boolean isRecordMatchConfiguration(Adaptation currentRecord, GraphDataTableConfiguration tableConfiguration) {
		// Both comparisons are exact string equality on the formatted values, so a configuration
		// matches only when its data model and table path are written the same way format()
		// renders them.
		return currentRecord.getSchemaLocation().format().equals(tableConfiguration.getDataModel()) && currentRecord.getContainerTable().getTablePath().format().equals(tableConfiguration.getTablePath());
	}

	@Override
	public boolean isSourceConfigValid(Adaptation record, GraphDataLinkConfiguration linkConfiguration) {
		// A source check looks at the last step of the link path, because that step is the one
		// that touches the record where the link starts.
		List<GraphDataLinkPathBean> paths =linkConfiguration.getPath();
		if(paths.isEmpty()) return false;
		GraphDataLinkPathBean graphDataLinkPathBean = paths.get(paths.size() - 1);
		// In a reverse step, the foreign key lives in a table that points at the record's table.
		// The step is valid as soon as any incoming table holds that foreign key.
		if(graphDataLinkPathBean.getIsReverseDirection()) {
			List<AdaptationTable> incommingTables = getIncommingTables(record);
			for (AdaptationTable incomingTable : incommingTables) {
				SchemaNode foreignKeyNode = incomingTable.getTableNode().getNode(Path.parse(graphDataLinkPathBean.getForeignKeyValue()));
				// The path must resolve to a node, and that node's owning table must be the
				// incoming table itself.
				if(foreignKeyNode != null && incomingTable.getTableNode().equals(foreignKeyNode.getTableNode())) {return true;}
			}
		}else {
			//check that the foreign key node exists in the table
			SchemaNode outgoingSchemaNode = record.getContainerTable().getTableNode().getNode(Path.parse(graphDataLinkPathBean.getForeignKeyValue()));
			if(outgoingSchemaNode!=null)
				return true;
		}
		
		// Reached when the path is reverse but no incoming table holds the key, or when the path
		// is forward and the record's table lacks the key.
		return false;
	}

	@Override
	public boolean isTargetConfigValid(Adaptation record, GraphDataLinkConfiguration linkConfiguration) {
		// Mirrors isSourceConfigValid but uses the first path step, since that step touches the
		// record where the link ends. The meaning of the direction flag is swapped, so a reverse
		// first step needs the key in the record's own table.
		List<GraphDataLinkPathBean> paths =linkConfiguration.getPath();
		if(paths.isEmpty()) return false;
		GraphDataLinkPathBean graphDataLinkPathBean = paths.get(0);
		if(graphDataLinkPathBean.getIsReverseDirection()) {
			//check that the foreign key node exists in the table
			SchemaNode outgoingSchemaNode = record.getContainerTable().getTableNode().getNode(Path.parse(graphDataLinkPathBean.getForeignKeyValue()));
			if(outgoingSchemaNode!=null)
				return true;
		}else {
			// A forward first step means the foreign key sits in a table referring to the record's
			// table, so the incoming tables are searched.
			List<AdaptationTable> incommingTables = getIncommingTables(record);
			for (AdaptationTable incomingTable : incommingTables) {
				SchemaNode foreignKeyNode = incomingTable.getTableNode().getNode(Path.parse(graphDataLinkPathBean.getForeignKeyValue()));
				if(foreignKeyNode != null && incomingTable.getTableNode().equals(foreignKeyNode.getTableNode())) {return true;}
			}
		}
		return false;
	}

	@Override
	public String getTableLabelName(GraphDataTableConfiguration tableConfiguration, Repository repository, Locale locale) {
		// Resolves the data-model schema from its configured location, then the table node under
		// it, and returns that node's label in the given locale.
		SchemaNode datamodelNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(tableConfiguration.getDataModel()), repository);
		return datamodelNode.getNode(Path.parse(tableConfiguration.getTablePath())).getLabel(locale);
	}

	@Override
	public List<NodeTemplateBean> getGraphTemplate(GraphDataConfiguration graphConfig) {
		List<GraphDataTableConfiguration> tableConfigurations = graphConfig.getTableConfigurations();
		List<NodeTemplateBean> result = new ArrayList<NodeTemplateBean>();
		// Builds one template bean for each configured table that has a non-empty template name
		// resolving to a NodeTemplate. Other tables are left out, so the result may be shorter
		// than the configuration list or empty.
		for (GraphDataTableConfiguration config : tableConfigurations) {
			String nodeStyleTemplate = config.getNodeStyleTemplate();
			if(nodeStyleTemplate != null && !nodeStyleTemplate.isEmpty()) {
			    NodeTemplate template= DynamicNodeTemplateUtils.getNodeTemplateInstance(nodeStyleTemplate);
			    if(template != null) {
    				NodeTemplateBean bean =new NodeTemplateBean();
    				config.getTablePath();
    				bean.setTemplate(template);
    				bean.setTable(config.getTablePath());
    				bean.setModel(config.getDataModel());
    				result.add(bean);
			    }
			}
		}
		return result;
	}

	@Override
	public GraphStyleBean getGraphStyle(Session session, Locale locale, GraphDataConfiguration graphConfig) {
		
		// Builds one node style per configured table, keyed by data model and table path joined
		// with an underscore. For example, model "M" and path "/root/T" give the key "M_/root/T".
		GraphStyleBean graphStyleBean = new GraphStyleBean();
		Repository repository = DMDVFactory.getInstance().getRepository();
		for (GraphDataTableConfiguration tableConfiguration : graphConfig.getTableConfigurations()) {
			NodeStyle nodeClass = new NodeStyle();
			// A missing style is replaced by an empty TableStyle, so the colour defaults below
			// also apply when no style was configured.
			TableStyle style = tableConfiguration.getStyle() != null ? tableConfiguration.getStyle() : new TableStyle();
			// Empty colours fall back to white background, white border and black text. For
			// example, an empty background yields "#FFFFFF", and the secondary colour is then
			// derived from "#FFFFFF".
			nodeClass.setBackgroundColor(AddonStringUtils.isEmpty(style.getBackground()) ? "#FFFFFF" : style.getBackground());
			nodeClass.setBorderColor(AddonStringUtils.isEmpty(style.getBorder()) ? "#FFFFFF" : style.getBorder());
			nodeClass.setTextColor(AddonStringUtils.isEmpty(style.getText()) ? "#000000" : style.getText());
			nodeClass.setSecondaryColor(DataAccess.getInstance().getSecondaryColor(nodeClass.getBackgroundColor(), repository, session ));
			
			nodeClass.setIconType(tableConfiguration.getIconType());
			// A missing icon becomes an empty string before it is interpreted according to the
			// icon type.
			String value = AddonStringUtils.isEmpty(tableConfiguration.getIcon())? "" : tableConfiguration.getIcon();
			if(IconType.STANDARD.equals(nodeClass.getIconType())) {				
				String iconValue = IconFontAwesome.parse(value).getContent();
				nodeClass.setIcon(iconValue);
				
			} else if (IconType.DAMA_IMAGE.equals(nodeClass.getIconType())) {
				String url = DataAccess.getInstance().getDAMImageURL(session, value);
				nodeClass.setIcon(url);
			} else {//Path
				nodeClass.setIcon(value);
			}
			SchemaNode datasetNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(tableConfiguration.getDataModel()), repository);
			// A table whose data model or table node cannot be resolved is skipped, and no node
			// class is registered under its key.
			if(datasetNode == null) continue;
			SchemaNode tableNode = datasetNode.getNode(Path.parse(tableConfiguration.getTablePath()));
			if(tableNode == null) continue;
			nodeClass.setLabel(tableNode.getLabel(locale));
			graphStyleBean.addNodeClass(tableConfiguration.getDataModel()+"_"+tableConfiguration.getTablePath(), nodeClass);
			nodeClass.setBorderWidth(style.getBorderWidth());
			
			nodeClass.setBorderStyle(style.getBorderStyle());
			
		}
		
		return graphStyleBean;
	}
	
	/**
	 * Collects the tables referring to the table of the given record,
	 * from other datasets and from the same dataset.
	 */
	private List<AdaptationTable> getIncommingTables(Adaptation adaptation) {
		// The result may list the same table more than once. Both validity checks stop at the
		// first match, so repeats do not change their outcome.
		List<AdaptationTable> result = new ArrayList<AdaptationTable>();
		//inter
		
		SchemaNodeRelationships relationships = adaptation.getContainerTable().getTableNode().getRelationships();
		// Inter-dataset referrers are found through the records that actually refer to this
		// record. Results are grouped by dataspace, then by dataset, and each dataset contributes
		// its referring table.
		for (ReverseRelationshipInterDataset reverseRelationship : relationships.getInterDatasetReverseRelationships()) {  
			if(reverseRelationship.getReferringRecords(adaptation) == null)continue;
			for (ReverseRelationshipResultInDataspace dataspace : reverseRelationship.getReferringRecords(adaptation).getResultsByDataspaces()) {
			    for (ReverseRelationshipResult dataset : dataspace.getResultByDatasets()) {  
			        AdaptationTable tableToAdd = dataset.getReferringTable();
			        if(tableToAdd == null) continue;
			        result.add(tableToAdd);
			    }
			}
		}
		// Intra-dataset referrers are in the same dataset, so that dataset's name and its
		// dataspace key are read once and reused for every relationship.
		AdaptationName adaptationName =adaptation.getContainerTable().getContainerAdaptation().getAdaptationName();
		HomeKey key = adaptation.getContainerTable().getContainerAdaptation().getHome().getKey();
		//intra
		for(ReverseRelationshipIntraDataset relationship: relationships.getIntraDatasetReverseRelationships() ){
			SchemaNode referringTableNode = relationship.getReferringTableNode();
			if(referringTableNode == null) continue;
			// Each referring table node is located by its path in the current dataset, and the
			// table is fetched through DataAccess.
			TableDescriptor incommingTableDesc = new TableDescriptor(referringTableNode.getPathInAdaptation(),adaptationName,key);
			AdaptationTable imcommingTable = DataAccess.getInstance().getTable(incommingTableDesc);
			result.add(imcommingTable);
		}
		
		return result;
	}

}
