/*
 * Describes a user template: its name, description, owner, permission list and a delete flag. The
 * static getUserTemplateOption fills one from a ValueContext by reading a value under each
 * UserServiceConstant key and casting it. A value of another runtime type makes those casts throw
 * ClassCastException.
 */
package com.valbenia.addon.dint.userservice.importservice.table.option;

import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.instance.ValueContext;

import java.util.List;

public final class UserTemplateOption {
    private String name;
    private LabelDescription description;
    private String owner;
    private List<TemplatePermission> permissions;
    private boolean deleteCurrentTemplate;

    /**
     * Reads the name through getUserTemlateName, then reads the description, owner, permission
     * list and delete action from the context. The list cast is unchecked, so a wrong element type
     * only fails later, when an element is used. A null delete value, like a FALSE one, gives
     * false.
     */
    public static UserTemplateOption getUserTemplateOption(ValueContext valueContext) {
        UserTemplateOption userTemplateOption = new UserTemplateOption(
                getUserTemlateName(valueContext), (LabelDescription) valueContext
                        .getValue(UserServiceConstant.PREFERENCE_DESCRIPTION), (String) valueContext
                                .getValue(UserServiceConstant.PREFERENCE_OWNER));
        List<TemplatePermission> permissions =
                (List<TemplatePermission>) valueContext
                        .getValue(UserServiceConstant.PERMISSIONS);

        userTemplateOption.setPermissions(permissions);

        Boolean deleteValue = (Boolean) valueContext
                .getValue(UserServiceConstant.DELETE_CURRENT_TEMPLATE_ACTION);

        // Boolean.TRUE.equals avoids unboxing, which would throw on a null value; only an actual
        // TRUE sets the flag.
        userTemplateOption.setDeleteCurrentTemplate(Boolean.TRUE.equals(deleteValue));

        return userTemplateOption;
    }

    /**
     * Returns the raw value under the name key, which can be null when the context holds none.
     */
    public static String getUserTemlateName(ValueContext valueContext) {

        return (String) valueContext
                .getValue(UserServiceConstant.PREFERENCE_NAME);
    }

    /**
     * Leaves permissions null and deleteCurrentTemplate false. The factory sets both right after
     * construction.
     */
    public UserTemplateOption(String name, LabelDescription description, String owner) {
        this.name = name;
        this.description = description;
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LabelDescription getDescription() {
        return description;
    }

    public void setDescription(LabelDescription description) {
        this.description = description;
    }

    public List<TemplatePermission> getPermissions() {
        return permissions;
    }

    /**
     * Keeps the caller's list reference as is. Changes made to that list later are visible through
     * getPermissions.
     */
    public void setPermissions(List<TemplatePermission> permissions) {
        this.permissions = permissions;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public boolean isDeleteCurrentTemplate() {
        return deleteCurrentTemplate;
    }

    public void setDeleteCurrentTemplate(boolean deleteCurrentTemplate) {
        this.deleteCurrentTemplate = deleteCurrentTemplate;
    }
}
