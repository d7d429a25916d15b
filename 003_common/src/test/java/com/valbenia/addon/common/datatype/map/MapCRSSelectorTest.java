/*
 * Starts common on a fresh host repository and platform, adds two CRS records to the configuration
 * dataset, and checks that MapCRSSelector lists their names in creation order. The add-on's
 * contextInitialized runs before the platform starts. In finally, shutdown comes before
 * contextDestroyed, the reverse of the start order, so the platform is down before the add-on's
 * context is torn down.
 */
package com.valbenia.addon.common.datatype.map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Proxy;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.common.CommonConstant;
import com.valbenia.addon.common.datatype.map.models.MapPaths;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.host.HostPlatform;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.host.HostRepository;
import com.valbenia.service.ValueContextForUpdate;

/** The CRS enumeration: the names of the CRS table of the common configuration dataset. */
class MapCRSSelectorTest
{
    @Test
    void theValuesAreTheNamesOfTheCrsRecords() throws Exception
    {
        // Every call on the servlet context proxy returns null; the add-on's callbacks only need
        // an event carrying it.
        final ServletContextEvent event = new ServletContextEvent((ServletContext) Proxy.newProxyInstance(
            ServletContext.class.getClassLoader(), new Class<?>[] { ServletContext.class }, (proxy, method, arguments) -> null));
        final CommonRegisterAddon addon = new CommonRegisterAddon();
        addon.contextInitialized(event);
        final HostRepository repository = new HostRepository();
        final HostPlatform platform = new HostPlatform(repository);
        try
        {
            platform.start();
            // Checked before the lookups below, because a failed module start would leave the
            // configuration dataset missing.
            assertNull(platform.getModuleContext("ebx-addon-common").getFailure());
            final AdaptationHome home = repository.lookupHome(CommonConstant.Configuration.DATASPACE);
            final AdaptationTable crs = home.findAdaptationOrNull(CommonConstant.Configuration.DATASET)
                .getTable(MapPaths._Root_Map_configuration_Crs.getPathInSchema());
            // Written by a system session in one procedure. Each record's definition is its name
            // with a +proj= prefix, for example +proj=EPSG:4326.
            HostProcedureContext.execute(repository.createSessionForSystem(), home, context -> {
                for (final String name : new String[] { "EPSG:4326", "EPSG:3857" })
                {
                    final ValueContextForUpdate values = context.getContextForNewOccurrence(crs);
                    values.setValue(name, MapPaths._Root_Map_configuration_Crs._Root_Map_configuration_Crs_Name);
                    values.setValue("+proj=" + name, MapPaths._Root_Map_configuration_Crs._Root_Map_configuration_Crs_Definition);
                    context.doCreateOccurrence(values, crs);
                }
            });

            // Called with a null argument, the selector must return both names in the order they
            // were created.
            assertEquals(List.of("EPSG:4326", "EPSG:3857"), new MapCRSSelector().getValues(null));
        }
        finally
        {
            platform.shutdown();
            addon.contextDestroyed(event);
        }
    }
}
