/* The default options' "use language" box (UIUseLanguageWidget): the language choices (UILanguageWidget,
   #dint_useLanguageOptionsId) show only while it is ticked. Called with the box, or at the start with the stored
   value as ['true'] or ['false']. */
function dint_changeVisibleLanguageOptions(source) {
    var checked = Array.isArray(source) ? source[0] === 'true' : source.checked;
    var options = document.getElementById('dint_useLanguageOptionsId');
    if (options) {
        options.style.display = checked ? '' : 'none';
    }
}
