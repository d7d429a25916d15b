/*
 * Gives a lambda-friendly Predicate over TemplatePermission; the re-declared test adds nothing
 * beyond Predicate's own contract.
 */
package com.valbenia.addon.dint.service.usertemplate;

import com.valbenia.addon.dint.userservice.importservice.table.option.TemplatePermission;

import java.util.function.Predicate;

@FunctionalInterface
public interface ActionTemplatePermission extends Predicate<TemplatePermission> {

    @Override
    boolean test(TemplatePermission templatePermission);

}
