package com.valbenia.addon.dint.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

// Factory methods that build the info-level user message references for the DINT add-on's
// messages, each tied to a message key in the same bundle.
public final class DintInfoMessages
{

    /**
     * Handed to every message reference so the bundle named below is resolved through the class
     * loader that loaded this class. It is read once when the class initialises and shared by
     * every factory here.
     */
    public static final ClassLoader CLASS_LOADER = DintInfoMessages.class.getClassLoader();

	    /**
	     * Builds the message for the fail-reason key with one argument. msgArg0 goes unchanged
	     * into the only slot of the argument array. It is not checked, so a null reaches the
	     * reference as it is.
	     */
	    public static UserMessageRef get_Dint_Jndidatasource_Fail_Reason(final Object msgArg0)
    {
        // Sized for exactly one argument. Index 0 is the only slot, so the bundle text gets
        // nothing beyond that one value.
        final Object[] args = new Object[1];
        args[0] = msgArg0;
        // Key, bundle base name and loader together select the text. The key literal is what gets
        // looked up, so it has to match its bundle entry character for character. The method name
        // is not used in the lookup.
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.fail.reason", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Zero-argument factory, a shape repeated by every method below except the two that take
         * msgArg0. Each call allocates a fresh empty array and a new reference, so callers never
         * share an instance.
         */
        public static UserMessageRef get_Dint_Jndidatasource_Testconnectionfailed()
    {
        final Object[] args = new Object[0];
        // Every factory repeats the bundle name as its own literal instead of sharing a constant.
        // Moving the bundle means editing each call, and any call left unchanged keeps pointing at
        // the old name.
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.testconnectionfailed", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        public static UserMessageRef get_Dint_Jndidatasource_Testconnectionsuccessfully()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.testconnectionsuccessfully", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        public static UserMessageRef get_Dint_Jndidatasource_Urlcannotbenull()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.urlcannotbenull", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        public static UserMessageRef get_Dint_Jndidatasource_Usercannotbenull()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.usercannotbenull", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        public static UserMessageRef get_Dint_Jndidatasource_AccessKeyCannotBeNull()
    {
        final Object[] args = new Object[0];
        // This key keeps mixed case (accessKeyCannotBeNull) where its neighbours are all
        // lowercase. The capitalisation of the method names does not follow the key's case, so
        // read the literal when matching entries in the bundle.
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.accessKeyCannotBeNull", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        public static UserMessageRef get_Dint_Jndidatasource_Button_Testconnection()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.button.testconnection", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * The password decrypt and encrypt failure messages are tagged Severity.INFO like
         * everything else in this class. Here the severity does not follow what the key describes,
         * so a caller reading it gets INFO.
         */
        public static UserMessageRef get_Dint_Jndidatasource_Decryptpasswordfailed()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.decryptpasswordfailed", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        public static UserMessageRef get_Dint_Jndidatasource_Ecryptpasswordfailed()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.ecryptpasswordfailed", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        public static UserMessageRef get_Dint_Referencedata_Databasedatasource_Authentication_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.referencedata.databasedatasource.authentication.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        public static UserMessageRef get_Dint_Referencedata_Databasedatasource_Authentication_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.referencedata.databasedatasource.authentication.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        public static UserMessageRef get_Dint_Referencedata_Databasedatasource_Name_Validate()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.referencedata.databasedatasource.name.validate", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        public static UserMessageRef get_Dint_Referencedata_Sqldatasource_Ebxdatamodel_SelectLabel()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.referencedata.sqldatasource.ebxdatamodel.selectLabel", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        public static UserMessageRef get_Dint_Referencedata_Databasedatasource_Authentication_Block()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.referencedata.databasedatasource.authentication.block", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * The service button labels below each have their own key and take no arguments. Adding a
     * button means adding both a factory here and an entry in the bundle under the same key.
     */
    public static UserMessageRef get_Dint_Service_Button_Import()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.import", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Button_Export()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.export", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Button_Option()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.option", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Button_Save()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.save", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_Button_SaveAs()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.saveAs", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }
    
    public static UserMessageRef get_Dint_Service_Button_UpdateUserTemplate()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.updateUserTemplate", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }
    
    
    public static UserMessageRef get_Dint_Service_Button_Transfer()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.transfer", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }
    
    /**
     * The tooltip uses a separate key from the transfer button's label. Both entries must exist in
     * the bundle for the button and its hint to show text.
     */
    public static UserMessageRef get_Dint_Service_Button_Transfer_Tooltip()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.transfer.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Tabel_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.tabel.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Dataspace_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.dataspace.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Dataspace_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.dataspace.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Dataset_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.dataset.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Dataset_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Tabel_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.tabel.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Dataspace_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.dataspace.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Dataspace_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.dataspace.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Dataset_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    
    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Dataset_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.dataset.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Tabel_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.tabel.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Tabel_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.tabel.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    public static UserMessageRef get_Dint_Service_DataTransfer_SingleTable_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.singleTable.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * The second factory that takes an argument. msgArg0 fills the single slot unchanged, and a
     * null passes through without a check, as in the fail-reason factory.
     */
    public static UserMessageRef get_Dint_Service_BuiltinQueryable_Record_Info(final Object msgArg0)
    {
        final Object[] args = new Object[1];
        args[0] = msgArg0;
        return new UserMessageRefXML(Severity.INFO, "dint.service.builtinQueryable.record.info", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

public static UserMessageRef get_Dint_ProgressInformation_Info_Progress(){
    final Object[] args = new Object[0];
    // This key ends in a capital "Progress" after the lowercase "info" segment. The literal is
    // passed as written, so the bundle entry is matched against that exact casing.
    return new UserMessageRefXML(Severity.INFO, "dint.progressInformation.info.Progress", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
public static UserMessageRef get_Dint_ProgressInformation_Button_Stop(){
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.progressInformation.button.stop", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}

public static UserMessageRef get_Dint_Service_DataTransfer_IncludeComputedValues_Tooltip(){
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.includeComputedValues.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}

public static UserMessageRef get_Dint_Service_DataTransfer_TransferMode()
{
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.transferMode", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
public static UserMessageRef get_Dint_Service_DataTransfer_IgnoreTheEmptyOrNullValues_Tooltip(){
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.ignoreTheEmptyOrNullValues.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}



/**
 * Takes no arguments, so the success text cannot carry a record count or a table name. Anything
 * like that would need a new parameter and a matching placeholder in the bundle.
 */
public static UserMessageRef get_Dint_Service_DataTransfer_Successfully_Transferred(){
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.successfully.transferred", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}

/**
 * The tooltip and the plain checkEmptyPrimaryKey message below are two separate keys. Editing one
 * entry in the bundle leaves the other unchanged.
 */
public static UserMessageRef get_Dint_Service_DataTransfer_CheckEmptyPrimaryKey_Tooltip()
{
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.checkEmptyPrimaryKey.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
public static UserMessageRef get_Dint_Service_DataTransfer_CheckEmptyPrimaryKey(){
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.checkEmptyPrimaryKey", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}




/**
 * The key sits under dint.error, but the reference is still built with Severity.INFO, so anything
 * reading the severity treats it as information.
 */
public static UserMessageRef get_Dint_Error_WebServiceTypeCannotBeNull()
{
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.error.webServiceTypeCannotBeNull", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}


public static UserMessageRef get_Dint_Fieldmapping_OnNoSourceField() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.fieldmapping.onNoSourceField", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Same as the web-service-type message: an error-named key built at INFO severity, with no
 * arguments to say which response was involved.
 */
public static UserMessageRef get_Dint_Error_ResponseIsNull() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.error.responseIsNull", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}

   public static UserMessageRef get_Dint_Service_Button_Simulation() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.simulation", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
public static UserMessageRef get_Dint_Service_Button_RunSimulation() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.runSimulation", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
public static UserMessageRef get_Dint_Service_Button_MapAndSimulate() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.mapAndSimulate", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
public static UserMessageRef get_Dint_Service_Button_ViewResult() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.viewResult", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
public static UserMessageRef get_Dint_Service_Button_ExportAnotherFile() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.exportAnotherFile", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
public static UserMessageRef get_Dint_Service_Button_GoToPreview() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.goToPreview", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
public static UserMessageRef get_Dint_Service_Button_ImportAnotherFile() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.importAnotherFile", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
public static UserMessageRef get_Dint_Service_Button_PerformAnotherTransfer() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.performAnotherTransfer", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * The date, time and date-time pattern messages take no argument. Their text cannot name the
 * offending pattern or value, so a caller that wants to show it has to report it separately.
 */
public static UserMessageRef get_Dint_Schema_Error_DatePattern() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.schema.error.datePattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
public static UserMessageRef get_Dint_Schema_Error_TimePattern() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.schema.error.timePattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
public static UserMessageRef get_Dint_Schema_Error_DateTimePattern() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.schema.error.dateTimePattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
}
