/*
 * Wraps one non-null string as a schema path: its formatted form, its string form, its equality
 * and its hash all come from that text alone.
 */
package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.SchemaPath;

import java.util.Objects;

/**
 * A path that is only its text: the name of a column or sheet, or a path of a platform node
 * given as its formatted form.
 */
public final class GenericDintPath implements SchemaPath {

    private final String path;

    public GenericDintPath(String path) {
        // A null path fails here, so format, equals and hashCode never meet null.
        this.path = Objects.requireNonNull(path);
    }

    @Override
    public String format() {
        return path;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is used instead of instanceof, so another SchemaPath with the same
        // text is never equal to this one.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return path.equals(((GenericDintPath) obj).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
