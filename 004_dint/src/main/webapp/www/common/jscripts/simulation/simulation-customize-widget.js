/* The stop options of a simulation (UISimulationCustomizeWidget): the error and warning counts show for the last choice (3, customize). */
function domReady(fn) {
    if (document.readyState === 'loading') document.addEventListener('DOMContentLoaded', fn);
    else fn();
}

function onDisplayCustomize(value) {
    var customize = document.getElementById('dint-simulation-customize');
    if (customize) customize.style.display = String(value && value.value !== undefined ? value.value : value) === '3' ? 'block' : 'none';
}

function submitSimulation() {
    document.getElementById('hiddenSimulationButton_dint').click();
}
