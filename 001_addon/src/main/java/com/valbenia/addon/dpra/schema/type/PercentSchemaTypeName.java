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
public final class PercentSchemaTypeName implements SchemaTypeName {
    /**
     * The current instance
     */
    private static final PercentSchemaTypeName INSTANCE = new PercentSchemaTypeName();

    /**
     * Get a unique instance.
     *
     * @return the unique instance
     */
    public static PercentSchemaTypeName getInstance() {
        // Returns the concrete class, so callers get a PercentSchemaTypeName without casting.
        return PercentSchemaTypeName.INSTANCE;
    }
    
    @Override
    public String getNameWithoutPrefix() {
        // Name without prefix; Interval and Profile use their own distinct names, so each type
        // keeps a separate identifier.
        return "percent";
    }

    public boolean isXSDBuiltInDatatype() {
        return false;
    }

    public boolean isNoNamespaceDatatype() {
        return false;
    }

    /**
     * With the other two flags false, this places the type in the OSD category only.
     */
    public boolean isOSDDatatype() {
        return true;
    }

    @Override
    public UserMessage getBuiltInTypeLabel() {
        return DpraAPIInfoMessages.get_Dpra_Schema_Datatype_Percent_Label();
    }
}
