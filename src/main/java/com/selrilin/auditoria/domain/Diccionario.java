/*
 * Describes how one attribute of a class is shown: its label (rotulo), an optional format pattern
 * and a description. getFormatedValue applies the pattern according to the value's type, using
 * SimpleDateFormat for Date and DecimalFormat for Integer, Long and Double, with fixed defaults
 * when formato is null.
 */
package com.selrilin.auditoria.domain;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Diccionario extends Auditable {

	private long id;
	private String clase;
	private String atributo;
	private String rotulo;
	private String formato;
	private String descripcion;
	
	public String getAtributo() {
		return atributo;
	}
	public void setAtributo(String atributo) {
		this.atributo = atributo;
	}
	public String getClase() {
		return clase;
	}
	public void setClase(String clase) {
		this.clase = clase;
	}
	public String getFormato() {
		return formato;
	}
	public void setFormato(String formato) {
		this.formato = formato;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getRotulo() {
		return rotulo;
	}
	public void setRotulo(String rotulo) {
		this.rotulo = rotulo;
	}
	
	/**
	 * null gives "", and other types give their toString. With no formato, the Double 1234.5 gives
	 * "1,234.50" in a locale using comma grouping. The Integer 7 with formato "000" gives "007".
	 * One formato serves every type, and a pattern that applyPattern rejects leaves the toString
	 * text in place.
	 */
	public String getFormatedValue(Object value){
		if(value==null){
			return "";
		}
		String formatedValue = value.toString();
		SimpleDateFormat sdf = new SimpleDateFormat();
		DecimalFormat df = new DecimalFormat();
		try{
			if(value instanceof Date){
				if(formato != null){
					sdf.applyPattern(formato);
				}else{
					sdf.applyPattern("dd/MM/yyyy");
				}
				formatedValue = sdf.format(value);
			}else if(value instanceof Integer){
				if(formato != null){
					df.applyPattern(formato);
				}else{
					df.applyPattern("#0");
				}
				formatedValue = df.format(value);
			}else if(value instanceof Long){
				if(formato != null){
					df.applyPattern(formato);
				}else{
					df.applyPattern("#0");
				}
				formatedValue = df.format(value);
			}else if(value instanceof Double){
				if(formato != null){
					df.applyPattern(formato);
				}else{
					df.applyPattern("#,##0.00");
				}
				formatedValue = df.format(value);
			}
		}catch(Exception ignore){
			
		}
		return formatedValue;
	}
	
	@Override
	public String getString() {
		return id + " - " + clase;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	@Override
	public String toString() {
		// For example, "5-Fecha(dd/MM/yyyy): Cliente.fechaAlta"; null fields print as "null".
		return id + "-" + rotulo + "(" + formato + "): " + clase + "." + atributo;
	}


}
