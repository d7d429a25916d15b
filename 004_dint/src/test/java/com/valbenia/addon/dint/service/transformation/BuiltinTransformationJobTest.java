/*
 * Checks that host start-up fills the transformation registry with the built-in functions, that
 * each lookup returns the built-in's single shared instance, and that adding one again is refused.
 * It then sets up the date-to-string function with a pattern parameter and checks its output on a
 * date and on null, and that a pattern with time fields fails at setup.
 */
package com.valbenia.addon.dint.service.transformation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.transformation.TransformationConfigurationContextImpl;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.TransformationExecutionContextImpl;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.dint.transformation.TransformationRegistry;
import com.valbenia.addon.dint.transformation.conversion.DateToString;
import com.valbenia.addon.dint.transformation.split.StringSplit;
import com.valbenia.addon.dint.transformation.supplier.Constant;
import com.valbenia.service.Session;

/** The built-in transformation functions, as the add-on's start registers them (BuiltinTransformationDefinitionRegistrant). */
class BuiltinTransformationJobTest
{
    @Test
    void builtinsRegisteredAtStartAndTheirCodesReserved()
    {
        // The result is unused; the call starts the host, whose start registers the built-ins
        // before the registry is read.
        DintHost.repository();
        final TransformationRegistry registry = TransformationRegistry.getInstance();
        // assertSame requires the registry to hand back the singleton itself, not an equal copy.
        assertSame(DateToString.getInstance(), registry.get("[ON] Date Conversion"));
        assertSame(Constant.getInstance(), registry.get("[ON] Constant Value"));
        // This one is looked up by the code its own instance reports, not by a literal.
        assertSame(StringSplit.getInstance(), registry.get(StringSplit.getInstance().getCode()));
        // a custom definition may not take a built-in's code
        assertThrows(IllegalArgumentException.class, () -> registry.add(DateToString.getInstance()));
    }

    @Test
    void dateToStringFormatsByItsPatternParameter() throws Exception
    {
        final Session session = DintHost.session();
        final TransformationDefinition<Date, String> definition = TransformationRegistry.getInstance().get("[ON] Date Conversion");
        final TransformationFunction<Date, String> function = definition.getFunction();
        // setup must run before transform, since it supplies the format pattern the function uses.
        function.setup(new TransformationConfigurationContextImpl(session, Map.of(DateToString.FORMAT_PATTERN, "yyyy/MM/dd")));

        // GregorianCalendar months start at zero, so 6 is the seventh month, printed as 07; the
        // hour and minute are dropped because the pattern has no time fields.
        assertEquals("1969/07/20", function.transform(
            new TransformationExecutionContextImpl<>(session, new GregorianCalendar(1969, 6, 20, 20, 17).getTime())));
        // A null input gives null instead of an exception.
        assertEquals(null, function.transform(new TransformationExecutionContextImpl<>(session, null)));
        // a pattern with time fields is no date pattern: refused at setup
        assertThrows(DataIntegrationException.class, () -> definition.getFunction()
            .setup(new TransformationConfigurationContextImpl(session, Map.of(DateToString.FORMAT_PATTERN, "HH:mm"))));
    }
}
