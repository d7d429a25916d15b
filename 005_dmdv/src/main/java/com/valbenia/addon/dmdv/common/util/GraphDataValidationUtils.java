/*
 * Checks graph-data link configurations, each made of a target table, a source table and an
 * ordered list of link path steps. Every method turns the target table's entry in the table
 * configuration table into a schema node. It then walks the path steps in order, and each step
 * turns the current table node into its associated table using a foreign-key label and a direction
 * flag. validateRecord throws on the first problem it finds, while the widget helpers read the
 * path list and target table two levels above the widget and return a localized message, null or a
 * flag. checkHasSameLinkConfiguration scans stored link records for a duplicate, and no method
 * keeps state between calls.
 */
package com.valbenia.addon.dmdv.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.constant.DMDVRequestManager;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkPathBean;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.List;

public final class GraphDataValidationUtils {

	/**
	 * Any value containing the marker "ebx:null-" becomes null and any other value is returned
	 * unchanged. The argument must not be null, because contains is called on it.
	 */
	public static String validateContextValue(String value) {
		if(value.contains("ebx:null-")) {
			value = null;
		}
		return value;
	}
	/**
	 * Both table arguments are cast to String and parsed as primary keys of table configuration
	 * records. Starting from the target table, each path step is applied in turn, and the table
	 * reached at the end must be the source table's node.
	 */
	public static void validateRecord(Object targetTable, Object sourceTable,
			List<GraphDataLinkPathBean> pathLinkList) throws OperationException {
		if (targetTable == null) {
			throw OperationException
					.createError(DMDVErrorMessages.get_Graph_Data_Configuration_Link_Target_Error());
		}
		if (sourceTable == null) {
			throw OperationException
					.createError(DMDVErrorMessages.get_Graph_Data_Configuration_Link_Source_Error());
		}
		// Both the target id and the source id are looked up in this same table configuration
		// table.
		AdaptationTable tableConfiguration = ConfigUtils.getDatasetConfig().getTable(
				DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
		Adaptation targetTableRecord = tableConfiguration
				.lookupAdaptationByPrimaryKey(PrimaryKey.parseString((String) targetTable));
		SchemaLocation targetDataModel = SchemaLocation.parse(
				targetTableRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel));
		Path targetTablePath = Path.parse(
				targetTableRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table));
		SchemaNode targetRootNode = AddonSchemaUtils.getSchemaNode(targetDataModel,
				DMDVFactory.getInstance().getRepository());
		// The table path is resolved inside the data model's root node, and a null result means
		// the model no longer has that table, so the path is named in the error.
		SchemaNode targetTableNode = targetRootNode.getNode(targetTablePath);
		if (targetTableNode == null) {
			throw OperationException
					.createError(DMDVErrorMessages.get_Graph_Data_Configuration_Table_Is_Deleted(targetTablePath.format()));
		}
		// With an empty list no hop happens, so the target table itself must equal the source
		// table for the check to pass.
		for (GraphDataLinkPathBean item : pathLinkList) {
			if (item.getForeignKey() == null) {
				throw OperationException
						.createError(DMDVErrorMessages.get_Graph_Data_Configuration_Link_Path_Empty_Error());
			}
			// A foreign key whose label is empty is rejected just like a missing foreign key.
			if (item.getForeignKey().getLabel().length() == 0) {
				throw OperationException
						.createError(DMDVErrorMessages.get_Graph_Data_Configuration_Link_Path_Empty_Error());
			}
			if (item.getIsReverseDirection() == null) {
				throw OperationException.createError(DMDVErrorMessages.get_Graph_Data_Configuration_Link_Path_Error());
			}
			SchemaNode sourceTableNode = DMDVEBXUtils.getAssociateTableFromTarget(item.getForeignKey().getLabel(),
					targetTableNode, item.getIsReverseDirection());
			// The step's conditional filter is checked against the two tables the step joins, and
			// the first message found aborts validation.
			UserMessage message = XPathValidation.getErrorMessageFromValidateCondition(
					item.getConditionalFilter().getLabel(), targetTableNode, sourceTableNode);
			if (message != null) {
				throw OperationException.createError(message);
			}
			// The table reached by this step becomes the start of the next step. A null result
			// stops the walk, and the final comparison then fails.
			targetTableNode = sourceTableNode;
			if (targetTableNode == null) {
				break;
			}
		}
		Adaptation sourceTableRecord = tableConfiguration
				.lookupAdaptationByPrimaryKey(PrimaryKey.parseString((String) sourceTable));
		SchemaLocation sourceRootLocation = SchemaLocation.parse(
				sourceTableRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel));
		Path sourceDataTable = Path.parse(
				sourceTableRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table));
		SchemaNode sourceRootSchemaNode = AddonSchemaUtils.getSchemaNode(sourceRootLocation,
				DMDVFactory.getInstance().getRepository());
		SchemaNode sourceNode = sourceRootSchemaNode.getNode(sourceDataTable);
		// Example: target A with steps A→B and B→C passes for source C, but raises the link error
		// for source B.
		if (targetTableNode != null && targetTableNode.equals(sourceNode)) {
			return;
		}
		throw OperationException.createError(DMDVErrorMessages.get_Graph_Data_Configuration_Link_Error());
	}

	/**
	 * Returns true when another link record with the same target and source table has an equal
	 * path list and the same custom filter. The record whose UUID equals rowUUID is skipped, so a
	 * row is never matched against itself.
	 */
	public static boolean checkHasSameLinkConfiguration(Object rowUUID, Object targetTable, Object sourceTable,
			String customFilterClass, List<GraphDataLinkPathBean> pathLinkList) {
		AdaptationTable linkTable = ConfigUtils.getDatasetConfig().getTable(
				DMDVConfigurationPaths._DataConfiguration_LinkConfiguration.getPathInSchema());
		RequestResult createRequestResult = linkTable.createRequestResult(DataAccessUtils.getInstance().formatRequest(
				DMDVRequestManager.GET_LINK_BY_TARGET_SOURCE_TABLE, new String[] { (String) targetTable, (String) sourceTable }));
		// The finally block closes the request result on every exit, including the early return of
		// true.
		try {
			Adaptation record = null;
			while ((record = createRequestResult.nextAdaptation()) != null) {
				GraphDataLinkConfiguration config = new GraphDataLinkConfiguration(record);
				if (config.getUuid().equals(rowUUID)) {
					continue;
				}
				List<GraphDataLinkPathBean> currentPathList = config.getPath();
				// Because && binds tighter than ||, this reads as "both filters null" or "both
				// equal and non-null".
				boolean isSameCustomFitler = (customFilterClass == null) && (config.getFilter() == null)
						|| (customFilterClass != null && customFilterClass.equals(config.getFilter()));
				// List.equals compares the lists element by element in order, so the same steps in
				// a different order do not count as a match.
				if (pathLinkList.equals(currentPathList) && isSameCustomFitler) {
					return true;
				}
			}
			return false;
		} finally {
			createRequestResult.close();
		}
	}

	/**
	 * Parses the text between the last '[' and the first ']', so the path is expected to carry a
	 * single bracketed index; for example "/Path[2]/ForeignKey" gives 2. Text that is not a number
	 * throws NumberFormatException.
	 */
	private static int getIndexOfWidget(String path) {
		String index = path.substring(path.lastIndexOf('[') + 1, path.indexOf(']'));
		return Integer.parseInt(index);
	}

	/**
	 * Walks the steps from 0 up to the widget's index, starting at the target table, and checks
	 * only that last step's conditional filter. Any case that can't be checked (index beyond the
	 * list, no target, unknown record, an incomplete step, or a hop with no result) returns null
	 * instead of a message.
	 */
	public static String validateConditionRow(WidgetWriter writer, WidgetDisplayContext context) {
		int index = getIndexOfWidget(context.getValueContext().toString());
		// The value context points inside one path step, so two PARENT hops climb to the link
		// record, which holds _Path and _TargetTable.
		@SuppressWarnings("unchecked")
		List<Object> pathLinkList = (List<Object>) context.getValueContext().getValue(
				Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path)));
		Object targetTableId = context.getValueContext()
				.getValue(Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable)));
		if (index >= pathLinkList.size() || targetTableId == null) {
			return null;
		}
		AdaptationTable table = ConfigUtils.getDatasetConfig().getTable(
				DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
		Adaptation targetTableRecord = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString((String) targetTableId));
		if (targetTableRecord == null) {
			return null;
		}
		String targetDataModel = targetTableRecord
				.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
		String targetDataTable = targetTableRecord
				.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
		SchemaNode targetDataModelSchemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(targetDataModel),
				DMDVFactory.getInstance().getRepository());
		// Here the table node comes from DataAccess.getTableSchemaNode given the raw table string,
		// not from Path parsing as in validateRecord.
		SchemaNode targetBean = DataAccess.getInstance().getTableSchemaNode(targetDataModelSchemaNode, targetDataTable);
		// The bound includes the index itself; for example, index 1 hops through steps 0 and 1 and
		// then checks step 1's filter against the two tables it joins.
		for (int i = 0; i <= index; i++) {
			GraphDataLinkPathBean object = (GraphDataLinkPathBean) pathLinkList.get(i);
			if (object.getForeignKey() == null || object.getForeignKey().getLabel().length() == 0
					|| object.getIsReverseDirection() == null || targetBean == null) {
				return null;
			}
			SchemaNode sourceBean = DMDVEBXUtils.getAssociateTableFromTarget(object.getForeignKey().getLabel(), targetBean,
					object.getIsReverseDirection());
			if (i == index) {
				UserMessage message = XPathValidation.getErrorMessageFromValidateCondition(
						object.getConditionalFilter().getLabel(), targetBean, sourceBean);
				if (message != null) {
					return message.formatMessage(writer.getLocale());
				}
			}
			targetBean = sourceBean;
			if (targetBean == null) {
				break;
			}
		}
		return null;
	}

	/**
	 * Uses the same walk as validateConditionRow, but reports structure rather than filters: an
	 * unknown target record, an incomplete step or a hop that finds no table returns the
	 * invalid-link message, and a full walk returns null. Any exception, including one from index
	 * parsing, is rethrown as DMDVAddonException carrying the cause's message.
	 */
	public static String validateRow(WidgetWriter writer, WidgetDisplayContext context) throws DMDVAddonException {
		try {
			int index = getIndexOfWidget(context.getValueContext().toString());
			@SuppressWarnings("unchecked")
			List<Object> pathLinkList = (List<Object>) context.getValueContext().getValue(
					Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path)));
			Object targetTableId = context.getValueContext().getValue(
					Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable)));
			// An unset target table gives no message here, unlike an unknown target record.
			if (index >= pathLinkList.size() || targetTableId == null) {
				return null;
			}
			AdaptationTable table = ConfigUtils.getDatasetConfig().getTable(
					DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
			Adaptation targetTableRecord = table
					.lookupAdaptationByPrimaryKey(PrimaryKey.parseString((String) targetTableId));
			if (targetTableRecord == null) {
				return DMDVInfoMessages.get_Dmdv_Service_Graph_Data_Link_Invalid().formatMessage(writer.getLocale());
			}
			String targetDataModel = targetTableRecord
					.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
			String targetDataTable = targetTableRecord
					.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
			SchemaNode targetDataModelSchemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(targetDataModel),
					DMDVFactory.getInstance().getRepository());
			SchemaNode targetBean = DataAccess.getInstance().getTableSchemaNode(targetDataModelSchemaNode, targetDataTable);
			for (int i = 0; i <= index; i++) {
				GraphDataLinkPathBean object = (GraphDataLinkPathBean) pathLinkList.get(i);
				if (object.getForeignKey() == null || object.getForeignKey().getLabel().length() == 0
						|| object.getIsReverseDirection() == null || targetBean == null) {
					return DMDVInfoMessages.get_Dmdv_Service_Graph_Data_Link_Invalid()
							.formatMessage(writer.getLocale());
				}
				targetBean = DMDVEBXUtils.getAssociateTableFromTarget(object.getForeignKey().getLabel(), targetBean,
						object.getIsReverseDirection());
				// Example: with index 2, if step 1 leads to no table the message is returned, even
				// though step 2 is never examined.
				if (targetBean == null) {
					return DMDVInfoMessages.get_Dmdv_Service_Graph_Data_Link_Invalid().formatMessage(writer.getLocale());
				}
			}
			return null;
		} catch (Exception ex) {
			throw new DMDVAddonException("Error Target/Source Table: " + ex.getMessage());
		}
	}

	/**
	 * Returns true when the step at the widget's index leads from a table back to the same table.
	 * previousSourceBean holds the node as it stood before the last hop taken.
	 */
	public static boolean getReverseTableStatus(WidgetDisplayContext context) throws DMDVAddonException {
		try {
			int index = getIndexOfWidget(context.getValueContext().toString());
			@SuppressWarnings("unchecked")
			List<GraphDataLinkPathBean> pathLinkList = (List<GraphDataLinkPathBean>) context.getValueContext().getValue(
					Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path)));
			Object targetTableId = context.getValueContext().getValue(
					Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable)));
			if (targetTableId == null) {
				return false;
			}
			AdaptationTable table = ConfigUtils.getDatasetConfig().getTable(
					DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
			Adaptation targetTableRecord = table
					.lookupAdaptationByPrimaryKey(PrimaryKey.parseString((String) targetTableId));
			if (targetTableRecord == null) {
				return false;
			}
			String targetDataModel = targetTableRecord
					.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
			String targetDataTable = targetTableRecord
					.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
			SchemaNode targetDataModelSchemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(targetDataModel),
					DMDVFactory.getInstance().getRepository());
			SchemaNode previousSourceBean = null;
			SchemaNode sourceBean = DataAccess.getInstance().getTableSchemaNode(targetDataModelSchemaNode, targetDataTable);
			// An index past the end skips the loop, leaving previousSourceBean null, so the result
			// is false.
			if (index < pathLinkList.size()) {
				for (int i = 0; i <= index; i++) {
					previousSourceBean = sourceBean;
					GraphDataLinkPathBean object = pathLinkList.get(i);
					if (object.getForeignKey() == null || object.getForeignKey().getLabel().length() == 0
							|| object.getIsReverseDirection() == null || sourceBean == null) {
						// Clearing sourceBean forces the final check to false for an incomplete
						// step.
						sourceBean = null;
						break;
					}
					sourceBean = DMDVEBXUtils.getAssociateTableFromTarget(object.getForeignKey().getLabel(), sourceBean,
							object.getIsReverseDirection());
					if (sourceBean == null) {
						break;
					}
				}
			}
			// Example: a step at the index whose foreign key joins table T to T leaves previous T
			// and source T, so the result is true.
			return (sourceBean != null && previousSourceBean != null && previousSourceBean.equals(sourceBean));
		} catch (Exception ex) {
			throw new DMDVAddonException("Error Target/Source Table: " + ex.getMessage());
		}
	}
}
