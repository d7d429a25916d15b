/*
 * Gives code outside the package access to the identifier getters and parse methods of the five
 * reference enums. It offers one getId overload and one parse method per enum, each delegating
 * straight to the enum.
 */
package com.valbenia.addon.dpra;

public final class ReferenceBeanBridge {
    private ReferenceBeanBridge() {
    }

    /**
     * A null argument fails with NullPointerException at the delegated call, and the parse methods
     * throw IllegalArgumentException for unknown ids.
     */
    public static String getId(AssetType _typeBean) {
        return _typeBean.getId();
    }

    public static AssetType parseAssetType(String id) {
        return AssetType.parse(id);
    }

    public static String getId(ChartType _typeBean) {
        return _typeBean.getId();
    }

    public static ChartType parseChartType(String id) {
        return ChartType.parse(id);
    }

    public static String getId(ComputationFrequency _typeBean) {
        return _typeBean.getId();
    }

    public static ComputationFrequency parseComputationFrequency(String id) {
        return ComputationFrequency.parse(id);
    }

    public static String getId(LegendPosition _typeBean) {
        return _typeBean.getId();
    }

    public static LegendPosition parseLegendPosition(String id) {
        return LegendPosition.parse(id);
    }

    public static String getId(Periodicity _typeBean) {
        return _typeBean.getId();
    }

    public static Periodicity parsePeriodicity(String id) {
        return Periodicity.parse(id);
    }
}
