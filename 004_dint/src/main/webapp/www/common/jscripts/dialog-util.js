/*
 * The dialogs of dint's steps: a message, a question, and the template service (SavePreference)
 * in a frame, whose last step calls startPersistTemplate() on this window; the JSON posts to the
 * add-on's REST resources; and what the mapping steps share (below).
 */
function dint_dialog(content, buttons) {
    var old = document.getElementById('dint-dialog');
    if (old) old.parentNode.removeChild(old);
    var overlay = document.createElement('div');
    var box = document.createElement('div');
    overlay.id = 'dint-dialog';
    box.appendChild(content);
    var close = function () {
        if (overlay.parentNode) overlay.parentNode.removeChild(overlay);
    };
    (buttons || []).forEach(function (spec) {
        var button = document.createElement('button');
        button.type = 'button';
        button.appendChild(document.createTextNode(spec.label));
        button.onclick = function () {
            close();
            if (spec.action) spec.action();
        };
        box.appendChild(button);
    });
    overlay.appendChild(box);
    document.body.appendChild(overlay);
    return close;
}

function dint_text(message) {
    var paragraph = document.createElement('p');
    paragraph.innerHTML = message || '';
    return paragraph;
}

function dint_alert(message, closeLabel) {
    return dint_dialog(dint_text(message), [{ label: closeLabel || 'OK' }]);
}

function dint_confirm(question, yesLabel, noLabel, onYes, onNo) {
    return dint_dialog(dint_text(question), [{ label: yesLabel || 'Yes', action: onYes }, { label: noLabel || 'No', action: onNo }]);
}

/* Opens the template service for the action (SAVE, SAVEAS, UPDATE); persist runs when the person has confirmed it. */
function dint_openTemplateService(serviceUri, action, persist) {
    var frame = document.createElement('iframe');
    frame.src = serviceUri + (serviceUri.indexOf('?') < 0 ? '?' : '&') + 'action=' + encodeURIComponent(action);
    var close = dint_dialog(frame, [{ label: '\u00d7' }]);
    window.startPersistTemplate = function () {
        close();
        persist();
    };
}

function dint_postJSON(url, query, json, done) {
    var request = new XMLHttpRequest();
    request.open('POST', query ? url + (url.indexOf('?') < 0 ? '?' : '&') + query : url);
    request.setRequestHeader('Content-Type', 'application/json');
    request.setRequestHeader('Accept', 'application/json');
    request.onload = function () {
        done(request.status === 200 ? JSON.parse(request.responseText) : { severity: 'ERROR', message: request.statusText });
    };
    request.send(json);
}

/*
 * Saves (SAVE, SAVEAS) or updates (UPDATE) the template of a mapping step with the mapping json:
 * confirms first when the options changed, opens the template service, posts the mapping to the
 * save or update resource and shows its answer; the step's saved flag and template buttons follow.
 */
function dint_templateRequest(vars, action, json) {
    var uuid = vars.userTemplateUuid || vars.templateUuid;
    var update = action === 'UPDATE';
    var open = function () {
        dint_openTemplateService(vars.templateServiceUri, action, function () {
            dint_postJSON(update ? vars.dintUpdateurl : vars.dintSaveurl, update ? 'userTemplateUuid=' + encodeURIComponent(uuid) : '', json, function (answer) {
                if (answer.severity !== 'ERROR') {
                    document.getElementById('HIDDEN_TEMPLATE_SAVED_OR_UPDATED_ID_dint').value = 'true';
                    vars.userTemplateUuid = vars.templateUuid = answer.savedTemplateUuid || uuid;
                    vars.newTemplate = false;
                    if (answer.savedTemplateUuid) vars.hasModifyTemplatePermission = answer.hasModifyTemplatePermission;
                    dint_templateButtons(vars);
                }
                dint_alert(answer.message, vars.closeButtonTooltip);
            });
        });
    };
    if (vars.templateOptionChanged || vars.changeDefaultOptions || vars.defaultOptionChanged) {
        dint_confirm(update ? vars.updateConfirmMessage : vars.saveConfirmMessage, vars.yesButtonLabel, vars.noButtonLabel, open);
    } else {
        open();
    }
}

/* Save without a template; Save as and Update (when it may be modified) with one. */
function dint_templateButtons(vars) {
    var hasTemplate = !!(vars.userTemplateUuid || vars.templateUuid);
    var show = function (id, visible) {
        var button = document.getElementById(id);
        if (button) button.className = button.className.replace(/ ?dint-hidden/g, '') + (visible ? '' : ' dint-hidden');
    };
    show('SAVE_TEMPLATE_BUTTON_ID', !hasTemplate);
    show('SAVE_AS_TEMPLATE_BUTTON_ID', hasTemplate);
    show('UPDATE_TEMPLATE_BUTTON_ID', hasTemplate && vars.hasModifyTemplatePermission);
}

/*
 * The mapping steps: the editor in the frame #_mapping_frame_id keeps the mapping; before the
 * step's form is posted by one of its hidden buttons, the mapping goes to the input
 * graphical-mapping-data-id and its changed flag to HIDDEN_MAPPING_CHANGED_STATUS_ID_dint.
 */
function dint_mappingEditor(win) {
    if (win === undefined) {
        var frame = document.getElementById('_mapping_frame_id');
        return frame ? dint_mappingEditor(frame.contentWindow) : null;
    }
    if (win.dintGetMapping) return win;
    for (var i = 0; i < win.frames.length; i++) {
        var editor = dint_mappingEditor(win.frames[i]);
        if (editor) return editor;
    }
    return null;
}

function dint_putMapping() {
    var editor = dint_mappingEditor();
    if (!editor || !editor.dintGetMapping()) return null;
    document.getElementById('graphical-mapping-data-id').value = editor.dintGetMapping();
    document.getElementById('HIDDEN_MAPPING_CHANGED_STATUS_ID_dint').value = String(editor.dintMappingChanged);
    return JSON.parse(editor.dintGetMapping());
}

function dint_submitMapping(buttonId, needsLinks) {
    var mapping = dint_putMapping();
    if (!mapping) return;
    var links = mapping.links || [].concat.apply([], mapping.tableMappings.map(function (tab) {
        return tab.links;
    }));
    if (needsLinks && links.length === 0) {
        var vars = DINT_GLOBAL_MAPPING_VARS;
        dint_alert(vars.emptyLinkError || vars.emptyMappingTabMessage, vars.closeButtonTooltip);
        return;
    }
    window.dint_submitting = true;
    document.getElementById(buttonId).click();
}
