package com.valbenia.addon.daqa.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.daqa.APIConstants;
import com.valbenia.addon.daqa.DaqaMetaDataPaths;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * Helper to provide shortcut methods for a lot of common tasks
 */
public final class SchemaHelper {

	/** Instantiation of singleton */
	private static final SchemaHelper INSTANCE = new SchemaHelper();

	/** Hidden constructor */
	private SchemaHelper() {
	}

	/**
	 * @return single instance of SchemaHelper
	 */
	public static SchemaHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * Find all node named like "tableRef"
	 * @return list of all the node targeting the given table.
	 */
	public List<SchemaNode> getSchemaNodeTargetingTable(SchemaNode dataSetSchemaNode, AdaptationTable table) {
		// First collect every table below the dataset node, then scan each table's fields for
		// references to the target table.
		List<SchemaNode> refs = new ArrayList<>();
		SchemaNode tableNode = table.getTableNode();
		List<SchemaNode> tableNodes = new ArrayList<>();
		feedTableNodes(tableNodes, dataSetSchemaNode);
		for (SchemaNode node : tableNodes) {
			feedTableRef(refs, node, tableNode, table);
		}
		return refs;
	}


	/**
	 * Find all node named like "tableRef" and add the ones targeting the given table to refs,
	 * skipping the DaqaMetaData fields.
	 */
	private void feedTableRef(List<SchemaNode> refs, SchemaNode currentNode, SchemaNode targetTable, AdaptationTable table) {
		for (SchemaNode child : currentNode.getNodeChildren()) {
			SchemaFacetTableRef facetOnTableReference = child.getFacetOnTableReference();
			if (facetOnTableReference != null && targetTable.equals(facetOnTableReference.getTableNode())) {
				// Reference fields inside the DaqaMetaData group are never reported.
				if(child.getPathInAdaptation().startsWith(Path.ROOT.add(DaqaMetaDataPaths._DaqaMetaData))){
					continue;
				}
				final AdaptationReference containerReference = facetOnTableReference.getContainerReference();
				// A reference with no container dataset is kept. Otherwise it must match the
				// dataset holding the target table.
				if(containerReference == null || containerReference.equals(table.getContainerAdaptation().getAdaptationName())){
					refs.add(child);
				}
			} else if (child.getMaxOccurs() <= 1) {
				feedTableRef(refs, child, targetTable, table);
			}
		}
	}


	/**
	 * Find all node defined as tables
	 */
	private void feedTableNodes(List<SchemaNode> tables, SchemaNode aNode) {
		if (aNode.isTableNode()) {
			// Adds the occurrence root, so callers walk record fields. Tables nested below a table
			// are not collected.
			tables.add(aNode.getTableOccurrenceRootNode());
		} else {
			SchemaNode[] children = aNode.getNodeChildren();
			for (int i = 0; i < children.length; i++) {
				feedTableNodes(tables, children[i]);
			}
		}
	}

	/**
	 * Check if the node is part of the primary key of the table. For table with composite key, it will be true for all the
	 * nodes of the key
	 */
	public boolean isPrimaryKey(AdaptationTable aTable, SchemaNode aNode) {
		// Compares paths within the record. For a composite key, any key part returns true.
		for (Path path : aTable.getPrimaryKeySpec()) {
			if (path.equals(aNode.getPathInAdaptation())) {
				return true;
			}
		}
		return false;
	}


	/**
	 * All Terminal value nodes, including nodes contain within complex nodes them self in multi-value (only the parent node is returned)
	 */
	public void feedTableColumnRecursive(List<SchemaNode> fields, SchemaNode parentNode, boolean includeMetaDataFields) {
		// Defaults drop multi-occurrence complex nodes at every level (step 1), together with the
		// metadata group when asked.
		feedTableColumnRecursive(fields, parentNode, includeMetaDataFields, false, false, false, 1);
	}

