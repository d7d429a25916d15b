/*
 * The warning beside an option that the mapping made before depends on: the option steps write
 * hasTemplateOrMappingDTO, affectMappingWarningMessage and the options' first values (origin*);
 * a widget's handler gets the new value, then the warning's div (or its id); a list's value is its key
 * (a first value read of a list is its key and label, null when empty).
 */
var optionAffectMappingHandler = (function () {
    function known(name) {
        return Function('return typeof ' + name + " === 'undefined' ? undefined : " + name)();
    }
    function show(div, display) {
        var element = typeof div === 'string' ? document.getElementById(div) : div;
        if (!element || !known('hasTemplateOrMappingDTO')) return;
        element.innerHTML = display ? '<div class="dint-warning">' + (known('affectMappingWarningMessage') || '') + '</div>' : '';
    }
    function keyOf(value) {
        return String(value === null ? '' : value.key !== undefined ? value.key : value);
    }
    function changeOf(originName) {
        return function (value, div) {
            var origin = known(originName);
            show(div, value === undefined || origin === undefined || keyOf(value) !== keyOf(origin));
        };
    }
    function onChangeOf(ids, div) {
        ids.forEach(function (id) {
            var element = document.getElementById(id) || document.getElementsByName(id)[0];
            if (element) element.addEventListener('change', function () {
                show(div, true);
            });
        });
    }
    return {
        displayWarningMessage: show,
        onIncludeColumnHeaderChange: changeOf('originColumnValue'),
        onCaseSensitiveLabelChange: changeOf('originCaseSensitiveValue'),
        onFileEncodingChange: changeOf('originEncodingValue'),
        onCellDelimiterChange: changeOf('originCellDelimiterValue'),
        onStartLineChange: changeOf('originStartLine'),
        onStartColumnChange: changeOf('originStartColumn'),
        onCheckPrimaryKeyCheckBoxChange: changeOf('originExportPKLabel'),
        onCheckForeignKeyCheckBoxChange: changeOf('originForeignKey'),
        onCheckEnumerationCheckBoxChange: changeOf('originEnumeration'),
        onIncludeComputedValueChange: changeOf('originIncludeComputedValue'),
        onTargetDataspaceChange: changeOf('originTargetDataspace'),
        onTargetDatasetChange: changeOf('originTargetDataset'),
        onTargetTableChange: changeOf('originTargetTable'),
        registerChangeEventOnFieldSeparator: function (div) {
            document.addEventListener('change', function (event) {
                if (/separator/i.test(event.target.name || '') && !/list/i.test(event.target.name)) show(div, true);
            });
        },
        registerEventOnSQLDataSourceChange: function (id, div) {
            onChangeOf([id], div);
        },
        registerEventValueChangeOnTableList: function (selectAllId, listId, div) {
            onChangeOf([selectAllId, listId], div);
        }
    };
}());

/* The table pairs of the dataset imports: any change shows the warnings of the pairs. */
var optionAffectMappingSourceTargetDatasetHandler = (function () {
    function showAll() {
        var divs = document.querySelectorAll('[id^="table_mapping_warning"]');
        for (var i = 0; i < divs.length; i++) optionAffectMappingHandler.displayWarningMessage(divs[i], true);
    }
    return {
        onTargetTableChange: showAll,
        handleTargetTableValueChangeByRowIndex: showAll,
        onSelectAllSourceTable: showAll,
        onSelectSourceTable: showAll,
        onChangeStartAt: showAll
    };
}());
