/*
 * Tests the adix add-on's registration on the shared test host that AdixHost provides. The tests
 * cover the deployment and version checks, the sizes and entries of the transformation,
 * SQL-mapping and field-mapper catalogues, and two registered transformations taken from the
 * catalogue, set up and run. The fourth test checks that a TransformationFunction record built on
 * a registered class gets that class's declared parameters. Every transformation is set up with a
 * TransformationConfigurationContextImpl for the TRANSFER service type before it is executed.
 */
package com.valbenia.addon.adix.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.VersionChecker;
import com.valbenia.addon.adix.core.transformation.AggregationTransformationExecutionContextImpl;
import com.valbenia.addon.adix.core.transformation.TransformationConfigurationContextImpl;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameWithInsensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_AutomaticSplitString;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_AutomaticSplitStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConcatenateStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertIntegerToStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_SplitStringDefinition;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnCatalogBridge;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.FieldMapperCatalogBridge;
import com.valbenia.addon.dex.transformation.AggregationTransformation;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValueBridge;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationCatalogBridge;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

class AdixRegisterAddonTest
{
    /**
     * performDeploymentCheck is called with null. Of the three version strings tried, only
     * "2000:0002" passes; both "2000:0001" and null fail.
     */
    @Test
    void theDeploymentCheckPassesTheLibrarysBuildNumberOnly()
    {
        assertTrue(AdixHost.context().isDeployed());
        assertTrue(new AdixRegisterAddon().performDeploymentCheck(null));
        assertTrue(VersionChecker.check("2000:0002"));
        assertFalse(VersionChecker.check("2000:0001"));
        assertFalse(VersionChecker.check(null));
    }

    @Test
    void theStartRegistersThePredefinedTransformationsAndMappings() throws Exception
    {
        // The returned repository is not used; the call comes first so that the repository exists
        // before the catalogues are read.
        AdixHost.repository();
        final List<String> transformations = TransformationCatalogBridge.INSTANCE.getAllTransformations();
        // These counts are fixed: 17 transformations, then 8 SQL mappings and 8 field mappers, so
        // adding or removing a predefined one means changing them.
        assertEquals(17, transformations.size());
        assertTrue(transformations.contains(ON_ConvertIntegerToStringDefinition.class.getName()));
        assertEquals(8, SQLMappingColumnCatalogBridge.getAllSQLMappingJavaClass().size());
        assertNotNull(SQLMappingColumnCatalogBridge.getSQLMappingColumnDefinition(ON_MappingColumnNameWithInsensitiveDefinition.class.getName()));
        assertEquals(8, FieldMapperCatalogBridge.getAllFieldMapperJavaClass().size());
        // Two classes share the simple name ON_MappingColumnNameWithInsensitiveDefinition. The SQL
        // mapping catalogue is looked up with the dataexchange.sqlmapping one and the field mapper
        // catalogue with the dex.sqlmapping one, so the fully qualified name here matters.
        assertNotNull(FieldMapperCatalogBridge.getFieldMapperDefinition(
            com.valbenia.addon.dex.sqlmapping.ON_MappingColumnNameWithInsensitiveDefinition.class.getName()));

        // the concatenation joins the non-empty inputs with the separator it is given
        final TransformationDefinition definition = TransformationCatalogBridge.INSTANCE
            .getTransformationDefinition(ON_ConcatenateStringDefinition.class.getName());
        // setup must come before execute, because it is what hands the concatenation its
        // "Separator" parameter, given the string type and the value "-".
        final AggregationTransformation concatenation = (AggregationTransformation) definition.getTransformation(ServiceType.TRANSFER);
        concatenation.setup(new TransformationConfigurationContextImpl(AdixHost.session(), null, null, AdixHost.repository(),
            ServiceType.TRANSFER, null, null,
            List.of(new ParameterDefinition("Separator", null, SchemaTypeName.XS_STRING, "-"))));
        // Worked example: the inputs are "a", "", null and "b". The empty string and the null are
        // dropped, which leaves "a" and "b" joined by "-" into "a-b".
        final Object joined = concatenation.execute(new AggregationTransformationExecutionContextImpl(null, Arrays.asList(
            AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue("a"),
            AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue(""),
            AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue(null),
            AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue("b")), null, null));
        assertEquals("a-b", joined);
    }

    /**
     * Creating the record with javaClass set to ON_SplitStringDefinition fills its ./parameters
     * list. The test compares the definition's parameter names with the record's parameter names,
     * in order.
     */
    @Test
    void aTransformationFunctionMadeOfARegisteredClassGetsTheParametersItDeclares() throws Exception
    {
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        final Adaptation function = AdixHost.record(dex, "/DataExchange/ReferenceData/TransformationFunction", "name", "Split",
            "javaClass", ON_SplitStringDefinition.class.getName());
        // get returns Object, so the list of ParameterBean needs an unchecked cast.
        @SuppressWarnings("unchecked")
        final List<ParameterBean> parameters = (List<ParameterBean>) function.get(Path.parse("./parameters"));
        assertEquals(new ON_SplitStringDefinition().getParameterDefinitions().stream().map(p -> p.getName()).toList(),
            parameters.stream().map(ParameterBean::getParameterName).toList());
    }

    @Test
    void theAutomaticSplitIsSetUpWithTheSeparatorItDeclares() throws Exception
    {
        final TransformationDefinition definition = TransformationCatalogBridge.INSTANCE
            .getTransformationDefinition(ON_AutomaticSplitStringDefinition.class.getName());
        final ON_AutomaticSplitString split = (ON_AutomaticSplitString) definition.getTransformation(ServiceType.TRANSFER);
        // Unlike the concatenation test, set-up passes the definition's own declared parameters,
        // so the split runs on what it declares itself.
        split.setup(new TransformationConfigurationContextImpl(AdixHost.session(), null, null, AdixHost.repository(),
            ServiceType.TRANSFER, null, null, definition.getParameterDefinitions()));
        // The expected result "c" is the last word of "a b  c"; the double space before it does
        // not change it.
        assertEquals("c", split.execute("a b  c"));
    }
}
