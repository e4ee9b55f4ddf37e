/*
 * Holds one class name of an audit query together with the attributes chosen for it.
 * ConsultaAuditoria.getAtributos returns this list when clase matches by exact string equality.
 */
package com.selrilin.auditoria.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase del dominio incluida en una consulta de auditoria
 */
public class ConsultaAuditoriaClase {

	private long id;
	private String clase;
	/**
	 * Starts empty rather than null so attributes can be added without a null check. setAtributos
	 * can replace the list, including with null.
	 */
	private List<ConsultaAuditoriaAtributo> atributos = new ArrayList<ConsultaAuditoriaAtributo>();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getClase() {
		return clase;
	}

	public void setClase(String clase) {
		this.clase = clase;
	}

	public List<ConsultaAuditoriaAtributo> getAtributos() {
		return atributos;
	}

	public void setAtributos(List<ConsultaAuditoriaAtributo> atributos) {
		this.atributos = atributos;
	}

}
