/*
 * Copies settings saved in a user template into the input fields of the CSV export form and the
 * data-transfer form, and reads or writes two template-related fields on any form object. Each
 * method reaches a field by pairing a form object key with a path constant from
 * UserServiceConstant. It writes through the input-validation value context, so new values land in
 * the form being validated. The two update methods fill different object keys and share only the
 * template uuid and include-computed-values paths.
 */
package com.valbenia.addon.dint.userservice.common;

import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.EBXTransferOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.TableOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.service.Session;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;

public final class LoadingUserTemplateOptionUtil
{
    private LoadingUserTemplateOptionUtil()
    {

    }

    /**
     * Overwrites the CSV export fields with the template's CSV options, replacing what the user
     * had entered. A null template leaves the form untouched. The session is used only to supply a
     * language tag when the template stores no language option.
     */
    public static void updateExportCSVOptionFromUserTemplate(UserServiceObjectContextForInputValidation context,
            UserTemplate userTemplate, Session session)
    {
        if (userTemplate == null)
            return;

        ObjectKey k = UserServiceConstant.EXPORT_CSV_OBJECTKEY;

        // The uuid is stored first so the form records which template was loaded;
        // getUserTemplateUuid reads it back from this path.
        context.getValueContext(k, UserServiceConstant.LOAD_USER_TEMPLATE_PATH).setNewValue(userTemplate.getUuid());

        // The template must carry CSV options, since every getter below reads from them without a
        // check.
        CSVOption options = userTemplate.getCsvOption();
        context.getValueContext(k, UserServiceConstant.FILE_NAME_PATH).setNewValue(options.getFileName());
        context.getValueContext(k, UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH)
                .setNewValue(options.isFirstRowContainHeader());
        String fieldSeparator = options.getFieldSeparator();
        context.getValueContext(k, UserServiceConstant.SEPARATOR_PATH).setNewValue(fieldSeparator);
        String listSeparator = options.getListSeparator();
        context.getValueContext(k, UserServiceConstant.LIST_SEPARATOR_PATH).setNewValue(listSeparator);
        context.getValueContext(k, UserServiceConstant.DELIMITER_PATH).setNewValue(options.getDelimiter());
        context.getValueContext(k, UserServiceConstant.FILE_ENCODING_PATH).setNewValue(options.getFileEncoding());
        context.getValueContext(k, UserServiceConstant.DATE_FORMAT_PATH).setNewValue(options.getDateFormat());
        context.getValueContext(k, UserServiceConstant.DATE_TIME_FORMAT_PATH).setNewValue(options.getDateTimeFormat());
        context.getValueContext(k, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH)
                .setNewValue(options.isIncludeComputedValues());

        context.getValueContext(k, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL)
                .setNewValue(options.isExportPrimaryKeyLabel());
        context.getValueContext(k, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL)
                .setNewValue(options.isExportForeignKeyLabel());
        context.getValueContext(k, UserServiceConstant.EXPORT_ENUM_LABEL)
                .setNewValue(options.isExportEnumerationField());

        // Related-table options sit in a nested group. There is a flag and a depth level for
        // tables the selection references, then a flag and a level for tables that reference the
        // selected records.
        context.getValueContext(k, UserServiceConstant.EXPORT_RELATED_TABLES._RELATEDTABLES)
                .setNewValue(options.isExportReferencedTables());
        context.getValueContext(k, UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES_LEVEL)
                .setNewValue(options.getExportReferencedTableLevel());
        context.getValueContext(k,
                UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD)
                .setNewValue(options.isExportReferencingTables());
        context.getValueContext(k,
                UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD_LEVEL)
                .setNewValue(options.getExportReferencingTableLevel());

        context.getValueContext(k, UserServiceConstant.USE_LANGUAGE_PATH).setNewValue(options.isUseLanguage());
        // Without a stored language, the session locale's tag is used instead, so both branches
        // write a BCP 47 tag such as en-US.
        if (options.getLanguageOptions() != null)
            context.getValueContext(k, UserServiceConstant.LANGUAGE_OPTIONS_PATH)
                    .setNewValue(options.getLanguageOptions().toLanguageTag());
        else
            context.getValueContext(k, UserServiceConstant.LANGUAGE_OPTIONS_PATH)
                    .setNewValue(session.getLocale().toLanguageTag());
    }

    /**
     * Reads back the uuid that the update methods write under the given object key; the stored
     * value is cast to String.
     */
    public static String getUserTemplateUuid(UserServiceObjectContextForInputValidation context, ObjectKey k)
    {
        ValueContextForInputValidation userTemplateContext =
                context.getValueContext(k, UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
        return (String) userTemplateContext.getValue();
    }

    /**
     * Writes the visual-mapping flag for object key k at the same path that
     * isLoadingUserTemplateVisualMapping reads.
     */
    public static void setLoadingUserTemplateVisualMapping(boolean value,
            UserServiceObjectContextForInputValidation context, ObjectKey k)
    {
        ValueContextForInputValidation userTemplateContext =
                context.getValueContext(k, UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING);
        userTemplateContext.setNewValue(value);
    }

    /**
     * The cast Boolean is unboxed, so the field must already hold a value, for example one set by
     * setLoadingUserTemplateVisualMapping, or the call throws.
     */
    public static boolean isLoadingUserTemplateVisualMapping(UserServiceObjectContextForInputValidation context,
            ObjectKey k)
    {
        ValueContextForInputValidation userTemplateContext =
                context.getValueContext(k, UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING);
        return (Boolean) userTemplateContext.getValue();
    }

    /**
     * Fills the data-transfer form from the template's transfer options. The template and its
     * transfer options must be non-null, as nothing here guards them.
     */
    public static void updateEBXTransferOptionFromUserTemplate(UserServiceObjectContextForInputValidation context,
            UserTemplate userTemplate)
    {
        ObjectKey k = UserServiceConstant.TRANSFER_DATA_OBJECTKEY;

        context.getValueContext(k, UserServiceConstant.LOAD_USER_TEMPLATE_PATH).setNewValue(userTemplate.getUuid());

        EBXTransferOption ebxTransfer = userTemplate.getEbxTransferOption();
        context.getValueContext(k, UserServiceConstant.TRANSFER_MODE_PATH).setNewValue(ebxTransfer.getTransferMode());

        // Get the first target option
        context.getValueContext(k, UserServiceConstant.TRANSFER_TARGET_DATASPACE_FULL_PATH)
                .setNewValue(ebxTransfer.getTargets().get(0).getDataspace());
        // Only index 0 of the target list is read, so the list must hold at least one target; any
        // further targets never reach the form.
        context.getValueContext(k, UserServiceConstant.TRANSFER_TARGET_DATASET_FULL_PATH)
                .setNewValue(ebxTransfer.getTargets().get(0).getDataset());
        context.getValueContext(k, UserServiceConstant.TRANSFER_TARGET_TABLE_FULL_PATH)
                .setNewValue(ebxTransfer.getTargets().get(0).getTable());

        context.getValueContext(k, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH)
                .setNewValue(ebxTransfer.getCheckEmptyOrNullPrimaryKey());
        context.getValueContext(k, UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH)
                .setNewValue(ebxTransfer.getIgnoreTheEmptyOrNullValues());
        // Uses the same include-computed-values path as the CSV export form but under the transfer
        // object key, so the two forms keep separate values.
        context.getValueContext(k, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH)
                .setNewValue(ebxTransfer.getIncludeComputedValues());
    }
}
