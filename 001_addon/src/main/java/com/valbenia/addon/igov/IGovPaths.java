/*
 * Declares, as constants, the schema locations of the information-governance tables and of the
 * fields inside each table, using com.valbenia.schema.Path. The top-level constants form a chain
 * that starts from one root parsed from an absolute string and calls add with one group step each.
 * Every nested final class adds one table step to a group constant, keeps the result in a private
 * field and hands it out through getPathInSchema. Its public field constants are parsed from
 * strings that begin with "./" instead of with the root step. A caller pairs a table path from
 * getPathInSchema with field constants from the same nested class; nothing here reads or writes
 * data.
 */
package com.valbenia.addon.igov;

import com.valbenia.schema.Path;

/**
 * Paths defined in the IGov schema, grouped by table.
 */
public interface IGovPaths {

	/**
	 * Root of every group and table path in this interface. It must stay the first field: the
	 * group initializers below read it by simple name, and Java rejects a field initializer that
	 * reads a later field by simple name. It is the only absolute string here; all field constants
	 * start with "./".
	 */
	Path _InformationGovernance = Path.parse("/InformationGovernance");
	/**
	 * Group constants call add on the root with one step name. The step text is passed exactly as
	 * written, so the mix of cases below is part of the text: AdministeredItem, Context,
	 * Classification, Party and ReferenceData start upper case, while rules, technicalDomain,
	 * execution, comment and history start lower case. Renaming a constant leaves the step text
	 * unchanged.
	 */
	Path _AdministeredItem = _InformationGovernance.add("AdministeredItem");
	Path _Context = _InformationGovernance.add("Context");
	Path _Classification = _InformationGovernance.add("Classification");
	Path _Party = _InformationGovernance.add("Party");
	/**
	 * Its step is the lower-case plural "rules", while the table classes built on it add "rule"
	 * and "itemRule". Both steps appear in the chain for _Rules_Rule, so the table path holds
	 * rules followed by rule.
	 */
	Path _Rules = _InformationGovernance.add("rules");
	Path _ReferenceData = _InformationGovernance.add("ReferenceData");
	/**
	 * Parent of the two relationship tables, joinRelationship and ownRelationship, declared near
	 * the end of the interface. Its step starts lower case, unlike the name of this constant.
	 */
	Path _TechnicalDomain = _InformationGovernance.add("technicalDomain");
	Path _Execution = _InformationGovernance.add("execution");
	Path _Comment = _InformationGovernance.add("comment");
	/**
	 * Parent of the history and historyFact tables. Inside _AdministeredItem_AdministeredItem a
	 * field with this same simple name is the relative path "./history" and shadows this constant,
	 * so code written inside that class must write IGovPaths._History to reach this group path.
	 */
	Path _History = _InformationGovernance.add("history");

	/**
	 * Every table class in this interface has this shape: a private static field holding the table
	 * path, a getPathInSchema accessor, and public field paths. Here the chain of steps is
	 * InformationGovernance, AdministeredItem, dataRepository. Because the class is nested in an
	 * interface, it is implicitly public and static and is reached as
	 * IGovPaths._AdministeredItem_DataRepository without any instance.
	 */
	final class _AdministeredItem_DataRepository {
		/**
		 * The field shares its simple name with its class, which is legal because Java keeps field
		 * and type names in separate namespaces. It is set when the class is first initialized.
		 * Its initializer reads _AdministeredItem, which initializes IGovPaths first, so the group
		 * path exists before add is called on it.
		 */
		private static final Path _AdministeredItem_DataRepository = _AdministeredItem.add("dataRepository");
		
		/**
		 * Returns the object held in the private field, the same one on every call. This accessor
		 * is the only route from outside the class to the table path. The field constants below do
		 * not begin with the root step, so a full location needs this path together with one of
		 * them.
		 */
		public static Path getPathInSchema(){
			return _AdministeredItem_DataRepository;
		}
		
		/**
		 * Field constants are named by capitalizing each step of the string and joining the steps
		 * with underscores. For example, "./description/locale" becomes _Description_Locale.
		 * Declaration order among them carries no meaning, because each is parsed on its own and
		 * none reads another.
		 */
		public static final Path _Oid													= Path.parse("./oid");
		public static final Path _Id													= Path.parse("./id");
		public static final Path _Name													= Path.parse("./name");
		public static final Path _Description											= Path.parse("./description");
		/**
		 * The group "./description" has three children: locale, label and description.
		 * _Description addresses the group node and these three address its children. The same
		 * trio, under description or another group name, recurs in many tables below. The doubled
		 * word in _Description_Description comes from a child step that repeats its parent's name.
		 */
		public static final Path _Description_Locale									= Path.parse("./description/locale");
		public static final Path _Description_Label										= Path.parse("./description/label");
		public static final Path _Description_Description								= Path.parse("./description/description");
		public static final Path _FkDataRepositoryType									= Path.parse("./fkDataRepositoryType");
		/**
		 * The stakeHolders group has two children, fkParty and fkPartyRole. The same two step
		 * names reappear as top-level fields of the ItemPartyRole, modelPartyRole and
		 * RepositoryPartyRole tables under _Party. Here they are nested one level down, so those
		 * table classes' constants cannot stand in for these.
		 */
		public static final Path _StakeHolders											= Path.parse("./stakeHolders");
		public static final Path _StakeHolders_FkParty									= Path.parse("./stakeHolders/fkParty");
		public static final Path _StakeHolders_FkPartyRole								= Path.parse("./stakeHolders/fkPartyRole");
		public static final Path _LastModificationDate									= Path.parse("./lastModificationDate");
		/**
		 * The step "./avParty" is also declared in _AdministeredItem_EBXModel and
		 * _AdministeredItem_AdministeredItem. Those constants are separate fields parsed from the
		 * same text, so code must qualify the constant with the class of the table it is reading.
		 */
		public static final Path _AvParty												= Path.parse("./avParty");
	}
	
	/**
	 * The table path is the chain InformationGovernance, AdministeredItem, EBXModel. The step
	 * keeps its upper-case spelling. Its fields include fkDataRepository, whose step name is also
	 * a field of _Party_RepositoryPartyRole, and referenceDataSpace and referenceDataSet, which
	 * also appear in _ReferenceData_TableForExtendedData.
	 */
	final class _AdministeredItem_EBXModel {
		private static final Path _AdministeredItem_EBXModel = _AdministeredItem.add("EBXModel");
		
		public static Path getPathInSchema(){
			return _AdministeredItem_EBXModel;
		}
		
		public static final Path _Oid													= Path.parse("./oid");
		public static final Path _Id													= Path.parse("./id");
		public static final Path _DataModel												= Path.parse("./dataModel");
		/**
		 * The referenceDataSpace and referenceDataSet steps are declared as a pair both here and
		 * in _ReferenceData_TableForExtendedData. Each class parses its own copy, so changing the
		 * text in one class does not change the other.
		 */
		public static final Path _ReferenceDataSpace									= Path.parse("./referenceDataSpace");
		public static final Path _ReferenceDataSet										= Path.parse("./referenceDataSet");
		public static final Path _FkDataRepository										= Path.parse("./fkDataRepository");
		public static final Path _Active												= Path.parse("./active");
		public static final Path _Code													= Path.parse("./code");
		public static final Path _Description											= Path.parse("./description");
		public static final Path _Description_Locale									= Path.parse("./description/locale");
		public static final Path _Description_Label										= Path.parse("./description/label");
		public static final Path _Description_Description								= Path.parse("./description/description");
		public static final Path _FkDataNature											= Path.parse("./fkDataNature");
		public static final Path _ActiveDeduplication									= Path.parse("./activeDeduplication");
		public static final Path _LastModificationDate									= Path.parse("./lastModificationDate");
		public static final Path _AvParty												= Path.parse("./avParty");
		/**
		 * The "./order" step also appears in _AdministeredItem_AdministeredItem and
		 * _Rules_ItemRule. Each class holds its own constant.
		 */
		public static final Path _Order													= Path.parse("./order");
	}
	
	/**
	 * This is the largest table class. Its chain repeats a step: the group AdministeredItem, then
	 * the table AdministeredItem. Its fields fall into flat steps, the administrationRecord group,
	 * the physical group, the contextNamingDefinition group, and a run of top-level groups from
	 * isObjectClass to isDataType that repeats the groups under physical.
	 */
	final class _AdministeredItem_AdministeredItem {
		/**
		 * add is called with "AdministeredItem" on a group path whose last step already has that
		 * name. The doubled step is therefore deliberate text, and dropping either call would give
		 * a different path from the other table classes' pattern.
		 */
		private static final Path _AdministeredItem_AdministeredItem = _AdministeredItem.add("AdministeredItem");

		public static Path getPathInSchema(){
			return _AdministeredItem_AdministeredItem;
		}

