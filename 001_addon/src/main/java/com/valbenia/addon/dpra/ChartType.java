/*
 * Lists the seven chart kinds available for showing a computation result, pairing each with a
 * fixed identifier string, a display code and a localized label. It answers getCode and getLabel
 * for ReferenceBean and keeps getId package-private for ReferenceBeanBridge. parse maps an
 * identifier back to a constant. There are no is-methods, so callers compare constants directly.
 */
package com.valbenia.addon.dpra;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.i18n.DpraAPIInfoMessages;

/**
 * Various types of chart available to display the result of a computation (for instance on a KPI or on a dashboard).
 */
public enum ChartType implements ReferenceBean {

    BAR("e80e1d72-622c-4210-ae5a-b721b505aae6",
        "[built-in] Bar",
        DpraAPIInfoMessages.get_Dpra_Referencedata_Charttype_Bar_Label()),
    CARD("1e76f993-9799-4643-98db-459d17130245",
         "[built-in] Card",
         DpraAPIInfoMessages.get_Dpra_Referencedata_Charttype_Card_Label()),
    COLUMN("59c0ddef-d3f1-4852-a52b-4648cc76abd8",
           "[built-in] Column",
           DpraAPIInfoMessages.get_Dpra_Referencedata_Charttype_Column_Label()),
    DONUT("3297d6d7-84c7-4d81-a79f-6bec53359a9d",
          "[built-in] Donut",
          DpraAPIInfoMessages.get_Dpra_Referencedata_Charttype_Donut_Label()),
    LINE("3939a1d8-dbe7-4b11-95a3-4fb4c146bb2e",
         "[built-in] Line",
         DpraAPIInfoMessages.get_Dpra_Referencedata_Charttype_Line_Label()),
    STACKED_COLUMN("6bff6e32-678a-4a06-98cd-f066ea730947",
                   "[built-in] Stacked-column",
                   DpraAPIInfoMessages.get_Dpra_Referencedata_Charttype_Stackedcolumn_Label()),
    MULTI_ROW_CARD("02cfccc4-4843-11ec-81d3-0242ac130003",
                   "[built-in] Multi-row-card",
                   DpraAPIInfoMessages.get_Dpra_Referencedata_Charttype_Multirowcard_Label());

    /**
     * The identifier is what parse matches on, while code and label are what the ReferenceBean
     * side exposes.
     */
    private final String      id;
    private final String      code;
    private final UserMessage label;

    ChartType(final String id,
              final String code,
              final UserMessage label) {
        this.id = id;
        this.code = code;
        this.label = label;
    }

    String getId() {
        return id;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public UserMessage getLabel() {
        return label;
    }

    /**
     * Linear lookup over the seven constants by exact identifier. A null id matches nothing
     * because equals(null) is false, so it throws IllegalArgumentException naming the id rather
     * than returning null.
     */
    static ChartType parse(String id) {
        for (final ChartType item : ChartType.values()) {
            if (item.getId()
                    .equals(id)) {
                return item;
            }
        }
        throw new IllegalArgumentException("Cannot find chart type with id: " + id);
    }
}
