package com.selrilin.auditoria.domain;

/**
 * Atributo de una clase de una consulta de auditoria
 */
public class ConsultaAuditoriaAtributo {

	private long id;
	/**
	 * Name of the attribute within its ConsultaAuditoriaClase.
	 */
	private String atributo;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getAtributo() {
		return atributo;
	}

	public void setAtributo(String atributo) {
		this.atributo = atributo;
	}

}
