/* The modal #user-template-modal (UserTemplateModal): dint_showUserTemplateModal() shows it, its close mark hides it. */
function dint_showUserTemplateModal(show) {
    document.getElementById('user-template-modal').style.display = show === false ? 'none' : 'block';
}

document.addEventListener('click', function (event) {
    if (event.target.matches('#user-template-modal .close')) dint_showUserTemplateModal(false);
});
