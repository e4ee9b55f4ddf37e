package com.selrilin.auditoria.domain;

import java.io.Serializable;

/**
 * Subclasses inherit Cloneable from here, so the clone in copyOriginalData works for all of them.
 */
public abstract class Auditable implements Cloneable{
	
	private Object	cloneCopy	= null;
	
	/**
	 * Guarda la copia de la informacion inicial del objeto que sera auditado.
	 * De esta forma una vez actualizado se podran diferenciar los cambios.
	 */
	public void copyOriginalData() {
		try {
			// Shallow copy: referenced objects such as lists and dates are shared with the
			// snapshot, so changing them in place also changes the saved view.
			this.cloneCopy = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

	public Object getCloneCopy() {
		return cloneCopy;
	}
	
	public void setCloneCopy(Auditable auditable) {
		// Takes the other object's snapshot, not the other object itself; null if that object
		// never copied its data.
		this.cloneCopy = auditable.getCloneCopy();
	}
	
	/**
	 * Debe regresar un string unico
	 */
	public String getString() {
		return toString();
	}
	
	public Serializable getAuditoriaId(){
		return null;
	}
	
	protected String notNull(Object obj) {
		// Only Serializable values are rendered; null and other objects become an empty string.
		if (obj != null && obj instanceof Serializable) {
			return obj.toString();
		}
		return "";
	}
	
	protected String concatAuditString(Object... objects){
		StringBuilder sb = new StringBuilder();
		for(Object obj: objects){
			if(sb.length()>0){
				sb.append(" - ");
			}
			sb.append(notNull(obj));
		}
		return sb.toString();
	}
	
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}
	
}
