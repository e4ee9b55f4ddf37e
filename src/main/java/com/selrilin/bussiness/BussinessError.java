package com.selrilin.bussiness;

import java.util.List;

/**
 * Error de negocio: lleva los pares (llave, mensaje) de los errores encontrados.
 */
public class BussinessError extends Exception {

	private static final long serialVersionUID = 4218375290843217650L;

	private final List<String[]> errores;

	public BussinessError(List<String[]> errores) {
		// The message joins the texts. ("k1","Falta nombre") and ("k2","Codigo repetido") give
		// "Falta nombre; Codigo repetido". Each array needs two elements.
		super(mensajes(errores));
		this.errores = errores;
	}

	private static String mensajes(List<String[]> errores) {
		StringBuilder sb = new StringBuilder();
		for (String[] error : errores) {
			if (sb.length() > 0) {
				sb.append("; ");
			}
			sb.append(error[1]);
		}
		return sb.toString();
	}

	/**
	 * @return los errores como pares { llave, mensaje }
	 */
	public List<String[]> getErrores() {
		return errores;
	}

}
