package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.service.schema.Cardinality;

/**
 * The Class DisplayFieldLabelRuleForEBX implements the DisplayFieldLabelRule for EBX schema and
 * data set.<br>
 */
public final class DisplayFieldLabelRuleForEBX implements DisplayFieldLabelRule {

    /**
     * The constructor of DisplayFieldLabelRuleForEBX, private so that only the single instance
     * exists.
     */
    private DisplayFieldLabelRuleForEBX() {
        // do nothing
    }

    /**
     * The single instance, created eagerly when the class is loaded.
     */
    private static final DisplayFieldLabelRuleForEBX INSTANCE = new DisplayFieldLabelRuleForEBX();

    /**
     * Get the instance of DisplayFieldLabelRuleForEBX
     * 
     * @return the instance of DisplayFieldLabelRuleForEBX
     */
    public static DisplayFieldLabelRuleForEBX getInstance() {
        return INSTANCE;
    }

    /**
     * Builds "label: dataType [cardinality]", for example "Name: String [0..1]"; complex fields
     * and self foreign keys drop the data type, as in "Address [0..*]".
     */
    @Override
    public String getDisplayLabel(final FieldDTO field) {
        String cardinalityLabel = getCardinalityLabel(field.getCardinality());
        final char space = ' ';
        String label = field.getLabel();
        // Only these fields can have no data type; every other field must have one, because its
        // data type label is read next.
        if (field.isComplex() || (field.isForeignKey() && field.isSelfFK())) {
            return new StringBuilder(label).append(space).append(cardinalityLabel).toString();
        }
        String dataType = field.getDataType().getLabel();

        return new StringBuilder(label).append(":").append(space).append(dataType).append(space).append(cardinalityLabel)
                .toString();
    }

    /**
     * Examples: min 1 and max 1 give "[1]"; min 0 and max 1 give "[0..1]"; min 0 with unlimited
     * occurrence gives "[0..*]". The equality test compares the raw max value, not the "*" symbol.
     */
    private String getCardinalityLabel(final Cardinality cardinality) {
        int minOccurence = cardinality.getMinOccurence();
        int maxOccurence = cardinality.getMaxOccurence();
        String maxSymbol = cardinality.isUnlimitedOccurence() ? "*" : String.valueOf(maxOccurence);
        String openBracket = "[";
        String closeBracket = "]";
        if (minOccurence == maxOccurence) {
            return new StringBuilder(openBracket).append(maxSymbol).append(closeBracket).toString();
        }
        return new StringBuilder(openBracket).append(minOccurence).append("..").append(maxSymbol).append(closeBracket)
                .toString();
    }
}
