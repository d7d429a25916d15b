/*
 * Holds schema paths for the map configuration: absolute paths built from the root, and, for the
 * crs group, field paths relative to the group path that getPathInSchema returns.
 */
package com.valbenia.addon.common.datatype.map.models;

import com.valbenia.schema.Path;

public interface MapPaths {

	public static final Path _Root = Path.parse("/root");

	public static final Path _Root_Map_configuration = _Root.add("map_configuration");



	public static final class _Root_Map_configuration_Crs {

		private static final Path _Root_Map_configuration_Crs = _Root_Map_configuration.add("crs");

		public static Path getPathInSchema() {
			return _Root_Map_configuration_Crs;
		}

		/**
		 * Both crs field paths start with "./", so they resolve against the crs node rather than
		 * the root.
		 */
		public static final Path _Root_Map_configuration_Crs_Name = Path.parse("./name");

		public static final Path _Root_Map_configuration_Crs_Definition = Path.parse("./definition");
	}
}
