/*
 * Builds an XSD schema file from a source structure of tables and fields. generateXSDFromBeans
 * takes the root group name from the data model's table configuration record and builds a tree of
 * DMLNode groups, tables and fields. It then renders the tree through ElementTemplates and writes
 * the text to a file, which is set on the result and on the progress information. Groups are
 * created from path steps and looked up in full-path maps, so each group path gets one node.
 * Errors are reported as messages rather than thrown, so a failure before the file is written
 * returns a result without an exported file.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.core;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLTemplateManager;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLField;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLNode;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLTable;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DataModelResultImpl;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateXSDProgressInformation;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.DataModelField;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.addon.dml.DataModelResult;
import com.valbenia.addon.dml.DataModelTable;
import com.valbenia.addon.dml.SourceStructure;
import com.valbenia.addon.dml.SourceStructureBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.Step;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XSDHelper {
	/**
	 * Eager singleton; the class keeps no fields besides this, so all working state lives in
	 * locals of each call.
	 */
	private static final XSDHelper INSTANCE = new XSDHelper();

	/**
	 * Get instance for XSDHelper.
	 * 
	 * @return the instance
	 */
	public static XSDHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * Constructor for XSDHelper.
	 */
	private XSDHelper() {
	}

	/**
	 * @param pi
	 * @param dmlDataSet
	 * @param sourceStructure
	 */
	public DataModelResult generateXSDFromBeans(DMLGenerateXSDProgressInformation pi, Adaptation dmlDataSet,
			SourceStructure sourceStructure) {
		DataModelResult result = new DataModelResultImpl();
		// A null source structure yields an empty result, and no error is added to the progress
		// information.
		if (sourceStructure == null) {
			return result;
		}
		try {
			PrimaryKey dataModelRecordPK = SourceStructureBridge.INSTANCE.getPrimarykey(sourceStructure);
			String rootPath = "";
			if (dataModelRecordPK != null) {
				// The root path comes from the first step of the XsdPath of a table record that
				// references this data model; an empty answer falls back to the default root group
				// path.
				rootPath = getRootPathOfDataModel(dmlDataSet, SourceStructureBridge.INSTANCE.getPrimarykey(sourceStructure));
			}
			if (AddonStringUtils.isEmpty(rootPath)) {
				rootPath = DMLConstants.ROOT_GROUP_PATH;
			}
			// Strips the separator that getRootPathOfDataModel prepends, leaving the bare
			// first-step name, which becomes the type of the root node.
			String nameOfRootPath = rootPath.replaceAll(DMLConstants.SLASH, "");
			LabelDescription labelDescription = DMLUtils.getInstance().defineLabelAndDescription(sourceStructure.getLabel(),
					sourceStructure.getDescription());
			DMLNode root = this.createStructureOfDataModel(pi, sourceStructure, nameOfRootPath, labelDescription);
			ElementTemplates elementTemplates = new ElementTemplates();
			// A fresh ElementTemplates is created for each generation, so nothing rendered is
			// carried between calls.
			String xsdContent = this.generateToXSDFile(pi, root, elementTemplates);
			File generatedFile = DMLUtils.getInstance().generateFile(root.getName(), xsdContent);
			((DataModelResultImpl) result).setExportedFile(generatedFile);
			if (pi != null) {
				pi.setGeneratedFile(generatedFile);
			}
		} catch (final DataModelException ex) {
			// A DataModelException already carries a user-facing message; any other exception is
			// wrapped below in the generic XSD-generation error.
			final UserMessage userMessage = ex.getUserMessage();
			if (pi != null) {
				pi.addErrorMessage(userMessage);
			}
			DMLLogger.getLoggingCategory().error(userMessage);
		} catch (final Exception ex) {
			final UserMessageRef dmlException = DataModelerErrorMessages.get_Generate_Exceptions_ErrorGeneratingXSDFile(ex);
			if (pi != null) {
				pi.addErrorMessage(dmlException);
			}
			DMLLogger.getLoggingCategory().error(dmlException);
		}
		return result;
	}

	/**
	 * Creates the structure of DataModel which contains the information of DataModel
	 * 
	 * @param pi
	 * @param sourceStructure
	 * @param type
	 * @return
	 * @throws DataModelException
	 */
	private DMLNode createStructureOfDataModel(DMLGenerateXSDProgressInformation pi, SourceStructure sourceStructure, String type,
			LabelDescription labelDescription)
					throws DataModelException {
		// The root node sits at Path.ROOT and is the single top of the tree that generateToXSDFile
		// renders.
		final DMLNode rootNode = new DMLNode(sourceStructure.getName(), type, labelDescription, Path.ROOT, 0);
		final Map<Path, DMLNode> mapFullPath_Node = new HashMap<Path, DMLNode>();
		// Registered under its full path, where tables of the default root group go, and under
		// Path.ROOT so that a table whose group path is the root path goes there too.
		mapFullPath_Node.put(rootNode.getFullPath(), rootNode);
		mapFullPath_Node.put(Path.ROOT, rootNode);
		// The map is shared across all tables, so tables with the same group path land under one
		// group node.
		final List<DataModelTable> tables = sourceStructure.getTables();
		for (final DataModelTable table : tables) {
			final List<DataModelField> fields = table.getFields();
			final DMLTable tableNode = this.addTableIntoStructure(rootNode, table, mapFullPath_Node);
			if (pi != null) {
				// Progress is bumped once per table here, once per field in
				// addFieldsIntoStructure, and again for each top-level table while rendering.
				pi.increaseCurrent();
			}
			this.addFieldsIntoStructure(pi, tableNode, fields);
		}
		return rootNode;
	}

	/**
	 * Gets the value of XsdPath field of Table in DMLDataSet.
	 * 
	 * @param dmlDataSet
	 * @param pkDataModelRecord
	 * @return
	 * @throws DataModelException
	 */
	private String getRootPathOfDataModel(Adaptation dmlDataSet, PrimaryKey pkDataModelRecord) throws DataModelException {
		final AdaptationTable dmlTableConfiguration = dmlDataSet.getTable(DataModelPaths._Table.getPathInSchema());
		final String tableRequest = DMLUtils.getInstance().generateRequestByForeignKey(DataModelPaths._Table._FKDataModel,
				pkDataModelRecord);
		final RequestResult tableResult = dmlTableConfiguration.createRequestResult(tableRequest);
		// Only the first matching record is read; any other records for the same data model are
		// ignored.
		final Adaptation record = tableResult.nextAdaptation();
		String pathValue = "";
		if (record == null) {
			// The request result is closed on both the empty path and the finally block below.
			tableResult.close();
			return pathValue;
		}
		try {
			pathValue = record.getString(DataModelPaths._Table._XsdPath);
			Path groupPath = Path.parse(pathValue);
			// Only the top group is kept: for an XsdPath with steps a and b, this returns the
			// separator followed by a.
			return DMLConstants.SLASH + groupPath.getFirstStep().format();
		} catch (final PathAccessException ex) {
			// A path that cannot be parsed becomes a validation message naming the bad value,
			// which generateXSDFromBeans reports.
			throw new DataModelException(DataModelerErrorMessages.get_Validation_InvalidValueOfPathField(pathValue));
		} finally {
			tableResult.close();
		}
	}

	/**
	 * Adds the metadata of Table from Data Model repository into the structure.
	 * 
	 * @param rootNode
	 * @param table
	 * @param mapFullPathNode
	 * @return
	 */
	private DMLTable addTableIntoStructure(DMLNode rootNode, DataModelTable table, Map<Path, DMLNode> mapFullPathNode) {
		final DMLTable tableNode = DMLUtils.getInstance().getTableNode(table);
		// Tables in the root group find the root node here because it is registered under both
		// keys; other groups are created on first use.
		final DMLNode group = mapFullPathNode.get(tableNode.getGroupPath());
		if (group == null) {
			// Add table node into the group.
			this.generateGroupStructure(rootNode, tableNode, mapFullPathNode);
		} else {
			group.addChild(tableNode);
		}
		return tableNode;
	}

	/**
	 * Adds the metadata of Fields from Data Model repository into the structure
	 * 
	 * @param pi
	 * @param tableNode
	 * @param fields
	 * @throws DataModelException
	 */
	private void addFieldsIntoStructure(DMLGenerateXSDProgressInformation pi, DMLTable tableNode, List<DataModelField> fields)
			throws DataModelException {
		// A new map is used for each table, so the same group path in two tables gives separate
		// group nodes under each table.
		final Map<Path, DMLNode> mapFullPath_Node = new HashMap<Path, DMLNode>();
		for (final DataModelField field : fields) {
			final DMLField fieldNode = DMLUtils.getInstance().getFieldNode(field);
			tableNode.addPK(fieldNode);
			final Path groupPath = fieldNode.getGroupPath();
			// Fields whose group path is Path.ROOT attach directly to the table; the others go
			// into nested groups.
			final boolean hasGroupPath = !Path.ROOT.equals(groupPath);
			if (hasGroupPath) {
				final DMLNode groupNode = mapFullPath_Node.get(groupPath);
				if (groupNode == null) {
					this.generateGroupStructure(tableNode, fieldNode, mapFullPath_Node);
				} else {
					groupNode.addChild(fieldNode);
				}
				if (pi != null) {
					pi.increaseCurrent();
				}
			} else {
				tableNode.addChild(fieldNode);
				if (pi != null) {
					pi.increaseCurrent();
				}
			}
		}
	}

	/**
	 * Generates the structure of group.
	 * 
	 * @param rootNode
	 * @param node
	 * @param mapFullPathNode
	 */
	private void generateGroupStructure(DMLNode rootNode, DMLNode node, Map<Path, DMLNode> mapFullPathNode) {
		final Path groupPath = node.getGroupPath();
		// The map may already hold this exact group; the step walk below runs only when it does
		// not.
		DMLNode group = mapFullPathNode.get(groupPath);
		if (group == null) {
			// For a group path a/b, step a looks up /a, creating it with parent path ROOT under
			// rootNode if absent. Step b then looks up /a/b, creating it under group a. Groups
			// that already exist are reused.
			final Step[] steps = groupPath.getSteps();
			Path currentPath = Path.ROOT;
			for (final Step step : steps) {
				DMLNode newGroup = mapFullPathNode.get(currentPath.add(step));
				if (newGroup == null) {
					final String groupName = step.format();
					final String type = groupName;
					newGroup = new DMLNode(groupName, type, null, currentPath, 0);
					mapFullPathNode.put(newGroup.getFullPath(), newGroup);
					// Only a group created at the first step is attached to rootNode; deeper
					// groups are attached to their parent.
					if (group == null) {
						rootNode.addChild(newGroup);
					} else {
						group.addChild(newGroup);
					}
				}
				group = newGroup;
				currentPath = currentPath.add(step);
			}
		}
		// The group stays null only when the group path has no steps; the callers avoid this
		// because Path.ROOT is pre-registered for tables and handled directly for fields.
		if (group != null) {
			group.addChild(node);
		}
	}

	/**
	 * Generates to XSD file.
	 * 
	 * @param pi
	 * @param root
	 * @param elementTemplates
	 * @return
	 */
	private String generateToXSDFile(DMLGenerateXSDProgressInformation pi, DMLNode root, ElementTemplates elementTemplates) {
		// Level 3 is used for the root documentation; children are rendered one level deeper.
		int indent = 3;
		final List<String> xsdParams = new ArrayList<String>();
		// The template parameters are positional: the root XSD name first, then whatever
		// putDocumentationInfo appends, then the concatenated child elements last.
		xsdParams.add(root.getXSDName());
		// Generate documentation.
		elementTemplates.putDocumentationInfo(root.getLabelAndDesciption(), xsdParams, indent);
		++indent;
		final StringBuilder builder = new StringBuilder();
		List<DMLNode> childNodes = root.getChildren();
		for (final DMLNode node : childNodes) {
			// Table children are rendered with generateTable and counted for progress here. Any
			// other child is a group node, rendered with generateGroup, which receives the
			// progress information itself.
			if (DMLTable.class.isInstance(node)) {
				final DMLTable tableNode = (DMLTable) node;
				builder.append(elementTemplates.generateTable(pi, tableNode, indent));
				if (pi != null) {
					pi.increaseCurrent();
				}
			} else {
				builder.append(elementTemplates.generateGroup(pi, node, indent));
			}
		}
		xsdParams.add(builder.toString());
		// The XSD template is filled with the collected parameters to produce the full file text.
		return DMLTemplateManager.generate(elementTemplates.getXsdTemplate(), xsdParams.toArray());
	}
}