		public static final Path _Oid 													= Path.parse("./oid");
		public static final Path _Id 													= Path.parse("./id");
		public static final Path _OidRepository 										= Path.parse("./oidRepository");
		public static final Path _FkRepository 											= Path.parse("./fkRepository");
		public static final Path _FkEBXModel 											= Path.parse("./fkEBXModel");
		public static final Path _FkDataNature 											= Path.parse("./fkDataNature");
		public static final Path _Type 													= Path.parse("./type");
		public static final Path _ManualyAligned 										= Path.parse("./manualyAligned");
		public static final Path _FkISOType 											= Path.parse("./fkISOType");
		public static final Path _FkEBXType 											= Path.parse("./fkEBXType");
		public static final Path _DefaultName 											= Path.parse("./defaultName");
		/**
		 * Unlike the description trios, the logicalLabel group lists only locale and label
		 * children here, and no description child. Code that iterates over a trio must not assume
		 * a third constant exists for this group.
		 */
		public static final Path _LogicalLabel 											= Path.parse("./logicalLabel");
		public static final Path _LogicalLabel_Locale									= Path.parse("./logicalLabel/locale");
		public static final Path _LogicalLabel_Label 									= Path.parse("./logicalLabel/label");
		public static final Path _UniversalName 										= Path.parse("./universalName");
		public static final Path _Protected 											= Path.parse("./protected");
		/**
		 * The administrationRecord group holds two subgroups, itemIdentifier and itemInformation.
		 * Most of the record metadata sits three steps deep, and the constant names grow by one
		 * segment per step.
		 */
		public static final Path _AdministrationRecord 									= Path.parse("./administrationRecord");
		public static final Path _AdministrationRecord_ItemIdentifier 					= Path.parse("./administrationRecord/itemIdentifier");
		/**
		 * Example of the naming rule at depth three:
		 * "./administrationRecord/itemIdentifier/dataIdentifier" becomes
		 * _AdministrationRecord_ItemIdentifier_DataIdentifier. The sibling irdi follows the same
		 * rule.
		 */
		public static final Path _AdministrationRecord_ItemIdentifier_DataIdentifier 	= Path.parse("./administrationRecord/itemIdentifier/dataIdentifier");
		public static final Path _AdministrationRecord_ItemIdentifier_Irdi 				= Path.parse("./administrationRecord/itemIdentifier/irdi");
		public static final Path _AdministrationRecord_ItemInformation 					= Path.parse("./administrationRecord/itemInformation");
		/**
		 * Dates come in separate Date and DateTime steps: creationDate and creationDateTime,
		 * lastModificationDate and lastModificationDateTime, effectiveDate and effectiveDateTime.
		 * Each pair is two distinct nodes, so a caller must pick the constant that matches the
		 * value it reads or writes.
		 */
		public static final Path _AdministrationRecord_ItemInformation_CreationDate 	= Path.parse("./administrationRecord/itemInformation/creationDate");
		public static final Path _AdministrationRecord_ItemInformation_FkOperationType 	= Path.parse("./administrationRecord/itemInformation/fkOperationType");
		public static final Path _AdministrationRecord_ItemInformation_CreationDateTime =Path.parse("./administrationRecord/itemInformation/creationDateTime");
		public static final Path _AdministrationRecord_ItemInformation_LastModificationDate =Path.parse("./administrationRecord/itemInformation/lastModificationDate");
		public static final Path _AdministrationRecord_ItemInformation_LastModificationDateTime =Path.parse("./administrationRecord/itemInformation/lastModificationDateTime");
		public static final Path _AdministrationRecord_ItemInformation_EffectiveDateTime =Path.parse("./administrationRecord/itemInformation/effectiveDateTime");
		public static final Path _AdministrationRecord_ItemInformation_EffectiveDate =Path.parse("./administrationRecord/itemInformation/effectiveDate");
		public static final Path _AdministrationRecord_ItemInformation_Validation 		=Path.parse("./administrationRecord/itemInformation/validation");
		public static final Path _AdministrationRecord_ItemInformation_FkRegistrationStatus =Path.parse("./administrationRecord/itemInformation/fkRegistrationStatus");
		public static final Path _AdministrationRecord_ItemInformation_Approval 		=Path.parse("./administrationRecord/itemInformation/approval");
		public static final Path _AdministrationRecord_ItemInformation_Deployment 		=Path.parse("./administrationRecord/itemInformation/deployment");
		public static final Path _AdministrationRecord_ItemInformation_Quality 			=Path.parse("./administrationRecord/itemInformation/quality");
		/**
		 * additionalData and extendedData, declared just below, have the same shape: a group with
		 * meaning and value children. Their constants differ only in the middle segment.
		 */
		public static final Path _AdministrationRecord_ItemInformation_AdditionalData 	=Path.parse("./administrationRecord/itemInformation/additionalData");
		public static final Path _AdministrationRecord_ItemInformation_AdditionalData_Meaning =Path.parse("./administrationRecord/itemInformation/additionalData/meaning");
		public static final Path _AdministrationRecord_ItemInformation_AdditionalData_Value =Path.parse("./administrationRecord/itemInformation/additionalData/value");
		public static final Path _AdministrationRecord_ItemInformation_ExtendedData 	=Path.parse("./administrationRecord/itemInformation/extendedData");
		public static final Path _AdministrationRecord_ItemInformation_ExtendedData_Meaning =Path.parse("./administrationRecord/itemInformation/extendedData/meaning");
		public static final Path _AdministrationRecord_ItemInformation_ExtendedData_Value=Path.parse("./administrationRecord/itemInformation/extendedData/value");
		/**
		 * The application group has three children: fkApplication, fkApplicationRole and
		 * fkApplicationStatus. A separate fkApplication step also sits directly under
		 * itemInformation a few lines down. The two paths end in the same step but have different
		 * parents, and the constant names differ by the _Application_ segment.
		 */
		public static final Path _AdministrationRecord_ItemInformation_Application=Path.parse("./administrationRecord/itemInformation/application");
		public static final Path _AdministrationRecord_ItemInformation_Application_FkApplication=Path.parse("./administrationRecord/itemInformation/application/fkApplication");
		public static final Path _AdministrationRecord_ItemInformation_Application_FkApplicationRole=Path.parse("./administrationRecord/itemInformation/application/fkApplicationRole");
		public static final Path _AdministrationRecord_ItemInformation_Application_FkApplicationStatus=Path.parse("./administrationRecord/itemInformation/application/fkApplicationStatus");
		public static final Path _AdministrationRecord_ItemInformation_FkApplication=Path.parse("./administrationRecord/itemInformation/fkApplication");
		public static final Path _AdministrationRecord_ItemInformation_FkConfidentiality=Path.parse("./administrationRecord/itemInformation/fkConfidentiality");
		public static final Path _AdministrationRecord_ItemInformation_FkMaintenanceRules=Path.parse("./administrationRecord/itemInformation/fkMaintenanceRules");
		/**
		 * The last step here is spelled "IsDeleted" with an upper-case I, while the next constant
		 * uses "isHidden". The string, not the constant name, decides which node is addressed, so
		 * an edit to this path must keep the text matching the schema.
		 */
		public static final Path _AdministrationRecord_ItemInformation_IsDeleted=Path.parse("./administrationRecord/itemInformation/IsDeleted");
		public static final Path _AdministrationRecord_ItemInformation_IsHidden=Path.parse("./administrationRecord/itemInformation/isHidden");
		public static final Path _AdministrationRecord_ItemInformation_OnlyViewBy=Path.parse("./administrationRecord/itemInformation/onlyViewBy");
		/**
		 * The physical group contains one subgroup per structural kind: isObjectClass, isProperty,
		 * isValueDomain, isDataElementConcept, isDataElement, isTable, isGroupField, isComplex,
		 * isAssociation, isDomain, isField and isDataType. From ./isObjectClass onward, the same
		 * subgroups appear again at the top level of the record.
		 */
		public static final Path _Physical=Path.parse("./physical");
		/**
		 * The first five kinds (object class, property, value domain, data element concept, data
		 * element) hold only usage links and keys: usedInDEC, usedInDE, fkObjectClass, fkProperty,
		 * fkDEC, fkValueDomain and dataExemplary. They carry no dataReference subgroup.
		 */
		public static final Path _Physical_IsObjectClass=Path.parse("./physical/isObjectClass");
		public static final Path _Physical_IsObjectClass_UsedInDEC=Path.parse("./physical/isObjectClass/usedInDEC");
		public static final Path _Physical_IsProperty=Path.parse("./physical/isProperty");
		public static final Path _Physical_IsProperty_UsedInDEC=Path.parse("./physical/isProperty/usedInDEC");
		public static final Path _Physical_IsProperty_UsedInDE=Path.parse("./physical/isProperty/usedInDE");
		public static final Path _Physical_IsValueDomain=Path.parse("./physical/isValueDomain");
		public static final Path _Physical_IsValueDomain_UsedInDE=Path.parse("./physical/isValueDomain/usedInDE");
		public static final Path _Physical_IsDataElementConcept=Path.parse("./physical/isDataElementConcept");
		public static final Path _Physical_IsDataElementConcept_FkObjectClass=Path.parse("./physical/isDataElementConcept/fkObjectClass");
		public static final Path _Physical_IsDataElementConcept_FkProperty=Path.parse("./physical/isDataElementConcept/fkProperty");
		public static final Path _Physical_IsDataElementConcept_UsedInDE=Path.parse("./physical/isDataElementConcept/usedInDE");
		public static final Path _Physical_IsDataElement=Path.parse("./physical/isDataElement");
		public static final Path _Physical_IsDataElement_FkDEC=Path.parse("./physical/isDataElement/fkDEC");
		public static final Path _Physical_IsDataElement_FkValueDomain=Path.parse("./physical/isDataElement/fkValueDomain");
		public static final Path _Physical_IsDataElement_DataExemplary=Path.parse("./physical/isDataElement/dataExemplary");
		public static final Path _Physical_IsTable=Path.parse("./physical/isTable");
		/**
		 * A dataReference subgroup with the four children EBXTable, EBXGroup, EBXField and
		 * association appears under isTable, isGroupField, isComplex, isAssociation, isDomain,
		 * isField and isDataType. That is seven times under physical and seven times at the top
		 * level, fourteen groups in all. The constants differ only in the kind segment and the
		 * optional _Physical_ prefix.
		 */
		public static final Path _Physical_IsTable_DataReference=Path.parse("./physical/isTable/dataReference");
		public static final Path _Physical_IsTable_DataReference_EBXTable=Path.parse("./physical/isTable/dataReference/EBXTable");
		public static final Path _Physical_IsTable_DataReference_EBXGroup=Path.parse("./physical/isTable/dataReference/EBXGroup");
		public static final Path _Physical_IsTable_DataReference_EBXField=Path.parse("./physical/isTable/dataReference/EBXField");
		public static final Path _Physical_IsTable_DataReference_Association=Path.parse("./physical/isTable/dataReference/association");
		/**
		 * identifyingProperties appears only in the isTable groups, here and at the top level. It
		 * is not part of the shared dataReference or linkedToOther shapes.
		 */
		public static final Path _Physical_IsTable_IdentifyingProperties=Path.parse("./physical/isTable/identifyingProperties");
		/**
		 * The linkedToOther subgroup has four children: linkedToOtherObject, linkedObjectClass,
		 * linkedProperty and information. It appears under isTable, isGroupField and isComplex,
		 * both under physical and at the top level. isAssociation and isField use
		 * linkedToTheAdministeredItem instead.
		 */
		public static final Path _Physical_IsTable_LinkedToOther=Path.parse("./physical/isTable/linkedToOther");
		public static final Path _Physical_IsTable_LinkedToOther_LinkedToOtherObject=Path.parse("./physical/isTable/linkedToOther/linkedToOtherObject");
		public static final Path _Physical_IsTable_LinkedToOther_LinkedObjectClass=Path.parse("./physical/isTable/linkedToOther/linkedObjectClass");
		public static final Path _Physical_IsTable_LinkedToOther_LinkedProperty=Path.parse("./physical/isTable/linkedToOther/linkedProperty");
		public static final Path _Physical_IsTable_LinkedToOther_Information=Path.parse("./physical/isTable/linkedToOther/information");
		/**
		 * The isTable group has its own information step, separate from the information child of
		 * linkedToOther above. The two constants differ by the _LinkedToOther_ segment.
		 */
		public static final Path _Physical_IsTable_Information=Path.parse("./physical/isTable/information");
		public static final Path _Physical_IsGroupField=Path.parse("./physical/isGroupField");
		public static final Path _Physical_IsGroupField_DataReference=Path.parse("./physical/isGroupField/dataReference");
		public static final Path _Physical_IsGroupField_DataReference_EBXTable=Path.parse("./physical/isGroupField/dataReference/EBXTable");
		public static final Path _Physical_IsGroupField_DataReference_EBXGroup=Path.parse("./physical/isGroupField/dataReference/EBXGroup");
		public static final Path _Physical_IsGroupField_DataReference_EBXField=Path.parse("./physical/isGroupField/dataReference/EBXField");
		public static final Path _Physical_IsGroupField_DataReference_Association=Path.parse("./physical/isGroupField/dataReference/association");
		public static final Path _Physical_IsGroupField_LinkedToOther=Path.parse("./physical/isGroupField/linkedToOther");
		public static final Path _Physical_IsGroupField_LinkedToOther_LinkedToOtherObject=Path.parse("./physical/isGroupField/linkedToOther/linkedToOtherObject");
		public static final Path _Physical_IsGroupField_LinkedToOther_LinkedObjectClass=Path.parse("./physical/isGroupField/linkedToOther/linkedObjectClass");
		public static final Path _Physical_IsGroupField_LinkedToOther_LinkedProperty=Path.parse("./physical/isGroupField/linkedToOther/linkedProperty");
		public static final Path _Physical_IsGroupField_LinkedToOther_Information=Path.parse("./physical/isGroupField/linkedToOther/information");
		/**
		 * The occurrence bounds are two steps, minimumOccurence and maximumOccurence, used in the
		 * isGroupField, isDomain and isField groups. The step text is spelled as shown and has to
		 * be kept that way.
		 */
		public static final Path _Physical_IsGroupField_MinimumOccurence=Path.parse("./physical/isGroupField/minimumOccurence");
		public static final Path _Physical_IsGroupField_MaximumOccurence=Path.parse("./physical/isGroupField/maximumOccurence");
		public static final Path _Physical_IsComplex=Path.parse("./physical/isComplex");
		public static final Path _Physical_IsComplex_DataReference=Path.parse("./physical/isComplex/dataReference");
		public static final Path _Physical_IsComplex_DataReference_EBXTable=Path.parse("./physical/isComplex/dataReference/EBXTable");
		public static final Path _Physical_IsComplex_DataReference_EBXGroup=Path.parse("./physical/isComplex/dataReference/EBXGroup");
		public static final Path _Physical_IsComplex_DataReference_EBXField=Path.parse("./physical/isComplex/dataReference/EBXField");
		public static final Path _Physical_IsComplex_DataReference_Association=Path.parse("./physical/isComplex/dataReference/association");
		public static final Path _Physical_IsComplex_LinkedToOther=Path.parse("./physical/isComplex/linkedToOther");
		public static final Path _Physical_IsComplex_LinkedToOther_LinkedToOtherObject=Path.parse("./physical/isComplex/linkedToOther/linkedToOtherObject");
		public static final Path _Physical_IsComplex_LinkedToOther_LinkedObjectClass=Path.parse("./physical/isComplex/linkedToOther/linkedObjectClass");
		public static final Path _Physical_IsComplex_LinkedToOther_LinkedProperty=Path.parse("./physical/isComplex/linkedToOther/linkedProperty");
		public static final Path _Physical_IsComplex_LinkedToOther_Information=Path.parse("./physical/isComplex/linkedToOther/information");
		/**
		 * isComplex carries a validation step. The isField and isDataType groups each have their
		 * own validation step, and so does itemInformation under administrationRecord. These are
		 * four separate nodes with the same last step.
		 */
		public static final Path _Physical_IsComplex_Validation=Path.parse("./physical/isComplex/validation");
		public static final Path _Physical_IsAssociation=Path.parse("./physical/isAssociation");
		public static final Path _Physical_IsAssociation_DataReference=Path.parse("./physical/isAssociation/dataReference");
		public static final Path _Physical_IsAssociation_DataReference_EBXTable=Path.parse("./physical/isAssociation/dataReference/EBXTable");
		public static final Path _Physical_IsAssociation_DataReference_EBXGroup=Path.parse("./physical/isAssociation/dataReference/EBXGroup");
		public static final Path _Physical_IsAssociation_DataReference_EBXField=Path.parse("./physical/isAssociation/dataReference/EBXField");
		public static final Path _Physical_IsAssociation_DataReference_Association=Path.parse("./physical/isAssociation/dataReference/association");
		/**
		 * isAssociation has fkObjectClass, linkedToTheAdministeredItem and a pair of bounds named
		 * minimumNumberOfAssociatedObjects and maximumNumberOfAssociatedObjects. It does not use
		 * the minimumOccurence and maximumOccurence steps found in the neighbouring groups.
		 */
		public static final Path _Physical_IsAssociation_FkObjectClass=Path.parse("./physical/isAssociation/fkObjectClass");
		public static final Path _Physical_IsAssociation_LinkedToTheAdministeredItem=Path.parse("./physical/isAssociation/linkedToTheAdministeredItem");
		public static final Path _Physical_IsAssociation_MinimumNumberOfAssociatedObjects=Path.parse("./physical/isAssociation/minimumNumberOfAssociatedObjects");
		public static final Path _Physical_IsAssociation_MaximumNumberOfAssociatedObjects=Path.parse("./physical/isAssociation/maximumNumberOfAssociatedObjects");
		public static final Path _Physical_IsAssociation_Information=Path.parse("./physical/isAssociation/information");
		public static final Path _Physical_IsDomain=Path.parse("./physical/isDomain");
		public static final Path _Physical_IsDomain_DataReference=Path.parse("./physical/isDomain/dataReference");
		public static final Path _Physical_IsDomain_DataReference_EBXTable=Path.parse("./physical/isDomain/dataReference/EBXTable");
		public static final Path _Physical_IsDomain_DataReference_EBXGroup=Path.parse("./physical/isDomain/dataReference/EBXGroup");
		public static final Path _Physical_IsDomain_DataReference_EBXField=Path.parse("./physical/isDomain/dataReference/EBXField");
		public static final Path _Physical_IsDomain_DataReference_Association=Path.parse("./physical/isDomain/dataReference/association");
		public static final Path _Physical_IsDomain_MinimumOccurence=Path.parse("./physical/isDomain/minimumOccurence");
		public static final Path _Physical_IsDomain_MaximumOccurence=Path.parse("./physical/isDomain/maximumOccurence");
		/**
		 * The step here is lower-case "administeredItem" inside isDomain. It is a field step and
		 * not the upper-case AdministeredItem group or table step used by getPathInSchema.
		 */
		public static final Path _Physical_IsDomain_AdministeredItem=Path.parse("./physical/isDomain/administeredItem");
		public static final Path _Physical_IsField=Path.parse("./physical/isField");
		public static final Path _Physical_IsField_DataReference=Path.parse("./physical/isField/dataReference");
		public static final Path _Physical_IsField_DataReference_EBXTable=Path.parse("./physical/isField/dataReference/EBXTable");
		public static final Path _Physical_IsField_DataReference_EBXGroup=Path.parse("./physical/isField/dataReference/EBXGroup");
		public static final Path _Physical_IsField_DataReference_EBXField=Path.parse("./physical/isField/dataReference/EBXField");
		public static final Path _Physical_IsField_DataReference_Association=Path.parse("./physical/isField/dataReference/association");
		/**
		 * isField has the most children of any kind. After the dataReference subgroup it lists
		 * type and key flags (ebxDataType, relatedDEC, isPrimaryKey, isForeignKey), constraint
		 * flags (isNotNull, isUnique, isAutoIncrement), bounds, length and number settings, and
		 * value settings (defaultValue, pattern, computedValue, inheritedField, history,
		 * category).
		 */
		public static final Path _Physical_IsField_EbxDataType=Path.parse("./physical/isField/ebxDataType");
		public static final Path _Physical_IsField_RelatedDEC=Path.parse("./physical/isField/relatedDEC");
		public static final Path _Physical_IsField_IsPrimaryKey=Path.parse("./physical/isField/isPrimaryKey");
		public static final Path _Physical_IsField_IsForeignKey=Path.parse("./physical/isField/isForeignKey");
		public static final Path _Physical_IsField_LinkedToTheAdministeredItem=Path.parse("./physical/isField/linkedToTheAdministeredItem");
		public static final Path _Physical_IsField_Information=Path.parse("./physical/isField/information");
		public static final Path _Physical_IsField_IsNotNull=Path.parse("./physical/isField/isNotNull");
		public static final Path _Physical_IsField_IsUnique=Path.parse("./physical/isField/isUnique");
		public static final Path _Physical_IsField_IsAutoIncrement=Path.parse("./physical/isField/isAutoIncrement");
		public static final Path _Physical_IsField_MinimumOccurence=Path.parse("./physical/isField/minimumOccurence");
		public static final Path _Physical_IsField_MaximumOccurence=Path.parse("./physical/isField/maximumOccurence");
		public static final Path _Physical_IsField_Validation=Path.parse("./physical/isField/validation");
		/**
		 * isField has three length steps: minimumLength, maximumLength and fixedLength. isDataType
		 * lists only minimumLength and maximumLength, so the FixedLength constants exist only for
		 * isField.
		 */
		public static final Path _Physical_IsField_MinimumLength=Path.parse("./physical/isField/minimumLength");
		public static final Path _Physical_IsField_MaximumLength=Path.parse("./physical/isField/maximumLength");
		public static final Path _Physical_IsField_FixedLength=Path.parse("./physical/isField/fixedLength");
		/**
		 * maximumNumberOfDigits and decimalPlaces appear only under isField. isDataType expresses
		 * numeric limits through its minimumValue and maximumValue groups instead.
		 */
		public static final Path _Physical_IsField_MaximumNumberOfDigits=Path.parse("./physical/isField/maximumNumberOfDigits");
		public static final Path _Physical_IsField_DecimalPlaces=Path.parse("./physical/isField/decimalPlaces");
		public static final Path _Physical_IsField_DefaultValue=Path.parse("./physical/isField/defaultValue");
		public static final Path _Physical_IsField_Pattern=Path.parse("./physical/isField/pattern");
		public static final Path _Physical_IsField_ComputedValue=Path.parse("./physical/isField/computedValue");
		public static final Path _Physical_IsField_InheritedField=Path.parse("./physical/isField/inheritedField");
		/**
		 * This step is "./physical/isField/history", three steps deep. It is a different node from
		 * the record's top-level "./history" field and from the _History group path of the
		 * interface.
		 */
		public static final Path _Physical_IsField_History=Path.parse("./physical/isField/history");
		public static final Path _Physical_IsField_Category=Path.parse("./physical/isField/category");
		public static final Path _Physical_IsDataType=Path.parse("./physical/isDataType");
		public static final Path _Physical_IsDataType_DataReference=Path.parse("./physical/isDataType/dataReference");
		public static final Path _Physical_IsDataType_DataReference_EBXTable=Path.parse("./physical/isDataType/dataReference/EBXTable");
		public static final Path _Physical_IsDataType_DataReference_EBXGroup=Path.parse("./physical/isDataType/dataReference/EBXGroup");
		public static final Path _Physical_IsDataType_DataReference_EBXField=Path.parse("./physical/isDataType/dataReference/EBXField");
		public static final Path _Physical_IsDataType_DataReference_Association=Path.parse("./physical/isDataType/dataReference/association");
		/**
		 * isDataType names the type through dataType and dataFormat. isField names it through the
		 * single ebxDataType step.
		 */
		public static final Path _Physical_IsDataType_DataType=Path.parse("./physical/isDataType/dataType");
		public static final Path _Physical_IsDataType_DataFormat=Path.parse("./physical/isDataType/dataFormat");
		public static final Path _Physical_IsDataType_MinimumLength=Path.parse("./physical/isDataType/minimumLength");
		public static final Path _Physical_IsDataType_MaximumLength=Path.parse("./physical/isDataType/maximumLength");
		/**
		 * The minimumValue group has a child also named minimumValue, plus an exclusive child.
		 * _Physical_IsDataType_MinimumValue addresses the group, and
		 * _Physical_IsDataType_MinimumValue_MinimumValue addresses the inner node one step deeper.
		 * maximumValue below follows the same shape.
		 */
		public static final Path _Physical_IsDataType_MinimumValue=Path.parse("./physical/isDataType/minimumValue");
		public static final Path _Physical_IsDataType_MinimumValue_MinimumValue=Path.parse("./physical/isDataType/minimumValue/minimumValue");
		public static final Path _Physical_IsDataType_MinimumValue_Exclusive=Path.parse("./physical/isDataType/minimumValue/exclusive");
		public static final Path _Physical_IsDataType_MaximumValue=Path.parse("./physical/isDataType/maximumValue");
		public static final Path _Physical_IsDataType_MaximumValue_MaximumValue=Path.parse("./physical/isDataType/maximumValue/maximumValue");
		public static final Path _Physical_IsDataType_MaximumValue_Exclusive=Path.parse("./physical/isDataType/maximumValue/exclusive");
		/**
		 * isEnumeration and permissionValue, which has value and label children, appear only in
		 * the isDataType groups.
		 */
		public static final Path _Physical_IsDataType_IsEnumeration=Path.parse("./physical/isDataType/isEnumeration");
		public static final Path _Physical_IsDataType_PermissionValue=Path.parse("./physical/isDataType/permissionValue");
		public static final Path _Physical_IsDataType_PermissionValue_Value=Path.parse("./physical/isDataType/permissionValue/value");
		public static final Path _Physical_IsDataType_PermissionValue_Label=Path.parse("./physical/isDataType/permissionValue/label");
		public static final Path _Physical_IsDataType_Validation=Path.parse("./physical/isDataType/validation");
		/**
		 * The contextNamingDefinition group holds fkContext, fkRelatedDefinition and
		 * universalSynonym. It also holds three localized trios, definition, synonym and
		 * description, each with locale, label and description children, which is why these
		 * constant names reach four segments.
		 */
		public static final Path _ContextNamingDefinition=Path.parse("./contextNamingDefinition");
		public static final Path _ContextNamingDefinition_FkContext=Path.parse("./contextNamingDefinition/fkContext");
		public static final Path _ContextNamingDefinition_Definition=Path.parse("./contextNamingDefinition/definition");
		public static final Path _ContextNamingDefinition_Definition_Locale=Path.parse("./contextNamingDefinition/definition/locale");
		public static final Path _ContextNamingDefinition_Definition_Label=Path.parse("./contextNamingDefinition/definition/label");
		public static final Path _ContextNamingDefinition_Definition_Description=Path.parse("./contextNamingDefinition/definition/description");
		public static final Path _ContextNamingDefinition_FkRelatedDefinition=Path.parse("./contextNamingDefinition/fkRelatedDefinition");
		public static final Path _ContextNamingDefinition_Synonym=Path.parse("./contextNamingDefinition/synonym");
		public static final Path _ContextNamingDefinition_Synonym_Locale=Path.parse("./contextNamingDefinition/synonym/locale");
		public static final Path _ContextNamingDefinition_Synonym_Label=Path.parse("./contextNamingDefinition/synonym/label");
		public static final Path _ContextNamingDefinition_Synonym_Description=Path.parse("./contextNamingDefinition/synonym/description");
		public static final Path _ContextNamingDefinition_UniversalSynonym=Path.parse("./contextNamingDefinition/universalSynonym");
		public static final Path _ContextNamingDefinition_Description=Path.parse("./contextNamingDefinition/description");
		public static final Path _ContextNamingDefinition_Description_Locale=Path.parse("./contextNamingDefinition/description/locale");
		public static final Path _ContextNamingDefinition_Description_Label=Path.parse("./contextNamingDefinition/description/label");
		/**
		 * The word description appears twice because the trio's group step and its third child
		 * step share the name. It is the same pattern as _Description_Description, one level
		 * deeper.
		 */
		public static final Path _ContextNamingDefinition_Description_Description=Path.parse("./contextNamingDefinition/description/description");
		/**
		 * The groups from here through ./isDataType repeat, step for step, the groups declared
		 * under ./physical, without that first step. A change to a child step under physical has a
		 * twin here, and the two are separate constants that must be edited apart.
		 */
		public static final Path _IsObjectClass=Path.parse("./isObjectClass");
		public static final Path _IsObjectClass_UsedInDEC=Path.parse("./isObjectClass/usedInDEC");
		public static final Path _IsProperty=Path.parse("./isProperty");
		public static final Path _IsProperty_UsedInDEC=Path.parse("./isProperty/usedInDEC");
		public static final Path _IsProperty_UsedInDE=Path.parse("./isProperty/usedInDE");
		public static final Path _IsValueDomain=Path.parse("./isValueDomain");
		public static final Path _IsValueDomain_UsedInDE=Path.parse("./isValueDomain/usedInDE");
		public static final Path _IsDataElementConcept=Path.parse("./isDataElementConcept");
		public static final Path _IsDataElementConcept_FkObjectClass=Path.parse("./isDataElementConcept/fkObjectClass");
		public static final Path _IsDataElementConcept_FkProperty=Path.parse("./isDataElementConcept/fkProperty");
		public static final Path _IsDataElementConcept_UsedInDE=Path.parse("./isDataElementConcept/usedInDE");
		public static final Path _IsDataElement=Path.parse("./isDataElement");
		public static final Path _IsDataElement_FkDEC=Path.parse("./isDataElement/fkDEC");
		public static final Path _IsDataElement_FkValueDomain=Path.parse("./isDataElement/fkValueDomain");
		public static final Path _IsDataElement_DataExemplary=Path.parse("./isDataElement/dataExemplary");
		/**
		 * Same children as _Physical_IsTable: the dataReference subgroup, identifyingProperties,
		 * the linkedToOther subgroup and information. Only the _Physical_ prefix and the leading
		 * ./physical step are missing.
		 */
		public static final Path _IsTable=Path.parse("./isTable");
		public static final Path _IsTable_DataReference=Path.parse("./isTable/dataReference");
		public static final Path _IsTable_DataReference_EBXTable=Path.parse("./isTable/dataReference/EBXTable");
		public static final Path _IsTable_DataReference_EBXGroup=Path.parse("./isTable/dataReference/EBXGroup");
		public static final Path _IsTable_DataReference_EBXField=Path.parse("./isTable/dataReference/EBXField");
		public static final Path _IsTable_DataReference_Association=Path.parse("./isTable/dataReference/association");
		public static final Path _IsTable_IdentifyingProperties=Path.parse("./isTable/identifyingProperties");
		public static final Path _IsTable_LinkedToOther=Path.parse("./isTable/linkedToOther");
		public static final Path _IsTable_LinkedToOther_LinkedToOtherObject=Path.parse("./isTable/linkedToOther/linkedToOtherObject");
		public static final Path _IsTable_LinkedToOther_LinkedObjectClass=Path.parse("./isTable/linkedToOther/linkedObjectClass");
		public static final Path _IsTable_LinkedToOther_LinkedProperty=Path.parse("./isTable/linkedToOther/linkedProperty");
		public static final Path _IsTable_LinkedToOther_Information=Path.parse("./isTable/linkedToOther/information");
		public static final Path _IsTable_Information=Path.parse("./isTable/information");
		public static final Path _IsGroupField=Path.parse("./isGroupField");
		public static final Path _IsGroupField_DataReference=Path.parse("./isGroupField/dataReference");
		public static final Path _IsGroupField_DataReference_EBXTable=Path.parse("./isGroupField/dataReference/EBXTable");
		public static final Path _IsGroupField_DataReference_EBXGroup=Path.parse("./isGroupField/dataReference/EBXGroup");
		public static final Path _IsGroupField_DataReference_EBXField=Path.parse("./isGroupField/dataReference/EBXField");
		public static final Path _IsGroupField_DataReference_Association=Path.parse("./isGroupField/dataReference/association");
		public static final Path _IsGroupField_LinkedToOther=Path.parse("./isGroupField/linkedToOther");
		public static final Path _IsGroupField_LinkedToOther_LinkedToOtherObject=Path.parse("./isGroupField/linkedToOther/linkedToOtherObject");
		public static final Path _IsGroupField_LinkedToOther_LinkedObjectClass=Path.parse("./isGroupField/linkedToOther/linkedObjectClass");
		public static final Path _IsGroupField_LinkedToOther_LinkedProperty=Path.parse("./isGroupField/linkedToOther/linkedProperty");
		public static final Path _IsGroupField_LinkedToOther_Information=Path.parse("./isGroupField/linkedToOther/information");
		public static final Path _IsGroupField_MinimumOccurence=Path.parse("./isGroupField/minimumOccurence");
		public static final Path _IsGroupField_MaximumOccurence=Path.parse("./isGroupField/maximumOccurence");
		public static final Path _IsComplex=Path.parse("./isComplex");
		public static final Path _IsComplex_DataReference=Path.parse("./isComplex/dataReference");
		public static final Path _IsComplex_DataReference_EBXTable=Path.parse("./isComplex/dataReference/EBXTable");
		public static final Path _IsComplex_DataReference_EBXGroup=Path.parse("./isComplex/dataReference/EBXGroup");
		public static final Path _IsComplex_DataReference_EBXField=Path.parse("./isComplex/dataReference/EBXField");
		public static final Path _IsComplex_DataReference_Association=Path.parse("./isComplex/dataReference/association");
		public static final Path _IsComplex_LinkedToOther=Path.parse("./isComplex/linkedToOther");
		public static final Path _IsComplex_LinkedToOther_LinkedToOtherObject=Path.parse("./isComplex/linkedToOther/linkedToOtherObject");
		public static final Path _IsComplex_LinkedToOther_LinkedObjectClass=Path.parse("./isComplex/linkedToOther/linkedObjectClass");
		public static final Path _IsComplex_LinkedToOther_LinkedProperty=Path.parse("./isComplex/linkedToOther/linkedProperty");
		public static final Path _IsComplex_LinkedToOther_Information=Path.parse("./isComplex/linkedToOther/information");
		public static final Path _IsComplex_Validation=Path.parse("./isComplex/validation");
		public static final Path _IsAssociation=Path.parse("./isAssociation");
		public static final Path _IsAssociation_DataReference=Path.parse("./isAssociation/dataReference");
		public static final Path _IsAssociation_DataReference_EBXTable=Path.parse("./isAssociation/dataReference/EBXTable");
		public static final Path _IsAssociation_DataReference_EBXGroup=Path.parse("./isAssociation/dataReference/EBXGroup");
		public static final Path _IsAssociation_DataReference_EBXField=Path.parse("./isAssociation/dataReference/EBXField");
		public static final Path _IsAssociation_DataReference_Association=Path.parse("./isAssociation/dataReference/association");
		public static final Path _IsAssociation_FkObjectClass=Path.parse("./isAssociation/fkObjectClass");
		public static final Path _IsAssociation_LinkedToTheAdministeredItem=Path.parse("./isAssociation/linkedToTheAdministeredItem");
		public static final Path _IsAssociation_MinimumNumberOfAssociatedObjects=Path.parse("./isAssociation/minimumNumberOfAssociatedObjects");
		public static final Path _IsAssociation_MaximumNumberOfAssociatedObjects=Path.parse("./isAssociation/maximumNumberOfAssociatedObjects");
		public static final Path _IsAssociation_Information=Path.parse("./isAssociation/information");
		public static final Path _IsDomain=Path.parse("./isDomain");
		public static final Path _IsDomain_DataReference=Path.parse("./isDomain/dataReference");
		public static final Path _IsDomain_DataReference_EBXTable=Path.parse("./isDomain/dataReference/EBXTable");
		public static final Path _IsDomain_DataReference_EBXGroup=Path.parse("./isDomain/dataReference/EBXGroup");
		public static final Path _IsDomain_DataReference_EBXField=Path.parse("./isDomain/dataReference/EBXField");
		public static final Path _IsDomain_DataReference_Association=Path.parse("./isDomain/dataReference/association");
		public static final Path _IsDomain_MinimumOccurence=Path.parse("./isDomain/minimumOccurence");
		public static final Path _IsDomain_MaximumOccurence=Path.parse("./isDomain/maximumOccurence");
		public static final Path _IsDomain_AdministeredItem=Path.parse("./isDomain/administeredItem");
		/**
		 * Same long child list as _Physical_IsField, from dataReference through category. See the
		 * notes on the physical copy for how the groups are laid out.
		 */
		public static final Path _IsField=Path.parse("./isField");
		public static final Path _IsField_DataReference=Path.parse("./isField/dataReference");
		public static final Path _IsField_DataReference_EBXTable=Path.parse("./isField/dataReference/EBXTable");
		public static final Path _IsField_DataReference_EBXGroup=Path.parse("./isField/dataReference/EBXGroup");
		public static final Path _IsField_DataReference_EBXField=Path.parse("./isField/dataReference/EBXField");
		public static final Path _IsField_DataReference_Association=Path.parse("./isField/dataReference/association");
		public static final Path _IsField_EbxDataType=Path.parse("./isField/ebxDataType");
		public static final Path _IsField_RelatedDEC=Path.parse("./isField/relatedDEC");
		public static final Path _IsField_IsPrimaryKey=Path.parse("./isField/isPrimaryKey");
		public static final Path _IsField_IsForeignKey=Path.parse("./isField/isForeignKey");
		public static final Path _IsField_LinkedToTheAdministeredItem=Path.parse("./isField/linkedToTheAdministeredItem");
		public static final Path _IsField_Information=Path.parse("./isField/information");
		public static final Path _IsField_IsNotNull=Path.parse("./isField/isNotNull");
		public static final Path _IsField_IsUnique=Path.parse("./isField/isUnique");
		public static final Path _IsField_IsAutoIncrement=Path.parse("./isField/isAutoIncrement");
		public static final Path _IsField_MinimumOccurence=Path.parse("./isField/minimumOccurence");
		public static final Path _IsField_MaximumOccurence=Path.parse("./isField/maximumOccurence");
		public static final Path _IsField_Validation=Path.parse("./isField/validation");
		public static final Path _IsField_MinimumLength=Path.parse("./isField/minimumLength");
		public static final Path _IsField_MaximumLength=Path.parse("./isField/maximumLength");
		public static final Path _IsField_FixedLength=Path.parse("./isField/fixedLength");
		public static final Path _IsField_MaximumNumberOfDigits=Path.parse("./isField/maximumNumberOfDigits");
		public static final Path _IsField_DecimalPlaces=Path.parse("./isField/decimalPlaces");
		public static final Path _IsField_DefaultValue=Path.parse("./isField/defaultValue");
		public static final Path _IsField_Pattern=Path.parse("./isField/pattern");
		public static final Path _IsField_ComputedValue=Path.parse("./isField/computedValue");
		public static final Path _IsField_InheritedField=Path.parse("./isField/inheritedField");
		public static final Path _IsField_History=Path.parse("./isField/history");
		public static final Path _IsField_Category=Path.parse("./isField/category");
		/**
		 * Same children as _Physical_IsDataType, including the doubled minimumValue and
		 * maximumValue steps and the permissionValue group.
		 */
		public static final Path _IsDataType=Path.parse("./isDataType");
		public static final Path _IsDataType_DataReference=Path.parse("./isDataType/dataReference");
		public static final Path _IsDataType_DataReference_EBXTable=Path.parse("./isDataType/dataReference/EBXTable");
		public static final Path _IsDataType_DataReference_EBXGroup=Path.parse("./isDataType/dataReference/EBXGroup");
		public static final Path _IsDataType_DataReference_EBXField=Path.parse("./isDataType/dataReference/EBXField");
		public static final Path _IsDataType_DataReference_Association=Path.parse("./isDataType/dataReference/association");
		public static final Path _IsDataType_DataType=Path.parse("./isDataType/dataType");
		public static final Path _IsDataType_DataFormat=Path.parse("./isDataType/dataFormat");
		public static final Path _IsDataType_MinimumLength=Path.parse("./isDataType/minimumLength");
		public static final Path _IsDataType_MaximumLength=Path.parse("./isDataType/maximumLength");
		public static final Path _IsDataType_MinimumValue=Path.parse("./isDataType/minimumValue");
		public static final Path _IsDataType_MinimumValue_MinimumValue=Path.parse("./isDataType/minimumValue/minimumValue");
		public static final Path _IsDataType_MinimumValue_Exclusive=Path.parse("./isDataType/minimumValue/exclusive");
		public static final Path _IsDataType_MaximumValue=Path.parse("./isDataType/maximumValue");
		public static final Path _IsDataType_MaximumValue_MaximumValue=Path.parse("./isDataType/maximumValue/maximumValue");
		public static final Path _IsDataType_MaximumValue_Exclusive=Path.parse("./isDataType/maximumValue/exclusive");
		public static final Path _IsDataType_IsEnumeration=Path.parse("./isDataType/isEnumeration");
		public static final Path _IsDataType_PermissionValue=Path.parse("./isDataType/permissionValue");
		public static final Path _IsDataType_PermissionValue_Value=Path.parse("./isDataType/permissionValue/value");
		public static final Path _IsDataType_PermissionValue_Label=Path.parse("./isDataType/permissionValue/label");
		public static final Path _IsDataType_Validation=Path.parse("./isDataType/validation");
		/**
		 * hiddenName and hiddenTime are plain record fields next to order and avParty. They are
		 * unrelated by path to the isHidden step under administrationRecord/itemInformation.
		 */
		public static final Path _HiddenName=Path.parse("./hiddenName");
		public static final Path _HiddenTime=Path.parse("./hiddenTime");
		public static final Path _Order=Path.parse("./order");
		public static final Path _AvParty=Path.parse("./avParty");
		public static final Path _Property=Path.parse("./property");
		public static final Path _Rule=Path.parse("./rule");
		public static final Path _AvOwnBy=Path.parse("./avOwnBy");
		/**
		 * fkOwner here is a field of the AdministeredItem record. The same step name is also a
		 * field of the ownRelationship table under _TechnicalDomain.
		 */
		public static final Path _FkOwner=Path.parse("./fkOwner");
		public static final Path _AvOtherRelation=Path.parse("./avOtherRelation");
		public static final Path _AvClassification=Path.parse("./avClassification");
		/**
		 * Inside this class, the simple name _History now means this relative "./history" path and
		 * hides the interface's _History group. Any new code in this class that needs the group
		 * path must qualify it as IGovPaths._History.
		 */
		public static final Path _History=Path.parse("./history");
	}

