/*
 * Checks that a dataspace exists, that a dataset exists in it, or that a table path exists in that
 * dataset, and returns a localized error for the first check that fails. Each method repeats the
 * chain from dataspace key to dataset to schema node instead of calling the others, so each can
 * return messages that name its own subject. The first two methods return null on success, while
 * validateTablePath returns an empty Optional.
 */
package com.valbenia.addon.dint.dataaccess.validation;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Optional;

public final class SchemaValidation {
    
    /**
     * The dataspace string is parsed into a HomeKey, and a null lookup result is the only failure;
     * success is signalled by a null message.
     */
    public static UserMessageRef validateDataSpace(Repository repository, String dataSpace){
        AdaptationHome home = repository.lookupHome(HomeKey.parse( dataSpace ));
        if (home == null){
            return DintErrorMessages.get_Dint_Service_Transfer_Dataspace_Error(dataSpace);
        }
        return null;
    }
    
    /**
     * The checks run in order: dataspace found, dataset found in it, dataset free of severe
     * errors. A failure at one step stops the later steps.
     */
    public static UserMessageRef validateDataset(Repository repository, String dataSpace, String dataset){
        AdaptationHome home = repository.lookupHome(HomeKey.parse( dataSpace ));
        if (home == null){
            return DintErrorMessages.get_Dint_Service_Transfer_Dataset_Dataspace_Error(dataset,dataSpace);
        }
        Adaptation adaptation = home.findAdaptationOrNull(AdaptationName.forName(dataset));
        if (adaptation == null){
            return DintErrorMessages.get_Dint_Service_Transfer_Dataset_Dataset_Error(dataset);
            
        }
        // A dataset that exists but reports a severe error still fails, with a message that takes
        // no arguments.
        if (adaptation.hasSevereError()){
            return DintErrorMessages.get_Dint_Service_Transfer_Dataset_Dataset_Fatal_Error();
        }
        return null;
    }

    /**
     * Repeats the dataset checks with table-specific messages, then adds a final check that the
     * table path resolves in the dataset's data model.
     */
    public static Optional<UserMessageRef> validateTablePath(Repository repository, String dataSpace, String dataset,
            String table) {
        AdaptationHome home = repository.lookupHome(HomeKey.parse(dataSpace));
        if (home == null) {
            return Optional.of(DintErrorMessages.get_Dint_Service_Transfer_Table_Dataspace_Error(table, dataSpace));
        }
        Adaptation adaptation = home.findAdaptationOrNull(AdaptationName.forName(dataset));
        if (adaptation == null) {
            return Optional.of(DintErrorMessages.get_Dint_Service_Transfer_Table_Dataset_Error(table, dataset));
        }

        if (adaptation.hasSevereError()) {
            return Optional.of(DintErrorMessages.get_Dint_Service_Transfer_Table_Dataset_Fatal_Error(table, dataset));
        }

        SchemaNode dataModelNode = adaptation.getSchemaNode();
        // The table passes only when the dataset has a schema node and the parsed path resolves to
        // a node under it.
        if ((dataModelNode != null) && (dataModelNode.getNode(Path.parse(table)) != null)) {
            return Optional.empty();
        }

        // This one message covers both a missing schema node and a path that does not resolve.
        return Optional.of(DintErrorMessages.get_Dint_Service_Transfer_Table_Table_Error(table));
    }

    private SchemaValidation() {
        // hide constructor of all static method class
    }
}
