/*
 * Builds schema paths under /root for the map configuration node. The nested class holds the
 * absolute path of its crs node and the relative paths of the name and definition fields under
 * that node.
 */
package com.valbenia.addon.common.schema.map;

import com.valbenia.schema.Path;

public interface MapPaths
{
    public static final Path _Root = Path.parse("/"+"root");
    public static final Path _Root_Map_configuration = _Root.add("map_configuration");
    public static final class _Root_Map_configuration_Crs                                   
    {
        private static final Path _Root_Map_configuration_Crs = _Root_Map_configuration.add("crs");
        public static Path getPathInSchema(){return _Root_Map_configuration_Crs;}
        /**
         * Relative paths, to be resolved against the crs node returned by getPathInSchema.
         */
        public static final Path _Root_Map_configuration_Crs_Name = Path.parse("./name");
        public static final Path _Root_Map_configuration_Crs_Definition = Path.parse("./definition");
    }
}