	/**
	 * The chain repeats a step: the group Context, then the table Context. The table keeps its
	 * localized text in a definition trio and not in a description trio. It links through
	 * fkLanguage, fkCountry, fkClassification, fkTaxon and its own fkContext.
	 */
	final class _Context_Context {
		private static final Path _Context_Context = _Context.add("Context");

		public static Path getPathInSchema(){
			return _Context_Context;
		}

		public static final Path _Oid													= Path.parse("./oid");
		public static final Path _Id													= Path.parse("./id");
		public static final Path _Code													= Path.parse("./code");
		public static final Path _Definition											= Path.parse("./definition");
		public static final Path _Definition_Locale										= Path.parse("./definition/locale");
		public static final Path _Definition_Label										= Path.parse("./definition/label");
		public static final Path _Definition_Description									= Path.parse("./definition/description");
		public static final Path _FkLanguage											= Path.parse("./fkLanguage");
		public static final Path _FkCountry												= Path.parse("./fkCountry");
		/**
		 * The fkClassification and fkTaxon steps also appear as fields of
		 * _Classification_ClassificationAssignment and _Classification_TaxonClassification. Each
		 * class declares its own constants.
		 */
		public static final Path _FkClassification										= Path.parse("./fkClassification");
		public static final Path _FkTaxon											= Path.parse("./fkTaxon");
		public static final Path _FkContext											= Path.parse("./fkContext");
	}

