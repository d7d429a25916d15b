/* The file of a dataset import (row #dintImportFile): choosing another file sets the re-upload flag dintReUpload. */
document.addEventListener('change', function (event) {
    var row = document.getElementById('dintImportFile');
    if (row && row.contains(event.target) && event.target.type === 'file') document.getElementById('dintReUpload').value = 'true';
});
