package com.selrilin.auditoria.domain;

/**
 * Usuario del sistema que aparece en las pistas de auditoria
 */
public class UsuarioAuditoria {

	/**
	 * Pistas are filtered by this value.
	 */
	private Long cedula;
	private String nombre;

	public UsuarioAuditoria() {
	}

	/**
	 * For a user known only by cedula; nombre stays null.
	 */
	public UsuarioAuditoria(Long cedula) {
		this.cedula = cedula;
	}

	public Long getCedula() {
		return cedula;
	}

	public void setCedula(Long cedula) {
		this.cedula = cedula;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

}
