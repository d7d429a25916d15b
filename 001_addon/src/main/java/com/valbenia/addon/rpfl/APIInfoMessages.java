/*
 * Builds localized info-severity message references for the add-on's labels and descriptions:
 * default result descriptions, names and descriptions of schema item kinds, and names of rule
 * trigger events. Each getter takes no arguments, passes an empty parameter array and creates a
 * new reference on every call. The text is looked up in the bundle named by BASE_NAME through this
 * class's loader. Each key string is paired with a getter, so callers can use either the raw key
 * or a ready reference.
 */
package com.valbenia.addon.rpfl;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

public class APIInfoMessages {

	/**
	 * Shared by every getter below, so changing it moves the lookup for all keys in this class at
	 * once.
	 */
	public static final String BASE_NAME = "com.valbenia.addon.rpfl.APIInfoMessages";
	/**
	 * Captured once when the class is initialized and passed with BASE_NAME to each reference to
	 * locate the bundle.
	 */
	public static final ClassLoader CLASS_LOADER = APIInfoMessages.class.getClassLoader();
	/**
	 * Each key is the lookup string in the bundle, so its spelling must match the bundle entry
	 * exactly.
	 */
	public static final String PRpfl_Api_DefaultDescription_BusinessRuleResult = "rpfl.api.defaultDescription.businessRuleResult";

