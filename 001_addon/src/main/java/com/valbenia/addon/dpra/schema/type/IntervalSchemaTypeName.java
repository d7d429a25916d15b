package com.valbenia.addon.dpra.schema.type;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.i18n.DpraAPIInfoMessages;
import com.valbenia.schema.SchemaTypeName;

/**
 * This class defines a new data type in the platform.
 * <p>
 * Be careful:
 * <ol>
 * <li>It works only for atomic data types of the platform</li>
 * <li>It works only for System data but not user's ones (<tt>SchemaTypeName.XS_STRING.extend()</tt>)</li>
 * <li>It should be created in <tt>module-metadata</tt> and also should be known by all the platform components.</li>
 * </ol>
 */
public final class IntervalSchemaTypeName implements SchemaTypeName {
    /**
     * The current instance
     */
    private static final SchemaTypeName INSTANCE = new IntervalSchemaTypeName();

    /**
     * Constructor
     */
    private IntervalSchemaTypeName() {
        // Private so that INSTANCE, built once when the class loads, stays the only object of this
        // type.
        super();
    }

    /**
     * Get a unique instance.
     *
     * @return the unique instance
     */
    public static SchemaTypeName getInstance() {
        // Typed as SchemaTypeName, unlike PercentSchemaTypeName whose getInstance returns the
        // concrete class.
        return IntervalSchemaTypeName.INSTANCE;
    }

    @Override
    public UserMessage getBuiltInTypeLabel() {
        return DpraAPIInfoMessages.get_Dpra_Schema_Datatype_Interval_Label();
    }

    @Override
    public String getNameWithoutPrefix() {
        return "interval";
    }

    public boolean isNoNamespaceDatatype() {
        return false;
    }

    /**
     * With the other two flags false, this places the type in the OSD category rather than among
     * XSD built-ins or no-namespace types.
     */
    public boolean isOSDDatatype() {
        return true;
    }

    public boolean isXSDBuiltInDatatype() {
        return false;
    }
}
