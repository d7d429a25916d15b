/*
 * Public static forwarders to each protected setter of AdixImportResultBean, letting code outside
 * this package fill in a bean's counts and table node.
 */
package com.valbenia.addon.adix;

import com.valbenia.schema.SchemaNode;

public class AdixImportResultBeanBridge {

    /**
     * Each method passes its value through unchanged, and a null bean throws NullPointerException.
     */
    public static void setRowsInserted(AdixImportResultBean importResultBean, int rowsInserted) {

        importResultBean.setRowsInserted(rowsInserted);
    }

    public static void setRowsUpdated(AdixImportResultBean importResultBean, int rowsUpdated) {

        importResultBean.setRowsUpdated(rowsUpdated);
    }

    public static void setRowsDeleted(AdixImportResultBean importResultBean, int rowsDeleted) {

        importResultBean.setRowsDeleted(rowsDeleted);
    }

    public static void setRowsUnchanged(AdixImportResultBean importResultBean, int rowsUnchanged) {

        importResultBean.setRowsUnchanged(rowsUnchanged);
    }

    /**
     * The total is set on its own; nothing here derives it from the other counts.
     */
    public static void setTotalRow(AdixImportResultBean importResultBean, int totalRow) {

        importResultBean.setTotalRow(totalRow);
    }

    public static void setTotalErrorRow(AdixImportResultBean importResultBean, int totalErrorRow) {

        importResultBean.setTotalErrorRow(totalErrorRow);
    }

    /**
     * Stores the node reference as given, including null.
     */
    public static void setTableNode(AdixImportResultBean importResultBean, SchemaNode tableNode) {

        importResultBean.setTableNode(tableNode);
    }
}
