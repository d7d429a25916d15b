/*
 * Builds info-severity message references for labels and notices used by the add-on's UI. Every
 * getter takes no argument and wraps one key constant in a new UserMessageRefXML with an empty
 * argument array. All getters share BASE_NAME and CLASS_LOADER. Nothing is cached, and each call
 * returns a new object, so callers may keep or discard refs freely. Adding a message means adding
 * both a key constant and a getter that passes it.
 */
package com.valbenia.addon.common.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

public class InfoMessages {

/**
 * Keys are grouped by prefix: addon, common.ui, enumeration.label, progress.bar and script.editor.
 * The dotted string, not the Java constant name, is what UserMessageRefXML is given.
 */
public static final String PAddon_Common_Map_Configuration = "addon.common.map.configuration";

public static final String PCommon_Ui_Button_Close = "common.ui.button.close";

public static final String PCommon_Ui_Button_Relaunch = "common.ui.button.relaunch";

public static final String PCommon_Ui_Button_Submit = "common.ui.button.submit";

public static final String PCommon_Ui_Cancel = "common.ui.cancel";

public static final String PCommon_Ui_Download_Please_Wait = "common.ui.download.please.wait";

public static final String PCommon_Ui_Download_Will_Start_Automatically = "common.ui.download.will.start.automatically";

public static final String PCommon_Ui_Export_Successfully_Executed = "common.ui.export.successfully.executed";

public static final String PCommon_Ui_Proccessing = "common.ui.proccessing";

/**
 * The enumeration label keys keep a camel-case last segment, such as datasetsTree, and the
 * constant name copies it as is instead of splitting it on case.
 */
public static final String PEnumeration_Label_DatasetsTree = "enumeration.label.datasetsTree";

public static final String PEnumeration_Label_DataspacesTree = "enumeration.label.dataspacesTree";

public static final String PEnumeration_Label_SelectAll = "enumeration.label.selectAll";

public static final String PProgress_Bar_Cancel = "progress.bar.cancel";

public static final String PScript_Editor_Button_Collapse_Label = "script.editor.button.collapse.label";

public static final String PScript_Editor_Button_Expand_Label = "script.editor.button.expand.label";

/**
 * Help and InsertPath each have a Label key and a Description key, read through separate getters.
 * Insert, Expand and Collapse have a Label key only.
 */
public static final String PScript_Editor_Button_Help_Description = "script.editor.button.help.description";

public static final String PScript_Editor_Button_Help_Label = "script.editor.button.help.label";

public static final String PScript_Editor_Button_Insert_Label = "script.editor.button.insert.label";

public static final String PScript_Editor_Button_InsertPath_Description = "script.editor.button.insertPath.description";

public static final String PScript_Editor_Button_InsertPath_Label = "script.editor.button.insertPath.label";

/**
 * Resolved once when the class is initialised. Every getter reuses it, so all info messages go
 * through the same loader.
 */
public static final ClassLoader CLASS_LOADER = InfoMessages.class.getClassLoader();

/**
 * A hand-kept copy of this class's fully qualified name. It differs from the ErrorMessages base
 * name only in its last segment, so each class passes its own base name with its refs.
 */
public static final String BASE_NAME = "com.valbenia.addon.common.i18n.InfoMessages";

public static UserMessageRef get_Addon_Common_Map_Configuration() {
		// A zero-length array, not null, so the ref always receives an array even though no values
		// are supplied.
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PAddon_Common_Map_Configuration,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Ui_Button_Close() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PCommon_Ui_Button_Close,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Ui_Button_Relaunch() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PCommon_Ui_Button_Relaunch,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Ui_Button_Submit() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PCommon_Ui_Button_Submit,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Ui_Cancel() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PCommon_Ui_Cancel,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Ui_Download_Please_Wait() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PCommon_Ui_Download_Please_Wait,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Ui_Download_Will_Start_Automatically() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PCommon_Ui_Download_Will_Start_Automatically,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Ui_Export_Successfully_Executed() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PCommon_Ui_Export_Successfully_Executed,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Ui_Proccessing() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PCommon_Ui_Proccessing,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Enumeration_Label_DatasetsTree() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PEnumeration_Label_DatasetsTree,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Enumeration_Label_DataspacesTree() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PEnumeration_Label_DataspacesTree,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Enumeration_Label_SelectAll() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PEnumeration_Label_SelectAll,BASE_NAME,ps,CLASS_LOADER);
		}

/**
 * Severity.INFO is fixed in each getter, not read from the key. Changing a message's severity
 * means editing its getter.
 */
public static UserMessageRef get_Progress_Bar_Cancel() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PProgress_Bar_Cancel,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Script_Editor_Button_Collapse_Label() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PScript_Editor_Button_Collapse_Label,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Script_Editor_Button_Expand_Label() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PScript_Editor_Button_Expand_Label,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Script_Editor_Button_Help_Description() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PScript_Editor_Button_Help_Description,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Script_Editor_Button_Help_Label() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PScript_Editor_Button_Help_Label,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Script_Editor_Button_Insert_Label() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PScript_Editor_Button_Insert_Label,BASE_NAME,ps,CLASS_LOADER);
		}

/**
 * Description getters mirror their Label getters exactly and differ only in the key they pass.
 */
public static UserMessageRef get_Script_Editor_Button_InsertPath_Description() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PScript_Editor_Button_InsertPath_Description,BASE_NAME,ps,CLASS_LOADER);
		}

/**
 * Like the rest, this getter must stay paired with its constant above. A getter that points at the
 * wrong key still compiles and returns another message.
 */
public static UserMessageRef get_Script_Editor_Button_InsertPath_Label() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.INFO,PScript_Editor_Button_InsertPath_Label,BASE_NAME,ps,CLASS_LOADER);
		}
}
