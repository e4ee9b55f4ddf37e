package com.selrilin.auditoria.exception;

/**
 * Esta clase es una excepcion que advierte que algun error grave ocurrio en el
 * sistema, y su tratamiento es recomendado.
 * 
 */
public class AutidoriaRuntimeException extends RuntimeException {

	/**
	 * Serialization version of this unchecked exception; keep it fixed while the class shape stays
	 * compatible.
	 */
	private static final long serialVersionUID = 6509429084768126138L;

	/**
	 * Excepcion que advierte de algun error grave presentado en el sistema, y su tratamiento es recomendado.
	 * 
	 * @param mensaje descripcion del error
	 */
	public AutidoriaRuntimeException(String mensaje) {
		// Unchecked, so callers need not declare it; the message passes unchanged to
		// RuntimeException.
		super(mensaje);
	}

}
