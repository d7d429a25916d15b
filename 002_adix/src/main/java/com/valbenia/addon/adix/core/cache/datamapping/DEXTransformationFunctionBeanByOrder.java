package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean representing a transformation function of a field mapping.
 * <br/>
 * This bean is a loaded structure of occurrences of the <i>Field Mapping Transformation</i>
 * and <i>Additional Field Mapping Transformation</i> tables.
 * <br/>
 * <i>Hashcode</i> and <i>Equals</i> are implemented by {@link DEXTransformationFunctionBeanByOrder#getFkTransformationFunction()}.
 * <i>compareTo</i> method affect to {@link DEXTransformationFunctionBeanByOrder#getOrder()}.
 */
public final class DEXTransformationFunctionBeanByOrder extends DEXBean implements Comparable<DEXTransformationFunctionBeanByOrder> {

    /**
     * Primary key of occurrence in which transformation function definition exists.
     */
    private PrimaryKey primaryKey;
    /**
     * Attribute<i>FK Transformation Function</i> content.
     * <br/> 
     * It is a string formatted primary key of <i>Transformation Function</i> occurrence.
     */
    private String fkTransformationFunction;

    /**
     * Attribute <i>Order</i> content.
     * <br/>
     * It indicates the order of transformation function's execution.
     * 
     */
    private int order;

    /**
     * Attribute <i>Parameters</i> content of the <i>Field Mapping Transformation</i> table.
     * <br/>
     * List of additional parameters used by a transformation function.
     * 
     */
    private List<ParameterBean> parameters;

    private final int hashCode;

    /**
     * Constructor of bean which takes occurrence from
     * <i>Field Mapping Transformation</i> and <i>Additional Field Mapping Transformation</i> tables to fill it.
     * 
     * @param adaptation Occurrence that contains data to load by bean.
     */
    public DEXTransformationFunctionBeanByOrder(final Adaptation adaptation) {

        // The hash is fixed once, from whatever fkTransformationFunction holds after this call. It
        // is not recomputed if load runs again.
        super(adaptation);
        this.hashCode = this.computeHashCode();
    }

    @Override
    public void load(final Adaptation adaptation) {
        Path pathFKTransformationFunction;
        Path pathOrder;

        Path pathContainer = adaptation.getContainerTable().getTablePath();

        // Rows of the Additional Field Mapping Transformation table are read with that table's
        // paths and never set parameters. Any other table is read with the Field Mapping
        // Transformation paths.
        if (pathContainer.equals(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation.getPathInSchema())) {
            pathFKTransformationFunction = DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKTransformationFunction;
            pathOrder = DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._Order;
        } else {
            pathFKTransformationFunction = DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction;
            pathOrder = DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._Order;

            // Set only in this branch, so a bean loaded from the Additional table keeps parameters
            // null until getParameters replaces it with an empty list.
            this.parameters = (List<ParameterBean>) adaptation.get(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._Parameters);
        }

        this.primaryKey = adaptation.getOccurrencePrimaryKey();
        this.fkTransformationFunction = adaptation.getString(pathFKTransformationFunction);
        this.order = adaptation.get_int(pathOrder);
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Getter for object content.
     * @return {@link DEXTransformationFunctionBeanByOrder#fkTransformationFunction}.
     */
    public String getFkTransformationFunction() {
        return this.fkTransformationFunction;
    }

    /**
     * Getter for object content.
     * @return {@link DEXTransformationFunctionBeanByOrder#order}.
     */
    public int getOrder() {
        return this.order;
    }

    /**
     * Gets the parameters of the transformation function.
     * <br/>
     * If there aren't any parameter, an empty list is returned.
     * <br/>
     *  
     * @return {@link DEXTransformationFunctionBeanByOrder#parameters}.
     */
    public List<ParameterBean> getParameters() {
        // The empty list is stored, so later calls return the same mutable list and additions to
        // it are kept.
        if (this.parameters == null) {
            this.parameters = new ArrayList<>();
        }
        return this.parameters;
    }

    @Override
    public int hashCode() {
        return this.hashCode;
    }

    /**
     * Only fkTransformationFunction feeds the hash, matching equals. Two rows with the same
     * function and different orders are equal.
     */
    private int computeHashCode() {
        final int prime = 31;
        int result = 1;
        result = (prime * result) + (this.fkTransformationFunction == null ? 0 : this.fkTransformationFunction.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        DEXTransformationFunctionBeanByOrder other = (DEXTransformationFunctionBeanByOrder) obj;
        if (this.fkTransformationFunction == null) {
            if (other.fkTransformationFunction != null) {
                return false;
            }
        } else if (!this.fkTransformationFunction.equals(other.fkTransformationFunction)) {
            return false;
        }
        return true;
    }

    @Override
    public int compareTo(final DEXTransformationFunctionBeanByOrder anotherBean) {
        // A null argument makes this bean sort after it.
        if (anotherBean == null) {
            return 1;
        }
        // Ascending by order, e.g. 2 against 5 gives -3. Equal orders give 0 whatever the function
        // keys are. TransformationFunctionComparator breaks such ties by the key.
        return this.order - anotherBean.order;
    }
}