	/**
	 * The empty parameter array means the text gets no substituted values, unlike the error
	 * messages, which each take one.
	 */
	public static UserMessageRef get_Rpfl_Api_DefaultDescription_BusinessRuleResult() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_DefaultDescription_BusinessRuleResult, BASE_NAME, ps, CLASS_LOADER);
	}

	/**
	 * Same zero-parameter pattern as the business rule result description, under its own key.
	 */
	public static final String PRpfl_Api_DefaultDescription_SimpleExpressionResult = "rpfl.api.defaultDescription.simpleExpressionResult";

	public static UserMessageRef get_Rpfl_Api_DefaultDescription_SimpleExpressionResult() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_DefaultDescription_SimpleExpressionResult, BASE_NAME, ps, CLASS_LOADER);
	}

	/**
	 * Schema kinds come in pairs: a label key, and a description key formed by appending
	 * .description to it.
	 */
	public static final String PRpfl_Api_SchemaType_AccessPermission = "rpfl.api.schemaType.accessPermission";

	public static UserMessageRef get_Rpfl_Api_SchemaType_AccessPermission() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_SchemaType_AccessPermission, BASE_NAME, ps, CLASS_LOADER);
	}

	/**
	 * Description counterpart of the access permission label.
	 */
	public static final String PRpfl_Api_SchemaType_AccessPermission_Description = "rpfl.api.schemaType.accessPermission.description";

	public static UserMessageRef get_Rpfl_Api_SchemaType_AccessPermission_Description() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_SchemaType_AccessPermission_Description, BASE_NAME, ps, CLASS_LOADER);
	}

	/**
	 * The action permission pair follows the same label-then-description pattern as the access
	 * permission pair.
	 */
	public static final String PRpfl_Api_SchemaType_ActionPermission = "rpfl.api.schemaType.actionPermission";

	public static UserMessageRef get_Rpfl_Api_SchemaType_ActionPermission() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_SchemaType_ActionPermission, BASE_NAME, ps, CLASS_LOADER);
	}

	public static final String PRpfl_Api_SchemaType_ActionPermission_Description = "rpfl.api.schemaType.actionPermission.description";

	public static UserMessageRef get_Rpfl_Api_SchemaType_ActionPermission_Description() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_SchemaType_ActionPermission_Description, BASE_NAME, ps, CLASS_LOADER);
	}

	/**
	 * Names the combined dataset-or-record kind, which has its own key separate from the
	 * record-only key below.
	 */
	public static final String PRpfl_Api_SchemaType_DatasetOrRecord = "rpfl.api.schemaType.datasetOrRecord";

	public static UserMessageRef get_Rpfl_Api_SchemaType_DatasetOrRecord() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_SchemaType_DatasetOrRecord, BASE_NAME, ps, CLASS_LOADER);
	}

	public static final String PRpfl_Api_SchemaType_DatasetOrRecord_Description = "rpfl.api.schemaType.datasetOrRecord.description";

	public static UserMessageRef get_Rpfl_Api_SchemaType_DatasetOrRecord_Description() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_SchemaType_DatasetOrRecord_Description, BASE_NAME, ps, CLASS_LOADER);
	}

	/**
	 * Record-only label, distinct from the dataset-or-record label above.
	 */
	public static final String PRpfl_Api_SchemaType_Record = "rpfl.api.schemaType.record";

	public static UserMessageRef get_Rpfl_Api_SchemaType_Record() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_SchemaType_Record, BASE_NAME, ps, CLASS_LOADER);
	}

	public static final String PRpfl_Api_SchemaType_Record_Description = "rpfl.api.schemaType.record.description";

	public static UserMessageRef get_Rpfl_Api_SchemaType_Record_Description() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_SchemaType_Record_Description, BASE_NAME, ps, CLASS_LOADER);
	}

	/**
	 * Constants labels this kind NODE while this key says schemaNode; the two are not linked in
	 * the code here.
	 */
	public static final String PRpfl_Api_SchemaType_SchemaNode = "rpfl.api.schemaType.schemaNode";

	public static UserMessageRef get_Rpfl_Api_SchemaType_SchemaNode() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_SchemaType_SchemaNode, BASE_NAME, ps, CLASS_LOADER);
	}

	public static final String PRpfl_Api_SchemaType_SchemaNode_Description = "rpfl.api.schemaType.schemaNode.description";

	public static UserMessageRef get_Rpfl_Api_SchemaType_SchemaNode_Description() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_SchemaType_SchemaNode_Description, BASE_NAME, ps, CLASS_LOADER);
	}

	/**
	 * Session label; its description pair follows directly below.
	 */
	public static final String PRpfl_Api_SchemaType_Session = "rpfl.api.schemaType.session";

	public static UserMessageRef get_Rpfl_Api_SchemaType_Session() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_SchemaType_Session, BASE_NAME, ps, CLASS_LOADER);
	}

	/**
	 * Last of the schema kind descriptions; each of the six kinds has exactly one label key and
	 * one description key.
	 */
	public static final String PRpfl_Api_SchemaType_Session_Description = "rpfl.api.schemaType.session.description";

	public static UserMessageRef get_Rpfl_Api_SchemaType_Session_Description() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Api_SchemaType_Session_Description, BASE_NAME, ps, CLASS_LOADER);
	}

	/**
	 * Event keys sit under rpfl.enumeration rather than rpfl.api. The eight events cover before
	 * and after create, update and delete, plus onConstraint and onDemand.
	 */
	public static final String PRpfl_Enumeration_Event_AfterCreate = "rpfl.enumeration.event.afterCreate";

	public static UserMessageRef get_Rpfl_Enumeration_Event_AfterCreate() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Enumeration_Event_AfterCreate, BASE_NAME, ps, CLASS_LOADER);
	}

	public static final String PRpfl_Enumeration_Event_AfterDelete = "rpfl.enumeration.event.afterDelete";

	public static UserMessageRef get_Rpfl_Enumeration_Event_AfterDelete() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Enumeration_Event_AfterDelete, BASE_NAME, ps, CLASS_LOADER);
	}

	public static final String PRpfl_Enumeration_Event_AfterUpdate = "rpfl.enumeration.event.afterUpdate";

	public static UserMessageRef get_Rpfl_Enumeration_Event_AfterUpdate() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Enumeration_Event_AfterUpdate, BASE_NAME, ps, CLASS_LOADER);
	}

	/**
	 * The before-events mirror the after-events above: create, delete, update.
	 */
	public static final String PRpfl_Enumeration_Event_BeforeCreate = "rpfl.enumeration.event.beforeCreate";

	public static UserMessageRef get_Rpfl_Enumeration_Event_BeforeCreate() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Enumeration_Event_BeforeCreate, BASE_NAME, ps, CLASS_LOADER);
	}

	public static final String PRpfl_Enumeration_Event_BeforeDelete = "rpfl.enumeration.event.beforeDelete";

	public static UserMessageRef get_Rpfl_Enumeration_Event_BeforeDelete() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Enumeration_Event_BeforeDelete, BASE_NAME, ps, CLASS_LOADER);
	}

	public static final String PRpfl_Enumeration_Event_BeforeUpdate = "rpfl.enumeration.event.beforeUpdate";

	public static UserMessageRef get_Rpfl_Enumeration_Event_BeforeUpdate() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Enumeration_Event_BeforeUpdate, BASE_NAME, ps, CLASS_LOADER);
	}

	/**
	 * These names match the controller calls executeOnConstraint and executeOnDemand made by the
	 * constraint classes, but nothing in this class links them.
	 */
	public static final String PRpfl_Enumeration_Event_OnConstraint = "rpfl.enumeration.event.onConstraint";

	public static UserMessageRef get_Rpfl_Enumeration_Event_OnConstraint() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Enumeration_Event_OnConstraint, BASE_NAME, ps, CLASS_LOADER);
	}

	/**
	 * Adding an event here means adding both the key constant and a getter in the same pattern.
	 */
	public static final String PRpfl_Enumeration_Event_OnDemand = "rpfl.enumeration.event.onDemand";

	public static UserMessageRef get_Rpfl_Enumeration_Event_OnDemand() {
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PRpfl_Enumeration_Event_OnDemand, BASE_NAME, ps, CLASS_LOADER);
	}

}