	/**
	 * The table path is Classification followed by Taxon. _Id is declared before _Oid here, which
	 * does not matter because the constants are independent. avClassification is the last field.
	 */
	final class _Classification_Taxon {
		private static final Path _Classification_Taxon = _Classification.add("Taxon");

		public static Path getPathInSchema(){
			return _Classification_Taxon;
		}

		public static final Path _Id													= Path.parse("./id");
		public static final Path _Oid													= Path.parse("./oid");
		public static final Path _Code													= Path.parse("./code");
		public static final Path _Definition											= Path.parse("./definition");
		public static final Path _Definition_Locale										= Path.parse("./definition/locale");
		public static final Path _Definition_Label										= Path.parse("./definition/label");
		public static final Path _Definition_Description								= Path.parse("./definition/description");
		public static final Path _AvClassification										= Path.parse("./avClassification");
		
	}

	/**
	 * Only two fields, fkParent and fkChild. The table is reached through getPathInSchema like the
	 * others and has no oid or id constant.
	 */
	final class _Classification_CriterionHierarchy {
		private static final Path _Classification_CriterionHierarchy = _Classification.add("CriterionHierarchy");

		public static Path getPathInSchema(){
			return _Classification_CriterionHierarchy;
		}

		public static final Path _FkParent												= Path.parse("./fkParent");
		public static final Path _FkChild												= Path.parse("./fkChild");
	}

