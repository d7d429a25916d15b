/*
 * Gathers shared values for the add-on: the key of its download service, small string tokens, the
 * outcomes a user service event can report, and where the configuration dataspace, dataset and
 * schema are found. Every value is static and is set when its class or nested class is first
 * loaded.
 */
package com.valbenia.addon.common;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ServiceKey;
import com.valbenia.userservice.UserServiceEventOutcome;

public final class CommonConstant {
    
    /**
     * The module name here matches the one used for the configuration dataspace and the schema
     * location, so renaming the module means changing all of them.
     */
    public static final ServiceKey DOWNLOAD_SERVICE = ServiceKey.forModuleServiceName("ebx-addon-common", "DownloadService");
    
    public static final String BLANK = "";
    public static final String DOT = ".";
    public static final String UNDERSCORE = "_";
    public static final String PIPE = "|";
    /**
     * Taken from the formatted root path rather than written as a literal, so it always matches
     * the separator that Path produces.
     */
    public static final String PATH_SEPARATOR = Path.ROOT.format();
    public static final int ZERO_VALUE = 0;
    
    /**
     * Implementing UserServiceEventOutcome lets a user service event handler return these values
     * as its outcome.
     */
    public enum CommonAction implements UserServiceEventOutcome {
        START,
        PROCESSING,
        END
    }

    public static final class Configuration {
        private Configuration() {
        }

        public static final HomeKey DATASPACE = HomeKey.forBranchName("ebx-addon-common");
        public static final AdaptationReference DATASET = AdaptationReference.forPersistentName("ebx-addon-common-configuration");
        /**
         * The schema is looked up by its path inside the same module, so the xsd file must stay at
         * this location in that module.
         */
        public static final SchemaLocation CONFIGURATION_SCHEMA_LOCATION = SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/ebx-addon-common.xsd", "ebx-addon-common");
    }
    
    public static final class RESTAddonContants {
        public static final String EBX_DIRECTORY = "ebx-directory";
    }
}
