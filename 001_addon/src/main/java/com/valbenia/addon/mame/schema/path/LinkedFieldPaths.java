/*
 * Constant root-level Paths for the Linked_Field_State, GroupId, AutoCreated, FunctionalId and
 * GoldenId fields, parsed once when the class loads.
 */
package com.valbenia.addon.mame.schema.path;

import com.valbenia.schema.Path;

public interface LinkedFieldPaths {

    final class _BusinessTable {
        public static final Path _Linked_Field_State = Path.parse("/Linked_Field_State");

        public static final Path _Linked_Field_GroupId = Path.parse("/Linked_Field_GroupId");
        public static final Path _Linked_Field_AutoCreated = Path.parse("/Linked_Field_AutoCreated");

        public static final Path _Linked_Field_FunctionalId = Path.parse("/Linked_Field_FunctionalId");

        public static final Path _Linked_Field_GoldenId = Path.parse("/Linked_Field_GoldenId");
    }
}
