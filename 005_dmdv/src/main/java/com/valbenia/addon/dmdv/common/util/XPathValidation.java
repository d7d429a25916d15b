/*
 * Checks the XPath predicate conditions used by data links. validateRecordCondition evaluates a
 * condition against one record and binds the parameter values by position.
 * getErrorMessageFromValidateCondition runs a chain of checks: source fields, target fields, regex
 * syntax, source-field prefix, and finally the platform's own filter validation for the target
 * table. It returns the first failure as a UserMessage, or null when all checks pass. Conditions
 * go through ConditionUtils.formatQuery before being turned into an XPathFilter, and exceptions
 * from the chain are turned into messages instead of being thrown.
 */
package com.valbenia.addon.dmdv.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.onwbp.adaptation.XPathFilter;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dmdv.common.enumeration.RegexPatternType;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * The Class XPathValidation.
 */
public final class XPathValidation {

    /** The Constant MESSAGE_SHOULD_BE_REMOVED. */
    private static final String MESSAGE_SHOULD_BE_REMOVED = "This is not a predicate expression: ";

    /**
     * Validate record condition.
     *
     * @param condition the condition
     * @param adaptation the adaptation
     * @param paramValueList the parameter values
     * @param paramList the parameter names
     * @return true, if successful
     */
    public static boolean validateRecordCondition(String condition,
            Adaptation adaptation, List<Object> paramValueList, List<String> paramList) {
        // With no record there is nothing to evaluate, so the condition counts as not met.
        if (adaptation == null) {
            return false;
        }
        AdaptationTable adaptationTable = adaptation.getContainerTable();
        
        condition = ConditionUtils.formatQuery(condition);

        XPathFilter newFilter = XPathFilter.newFilter(condition);

        // The full XPath joins the table path with the predicate, and the request is created on
        // the record's own dataset.
        String buildXPath = XPathExpressionHelper.buildXPath(adaptationTable.getTablePath(),
                newFilter);
        Request createRequestForXPath = XPathExpressionHelper.createRequestForXPath(
            adaptationTable.getContainerAdaptation(), buildXPath);

        // Parameters are bound only when both lists are given. Names are taken from the value's
        // index, not from paramList: the values [5, "x"] become param0=5 and param1="x", so the
        // condition must refer to those names.
        if (paramList != null && paramValueList != null) {
            int paramSize = paramValueList.size();
            for (int i = 0; i < paramSize; i++) {
            	Object fieldValue = paramValueList.get(i);
                // A null parameter value makes the result false without evaluating the filter.
                if (fieldValue == null) {
                    return false;
                }
                
                createRequestForXPath.setXPathParameter("param" + i, fieldValue);
            }
        }
        
        // The request's filter is applied to this single record only, not to the whole table.
        return createRequestForXPath.getSpecificFilter().accept(adaptation);
    }

    /**
     * Gets the error message from validate condition.
     *
     * @param condition the condition
     * @param targetBean the target table node
     * @param sourceBean the source table node
     * @return the error message from validate condition
     */
    public static UserMessage getErrorMessageFromValidateCondition(String condition,
            SchemaNode targetBean, SchemaNode sourceBean) {

        // An empty condition is treated as valid.
        if (AddonStringUtils.isEmpty(condition)) {
            return null;
        }

        try {
            // The source check is skipped when no source node is given, but the target check
            // always runs.
            if(sourceBean != null && !validateSourceFields(condition, sourceBean)) {
                return DMDVErrorMessages.get_Dmdv_Service_Graph_Data_Link_Invalid_Condition_Normal();
            }

            if(!validateTargetFields(condition, targetBean)) {
                return DMDVErrorMessages.get_Dmdv_Service_Graph_Data_Link_Invalid_Condition_Normal();
            }
            
            UserMessage errorMessage = RegexUtils.getErrorMessageFromValidateCondition(condition);
            
            if (errorMessage != null) {
                return errorMessage;
            }

            // This check runs only after the regex syntax check has passed.
            UserMessage validateResult = validateConditionForTargetTable(condition, targetBean);

            if (validateResult != null) {
                return validateResult;
            }
            
            condition = ConditionUtils.formatQuery(condition);
            XPathFilter newFilter = XPathFilter.newFilter(condition);
           
            
            // The platform signals an invalid predicate by throwing, and the catch block below
            // turns that into a message.
            newFilter.validateForTableNode(targetBean);
            
            return null;
        } catch (Exception ex) {
            String messageInfo = ex.getMessage();
            // When the platform message carries the fixed prefix, the prefix and every period are
            // stripped to leave the offending text. For example, "This is not a predicate
            // expression: foo." becomes "foo", which is wrapped in the invalid-condition message.
            if(messageInfo.contains(MESSAGE_SHOULD_BE_REMOVED)){
                messageInfo = messageInfo.replace(MESSAGE_SHOULD_BE_REMOVED, "").replace(".", "");
                
                return DMDVErrorMessages.get_Dmdv_Service_Graph_Data_Link_Invalid_Condition(messageInfo);
            } 
            
            return UserMessage.createError(messageInfo);
        }
    }

    /**
     * Validate source fields.
     *
     * @param condition the condition
     * @param sourceBean the source bean
     * @return true, if successful
     */
    public static boolean validateSourceFields(String condition, SchemaNode sourceBean) {
        // Each extracted parameter content must hold at least one source field. Only the first one
        // is checked: with its leading "../" removed, it must resolve as a node under the source
        // table.
        List<String> params = RegexUtils.extractXpathParams(condition, RegexPatternType.CONTENT);
        int length = params.size();

        for (int i = 0; i < length; i++) {
            List<String> sourceFields = RegexUtils.extractAllSourceField(params.get(i));
            boolean isFieldOfTable = !sourceFields.isEmpty() && sourceBean.getNode(Path.parse(sourceFields.get(0).replaceFirst("../", ""))) != null;
            if (sourceFields.isEmpty() || !isFieldOfTable) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Validate target fields.
     *
     * @param condition the condition
     * @param targetBean the target bean
     * @return true, if successful
     */
    public static boolean validateTargetFields(String condition, SchemaNode targetBean) {
        // Every target field path found in the condition must resolve under the target node, and a
        // condition with none passes.
        List<String> extractTargetFields = RegexUtils.extractTargetFields(condition);
        for (String fields : extractTargetFields) {
            if (targetBean.getNode(Path.parse(fields)) == null) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Validate condition for target table.
     *
     * @param condition the condition
     * @param targetBean the table bean
     * @return the user message
     */
    private static UserMessage validateConditionForTargetTable(String condition, SchemaNode targetBean) {
        if (AddonStringUtils.isEmpty(condition)) {
            return null;
        }
        condition = ConditionUtils.formatQuery(condition);
        List<String> extractAllSourceField = RegexUtils.extractAllSourceField(condition);
        
        int length = extractAllSourceField.size();
        // If the target's last adaptation step is "Customer", the prefix is "../Customer/".
        // "../Customer/id" then passes, while "../Order/id" is returned by name in the error.
        String prefix = "../" + targetBean.getPathInAdaptation().getLastStep().format() + "/";
        for (int i = 0; i < length; i++) {
            if (!extractAllSourceField.get(i).startsWith(prefix)) {
                return DMDVErrorMessages.get_Dmdv_Service_Graph_Data_Link_Invalid_Condition(extractAllSourceField.get(i));
            }
        }
        
        return null;
    }

}
