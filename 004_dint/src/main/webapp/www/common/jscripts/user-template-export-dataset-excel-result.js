/* The result tabs of the dataset services (DatasetResultStep): a tab link #TabLink_<id>, its content #<id>. */
function openTab(event, id) {
    var contents = document.querySelectorAll('#DintTabResult .tabcontent');
    for (var i = 0; i < contents.length; i++) {
        contents[i].style.display = contents[i].id === id ? 'block' : 'none';
    }
    var links = document.querySelectorAll('#tab-links-content li');
    for (var j = 0; j < links.length; j++) {
        links[j].className = links[j].id === 'TabLink_' + id ? 'selected' : '';
    }
}

function openTabOnTableSummary(event, id) {
    openTab(event, id);
}

function naviTab(step) {
    var links = document.querySelectorAll('#tab-links-content li');
    for (var i = 0; i < links.length; i++) {
        if (links[i].className === 'selected') {
            var next = links[Math.min(Math.max(i + step, 0), links.length - 1)];
            openTab(null, next.id.substring('TabLink_'.length));
            return;
        }
    }
}
