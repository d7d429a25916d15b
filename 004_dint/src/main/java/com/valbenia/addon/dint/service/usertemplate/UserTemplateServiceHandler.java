/*
 * Decides which user templates the session's user may use, modify or delete. Administrators and
 * users in the template owner's role may do all three. Anyone else is judged only by the template
 * permissions whose user profile they belong to: every restriction policy among them must allow
 * the action, and then at least one of them must allow it. getTemplates applies the use check to a
 * dataset's templates.
 */
package com.valbenia.addon.dint.service.usertemplate;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.service.user.UserInSession;
import com.valbenia.addon.dint.userservice.importservice.table.option.TemplatePermission;
import com.valbenia.service.Session;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public class UserTemplateServiceHandler {

    private final UserInSession userRole;

    public UserTemplateServiceHandler(Session session) {
        userRole = new UserInSession(session);
    }

    /**
     * Loads every template stored for the service type, application type and dataset, then drops
     * any template isAccess refuses.
     */
    public List<UserTemplate> getTemplates(ServiceType serviceType, ApplicationType applicationType, Adaptation dataset) {
        List<UserTemplate> fullTemplates = UserTemplateLoader.loadDatasetTemplates(serviceType, applicationType, dataset);
        return fullTemplates.stream().filter(this::isAccess).collect(Collectors.toList());
    }

    /**
     * Loads the template by uuid on each call before checking the modify right.
     */
    public boolean hasModifyPermission(String templateUuid){
        return hasModifyPermission(UserTemplateLoader.load(templateUuid));
    }

    private boolean hasModifyPermission(UserTemplate template){
        if (userRole.isAdmin() || userRole.isInRole(template.getOwner())){
            return true;
        }

        return checkActionWithPermissions(getAffectedPermission(template), templatePermission -> templatePermission.getActions().isModifyTemplate());
    }

    public boolean hasDeletePermission(UserTemplate template){
        if (userRole.isAdmin() || userRole.isInRole(template.getOwner())){
            return true;
        }

        return checkActionWithPermissions(getAffectedPermission(template), templatePermission -> templatePermission.getActions().isDeleteTemplate());
    }

    public boolean isAccess(UserTemplate template) {
        if (userRole.isAdmin() || userRole.isInRole(template.getOwner())) {
            return true;
        }

        return checkActionWithPermissions(getAffectedPermission(template), templatePermission -> templatePermission.getActions().isUseTemplate());
    }

    /**
     * Example: with a restriction permission R and a plain permission P, if R allows the action
     * the second loop returns true at R, whatever P says; if R denies it the result is false even
     * when P allows it. An empty list returns false, so a non-admin, non-owner user matching no
     * profile is refused.
     */
    private boolean checkActionWithPermissions(List<TemplatePermission> affectedPermission, ActionTemplatePermission actionTemplatePermission) {
        List<TemplatePermission> restrictionPermissions = getRestrictionPermissions(affectedPermission);
        for(TemplatePermission templatePermission: restrictionPermissions){
            if (!actionTemplatePermission.test(templatePermission)){
                return false;
            }
        }
        for (TemplatePermission templatePermission : affectedPermission) {
            if (actionTemplatePermission.test(templatePermission)) {
                return true;
            }
        }
        return false;
    }

    private List<TemplatePermission> getRestrictionPermissions(List<TemplatePermission> affectedPermission){
        List<TemplatePermission> restrictionPermission = new LinkedList<>();
        for (TemplatePermission templatePermission : affectedPermission) {
            if (templatePermission.isRestrictionPolicy()) {
                restrictionPermission.add(templatePermission);
            }
        }
        return restrictionPermission;
    }

    /**
     * Keeps, in template order, only the permissions whose user profile the session user is in;
     * the three checks judge the user only by these.
     */
    private List<TemplatePermission> getAffectedPermission(UserTemplate template) {
        List<TemplatePermission> affectedPermission = new LinkedList<>();
        for (TemplatePermission permission : template.getPermission()) {
            if (userRole.isInRole(permission.getUserProfile())) {
                affectedPermission.add(permission);
            }
        }
        return affectedPermission;
    }
}
