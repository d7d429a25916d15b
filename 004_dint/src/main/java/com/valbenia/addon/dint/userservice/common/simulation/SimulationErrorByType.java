/*
 * Groups the simulation messages of one error type for display. The constructor picks a localized
 * name, tooltip and color for the type. addMessagesByType then extracts that type's messages from
 * a record's simulation errors and appends them to one list. Feeding a single instance several
 * record errors accumulates their messages in arrival order.
 */
package com.valbenia.addon.dint.userservice.common.simulation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.ErrorType;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.ErrorValidationItem;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.SimulationRecordError;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public final class SimulationErrorByType {

    /**
     * Fixed at construction; it chooses both the display data and which messages addMessagesByType
     * keeps.
     */
    private final ErrorType errorType;

    private UserMessage name;
    private UserMessage tooltip;
    private String color;
    /**
     * Starts empty and only grows; getMessages hands out this same list object, so a caller's
     * changes to it show up here.
     */
    private Collection<UserMessage> messages = new LinkedList<>();

    public SimulationErrorByType(ErrorType errorType){
        this.errorType = errorType;
        // Technical, blocking and validation errors share red, information is blue, and warnings
        // use a dark yellow hex color. A type not listed leaves name, tooltip and color null, and
        // a null type makes the switch throw NullPointerException.
        switch (errorType) {
            case TECHNICAL:
                this.name = DintInfoMessages.get_Dint_Service_Simulation_TechnicalError();
                this.tooltip = DintInfoMessages.get_Dint_Service_Simulation_TechnicalError_Tooltip();
                this.color = "red";
                break;
            case BLOCKING:
                this.name = DintInfoMessages.get_Dint_Service_Simulation_BusinessError();
                this.tooltip = DintInfoMessages.get_Dint_Service_Simulation_BusinessError_Tooltip();
                this.color = "red";
                break;
            case INFORMATION:
                this.name = DintInfoMessages.get_Dint_Service_Simulation_ValidationInformation();
                this.tooltip = DintInfoMessages.get_Dint_Service_Simulation_ValidationInformation_Tooltip();
                this.color = "blue";
                break;
            case VALIDATION:
                this.name = DintInfoMessages.get_Dint_Service_Simulation_ValidationError();
                this.tooltip = DintInfoMessages.get_Dint_Service_Simulation_ValidationError_Tooltip();
                this.color = "red";
                break;
            case WARNING:
                this.name = DintInfoMessages.get_Dint_Service_Simulation_ValidationWarning();
                this.tooltip = DintInfoMessages.get_Dint_Service_Simulation_ValidationWarning_Tooltip();
                this.color = "#b5ac00";
                break;
            default:
                break;
        }
    }

    public UserMessage getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public Collection<UserMessage> getMessages(){
        return this.messages;
    }

    /**
     * Appends every given message; there is no check for duplicates.
     */
    public void addMessage(Collection<UserMessage> messages){
        this.messages.addAll(messages);
    }

    public UserMessage getTooltip() {
        return tooltip;
    }

    public void addMessagesByType(SimulationRecordError simulationRecordError){
        // Only the record's items of this instance's type are taken, each mapped to its error
        // message.
        List<UserMessage> messages = simulationRecordError
                .getMessages(this.errorType)
                .stream()
                .map(ErrorValidationItem::getErrorMessage)
                .collect(Collectors.toList());
        addMessage(messages);
    }

}
