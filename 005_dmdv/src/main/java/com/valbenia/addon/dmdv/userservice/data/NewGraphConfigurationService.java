/*
 * Collects a new graph configuration in a form and saves it against the selected record.
 * setupObjectContext registers a new configuration-table record under the key
 * "NewGraphConfigurationInfo", which NewGraphConfigationPane renders, and setupDisplay adds a
 * single save button. The button's event returns an outcome named GRAPH_CONFIGURATION_SUBMIT.
 * processEventOutcome reacts to that name by copying the four form values into a
 * ConfigurationDisplayBean and running SaveGraphDataConfigurationProcedure in the configuration
 * dataspace. On success it moves to the graph data configuration service for the same record.
 * validate rejects an empty name or one already in use.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.dataaccess.procedure.graphdata.SaveGraphDataConfigurationProcedure;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.ConfigurationDisplayBean;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.GraphDataConfigHandler;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.impl.GraphDataConfigHandlerImpl;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

public final class NewGraphConfigurationService implements UserService<RecordEntitySelection>
{
    /**
     * This name is shared with NewGraphConfigationPane, which sets the same key as its current
     * object.
     */
    private final ObjectKey objectKey = ObjectKey.forName("NewGraphConfigurationInfo");
    /**
     * Outcome name that links the save button's event to the branch in processEventOutcome.
     */
    private static final String GRAPH_CONFIGURATION_SUBMIT = "GRAPH_CONFIGURATION_SUBMIT";
    
    @Override
    public void setupObjectContext(UserServiceSetupObjectContext<RecordEntitySelection> aSetupObjCtx,
            UserServiceObjectContextBuilder aBuilder)
    {
        Adaptation datasetConfig = ConfigUtils.getDatasetConfig();
        AdaptationTable graphConfigTable = datasetConfig.getTable(DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema());
        // Binds a new record of the configuration table to objectKey, so the form fields take
        // their definitions from that table.
        aBuilder.registerNewRecord(objectKey, graphConfigTable);
    }
    

    @SuppressWarnings("deprecation")
    @Override
    public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<RecordEntitySelection> aContext, UserServiceEventOutcome anEventOutcome)
    {
        if (GRAPH_CONFIGURATION_SUBMIT.equals(anEventOutcome.name()))  
        {
            ValueContextForInputValidation valueContext = aContext.getValueContext(objectKey);
            // Each value is cast to the type its field holds: the name and color are String, the
            // orientation is Integer and the link routing is Boolean.
            String name = (String) valueContext.getValue(DMDVConfigurationPaths._DataConfiguration_Configuration._Name);
            Integer orientation = (Integer) valueContext.getValue(DMDVConfigurationPaths._DataConfiguration_Configuration._GraphOrientation);
            String color = (String) valueContext.getValue(DMDVConfigurationPaths._DataConfiguration_Configuration._HighlightColor);
            Boolean linkRouting = (Boolean) valueContext.getValue(DMDVConfigurationPaths._DataConfiguration_Configuration._LinkRouting);
            ConfigurationDisplayBean configuration = new ConfigurationDisplayBean();
            configuration.setName(name);
            configuration.setLinkRouting(linkRouting);
            configuration.setOrientation(orientation);
            configuration.setHighlightColor(color);
            // The same selected record goes both to the procedure and to the next service, so the
            // save and the follow-up screen refer to one record.
            Adaptation selectedRecord = aContext.getEntitySelection().getRecord();
            Procedure proc = new SaveGraphDataConfigurationProcedure(configuration, selectedRecord);
            ProgrammaticService service = ProgrammaticService.createForSession(
                    aContext.getSession(), 
                    aContext.getRepository().lookupHome(DMDVAPIConstants.CONFIGURATION.DATASPACE));
            ProcedureResult result = service.execute(proc);
            if (result.hasFailed())
            {
                // On failure the message, localized for the session, is added as an error, and the
                // next-service outcome is not returned.
                aContext.addError(result.getExceptionFullMessage(aContext.getSession().getLocale()));
                return null;
            }
            return UserServiceNext.nextService(DMDVAPIConstants.GRAPH_DATA_CONFIG, selectedRecord);
        }
        
        // Outcomes with any other name are passed back unchanged.
        return anEventOutcome;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setupDisplay(UserServiceSetupDisplayContext<RecordEntitySelection> aSetupDisplayCtx, UserServiceDisplayConfigurator aDisplayConfig)
    {
        aDisplayConfig.setContent(new NewGraphConfigationPane());
        // The save button is the only left button.
        aDisplayConfig.setLeftButtons(new UIButtonSpec[] { newSaveButton(aDisplayConfig) });
    }
    
    @SuppressWarnings("deprecation")
    private UIButtonSpecSubmit newSaveButton(UserServiceDisplayConfigurator aDisplayConfig)
    {
        // Each click builds a fresh outcome whose only content is its name, which
        // processEventOutcome matches as a string.
        UserServiceEvent aServiceEvent = new UserServiceEvent() {
            @Override
            public UserServiceEventOutcome processEvent(UserServiceEventContext anEventContext)
            {
                return new UserServiceEventOutcome() {
                    @Override
                    public String name()
                    {
                        return GRAPH_CONFIGURATION_SUBMIT;
                    }
                };
            }
        };
        
        UIButtonSpecSubmit saveButton = aDisplayConfig.newSaveButton(aServiceEvent);
        // Makes this the default button and gives it embossed relief. Neither call changes the
        // event it fires.
        saveButton.setDefaultButton(true);
        saveButton.setRelief(UIButtonRelief.EMBOSSED);
        return saveButton;
    }
    
    
    @Override
    public void validate(UserServiceValidateContext<RecordEntitySelection> aValidateContext)
    {
        ValueContextForInputValidation valueContext = aValidateContext.getValueContext(objectKey);
        String name = (String) valueContext.getValue(DMDVConfigurationPaths._DataConfiguration_Configuration._Name);
        
        // A second value context, scoped to the name field, lets the errors below attach to that
        // field rather than to the whole record.
        ValueContextForInputValidation nameValueContext = aValidateContext.getValueContext(objectKey, DMDVConfigurationPaths._DataConfiguration_Configuration._Name);
        // An empty or null name ends validation here, so the uniqueness lookup never runs without
        // a name.
        if (StringUtils.isEmpty(name)) 
        {
            nameValueContext.addError(DMDVErrorMessages.get_Triggers_Model_Field_Is_Mandatory("Name").formatMessage(aValidateContext.getSession().getLocale())); 
            return;
        }
        
        GraphDataConfigHandler configHandler = new GraphDataConfigHandlerImpl();
        // Any non-empty string returned by the handler's lookup by name is treated as a match and
        // raises the unique-field error. For example, re-entering the name of a saved
        // configuration fails here.
        String existedAdaptation = configHandler.getSelectedConfigurationByName(name);
        if (!StringUtils.isEmpty(existedAdaptation)) 
            nameValueContext.addError(DMDVErrorMessages.get_Dmdv_Validation_Field_Unique("Name", name).formatMessage(aValidateContext.getSession().getLocale()));
    }
}