	/**
	 * @param includeMetaDataFields include DaqaMetaData Fields
	 * @param includeComplexFields only terminal values
	 * @param isParentComplexMutil parent is wrapper of complex multi field
	 * @param onlyFK just get the field is FK
	 * @param step it will get the terminal value in level 1
	 * All Terminal value nodes, including nodes contain within complex nodes them self in multi-value (only the parent node is returned)
	 */
	public void feedTableColumnRecursive(List<SchemaNode> fields, SchemaNode parentNode, boolean includeMetaDataFields, boolean includeComplexFields, boolean isParentComplexMutil, boolean onlyFK,int step) {
		for (SchemaNode child : parentNode.getNodeChildren()) {
			if (includeMetaDataFields == false
				&& DaqaMetaDataPaths._DaqaMetaData.equals(Path.SELF.add(child.getPathInAdaptation()))) {
				continue;
			}

			// With includeComplexFields false, multi-occurrence complex nodes are dropped once
			// step is at least 1. A step 0 caller keeps them only at the first level, because
			// recursion raises step.
			if(!includeComplexFields && step >= 1 && child.isComplex() && child.getMaxOccurs() > 1) {
				continue;
			}

			// Inside a multi-occurrence complex node, nested groups and lists are skipped; only
			// its single-valued leaves are kept.
			if((child.isComplex() || child.getMaxOccurs() > 1) && isParentComplexMutil) continue;

			if (child.isSelectNode() || child.isAssociationNode()) {
				continue;
			}

			// With onlyFK, only leaves carrying a table reference facet are added.
			if ((!child.isComplex() && (child.isTerminalValue() || child.isTerminalValueDescendant()))) {
				if (onlyFK && child.getFacetOnTableReference() != null){
					fields.add(child);
				}else if(!onlyFK){
					fields.add(child);
				}
			} else {
				// The flag passed down marks the child as a multi-occurrence complex wrapper for
				// the next level.
				feedTableColumnRecursive(fields, child, includeMetaDataFields, includeComplexFields, child.isComplex() && child.getMaxOccurs() > 1, onlyFK, step + 1);
			}
		}
	}

	/**
	 * All Terminal value nodes, including nodes contain within complex nodes and multi-value
	 */
	public void feedRelationalTableColumnRecursive(AdaptationTable sourceTable, AdaptationTable  relationalTable, List<SchemaNode> relationalNodes, List<SchemaNode> foreignKeyNodes,
			SchemaNode parentNode, boolean includeComputedFields) {
		for (SchemaNode child : parentNode.getNodeChildren()) {
			if (DaqaMetaDataPaths._DaqaMetaData.equals(Path.SELF.add(child.getPathInAdaptation()))) {
				continue;
			}

			// Multi-occurrence complex, select and association nodes are always skipped; computed
			// values are skipped unless includeComputedFields.
			if ((child.isComplex() && child.getMaxOccurs() > 1) || child.isSelectNode() || child.isAssociationNode() || (!includeComputedFields && child.isTerminalValueComputed())) {
				continue;
			}

			if (!child.isComplex() && (child.isTerminalValue() || child.isTerminalValueDescendant())) {
				relationalNodes.add(child);
				// Foreign keys to sourceTable are added to both lists, so foreignKeyNodes is a
				// subset of relationalNodes.
				if(child.getFacetOnTableReference() != null && child.getFacetOnTableReference().getTableNode() !=null && sourceTable.getTableNode().equals(child.getFacetOnTableReference().getTableNode())){
					foreignKeyNodes.add(child);
				}
			} else {
				feedRelationalTableColumnRecursive(sourceTable, relationalTable,relationalNodes, foreignKeyNodes, child, includeComputedFields);
			}
		}

	}