	/**
	 * fkAdministeredItem and fkCriterion sit next to a description trio. fkCriterion is also the
	 * stem of fkCriterionFrom and fkCriterionTo in _Classification_NestedTaxon.
	 */
	final class _Classification_ClassificationItem {
		private static final Path _Classification_ClassificationItem = _Classification.add("ClassificationItem");

		public static Path getPathInSchema(){
			return _Classification_ClassificationItem;
		}

		public static final Path _FkAdministeredItem									= Path.parse("./fkAdministeredItem");
		public static final Path _FkCriterion											= Path.parse("./fkCriterion");
		public static final Path _Description											= Path.parse("./description");
		public static final Path _Description_Locale									= Path.parse("./description/locale");
		public static final Path _Description_Label										= Path.parse("./description/label");
		public static final Path _Description_Description								= Path.parse("./description/description");
		
	}

	/**
	 * The three fields are ordered from, linking, to. _Classification_NestedTaxon has the same
	 * three-part shape with fkCriterionFrom, fkLinking and fkCriterionTo.
	 */
	final class _Classification_ItemLinking {
		private static final Path _Classification_ItemLinking = _Classification.add("ItemLinking");

		public static Path getPathInSchema(){
			return _Classification_ItemLinking;
		}

		public static final Path _FkFromItem											= Path.parse("./fkFromItem");
		public static final Path _FkLinking												= Path.parse("./fkLinking");
		public static final Path _FkToItem												= Path.parse("./fkToItem");
	}

