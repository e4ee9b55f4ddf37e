/*
 * Value object for a coded type with long and short descriptions and free-text observaciones.
 * equals compares the toString text, which holds codigo and both descriptions but not
 * observaciones. hashCode combines those same three fields.
 */
package com.selrilin.auditoria.domain;

import java.io.Serializable;

public class TipoPista extends Auditable implements Serializable{

	private static final long serialVersionUID = 7133681019061130372L;

	public static final Integer CODIGO_LONGITUD	= 3;
	
	private Integer codigo;
	
	private String descripcionLarga;
	
	private String descripcionCorta;
	
	private String observaciones;

	public String getObservaciones() {
		return observaciones;
	}
	
	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}
	
	public TipoPista() {
		codigo=null;
		descripcionLarga=null;
		descripcionCorta=null;
	}
	
	public TipoPista(Integer codigo_p, String descripcionLarga_p, String descripcionCorta_p) {
		codigo = codigo_p;
		descripcionLarga = descripcionLarga_p;
		descripcionCorta = descripcionCorta_p;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo_p) {
		codigo = codigo_p;
	}

	public String getDescripcionCorta() {
		return descripcionCorta;
	}

	public void setDescripcionCorta(String descripcionCorta_p) {
		descripcionCorta = descripcionCorta_p;
	}

	public String getDescripcionLarga() {
		return descripcionLarga;
	}

	public void setDescripcionLarga(String descripcionLarga_p) {
		this.descripcionLarga = descripcionLarga_p;
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + (codigo == null ? 0 : codigo.hashCode());
		result = PRIME * result + (descripcionCorta == null ? 0 : descripcionCorta.hashCode());
		result = PRIME * result + (descripcionLarga == null ? 0 : descripcionLarga.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj==null){
			return false;
		}
		// instanceof accepts subclasses, unlike the getClass check in Auditoria.equals.
		if(!(obj instanceof TipoPista)){
			return false;
		}
		TipoPista tp = (TipoPista)obj;
		// For example, {codigo:1,descripcionCorta:"A",descripcionLarga:null}. A null description
		// prints bare while text is quoted, so null and the word "null" compare as different.
		return this.toString().equals(tp.toString());
	}

	@Override
	public String toString() {
		return "{codigo:" + codigo
				+ ",descripcionCorta:" + (descripcionCorta == null ? "null" : "\"" + descripcionCorta + "\"")
				+ ",descripcionLarga:" + (descripcionLarga == null ? "null" : "\"" + descripcionLarga + "\"") + "}";
	}

	@Override
	public String getString() {
		// notNull turns null into "", so codigo 5 with no long description gives "5 - ".
		return notNull(codigo) + " - " + notNull(descripcionLarga);
	}
	
}