	/**
	 * @param tableNode: the root table node of dataset (actually it is a first table node of dataset)
	 * @param fieldPath: the path of the field to look for
	 * @return true if any node in the table has a path equal fieldPath parameter, else return false
	 */
	public boolean isFieldBelongToTable(SchemaNode tableNode, Path fieldPath) {
		List<SchemaNode> fields = new ArrayList<SchemaNode>();
		// Step 0 with includeComplexFields keeps multi-occurrence complex nodes and their leaves.
		// The match uses the path in the schema, not in the record.
		SchemaHelper.getInstance().feedTableColumnRecursive(fields, tableNode,false, true, false, false, 0);
		for (SchemaNode node : fields) {
			if(node.getPathInSchema().equals(fieldPath)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * @param tableNode: the root table node of dataset (actually it is a first table node of dataset)
	 * @param fieldPath: the path of the field to look for
	 * @return a schema node if node.getPathInSchema().equals(fieldPath) else return a null value
	 */
	public SchemaNode getSchemaNode(SchemaNode tableNode, Path fieldPath) {
		List<SchemaNode> fields = new ArrayList<SchemaNode>();
		SchemaHelper.getInstance().feedTableColumnRecursive(fields, tableNode,false, true, false, false, 0);
		for (SchemaNode node : fields) {
			if(node.getPathInSchema().equals(fieldPath)) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Adds the paths of the tables below rootNode having a foreign key to currentDataTableNode.
	 */
	public void feedReferenceTablesInCurrentDataset(List<Path> referenceTables, SchemaNode rootNode , SchemaNode currentDataTableNode, boolean excludeMultilValue, boolean excludeSelfReferenceTable) {
		if(rootNode.isTableNode()) {
			// When excluded, the table's own children are not visited either.
			if(rootNode.equals(currentDataTableNode) && excludeSelfReferenceTable ) return;
			List<SchemaNode> fields= new ArrayList<SchemaNode>();
			feedTableColumnRecursive(fields, rootNode.getTableOccurrenceRootNode(), false);
			for (SchemaNode node : fields) {
				if(node.getFacetOnTableReference()!=null && node.getFacetOnTableReference().getTableNode()!=null) {
					if(node.getFacetOnTableReference().getTableNode().equals(currentDataTableNode)) {
						// A multi-valued reference is skipped, but the table can still match
						// through another field.
						if(excludeMultilValue && (node.getMaxOccurs()>1)) continue;
						referenceTables.add(rootNode.getPathInSchema());
						// The break adds each table path at most once.
						break;
					}
				}
			}
		}

		for(SchemaNode child: rootNode.getNodeChildren()) {
			feedReferenceTablesInCurrentDataset(referenceTables, child, currentDataTableNode, excludeMultilValue, excludeSelfReferenceTable);
		}
	}

	/**
	 * @param tableNode
	 * @param excludeMultilValue
	 * @return all the reference table of a given table in the same dataset
	 */
	public List<SchemaNode> getReferredTablesInSameDataset(SchemaNode tableNode, boolean excludeMultilValue) {
		List<SchemaNode> referredTables = new ArrayList<SchemaNode>();
		List<SchemaNode> tableFields = new ArrayList<SchemaNode>();
		feedTableColumnRecursive(tableFields, tableNode, false);
		for (SchemaNode field : tableFields) {
			if(field.getFacetOnTableReference() != null
					&& field.getFacetOnTableReference().getContainerReference()== null) {
				if(excludeMultilValue && (field.getMaxOccurs()>1)) continue;
				referredTables.add(field.getFacetOnTableReference().getTableNode());
			}
		}
		return referredTables;
	}

	/**
	 * Builds an XPath predicate matching the given primary key values.
	 * @return the predicate
	 */
	public StringBuilder buildRequestFromPrimaryKey(Path[] primaryKeyPaths, Object[] values,
			SchemaNode rootNode) {
		final StringBuilder predicate = new StringBuilder();
		// primaryKeyPaths must hold at least values.length entries, in the same order. Example: id
		// = 5 (integer) and code = "A" (string) give "<id path> = 5 and <code path> = 'A'".
		for (int i = 0; i < values.length; i++) {
			Path pathInRecord = Path.SELF.add(primaryKeyPaths[i]);

			SchemaNode node = rootNode.getNode(pathInRecord);
			String formattedValue = node.formatToXsString(values[i]);
			// Date keys use date-equal instead of "=".
			if (Date.class.equals(node.getOccurrencesJavaClass())) {
				predicate.append("date-equal(").append(pathInRecord.format()).append(",'").append(formattedValue).append("')");
			} else {
				predicate.append(pathInRecord.format()).append(" = ");
				if (String.class.equals(node.getOccurrencesJavaClass())) {
					predicate.append("'").append(formattedValue.replace("'", "''")).append("'");
				} else {
					predicate.append(formattedValue);
				}
			}

			if (i < values.length - 1) {
				predicate.append(" and ");
			}
		}

		return predicate;
	}

	/**
	 * Collects the open, non technical dataspaces below parent with their full names.
	 */
	public void fetchChildrenDataspaces(AdaptationHome parent, Map<HomeKey, String> dataspaces, Locale locale){
		// Technical or closed dataspaces are skipped together with everything below them.
		if(parent.isTechnicalBranch()){
			return;
		}else if(!parent.isOpenBranch()){
			return;
		}else{
			dataspaces.put(parent.getKey(), getFullNamePathFromReference(parent, locale));
		}

		for(Iterator<AdaptationHome> ite = parent.getVersionChildren().iterator(); ite.hasNext();){
			final AdaptationHome childVersion = ite.next();
			// Only branches created from an initial version are followed.
			if(childVersion.isInitialVersion()){
				for(Iterator<AdaptationHome> iteBranch = childVersion.getBranchChildren().iterator(); iteBranch.hasNext();){
					AdaptationHome childBranch = iteBranch.next();
					fetchChildrenDataspaces(childBranch, dataspaces, locale);
				}
			}
		}
	}
	/**
	 * @param parent
	 * @param homeKey
	 * @return AdaptationHome
	 */
	public AdaptationHome getChildDataSpace(AdaptationHome parent, HomeKey homeKey){
		if(parent.isTechnicalBranch()){
			return null;
		}else if(!parent.isOpenBranch()){
			return null;
		}else if(parent.getKey().equals(homeKey)){
			return parent;
		}

		for(Iterator<AdaptationHome> ite = parent.getVersionChildren().iterator(); ite.hasNext();){
			final AdaptationHome childVersion = ite.next();
			if(childVersion.isInitialVersion()){
				for(Iterator<AdaptationHome> iteBranch = childVersion.getBranchChildren().iterator(); iteBranch.hasNext();){
					AdaptationHome childBranch = iteBranch.next();
					AdaptationHome reValue = getChildDataSpace(childBranch, homeKey);
					if(reValue != null){
						return reValue;
					}
				}
			}
		}

		return null;
	}
	/**
	 * @param dataSpace
	 * @param locale
	 * @return String
	 */
	public String getFullNamePathFromReference(AdaptationHome dataSpace, Locale locale) {
		final StringBuilder sb = new StringBuilder();
		final List<AdaptationHome> chain = new ArrayList<>();
		AdaptationHome currentHome = dataSpace;
		// The reference branch is listed only when it is itself the target. Otherwise the walk
		// stops before it. Example: Reference > A > B gives "A > B".
		if (currentHome.isBranchReference()) {
			chain.add(currentHome);
		}
		while (currentHome != null && !currentHome.isBranchReference()) {
			chain.add(currentHome);
			currentHome = currentHome.getParentBranch();
		}
		Collections.reverse(chain);
		for (AdaptationHome home : chain) {
			sb.append(home.getLabelOrName(locale)).append(" > ");
		}
		// The chain is never empty for a non-null dataSpace, so this only strips the trailing " >
		// ".
		sb.setLength(sb.length() - 3);
		return sb.toString();
	}
	/**
	 * @param datasets
	 * @param currentDataspace
	 * @param currentDataSet
	 * @param locale
	 */
	public void fetchChildrenDatasets(Map<String, String> datasets, AdaptationHome currentDataspace, Adaptation currentDataSet, Locale locale) {
		// Keyed by dataset name, so a repeated name overwrites the earlier label.
		datasets.put(currentDataSet.getAdaptationName().getStringName(), currentDataSet.getLabelOrName(locale));
		for(Iterator<Adaptation> ite = currentDataspace.findAllChildren(currentDataSet).iterator(); ite.hasNext();){
			Adaptation child = ite.next();
			fetchChildrenDatasets(datasets, currentDataspace, child, locale);
		}
	}

	/**
	 * @param node
	 * @param tables
	 * @param locale
	 */
	public void fetchTableInDataset(SchemaNode node, Map<String, String> tables, Locale locale){
		if(node.isTableNode()){
			// A null locale stores an empty label.
			tables.put(node.getPathInAdaptation().format(), (locale == null) ? "" : node.getLabel(locale));
		}else{
			SchemaNode [] childs = node.getNodeChildren();
			for(int i=0; i<childs.length; i++){
				fetchTableInDataset(childs[i], tables, locale);
			}
		}
	}

	/**
	 * @param home
	 * @param homeKey
	 * @param datasetKey
	 * @return Adaptation
	 */
	private Adaptation getDataset(AdaptationHome home, HomeKey homeKey, AdaptationName datasetKey){
		final AdaptationHome branch = getChildDataSpace(home, homeKey);
		// Returns null when the dataspace is not found or not open.
		if(branch != null && branch.isOpen()){
			return branch.findAdaptationOrNull(datasetKey);
		}
		return null;
	}
	/**
	 * @param repository
	 * @param preDataModelNode
	 * @param homeKey
	 * @param dataSetKey
	 * @param locale
	 * @return SchemaNode
	 */
	public SchemaNode getDataModelNode(Repository repository, SchemaNode preDataModelNode, HomeKey homeKey, AdaptationName dataSetKey, Locale locale) {
		SchemaNode dataModelNode = null;
		// Both keys null: keep the previous node. Both set: look in that dataspace only. Only
		// homeKey set: keep the previous node. Only dataSetKey set: search all open dataspaces.
		if((homeKey == null) && (dataSetKey == null)){
			dataModelNode = preDataModelNode;
		}else if((homeKey!=null) && (dataSetKey != null)){
			Adaptation dataSet = getInstance().getDataset(repository.getReferenceBranch(), homeKey, dataSetKey);
			if(dataSet != null){
				dataModelNode = AddonSchemaUtils.getSchemaNode(dataSet.getSchemaLocation(), repository) ;
			}else{
				return preDataModelNode;
			}
		}else{
			if(dataSetKey == null){
				return preDataModelNode;
			}
			Map<HomeKey,String> homeKeys = new HashMap<HomeKey,String>();
			getInstance().fetchChildrenDataspaces(repository.getReferenceBranch(),homeKeys, locale);
			final Set<Map.Entry<HomeKey,String>> sets = homeKeys.entrySet();
			// HashMap order is unspecified, so if several dataspaces hold the dataset, any one of
			// them may win.
			for (Map.Entry<HomeKey,String> entry : sets) {
				Adaptation dataSet = getInstance().getDataset(repository.getReferenceBranch(), entry.getKey(), dataSetKey);
				if(dataSet != null){
					dataModelNode = AddonSchemaUtils.getSchemaNode(dataSet.getSchemaLocation(), repository) ;
					break;
				}
			}
		}
		// Falls back to preDataModelNode whenever no data model was resolved.
		return (dataModelNode == null)? preDataModelNode : dataModelNode;
	}
	/**
	 * @param table
	 * @return boolean
	 */
	public boolean allPKFieldsAutoIncrement(SchemaNode table){
		// A table without primary key nodes returns true.
		SchemaNode[] primaryKeyNodes = table.getTablePrimaryKeyNodes();
		for (SchemaNode node : primaryKeyNodes) {
			if(!node.isAutoIncrement()){
				return false;
			}
		}
		return true;
	}

	/**
	 * Copies the terminal values of sourceRecord below node, either into contextForUpdate
	 * or, when it is null, into nodeValues.
	 */
	public void feedNodeValues(SchemaNode node, Adaptation sourceRecord,
			ValueContextForUpdate contextForUpdate, Map<Path, Object> nodeValues){
		// Computed, association and select nodes are never copied.
		if(node.isTerminalValueComputed() || node.isAssociationNode() || node.isSelectNode()){
			return;
		}

		if (node.isTerminalValue()) {
			// With a null contextForUpdate, nodeValues must be non-null.
			if (contextForUpdate == null) {
				nodeValues.put(node.getPathInAdaptation(), sourceRecord.get(node));
			} else {
				contextForUpdate.setValue(sourceRecord.get(node), node.getPathInAdaptation());
			}
		} else {
			for (SchemaNode child : node.getNodeChildren()) {
				feedNodeValues(child, sourceRecord, contextForUpdate, nodeValues);
			}
		}
	}

	/**
	 * Escapes the special characters of the given filter value with a backslash.
	 * @return the normalized value
	 */
	public String getNormalizeValueFilter(String valueFilter){
		Matcher match = APIConstants.PATTERN_REMOVE_SPECIAL_CHARACTERS.matcher(valueFilter);
		// Fast path: the input is returned unchanged when it contains no special character.
		if(!match.find()){
			return valueFilter;
		}
		final StringBuilder normalizeValue = new StringBuilder();
		int length = valueFilter.length();
		String str;
		for(int i=0; i<length; i++){
			str = String.valueOf(valueFilter.charAt(i));
			match = APIConstants.PATTERN_REMOVE_SPECIAL_CHARACTERS.matcher(str);
			// Each character is tested alone, and each match gets its own backslash.
			if(match.find()){
				normalizeValue.append("\\").append(str);
			}else{
				normalizeValue.append(str);
			}
		}
		return normalizeValue.toString();
	}
}
