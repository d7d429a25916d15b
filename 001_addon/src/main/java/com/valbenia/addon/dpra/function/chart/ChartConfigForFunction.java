/*
 * Holds the axis config of a function together with the chart types it supports, assembled through
 * a Builder that starts with LINE as default and no extra types. The private constructor puts the
 * default first and then the extras in enum declaration order, so getDefaultChartType always
 * matches the first supported type.
 */
package com.valbenia.addon.dpra.function.chart;

import com.valbenia.addon.dpra.ChartType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Function chart configuration (which chart types to support and how to calculate which output goes on the value axis).
 */
public final class ChartConfigForFunction {
    
    public static Builder newBuilder(AxisConfig axisConfig) {
        return new Builder(axisConfig);
    }
    
    private final AxisConfig axisConfig;
    private final List<ChartType> supportedChartTypes;
    private final ChartType defaultChartType;
    
    private ChartConfigForFunction(AxisConfig axisConfig, ChartType defaultChartType,
            Set<ChartType> otherChartTypes) {
        super();
        this.axisConfig = axisConfig;
        this.defaultChartType = defaultChartType;
        // One slot per extra type plus one for the default; a type given both as default and as an
        // extra appears twice.
        this.supportedChartTypes = new ArrayList<>(otherChartTypes.size() + 1);
        this.supportedChartTypes.add(defaultChartType);
        // The builder's set is copied here, so builder calls made after build() don't change this
        // instance.
        this.supportedChartTypes.addAll(otherChartTypes);
    }

    public AxisConfig getAxisConfig() {
        return axisConfig;
    }

    public List<ChartType> getSupportedChartTypes() {
        return Collections.unmodifiableList(supportedChartTypes);
    }

    public ChartType getDefaultChartType() {
        return defaultChartType;
    }
    
    
    public static final class Builder {
        
        private final AxisConfig axisConfig;
        private ChartType defaultChartType = ChartType.LINE;
        /**
         * EnumSet stores each type once, ignores repeated adds, and iterates in declaration order.
         */
        private final Set<ChartType> otherChartTypes = EnumSet.noneOf(ChartType.class);
        
        private Builder(AxisConfig axisConfig) {
            super();
            Objects.requireNonNull(axisConfig);
            this.axisConfig = axisConfig;
        }
        
        /**
         * Set the default chart type used when displaying the indicator.
         * <p>
         * Default value is {@link ChartType#LINE}.
         */
        public Builder setDefaultChartType(ChartType chartType) {
            // Rejected here so build() never receives a null default.
            Objects.requireNonNull(chartType);
            this.defaultChartType = chartType;
            return this;
        }
        
        /**
         * Add chart types in addition to the default one.
         */
        public Builder addOtherChartTypes(ChartType... chartTypes) {
            // EnumSet.add throws NullPointerException on a null element; types added before it
            // stay in the set.
            for (ChartType chartType : chartTypes) {
                otherChartTypes.add(chartType);
            }
            return this;
        }
        
        /**
         * Add chart types in addition to the default one.
         */
        public Builder addOtherChartTypes(Collection<ChartType> chartTypes) {
            for (ChartType chartType : chartTypes) {
                otherChartTypes.add(chartType);
            }
            return this;
        }
        
        /**
         * Each call makes a new instance from the current builder state, so the builder can be
         * reused.
         */
        public ChartConfigForFunction build() {
            return new ChartConfigForFunction(this.axisConfig, this.defaultChartType, this.otherChartTypes);
        }
        
    }

}