	/**
	 * Three key steps: fkAdministeredItem, fkClassification and fkTaxon.
	 */
	final class _Classification_ClassificationAssignment {
		private static final Path _Classification_ClassificationAssignment = _Classification.add("ClassificationAssignment");

		public static Path getPathInSchema(){
			return _Classification_ClassificationAssignment;
		}

		public static final Path _FkAdministeredItem									= Path.parse("./fkAdministeredItem");
		public static final Path _FkClassification										= Path.parse("./fkClassification");
		public static final Path _FkTaxon												= Path.parse("./fkTaxon");
	}

	/**
	 * The chain repeats a step: the group Classification, then the table Classification. The space
	 * before .add is ordinary whitespace and does not change the call.
	 */
	final class _Classification_Classification {
		private static final Path _Classification_Classification  = _Classification .add("Classification");

		public static Path getPathInSchema(){
			return _Classification_Classification ;
		}

		
		public static final Path _Id													= Path.parse("./id");
		public static final Path _Oid													= Path.parse("./oid");
		public static final Path _Code													= Path.parse("./code");
		public static final Path _Definition											= Path.parse("./definition");
		public static final Path _Definition_Locale										= Path.parse("./definition/locale");
		public static final Path _Definition_Label										= Path.parse("./definition/label");
		public static final Path _Definition_Description								= Path.parse("./definition/description");
		/**
		 * snTaxon and parentDomain, below, are the table-specific fields. The rest repeats the id,
		 * oid, code and definition-trio shape of _Classification_Taxon.
		 */
		public static final Path _SnTaxon												= Path.parse("./snTaxon");
		
		public static final Path _ParentDomain 												= Path.parse("./parentDomain");
		
	}
	
	/**
	 * Two key fields, fkClassification and fkTaxon, with the same step text as the matching fields
	 * of _Classification_ClassificationAssignment.
	 */
	final class _Classification_TaxonClassification {
		private static final Path _Classification_TaxonClassification  = _Classification .add("TaxonClassification");

		public static Path getPathInSchema(){
			return _Classification_TaxonClassification ;
		}
		
		public static final Path _FkClassification 												= Path.parse("./fkClassification");
		public static final Path _FkTaxon 												= Path.parse("./fkTaxon");
		
	}

	
	/**
	 * Shaped like _Classification_ItemLinking, with from, linking and to keys. The fkLinking step
	 * text is shared with that class, but each class declares its own constant.
	 */
	final class _Classification_NestedTaxon {
		private static final Path _Classification_NestedTaxon  = _Classification .add("NestedTaxon");

		public static Path getPathInSchema(){
			return _Classification_NestedTaxon ;
		}
		
		public static final Path _FkCriterionFrom 												= Path.parse("./fkCriterionFrom");
		public static final Path _FkLinking 												= Path.parse("./fkLinking");
		public static final Path _FkCriterionTo 												= Path.parse("./fkCriterionTo");
	}


	/**
	 * The chain repeats a step: the group Party, then the table Party. The fields cover identity
	 * (id, oid, code, secondName), display (fkImage, displayLabelOnImage), contact, country and
	 * language keys, the type key, a registration group, a description trio and three links.
	 */
	final class _Party_Party {
		private static final Path _Party_Party = _Party.add("Party");

		public static Path getPathInSchema(){
			return _Party_Party;
		}

		public static final Path _Id 													= Path.parse("./id");
		public static final Path _Oid													= Path.parse("./oid");
		public static final Path _Code													= Path.parse("./code");
		public static final Path _SecondName											= Path.parse("./secondName");
		public static final Path _FkImage												= Path.parse("./fkImage");
		public static final Path _DisplayLabelOnImage									= Path.parse("./displayLabelOnImage");
		public static final Path _Phone													= Path.parse("./phone");
		public static final Path _Email													= Path.parse("./email");
		public static final Path _FkCountry												= Path.parse("./fkCountry");
		public static final Path _FkLanguage											= Path.parse("./fkLanguage");
		public static final Path _FkPartyType											= Path.parse("./fkPartyType");
		/**
		 * The registration group has four children, listed below with their step text as written:
		 * icd, ois, opi and opis.
		 */
		public static final Path _Registration											= Path.parse("./registration");
		public static final Path _Registration_Icd										= Path.parse("./registration/icd");
		public static final Path _Registration_Ois										= Path.parse("./registration/ois");
		public static final Path _Registration_Opi										= Path.parse("./registration/opi");
		public static final Path _Registration_Opis										= Path.parse("./registration/opis");
		public static final Path _Description											= Path.parse("./description");
		public static final Path _Description_Locale									= Path.parse("./description/locale");
		public static final Path _Description_Label										= Path.parse("./description/label");
		public static final Path _Description_Description								= Path.parse("./description/description");
		/**
		 * avAdministeredItem, asDataModel and asDataRepository close the Party record. They are
		 * single steps with no children declared.
		 */
		public static final Path _AvAdministeredItem									= Path.parse("./avAdministeredItem");
		public static final Path _AsDataModel											= Path.parse("./asDataModel");
		public static final Path _AsDataRepository										= Path.parse("./asDataRepository");
	}

	/**
	 * The table step is lower-case "partyHierarchy", although the class name capitalizes it. Like
	 * _Classification_CriterionHierarchy, it holds only a parent key and a child key.
	 */
	final class _Party_PartyHierarchy {
		private static final Path _Party_PartyHierarchy = _Party.add("partyHierarchy");

		public static Path getPathInSchema(){
			return _Party_PartyHierarchy;
		}

		public static final Path _FkPartyParent											= Path.parse("./fkPartyParent");
		public static final Path _FkPartyChild											= Path.parse("./fkPartyChild");
	}

