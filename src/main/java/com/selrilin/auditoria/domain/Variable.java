/*
 * One label/value pair read from a DetallePista field. titulo marks rows that have no label; it is
 * also a public field, so it can change without going through setTitulo.
 */
package com.selrilin.auditoria.domain;

public class Variable extends Auditable {

	private String etiqueta=null;
	private String valor=null;
	public boolean titulo=false;
	
	
	public Variable(){
		
		etiqueta=null;
		valor=null;
		titulo=false;
	}
	
	public Variable(String etiqueta_p , String valor_p){
		etiqueta=etiqueta_p;
		valor=valor_p;
		titulo=false;
	}

	public String getEtiqueta() {
		return etiqueta;
	}

	public String getValor() {
		return valor;
	}

	public void setEtiqueta(String etiqueta) {
		this.etiqueta = etiqueta;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public void setTitulo(boolean titulo_p){
		titulo=titulo_p;
	}
	
	public boolean esTitulo(){
		return titulo;
	}
	
	@Override
	public String toString() {
		return "[Etiqueta: " + getEtiqueta() + "] [Valor: " + getValor() + "] [Titulo: " + esTitulo() + "]";
	}

	@Override
	public String getString() {
		// Null parts become empty, so a title row with value "X" gives " - X".
		return notNull(etiqueta) + " - " + notNull(valor);
	}
}
