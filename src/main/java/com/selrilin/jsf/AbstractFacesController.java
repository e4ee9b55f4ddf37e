package com.selrilin.jsf;

import com.selrilin.bussiness.BussinessError;

import javax.el.ELContext;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

/**
 * Clase base de los controladores JSF
 */
public abstract class AbstractFacesController {

	protected void addError(String clientId, String mensaje) {
		// Summary and detail carry the same text. A null clientId makes a global message.
		getFacesContext().addMessage(clientId, new FacesMessage(FacesMessage.SEVERITY_ERROR, mensaje, mensaje));
	}

	protected void addInfo(String clientId, String mensaje) {
		getFacesContext().addMessage(clientId, new FacesMessage(FacesMessage.SEVERITY_INFO, mensaje, mensaje));
	}

	protected FacesContext getFacesContext() {
		return FacesContext.getCurrentInstance();
	}

	/**
	 * Obtiene el valor de una expresion, p.ej. #{controller.propiedad}
	 */
	protected Object getValueBinding(String expresion) {
		// Reads through the current EL context, so this needs an active JSF request.
		ELContext el = getFacesContext().getELContext();
		return getFacesContext().getApplication().getExpressionFactory().createValueExpression(el, expresion, Object.class).getValue(el);
	}

	/**
	 * Asigna el valor a una expresion, p.ej. #{controller.propiedad}
	 */
	protected void setValueBinding(String expresion, Object valor) {
		// Needs an active JSF request. The target property must be writable.
		ELContext el = getFacesContext().getELContext();
		getFacesContext().getApplication().getExpressionFactory().createValueExpression(el, expresion, Object.class).setValue(el, valor);
	}

	/**
	 * Convierte cada error de negocio en un mensaje de error
	 */
	protected void processBussinessError(BussinessError be) {
		for (String[] error : be.getErrores()) {
			// Only the message is shown. The key is not used, and each error becomes a global
			// message.
			addError(null, error[1]);
		}
	}

	protected abstract void resetController();

	/**
	 * @param property nombre de la propiedad en el controlador
	 * @return el identificador del componente en la pagina
	 */
	protected abstract String getPropertyFieldName(String property);

}
