/*
 * Builds and checks the text labels shown on graph nodes and links. A link label comes either from
 * a programmatic renderer class named in the link configuration or from a template whose tokens
 * are paths into the start or end record. The template is the locale-specific entry when one
 * matches, otherwise the default. Tokens are found with the shared xpath-parameter pattern,
 * resolved through DMDVEBXUtils against the record whose table name heads the path, and spliced
 * back in with escaping. The validate methods check templates against schema nodes alone, while
 * verifyXpathLinkLabel rejects tokens whose value in an actual record is a list.
 */
package com.valbenia.addon.dmdv.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.data.label.LinkLabelContext;
import com.valbenia.addon.dmdv.data.label.LinkLabelRenderer;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.addon.dmdv.model.programmatic.label.LinkLabelContextImpl;
import com.valbenia.addon.dmdv.schema.bean.LogicalLabelBean;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DynamicLabelUtils
{
    private DynamicLabelUtils()
    {
    }

    /**
     * Resolution order: a non-empty programmatic class wins over any template. Otherwise the
     * localized template replaces the default when one exists for the exact locale, and it is
     * verified before its tokens are replaced. Null is returned when no label source is configured
     * or when the renderer class cannot be loaded.
     */
    public static String getDynamicLinkLabel(GraphDataLinkConfiguration linkConfiguration, Route route, Locale locale,
        Session session) throws DMDVAddonException
    {
        String dynamicLinkLabel = null;
        String xpathConfiguration = linkConfiguration.getDefaultLabel();
        // Locale matching is exact, so a request for fr_FR does not pick a label stored for fr and
        // falls back to the default template.
        String localizedConfiguration = getLocalizedLabelConfiguration(linkConfiguration.getLocalizedLabel(), locale);
        if (!AddonStringUtils.isEmpty(localizedConfiguration))
        {
            xpathConfiguration = localizedConfiguration;
        }

        if (!AddonStringUtils.isEmpty(linkConfiguration.getProgrammaticLabel()))
        {
            LinkLabelRenderer dynamicLinkLabelInstance = getDisplayDynamicLinkLabel(linkConfiguration);
            if (dynamicLinkLabelInstance != null)
            {
                LinkLabelContext linkLabelContext = new LinkLabelContextImpl(route, linkConfiguration, locale, session);
                dynamicLinkLabel = dynamicLinkLabelInstance.getLabel(linkLabelContext).formatMessage(locale);
            }
        }
        else if (!AddonStringUtils.isEmpty(xpathConfiguration))
        {  
            // Runs before replacement, so a token pointing at a multi-valued field raises
            // DMDVAddonException to the caller instead of being rendered.
            verifyXpathLinkLabel(xpathConfiguration, route.getStartRecord().getAdaptation(), route.getEndRecord().getAdaptation(), locale);        
            dynamicLinkLabel = replaceLinkLabelTokens(xpathConfiguration, route.getStartRecord().getAdaptation(),
                route.getEndRecord().getAdaptation(), locale);
        }
        return dynamicLinkLabel;
    }

    /**
     * Linear scan that returns the first entry whose locale equals the requested one, or null when
     * none does; the list must not be null.
     */
    private static String getLocalizedLabelConfiguration(List<LogicalLabelBean> localizedLabels, Locale locale)
    {
        for (int i = 0; i < localizedLabels.size(); i++)
        {
            if (locale.equals(localizedLabels.get(i).getLocale()))
            {
                return localizedLabels.get(i).getLabel();
            }
        }
        return null;
    }

    /**
     * Loads the configured class and instantiates it reflectively through its no-argument
     * constructor. The cast is unchecked, so a class of another type fails when the instance is
     * returned, inside the try. Any failure is logged and null returned, which leaves the link
     * without a programmatic label.
     */
    private static LinkLabelRenderer getDisplayDynamicLinkLabel(GraphDataLinkConfiguration linkConfiguration)
    {
        Class<LinkLabelRenderer> dynamicLabelClass;
        String programmaticClass = linkConfiguration.getProgrammaticLabel();
        try
        {
            dynamicLabelClass = (Class<LinkLabelRenderer>) Class.forName(programmaticClass);
            return dynamicLabelClass.newInstance();
        }
        catch (Exception e)
        {
            DMDVLogger.getLoggingCategory().error(e.getMessage());
        }
        return null;
    }

    /**
     * Extracts each field token from the template and picks the start or end record by the table
     * name that begins its path. The start record is tested first, so on a link between two
     * records of the same table every token is checked against the start record. Table names are
     * compared on the last step of each table path; for example, a table at /root/Employee is
     * matched by tokens under /Employee.
     */
    public static void verifyXpathLinkLabel(String xpathConfiguration, Adaptation startRecord, Adaptation endRecord, Locale locale)
        throws DMDVAddonException
    {
        List<String> paths = RegexUtils.extractField(xpathConfiguration);
        Path startRecordPathInSchema = startRecord.getContainerTable().getTablePath();
        Path endRecordPathInSchema = endRecord.getContainerTable().getTablePath();
        Path startRecordTablePath = startRecordPathInSchema.getLastStep().toAbsolutePath();
        Path endRecordTablePath = endRecordPathInSchema.getLastStep().toAbsolutePath();
        for (String path : paths)
        {
            path = RegexUtils.extractXPath(path);
            Path matchedPath = Path.parse(path);
            // Drops the leading table-name step, leaving only the steps that address the field
            // inside the record.
            Path fieldPathInAdaption = matchedPath.getSubPath(1);
            if (matchedPath.startsWith(startRecordTablePath))
            {
                AdaptationTable adaptationTable = startRecord.getContainerTable();
                Path tablePath = adaptationTable.getTableNode().getPathInSchema();
                // Looks the field up from the table node, with the table's full schema path placed
                // before the remaining steps.
                SchemaNode fkNode = adaptationTable.getTableNode().getNode(Path.parse(tablePath.format() + "/" + fieldPathInAdaption.format()));
                if (fkNode == null)
                {
                    // An unresolvable field ends the whole verification here, so tokens after it
                    // are not checked.
                    return;
                }
                Object fieldValue = startRecord.get(fkNode);
                // A List value is rejected with the unsupported-list message, formatted in the
                // caller's locale.
                if (List.class.isInstance(fieldValue))
                {
                    throw new DMDVAddonException(
                        DMDVInfoMessages.get_Dmdv_Service_Graph_Data_Link_Programmatic_Unsupport_List().formatMessage(locale));
                }
            }
            else if (matchedPath.startsWith(endRecordTablePath))
            {
                // Mirrors the start-record branch for tokens that name the end record's table;
                // tokens naming neither table are not checked.
                AdaptationTable adaptationTable = endRecord.getContainerTable();
                Path tablePath = adaptationTable.getTableNode().getPathInSchema();
                SchemaNode fkNode = adaptationTable.getTableNode().getNode(Path.parse(tablePath.format() + "/" + fieldPathInAdaption.format()));
                if (fkNode == null)
                {
                    return;
                }
                Object fieldValue = endRecord.get(fkNode);
                if (List.class.isInstance(fieldValue))
                {
                    throw new DMDVAddonException(
                        DMDVInfoMessages.get_Dmdv_Service_Graph_Data_Link_Programmatic_Unsupport_List().formatMessage(locale));
                }
            }
        }
    }

    /**
     * Replaces each token in a node-label template with the display value found at that path in
     * the record; null text gives an empty string rather than null.
     */
    public static String replaceNodeLabelTokens(String text, Adaptation record, Locale locale)
    {
        if (text == null)
        {
            return "";
        }
        /*
         * Parsing xpath condition to get parameter
         */
        Pattern pattern = RegexUtils.EXTRACT_XPATH_CONDITION_PARAMS_PATTERN;
        Matcher matcher = pattern.matcher(text);
        StringBuffer buffer = new StringBuffer();

        while (matcher.find())
        {
            String path = matcher.group(1);
            String fieldValue = String.valueOf(DMDVEBXUtils.getForeginTableLabel(record, path, locale));
            if (fieldValue != null)
            {
                // Puts a backslash before the first group of each special-character match, so the
                // characters that pattern captures are copied literally instead of being
                // interpreted by appendReplacement.
                matcher.appendReplacement(buffer, RegexUtils.SPECIAL_CHARACTER_PATTERN.matcher(fieldValue).replaceAll("\\\\$1"));
            }
        }
        // Copies the text after the last token; without this step the tail of the template would
        // be lost.
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Link variant of replaceNodeLabelTokens. Each token's leading table name selects the start or
     * end record, start first, and the remaining steps are resolved in that record. A token naming
     * neither table gets no replacement, so appendReplacement is skipped and the token text is
     * carried over unchanged by the next append.
     */
    public static String replaceLinkLabelTokens(String configuration, Adaptation startRecord, Adaptation endRecord, Locale locale)
    {
        if (configuration == null)
        {
            return "";
        }
        Path startRecordPathInSchema = startRecord.getContainerTable().getTablePath();
        Path startRecordTablePath = startRecordPathInSchema.getLastStep().toAbsolutePath();
        Path endRecordPathInSchema = endRecord.getContainerTable().getTablePath();
        Path endRecordTablePath = endRecordPathInSchema.getLastStep().toAbsolutePath();
        /*
         * Parsing xpath condition to get parameter
         */
        Pattern pattern = RegexUtils.EXTRACT_XPATH_CONDITION_PARAMS_PATTERN;
        Matcher matcher = pattern.matcher(configuration);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find())
        {
            String replacement = null;
            String matchedPath = matcher.group(1);
            Path path = Path.parse(matchedPath);
            Path fieldPathInAdaption = path.getSubPath(1);
            if (path.startsWith(startRecordTablePath))
            {
                replacement = String.valueOf(DMDVEBXUtils.getForeginTableLabel(startRecord, fieldPathInAdaption.format(), locale));
            }
            else if (path.startsWith(endRecordTablePath))
            {
                replacement = String.valueOf(DMDVEBXUtils.getForeginTableLabel(endRecord, fieldPathInAdaption.format(), locale));
            }
            if (replacement != null)
            {
                matcher.appendReplacement(buffer, RegexUtils.SPECIAL_CHARACTER_PATTERN.matcher(replacement).replaceAll("\\\\$1"));
            }
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Schema-level check for a node template. Each token is made relative by prefixing a dot (for
     * example, /name becomes ./name) and must resolve under the table node; the first unresolvable
     * token returns false. An empty template counts as valid.
     */
    public static boolean validateNodeLabel(SchemaNode tableSchemaNode, String defaultLabel)
    {
        if (StringUtils.isEmpty(defaultLabel))
        {
            return true;
        }

        Pattern pattern = RegexUtils.EXTRACT_XPATH_CONDITION_PARAMS_PATTERN;
        Matcher matcher = pattern.matcher(defaultLabel);
        while (matcher.find())
        {
            String path = matcher.group(1);
            SchemaNode node = tableSchemaNode.getNode(Path.parse("." + path));
            if (node == null)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Schema-level check for a link template. After its first character is dropped, each token's
     * first step must equal the last segment of the target or source table name, with the target
     * compared first, and the rest must resolve under that table's node. Example: with
     * targetTableName root/Employee and a captured /Employee/name, the table part is Employee and
     * ./name is looked up in the target node.
     */
    public static boolean validateLinkLabel(SchemaNode sourceSchemaNode, SchemaNode targetSchemaNode, String sourceTableName, String targetTableName, String defaultLabel)
    {
        if (StringUtils.isEmpty(defaultLabel))
        {
            return true;
        }

        Pattern pattern = RegexUtils.EXTRACT_XPATH_CONDITION_PARAMS_PATTERN;
        Matcher matcher = pattern.matcher(defaultLabel);
        while (matcher.find())
        {
            String path = matcher.group(1).substring(1);
            if (path.indexOf("/") < 0)
            {
                // A token with no step after the table name has no field to check, so the template
                // is invalid.
                return false;
            }
            String tableNameInPath = path.substring(0, path.indexOf("/"));
            String fieldPath = path.substring(path.indexOf("/"));

            // Reduces each table name to its final segment, for example root/Employee becomes
            // Employee; repeating this on later tokens leaves the name unchanged.
            targetTableName = targetTableName.substring(targetTableName.lastIndexOf("/") + 1);
            sourceTableName = sourceTableName.substring(sourceTableName.lastIndexOf("/") + 1);

            if (tableNameInPath.equals(targetTableName))
            {
                SchemaNode node = targetSchemaNode.getNode(Path.parse("." + fieldPath));
                if (node == null)
                {
                    return false;
                }
            }
            else if (tableNameInPath.equals(sourceTableName))
            {
                SchemaNode node = sourceSchemaNode.getNode(Path.parse("." + fieldPath));
                if (node == null)
                {
                    return false;
                }
            }
            else
            {
                // A token naming neither table cannot be resolved against either record.
                return false;
            }
        }

        return true;
    }
}
