/*
 * Enumerates the four sides of a chart where its legend can be placed, each with a fixed
 * identifier string, a display code and a localized label. The constants supply code and label to
 * ReferenceBean and expose their package-private identifier through ReferenceBeanBridge. parse
 * recovers a constant from its identifier.
 */
package com.valbenia.addon.dpra;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.i18n.DpraAPIInfoMessages;

/**
 * Positions in which the legend of a chart can be displayed.
 */
public enum LegendPosition implements ReferenceBean {

    /**
     * These identifiers are upper-case and parse compares with case-sensitive equals, so a
     * lower-cased form of one of them is not found.
     */
    BOTTOM("0D1EF692-02D6-499F-8CA7-8044B789F68D",
           "[built-in] Bottom",
           DpraAPIInfoMessages.get_Dpra_Referencedata_Legendposition_Bottom_Label()),
    TOP("FB87ED71-DD12-4992-9AF1-88F627C80735",
        "[built-in] Top",
        DpraAPIInfoMessages.get_Dpra_Referencedata_Legendposition_Top_Label()),
    LEFT("8D361642-6D7E-4BDB-8C33-1C910D916745",
         "[built-in] Left",
         DpraAPIInfoMessages.get_Dpra_Referencedata_Legendposition_Left_Label()),
    RIGHT("ED6E7262-5862-449F-9E71-A891724F0C9C",
          "[built-in] Right",
          DpraAPIInfoMessages.get_Dpra_Referencedata_Legendposition_Right_Label());

    private final String      id;
    private final String      code;
    private final UserMessage label;

    LegendPosition(final String id,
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

    public boolean isBottom() {
        return this == LegendPosition.BOTTOM;
    }

    public boolean isTop() {
        return this == LegendPosition.TOP;
    }

    public boolean isLeft() {
        return this == LegendPosition.LEFT;
    }

    public boolean isRight() {
        return this == LegendPosition.RIGHT;
    }

    /**
     * Returns the first constant with an equal identifier. A null or unmatched id throws
     * IllegalArgumentException.
     */
    static LegendPosition parse(String id) {
        for (final LegendPosition item : LegendPosition.values()) {
            if (item.getId()
                    .equals(id)) {
                return item;
            }
        }
        throw new IllegalArgumentException("Cannot find legend position with id: " + id);
    }
}
