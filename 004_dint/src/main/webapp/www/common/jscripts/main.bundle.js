/*
 * The graphical mapping editor (service GraphicalMapping, in the frame #_mapping_frame_id of the
 * mapping steps). It reads the mapping of the session (GET mapping, a MappingDTO; a new one gets
 * its fields' keys and the automatic links), shows the
 * source fields, the links with the transformation functions and the target fields, lets the
 * person add a link (a source end, then a target end) and remove one, and at dataset level shows
 * a tab per table pair whose target can be chosen. The mapping step's scripts read the current
 * mapping by dintGetMapping() and dintMappingChanged.
 */
(function () {
    'use strict';
    var REST = 'ebx-addon-dint/rest/mapping';
    var mapping = null;
    var selected = null;
    var root = null;

    window.dintMappingChanged = false;
    window.dintGetMapping = function () {
        return mapping === null ? '' : JSON.stringify(mapping.serviceLevel === 'DATASET' ? mapping.datasetMapping : mapping.graphicalMapping);
    };

    function get(path, query, done) {
        var url = serviceInfo.restURLs[REST + path];
        var request = new XMLHttpRequest();
        request.open('GET', query ? url + (url.indexOf('?') < 0 ? '?' : '&') + query : url);
        request.setRequestHeader('Accept', 'application/json');
        request.onload = function () {
            done(request.responseText ? JSON.parse(request.responseText) : null);
        };
        request.send();
    }

    function element(tag, className, text) {
        var node = document.createElement(tag);
        if (className) node.className = className;
        if (text !== undefined) node.appendChild(document.createTextNode(text));
        return node;
    }

    function current() {
        if (mapping.serviceLevel !== 'DATASET') return mapping.graphicalMapping;
        return mapping.datasetMapping.tableMappings[mapping.datasetMapping.activeTabIndex || 0];
    }

    function tables(tableMapping, side) {
        return tableMapping[side + 'Tables'] || [tableMapping[side + 'Table']];
    }

    function changed() {
        window.dintMappingChanged = true;
        render();
    }

    // every end a link can have: the fields' ports and the functions' ports, by port id
    function ends(tableMapping) {
        var byPort = {};
        function addFields(fields, side) {
            (fields || []).forEach(function (field) {
                if (field.showPort !== false) {
                    byPort[side === 'source' ? field.portOut : field.portIn] = { node: field.key, label: field.displayLabel || field.label };
                }
                addFields(field.childFields, side);
            });
        }
        ['source', 'target'].forEach(function (side) {
            tables(tableMapping, side).forEach(function (table) {
                if (table) addFields(table.fields, side);
            });
        });
        (tableMapping.transformationFunctions || []).forEach(function (fn) {
            fn.inputs.concat(fn.outputs).forEach(function (port) {
                byPort[port.portId] = { node: fn.key, label: fn.name + ' ' + (port.label || port.name) };
            });
        });
        return byPort;
    }

    function endButton(className, label, port, node, isSource, tableMapping) {
        var button = element('div', className + (selected && selected.port === port ? ' dint-selected' : ''), label);
        button.setAttribute('data-port', port);
        button.onclick = function () {
            if (isSource) {
                selected = { node: node, port: port };
                render();
            } else if (selected) {
                tableMapping.links = tableMapping.links.filter(function (link) {
                    return link.toPort !== port;
                });
                tableMapping.links.push({ from: selected.node, fromPort: selected.port, to: node, toPort: port });
                selected = null;
                changed();
            }
        };
        return button;
    }

    function fieldColumn(tableMapping, side) {
        var column = element('div', 'dint-column dint-' + side);
        function addFields(fields, depth) {
            (fields || []).forEach(function (field) {
                var label = new Array(depth + 1).join('\u00a0\u00a0') + (field.displayLabel || field.label);
                if (field.showPort === false) {
                    column.appendChild(element('div', 'dint-group', label));
                } else {
                    column.appendChild(endButton('dint-field dint-' + side + '-field', label,
                        side === 'source' ? field.portOut : field.portIn, field.key, side === 'source', tableMapping));
                }
                addFields(field.childFields, depth + 1);
            });
        }
        tables(tableMapping, side).forEach(function (table) {
            if (!table) return;
            column.appendChild(element('h3', null, table.label));
            addFields(table.fields, 0);
        });
        return column;
    }

    function linkColumn(tableMapping) {
        var column = element('div', 'dint-column dint-links');
        var byPort = ends(tableMapping);
        (tableMapping.transformationFunctions || []).forEach(function (fn) {
            var box = element('div', 'dint-function');
            box.appendChild(element('b', null, fn.name));
            fn.inputs.forEach(function (port) {
                box.appendChild(endButton('dint-port dint-in', '\u25b6 ' + (port.label || port.name), port.portId, fn.key, false, tableMapping));
            });
            fn.outputs.forEach(function (port) {
                box.appendChild(endButton('dint-port dint-out', (port.label || port.name) + ' \u25b6', port.portId, fn.key, true, tableMapping));
            });
            column.appendChild(box);
        });
        tableMapping.links.forEach(function (link) {
            var from = byPort[link.fromPort] || { label: link.from };
            var to = byPort[link.toPort] || { label: link.to };
            var row = element('div', 'dint-link', from.label + ' \u2192 ' + to.label + ' ');
            var remove = element('button', 'dint-remove', '\u00d7');
            remove.type = 'button';
            remove.onclick = function () {
                tableMapping.links.splice(tableMapping.links.indexOf(link), 1);
                changed();
            };
            row.appendChild(remove);
            column.appendChild(row);
        });
        return column;
    }

    // a list filled from a find request; choosing an item calls next with its value
    function chooser(parent, path, query, next) {
        var list = element('select');
        list.appendChild(element('option', null, '...'));
        get(path, query, function (beans) {
            beans.forEach(function (bean) {
                var option = element('option', null, bean.label);
                option.value = bean.value;
                list.appendChild(option);
            });
        });
        list.onchange = function () {
            while (list.nextSibling) parent.removeChild(list.nextSibling);
            if (list.selectedIndex > 0) next(list.value, list.options[list.selectedIndex].text);
        };
        parent.appendChild(list);
    }

    function targetChooser(tableMapping) {
        var box = element('div', 'dint-target-chooser');
        chooser(box, '/findDataspaces', '', function (dataspace) {
            var inDataspace = 'dataspace=' + encodeURIComponent(dataspace);
            chooser(box, '/findDatasets', inDataspace, function (dataset) {
                var inDataset = inDataspace + '&dataset=' + encodeURIComponent(dataset);
                chooser(box, '/findTables', inDataset, function (tablePath, label) {
                    get('/findFields', inDataset + '&table=' + encodeURIComponent(tablePath), function (beans) {
                        var old = tableMapping.targetTables[0] || {};
                        var key = uuid();
                        tableMapping.targetTables = [{ key: key, label: label, path: tablePath, type: old.type, dataSourceType: old.dataSourceType,
                            fields: beans.map(function (bean, index) {
                                var fieldKey = uuid();
                                return { key: fieldKey, label: bean.label, displayLabel: bean.label, path: bean.value, tablePath: tablePath, index: index,
                                    dataType: bean.dataType, showPort: true, portIn: fieldKey + '_in_field', portOut: fieldKey + '_out_field' };
                            }) }];
                        tableMapping.links = [];
                        changed();
                    });
                });
            });
        });
        return box;
    }

    function render() {
        var tableMapping = current();
        root.innerHTML = '';
        if (mapping.serviceLevel === 'DATASET') {
            var tabs = element('div', 'dint-tabs');
            mapping.datasetMapping.tableMappings.forEach(function (pair, index) {
                var tab = element('button', 'dint-tab' + (pair === tableMapping ? ' dint-tab-active' : ''),
                    tables(pair, 'source').concat(tables(pair, 'target')).map(function (table) {
                        return table ? table.label : '';
                    }).join(' \u2192 '));
                tab.type = 'button';
                tab.onclick = function () {
                    mapping.datasetMapping.activeTabIndex = index;
                    selected = null;
                    render();
                };
                tabs.appendChild(tab);
            });
            root.appendChild(tabs);
            if (!tableMapping) return;
            root.appendChild(targetChooser(tableMapping));
        }
        var columns = element('div', 'dint-columns');
        columns.appendChild(fieldColumn(tableMapping, 'source'));
        columns.appendChild(linkColumn(tableMapping));
        columns.appendChild(fieldColumn(tableMapping, 'target'));
        root.appendChild(columns);
    }

    function uuid() {
        return 'xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx'.replace(/[xy]/g, function (c) {
            var random = Math.floor(Math.random() * 16);
            return (c === 'x' ? random : (random & 3) | 8).toString(16);
        });
    }

    // fields with no key yet (a new mapping) get one and their ports
    function keys(fields) {
        (fields || []).forEach(function (field) {
            if (!field.key) {
                field.key = uuid();
                field.portIn = field.key + '_in_field';
                field.portOut = field.key + '_out_field';
            }
            keys(field.childFields);
        });
    }

    function linkable(fields, into) {
        (fields || []).forEach(function (field) {
            if (field.showPort !== false) into.push(field);
            linkable(field.childFields, into);
        });
        return into;
    }

    // the automatic mapping of a new mapping: each source field to the first free target field of
    // the same label (when the file has a header; else in order) whose data type it links to
    function autoLink(tableMapping, options) {
        var sources = [];
        var targets = [];
        tables(tableMapping, 'source').concat(tables(tableMapping, 'target')).forEach(function (table) {
            if (table) keys(table.fields);
        });
        tables(tableMapping, 'source').forEach(function (table) {
            if (table) linkable(table.fields, sources);
        });
        tables(tableMapping, 'target').forEach(function (table) {
            if (table) linkable(table.fields, targets);
        });
        if (options.loadedMapping || options.loadUserTemplate || tableMapping.links.length > 0) return;
        sources.forEach(function (source) {
            var found = targets.filter(function (target) {
                var from = source.dataType && source.dataType.code;
                var to = target.dataType && target.dataType.code;
                var sameLabel = !options.containHeader || (options.caseSensitive ? source.label === target.label
                    : String(source.label).toLowerCase() === String(target.label).toLowerCase());
                return sameLabel && (from === to || (options.autoTransformationRules || []).some(function (rule) {
                    return rule.fromType === from && rule.toType === to && rule.canAutoLinked;
                }));
            })[0];
            if (found) {
                targets.splice(targets.indexOf(found), 1);
                tableMapping.links.push({ from: source.key, fromPort: source.portOut, to: found.key, toPort: found.portIn });
            }
        });
    }

    function start() {
        root = document.getElementsByTagName('app-root')[0];
        get('', '', function (dto) {
            if (!dto) return;
            mapping = dto;
            if (dto.serviceLevel === 'DATASET') {
                dto.datasetMapping.tableMappings.forEach(function (tableMapping) {
                    autoLink(tableMapping, dto.datasetMapping);
                });
            } else {
                autoLink(dto.graphicalMapping, dto.graphicalMapping);
            }
            render();
        });
    }

    if (document.readyState === 'loading') {
        document.addEventListener('DOMContentLoaded', start);
    } else {
        start();
    }
}());
