package com.valbenia.addon.dint.service.usertemplate;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.PathType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.writer.UserTemplateWriter;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.userservice.importservice.table.option.UserTemplateOption;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;

import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

/**
 * Base for dataset-level user templates. Subclasses supply only the type-specific option through
 * addOption; the static save and update methods work on any UserTemplate.
 */
public abstract class DatasetTemplateService<T> {

    private final Adaptation dataset;

    private final ApplicationType applicationType;

    private final ServiceType serviceType;

    protected DatasetTemplateService(Adaptation dataset, ApplicationType applicationType,
            ServiceType serviceType) {

        this.dataset = dataset;
        this.applicationType = applicationType;
        this.serviceType = serviceType;
    }

    /**
     * Updates the UserTemplate and its associated properties based on the provided parameters
     * and the previously stored template, and writes the updated UserTemplate.
     * 
     * @param userTemplate the UserTemplate to be updated.
     * @param userTemplateUuid the UUID of the UserTemplate to be updated.
     * @param mappingDTOs the TableMappingDTOs containing information about source and target tables.
     * @param userTemplateOption the UserTemplateOption containing options for the UserTemplate.
     * @param session the Session used for database access.
     * @return the result of the update operation.
     */
    public static ProcedureResult updateUserTemplate(UserTemplate userTemplate,
            String userTemplateUuid, TableMappingDTO[] mappingDTOs,
            UserTemplateOption userTemplateOption, Session session)
            throws DataIntegrationException {

        // addTemplateData gives userTemplate a fresh UUID first, so the stored template is found
        // by the userTemplateUuid argument, never by the template's own UUID.
        addTemplateData(userTemplate, mappingDTOs, userTemplateOption);

        UserTemplate oldUserTemplate = UserTemplateLoader.load(userTemplateUuid);

        UserTemplateService.updatePropertiesForNewUserTemplate(userTemplate, oldUserTemplate);

        return new UserTemplateWriter(session).update(userTemplate);
    }

    /**
     * Replaces the keys of the TableMappingDTOs and populates the UserTemplate with the mapping
     * data and the given user template option.
     * <p>
     * Saves the user template using the provided Session.
     * </p>
     * 
     * @param userTemplate the UserTemplate to be updated.
     * @param mappingDTOs the TableMappingDTOs containing information about source and target tables.
     * @param userTemplateOption the UserTemplateOption containing options for the UserTemplate.
     * @param session the Session used for data writing operations.
     * @return the result of the save operation.
     */
    public static ProcedureResult saveUserTemplate(UserTemplate userTemplate,
            TableMappingDTO[] mappingDTOs, UserTemplateOption userTemplateOption,
            Session session) throws DataIntegrationException {

        addTemplateData(userTemplate, mappingDTOs, userTemplateOption);

        return new UserTemplateWriter(session).save(userTemplate);
    }

    /**
     * Configures the user template with the specified mapping data and options.
     * 
     * @param userTemplate The user template to add the data to.
     * @param mappingDTOs The array of mapping DTOs containing the assets to add to the user template.
     * @param userTemplateOption The user template option to add to the user template.
     * @throws DataIntegrationException If an error occurs while creating the user template.
     */
    private static void addTemplateData(UserTemplate userTemplate, TableMappingDTO[] mappingDTOs,
            UserTemplateOption userTemplateOption) throws DataIntegrationException {

        // Keys are replaced on every DTO before createVisualMappings reads them, so the mappings
        // carry the replaced keys. A null array throws NullPointerException here.
        Arrays.asList(mappingDTOs).forEach(VisualMappingService::replaceKey);

        // Every save and update assigns a new random key, used as both UUID and code, overwriting
        // whatever the template held.
        String key = KeyGeneratorService.getKey();
        userTemplate.setUuid(key);
        userTemplate.setCode(key);

        userTemplate.setVisualMappings(VisualMappingService.createVisualMappings(mappingDTOs));

        UserTemplateService.populateUserTemplateOption(userTemplateOption, userTemplate);

        // The service path is swapped for a copy with a new random UUID, so the template never
        // shares a path UUID with its source. The copy keeps the source's code, so code and UUID
        // can differ afterwards. A null service path throws NullPointerException.
        userTemplate.setServicePath(cloneServicePath(userTemplate.getServicePath()));
    }

    /**
     * Copies the given service path into a new Path with a fresh UUID.
     * 
     * @param servicePath The Path to be copied.
     * @return The copied Path.
     */
    private static Path cloneServicePath(Path servicePath) {

        // Field-by-field copy: a field added to Path is dropped here unless it is also copied
        // below.
        Path path = new Path();

        path.setUuid(UUID.randomUUID().toString());
        path.setApplicationType(servicePath.getApplicationType());
        path.setCode(servicePath.getCode());
        path.setPathType(servicePath.getPathType());
        path.setPath(servicePath.getPath());
        path.setDataspace(servicePath.getDataspace());
        path.setDataset(servicePath.getDataset());
        path.setDataModel(servicePath.getDataModel());

        return path;
    }

    /**
     * Creates and returns an UserTemplate with the specified additional configuration option.
     * 
     * @param option The option representing the user template configuration.
     * @return An UserTemplate with additional option.
     */
    public final UserTemplate createUserTemplate(T option) {

        UserTemplate template = createIdentifyUserTemplate(applicationType, serviceType);

        addOption(template, option);

        return template;
    }

    /**
     * Adds the specified option to the given UserTemplate.
     * 
     * @param userTemplate The UserTemplate to which the option is to be added.
     * @param option The option to be added to the UserTemplate.
     */
    protected abstract void addOption(UserTemplate userTemplate, T option);

    /**
     * Creates and configures an UserTemplate with the provided application type and service type.
     * Generates a unique UUID and sets the created and last modified times. Populates the UserTemplate
     * with the given application and service types. Also, constructs and sets the dataset
     * ServicePath.
     * 
     * @param applicationType The application type of the user template.
     * @param serviceType The service type of the user template.
     * @return The created and configured UserTemplate.
     */
    private UserTemplate createIdentifyUserTemplate(ApplicationType applicationType,
            ServiceType serviceType) {
        UserTemplate userTemplate = new UserTemplate();

        String uuid = KeyGeneratorService.getKey();
        userTemplate.setUuid(uuid);
        userTemplate.setCode(uuid);

        // One Date instance feeds both timestamps, so a new template starts with equal created and
        // last-modified times.
        Date currentDate = new Date();
        userTemplate.setCreatedTime(currentDate);
        userTemplate.setLastModifiedTime(currentDate);

        userTemplate.setApplicationType(applicationType);
        userTemplate.setServiceType(serviceType);
        userTemplate.setServicePath(getServicePath(PathType.DATASET, applicationType));

        return userTemplate;
    }

    /**
     * Creates a Path for the dataset of this service.
     * Assigns a unique UUID, used also as code, for the Path.
     * 
     * @param pathType The type of the path.
     * @param applicationType The application type of the path.
     * @return The created Path.
     */
    private Path getServicePath(PathType pathType, ApplicationType applicationType) {

        // Points at the dataset given to the constructor. Unlike TableTemplateCreator, no table
        // path is set; UUID and code share one random value.
        Path path = new Path();

        String uuid = UUID.randomUUID().toString();
        path.setUuid(uuid);
        path.setCode(uuid);
        path.setApplicationType(applicationType);

        path.setPathType(pathType);
        path.setDataspace(dataset.getHome().getKey().format());
        path.setDataset(dataset.getAdaptationName().getStringName());
        path.setDataModel(dataset.getSchemaLocation().format());

        return path;
    }

}
