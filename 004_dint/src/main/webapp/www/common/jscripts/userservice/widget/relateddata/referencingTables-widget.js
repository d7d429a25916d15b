/*
 * The referencingTables of an export (RelatedTablesWidget): the tree #dint-related-data__table-tree-referencingTables,
 * its body, its tables' check boxes (referencingTablesCheckboxes, each with its level) and "select all
 * tables up to" a level (referencingTablesSelectAll, referencingTablesLevelElement name the widgets).
 */
var referencingTablesCheckboxes = [];
var referencingTables = {
    level: 1,
    toggle: function (element, hidden) {
        if (element) element.style.display = (hidden === undefined ? element.style.display !== 'none' : hidden) ? 'none' : '';
    },
    hiddenTree: function (hidden) {
        this.hidden = hidden;
        this.toggle(document.getElementById('dint-related-data__table-tree-referencingTables'), hidden);
    },
    setActive: function () {
        this.hiddenTree(!this.hidden);
    },
    displayBody: function () {
        this.toggle(document.getElementById('dint-related-data__table-body-referencingTables'));
    },
    displaySubitem: function (toggle) {
        var item = toggle.closest('.dint-related-data__table-item');
        if (item && item.nextElementSibling && item.nextElementSibling.className.indexOf('sub-item') >= 0) this.toggle(item.nextElementSibling);
    },
    setLevel: function (level) {
        this.level = Number(level && level.value !== undefined ? level.value : level) || 1;
        var selectAll = typeof referencingTablesSelectAll === 'undefined' ? null : document.getElementsByName(referencingTablesSelectAll)[0];
        if (selectAll && selectAll.checked) this.setSelectAll();
    },
    setSelectAll: function () {
        var level = this.level;
        referencingTablesCheckboxes.forEach(function (checkbox) {
            if (checkbox.element) checkbox.element.checked = checkbox.level <= level;
        });
    },
    handleCheckBox: function () {
    }
};
