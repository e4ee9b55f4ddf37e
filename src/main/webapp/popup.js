// Reemplazo de jeniaClosePopupFrameWithAction (Jenia4Faces): el boton que abre el popup envia el formulario
// a una ventana nueva que se llama como el boton oculto de esta pagina con la accion closePopUp...;
// al elegir un valor, la pagina cerrarPopUp pulsa ese boton en esta ventana y se cierra.
function abrirPopUp(boton, cerrar) {
	window.open('', cerrar, 'width=800,height=600');
	boton.form.target = cerrar;
	setTimeout(function() { boton.form.target = ''; }, 0);
	return true;
}