	/**
	 * PartyType and PartyRole, below, declare the same nine field paths, from name to the
	 * description trio. Only the table step differs, so code can read both tables with parallel
	 * constants.
	 */
	final class _Party_PartyType {
		private static final Path _Party_PartyType = _Party.add("PartyType");

		public static Path getPathInSchema(){
			return _Party_PartyType;
		}

		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Prebuilt 												= Path.parse("./prebuilt");
		public static final Path _ImagePrebuilt 										= Path.parse("./imagePrebuilt");
		public static final Path _FkImage 												= Path.parse("./fkImage");
		public static final Path _DisplayLabelOnImage 									= Path.parse("./displayLabelOnImage");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	final class _Party_PartyRole {
		private static final Path _Party_PartyRole = _Party.add("PartyRole");

		public static Path getPathInSchema(){
			return _Party_PartyRole;
		}

		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Prebuilt 												= Path.parse("./prebuilt");
		public static final Path _ImagePrebuilt 										= Path.parse("./imagePrebuilt");
		public static final Path _FkImage 												= Path.parse("./fkImage");
		public static final Path _DisplayLabelOnImage 									= Path.parse("./displayLabelOnImage");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	/**
	 * ItemPartyRole, modelPartyRole and RepositoryPartyRole each hold fkParty, fkPartyRole and
	 * partyType. They differ in the first key: fkAdministeredItem, fkDataModel or
	 * fkDataRepository. Only this one also has a description trio.
	 */
	final class _Party_ItemPartyRole {
		private static final Path _Party_ItemPartyRole = _Party.add("ItemPartyRole");

		public static Path getPathInSchema(){
			return _Party_ItemPartyRole;
		}

		public static final Path _FkAdministeredItem 									= Path.parse("./fkAdministeredItem");
		public static final Path _FkParty 												= Path.parse("./fkParty");
		public static final Path _FkPartyRole 											= Path.parse("./fkPartyRole");
		public static final Path _PartyType 											= Path.parse("./partyType");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	final class _Party_ModelPartyRole {
		/**
		 * The table step is lower-case "modelPartyRole", unlike the upper-case ItemPartyRole and
		 * RepositoryPartyRole next to it. The class name does not follow the step's case.
		 */
		private static final Path _Party_ModelPartyRole = _Party.add("modelPartyRole");

		public static Path getPathInSchema(){
			return _Party_ModelPartyRole;
		}

		public static final Path _FkDataModel 											= Path.parse("./fkDataModel");
		public static final Path _FkParty 												= Path.parse("./fkParty");
		public static final Path _FkPartyRole 											= Path.parse("./fkPartyRole");
		public static final Path _PartyType 											= Path.parse("./partyType");
	}

	final class _Party_RepositoryPartyRole {
		private static final Path _Party_RepositoryPartyRole = _Party.add("RepositoryPartyRole");

		public static Path getPathInSchema(){
			return _Party_RepositoryPartyRole;
		}

		public static final Path _FkDataRepository 										= Path.parse("./fkDataRepository");
		public static final Path _FkParty 												= Path.parse("./fkParty");
		public static final Path _FkPartyRole 											= Path.parse("./fkPartyRole");
		public static final Path _PartyType 											= Path.parse("./partyType");
	}

	/**
	 * The chain is rules followed by rule. The name group has only locale and label children. The
	 * message, scope, metric and comments groups each have the full locale, label and description
	 * trio.
	 */
	final class _Rules_Rule {
		private static final Path _Rules_Rule = _Rules.add("rule");

		public static Path getPathInSchema(){
			return _Rules_Rule;
		}

		public static final Path _Oid 													= Path.parse("./oid");
		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Name_Locale 											= Path.parse("./name/locale");
		public static final Path _Name_Label 											= Path.parse("./name/label");
		public static final Path _ExternalCode 											= Path.parse("./externalCode");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
		public static final Path _Message 												= Path.parse("./message");
		public static final Path _Message_Locale 										= Path.parse("./message/locale");
		public static final Path _Message_Label 										= Path.parse("./message/label");
		public static final Path _Message_Description 									= Path.parse("./message/description");
		public static final Path _FkTypeOfRule 											= Path.parse("./fkTypeOfRule");
		public static final Path _Scope 												= Path.parse("./scope");
		public static final Path _Scope_Locale 											= Path.parse("./scope/locale");
		public static final Path _Scope_Label 											= Path.parse("./scope/label");
		public static final Path _Scope_Description 									= Path.parse("./scope/description");
		public static final Path _Metric 												= Path.parse("./metric");
		public static final Path _Metric_Locale 										= Path.parse("./metric/locale");
		public static final Path _Metric_Label 											= Path.parse("./metric/label");
		public static final Path _Metric_Description 									= Path.parse("./metric/description");
		/**
		 * avItem is a single step placed between the metric trio and the comments trio.
		 */
		public static final Path _AvItem 												= Path.parse("./avItem");
		public static final Path _Comments 												= Path.parse("./comments");
		public static final Path _Comments_Locale 										= Path.parse("./comments/locale");
		public static final Path _Comments_Label 										= Path.parse("./comments/label");
		public static final Path _Comments_Description 									= Path.parse("./comments/description");
	}

	/**
	 * An ordering table with order, fkItem and fkRule. The table step is lower-case "itemRule".
	 */
	final class _Rules_ItemRule {
		private static final Path _Rules_ItemRule = _Rules.add("itemRule");

		public static Path getPathInSchema(){
			return _Rules_ItemRule;
		}

		public static final Path _Order 												= Path.parse("./order");
		public static final Path _FkItem 												= Path.parse("./fkItem");
		public static final Path _FkRule 												= Path.parse("./fkRule");
	}

	/**
	 * This table and ISOIECType, OperationType, validationType, registrationStatus, repositoryType
	 * and dataNature declare the same seven field paths: name, icon, displayLabelOnImage and a
	 * description trio.
	 */
	final class _ReferenceData_EBXType {
		private static final Path _ReferenceData_EBXType = _ReferenceData.add("EBXType");

		public static Path getPathInSchema(){
			return _ReferenceData_EBXType;
		}

		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Icon 													= Path.parse("./icon");
		public static final Path _DisplayLabelOnImage 									= Path.parse("./displayLabelOnImage");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	final class _ReferenceData_ISOIECType {
		private static final Path _ReferenceData_ISOIECType = _ReferenceData.add("ISOIECType");

		public static Path getPathInSchema(){
			return _ReferenceData_ISOIECType;
		}

		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Icon 													= Path.parse("./icon");
		public static final Path _DisplayLabelOnImage 									= Path.parse("./displayLabelOnImage");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	/**
	 * TagLink has oid, a tagLink field whose step repeats the table name in lower case,
	 * referenceTable and a description trio.
	 */
	final class _ReferenceData_TagLink {
		private static final Path _ReferenceData_TagLink = _ReferenceData.add("TagLink");

		public static Path getPathInSchema(){
			return _ReferenceData_TagLink;
		}

		public static final Path _Oid 													= Path.parse("./oid");
		public static final Path _TagLink 												= Path.parse("./tagLink");
		public static final Path _ReferenceTable 										= Path.parse("./referenceTable");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	final class _ReferenceData_OperationType {
		private static final Path _ReferenceData_OperationType = _ReferenceData.add("OperationType");

		public static Path getPathInSchema(){
			return _ReferenceData_OperationType;
		}

		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Icon 													= Path.parse("./icon");
		public static final Path _DisplayLabelOnImage 									= Path.parse("./displayLabelOnImage");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	final class _ReferenceData_ValidationType {
		/**
		 * The table step is lower-case "validationType", while the class name capitalizes it. The
		 * same is true of registrationStatus, repositoryType and dataNature below.
		 */
		private static final Path _ReferenceData_ValidationType = _ReferenceData.add("validationType");

		public static Path getPathInSchema(){
			return _ReferenceData_ValidationType;
		}

		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Icon 													= Path.parse("./icon");
		public static final Path _DisplayLabelOnImage 									= Path.parse("./displayLabelOnImage");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	final class _ReferenceData_RegistrationStatus {
		private static final Path _ReferenceData_RegistrationStatus = _ReferenceData.add("registrationStatus");

		public static Path getPathInSchema(){
			return _ReferenceData_RegistrationStatus;
		}

		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Icon 													= Path.parse("./icon");
		public static final Path _DisplayLabelOnImage 									= Path.parse("./displayLabelOnImage");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	/**
	 * LinkMeaning is keyed by code, not name, and has only a description trio besides.
	 */
	final class _ReferenceData_LinkMeaning {
		private static final Path _ReferenceData_LinkMeaning = _ReferenceData.add("LinkMeaning");

		public static Path getPathInSchema(){
			return _ReferenceData_LinkMeaning;
		}

		public static final Path _Code 													= Path.parse("./code");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	final class _ReferenceData_RepositoryType {
		private static final Path _ReferenceData_RepositoryType = _ReferenceData.add("repositoryType");

		public static Path getPathInSchema(){
			return _ReferenceData_RepositoryType;
		}

		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Icon 													= Path.parse("./icon");
		public static final Path _DisplayLabelOnImage 									= Path.parse("./displayLabelOnImage");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	final class _ReferenceData_DataNature {
		private static final Path _ReferenceData_DataNature = _ReferenceData.add("dataNature");

		public static Path getPathInSchema(){
			return _ReferenceData_DataNature;
		}

		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Icon 													= Path.parse("./icon");
		public static final Path _DisplayLabelOnImage 									= Path.parse("./displayLabelOnImage");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	/**
	 * Country and Language, below, hold only code and name.
	 */
	final class _ReferenceData_Country {
		private static final Path _ReferenceData_Country = _ReferenceData.add("country");

		public static Path getPathInSchema(){
			return _ReferenceData_Country;
		}

		public static final Path _Code 													= Path.parse("./code");
		public static final Path _Name 													= Path.parse("./name");
	}

	final class _ReferenceData_Language {
		private static final Path _ReferenceData_Language = _ReferenceData.add("language");

		public static Path getPathInSchema(){
			return _ReferenceData_Language;
		}

		public static final Path _Code 													= Path.parse("./code");
		public static final Path _Name 													= Path.parse("./name");
	}

	/**
	 * Application, ApplicationRole, ApplicationStatus, confidentiality and maintenanceRules
	 * declare the same six field paths: code, name and a description trio.
	 */
	final class _ReferenceData_Application {
		private static final Path _ReferenceData_Application = _ReferenceData.add("application");

		public static Path getPathInSchema(){
			return _ReferenceData_Application;
		}

		public static final Path _Code 													= Path.parse("./code");
		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	final class _ReferenceData_ApplicationRole {
		private static final Path _ReferenceData_ApplicationRole = _ReferenceData.add("applicationRole");

		public static Path getPathInSchema(){
			return _ReferenceData_ApplicationRole;
		}

		public static final Path _Code 													= Path.parse("./code");
		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	final class _ReferenceData_ApplicationStatus {
		private static final Path _ReferenceData_ApplicationStatus = _ReferenceData.add("applicationStatus");

		public static Path getPathInSchema(){
			return _ReferenceData_ApplicationStatus;
		}

		public static final Path _Code 													= Path.parse("./code");
		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	final class _ReferenceData_Confidentiality {
		private static final Path _ReferenceData_Confidentiality = _ReferenceData.add("confidentiality");

		public static Path getPathInSchema(){
			return _ReferenceData_Confidentiality;
		}

		public static final Path _Code 													= Path.parse("./code");
		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	final class _ReferenceData_MaintenanceRules {
		private static final Path _ReferenceData_MaintenanceRules = _ReferenceData.add("maintenanceRules");

		public static Path getPathInSchema(){
			return _ReferenceData_MaintenanceRules;
		}

		public static final Path _Code 													= Path.parse("./code");
		public static final Path _Name 													= Path.parse("./name");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	/**
	 * Beside the description trio, typeOfRule has two name steps, name and nameOfRule, which are
	 * separate nodes.
	 */
	final class _ReferenceData_TypeOfRule {
		private static final Path _ReferenceData_TypeOfRule = _ReferenceData.add("typeOfRule");

		public static Path getPathInSchema(){
			return _ReferenceData_TypeOfRule;
		}

		public static final Path _Name 													= Path.parse("./name");
		public static final Path _NameOfRule 											= Path.parse("./nameOfRule");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}

	/**
	 * tableForExtendedData shares referenceDataSpace and referenceDataSet with
	 * _AdministeredItem_EBXModel. It adds referenceTable, fieldSelection, restrictDataModel and
	 * autoDisplay.
	 */
	final class _ReferenceData_TableForExtendedData {
		private static final Path _ReferenceData_TableForExtendedData = _ReferenceData.add("tableForExtendedData");

		public static Path getPathInSchema(){
			return _ReferenceData_TableForExtendedData;
		}

		public static final Path _Oid 													= Path.parse("./oid");
		public static final Path _Name 													= Path.parse("./name");
		public static final Path _ReferenceDataSpace 									= Path.parse("./referenceDataSpace");
		public static final Path _ReferenceDataSet 										= Path.parse("./referenceDataSet");
		public static final Path _ReferenceTable 										= Path.parse("./referenceTable");
		public static final Path _FieldSelection 										= Path.parse("./fieldSelection");
		public static final Path _RestrictDataModel 									= Path.parse("./restrictDataModel");
		public static final Path _AutoDisplay 											= Path.parse("./autoDisplay");
	}

	/**
	 * The image table holds oid, code, name, fileName, width and height. fkImage in the party
	 * tables shares the image stem.
	 */
	final class _ReferenceData_Image {
		private static final Path _ReferenceData_Image = _ReferenceData.add("image");

		public static Path getPathInSchema(){
			return _ReferenceData_Image;
		}

		public static final Path _Oid 													= Path.parse("./oid");
		public static final Path _Code 													= Path.parse("./code");
		public static final Path _Name 													= Path.parse("./name");
		public static final Path _FileName 												= Path.parse("./fileName");
		public static final Path _Width 												= Path.parse("./width");
		public static final Path _Height 												= Path.parse("./height");
	}

	/**
	 * Besides code, qualityItem, displayDigit and the description trio, iconForQualityBar holds a
	 * threshold and five icon steps: below, equal to and above the threshold, plus iconEqual100
	 * and iconEqualZero. It also has a javaClass step.
	 */
	final class _ReferenceData_IconForQualityBar {
		private static final Path _ReferenceData_IconForQualityBar = _ReferenceData.add("iconForQualityBar");

		public static Path getPathInSchema(){
			return _ReferenceData_IconForQualityBar;
		}

		public static final Path _Code 													= Path.parse("./code");
		public static final Path _QualityItem 											= Path.parse("./qualityItem");
		public static final Path _DisplayDigit 											= Path.parse("./displayDigit");
		public static final Path _DisplayLabelOnImage 									= Path.parse("./displayLabelOnImage");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
		public static final Path _Threshold 											= Path.parse("./threshold");
		public static final Path _IconBelowThreshold 									= Path.parse("./iconBelowThreshold");
		public static final Path _IconEqual100 											= Path.parse("./iconEqual100");
		public static final Path _IconEqualZero 										= Path.parse("./iconEqualZero");
		public static final Path _IconEqualThreshold 									= Path.parse("./iconEqualThreshold");
		public static final Path _IconAboveThreshold 									= Path.parse("./iconAboveThreshold");
		public static final Path _JavaClass 											= Path.parse("./javaClass");
	}

	/**
	 * The table step iconHierachyView is kept as written. Its first field step is "./Type" with an
	 * upper-case T, unlike the lower-case "./type" in _AdministeredItem_AdministeredItem.
	 */
	final class _ReferenceData_IconHierachyView {
		private static final Path _ReferenceData_IconHierachyView = _ReferenceData.add("iconHierachyView");

		public static Path getPathInSchema(){
			return _ReferenceData_IconHierachyView;
		}

		public static final Path _Type 													= Path.parse("./Type");
		public static final Path _Icon 													= Path.parse("./icon");
	}

	/**
	 * joinRelationship lists three keys: fkItem, fkISO and fkModel.
	 */
	final class _TechnicalDomain_JoinRelationship {
		private static final Path _TechnicalDomain_JoinRelationship = _TechnicalDomain.add("joinRelationship");

		public static Path getPathInSchema(){
			return _TechnicalDomain_JoinRelationship;
		}

		public static final Path _FkItem 												= Path.parse("./fkItem");
		public static final Path _FkISO 												= Path.parse("./fkISO");
		public static final Path _FkModel 												= Path.parse("./fkModel");
	}

	/**
	 * ownRelationship lists two keys: fkItem and fkOwner. The fkOwner step is also a field of
	 * _AdministeredItem_AdministeredItem.
	 */
	final class _TechnicalDomain_OwnRelationship {
		private static final Path _TechnicalDomain_OwnRelationship = _TechnicalDomain.add("ownRelationship");

		public static Path getPathInSchema(){
			return _TechnicalDomain_OwnRelationship;
		}

		public static final Path _FkItem 												= Path.parse("./fkItem");
		public static final Path _FkOwner 												= Path.parse("./fkOwner");
	}

	/**
	 * The table path is execution followed by queryResult. Its fields hold oid, dataModel, EBXType
	 * and ISOType steps in upper case, a date and a time of modification, itemName and linkToItem.
	 */
	final class _Execution_QueryResult {
		private static final Path _Execution_QueryResult = _Execution.add("queryResult");

		public static Path getPathInSchema(){
			return _Execution_QueryResult;
		}

		public static final Path _Oid 													= Path.parse("./oid");
		public static final Path _DataModel 											= Path.parse("./dataModel");
		public static final Path _EBXType 												= Path.parse("./EBXType");
		public static final Path _ISOType 												= Path.parse("./ISOType");
		public static final Path _DateOfModification 									= Path.parse("./dateOfModification");
		public static final Path _DateOfModificationTime 								= Path.parse("./dateOfModificationTime");
		public static final Path _ItemName 												= Path.parse("./itemName");
		public static final Path _LinkToItem 											= Path.parse("./linkToItem");
	}

	/**
	 * The chain repeats a step in lower case: the group comment, then the table comment. The
	 * modification step is spelled "Lastmodificationtime" with only the first letter capitalized,
	 * unlike creationTime beside it.
	 */
	final class _Comment_Comment {
		private static final Path _Comment_Comment = _Comment.add("comment");

		public static Path getPathInSchema(){
			return _Comment_Comment;
		}

		public static final Path _Oid 													= Path.parse("./oid");
		public static final Path _Author 												= Path.parse("./author");
		public static final Path _Message 												= Path.parse("./message");
		public static final Path _CreationTime 											= Path.parse("./creationTime");
		public static final Path _Lastmodificationtime 									= Path.parse("./Lastmodificationtime");
		public static final Path _FkItem 												= Path.parse("./fkItem");
	}

	/**
	 * The chain repeats a step in lower case: the group history, then the table history. Each
	 * record has uuid, transactionDate and userProfile, keys to a history fact, an item and an EBX
	 * model, the item's universalName and type keys, and oldValue and newValue steps.
	 */
	final class _History_History {
		private static final Path _History_History = _History.add("history");

		public static Path getPathInSchema(){
			return _History_History;
		}

		public static final Path _Uuid 													= Path.parse("./uuid");
		public static final Path _TransactionDate 										= Path.parse("./transactionDate");
		public static final Path _UserProfile 											= Path.parse("./userProfile");
		public static final Path _FkHistoryFact 										= Path.parse("./fkHistoryFact");
		public static final Path _FkItem 												= Path.parse("./fkItem");
		public static final Path _FkEBXModel 											= Path.parse("./fkEBXModel");
		public static final Path _UniversalName 										= Path.parse("./universalName");
		public static final Path _FkISOType 											= Path.parse("./fkISOType");
		public static final Path _FkEBXType 											= Path.parse("./fkEBXType");
		public static final Path _OldValue 												= Path.parse("./oldValue");
		public static final Path _NewValue 												= Path.parse("./newValue");
	}

	/**
	 * historyFact is keyed by code and has a description trio, with no other fields.
	 */
	final class _History_HistoryFact {
		private static final Path _History_HistoryFact = _History.add("historyFact");

		public static Path getPathInSchema(){
			return _History_HistoryFact;
		}

		public static final Path _Code 													= Path.parse("./code");
		public static final Path _Description 											= Path.parse("./description");
		public static final Path _Description_Locale 									= Path.parse("./description/locale");
		public static final Path _Description_Label 									= Path.parse("./description/label");
		public static final Path _Description_Description 								= Path.parse("./description/description");
	}
}
