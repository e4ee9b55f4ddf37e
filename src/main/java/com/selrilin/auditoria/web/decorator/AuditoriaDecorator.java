/*
 * Wraps an Auditoria together with its list of TipoPista entries for the web layer, exposing the
 * first entry and a joined text of all entries. Equality depends only on the wrapped Auditoria and
 * its id, so two decorators with different lists can still be equal.
 */
package com.selrilin.auditoria.web.decorator;

import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.auditoria.domain.TipoPista;

import java.io.Serializable;
import java.util.List;

public class AuditoriaDecorator implements Serializable {

	private static final long serialVersionUID = 5289073653138719900L;
	private Auditoria auditoria;
	private List<TipoPista> tipoPistaList;

	/**
	 * Constructor por defecto
	 */
	public AuditoriaDecorator() {

	}

	public Auditoria getAuditoria() {
		return auditoria;
	}

	public void setAuditoria(Auditoria auditoria) {
		this.auditoria = auditoria;
	}

	/**
	 * The list must be set before this is called, because it is read without a null check; an
	 * empty list yields the placeholder, whose code is 0.
	 */
	public TipoPista getTipoPista() {
		// Devuelve el primer tipo de pista, o uno "N/A" si la lista esta vacia
		TipoPista tipoPista = new TipoPista(0, "N/A", "N/A");
		if (!tipoPistaList.isEmpty()) {
			tipoPista = tipoPistaList.get(0);
		}
		return tipoPista;
	}

	public List<TipoPista> getTipoPistaList() {
		return tipoPistaList;
	}

	public void setTipoPistaList(List<TipoPista> tipoPistaList) {
		this.tipoPistaList = tipoPistaList;
	}

	public String getDescripcionesCortas() {

		StringBuilder sb = new StringBuilder();
		for (TipoPista tipoPista : tipoPistaList) {
			// The separator is written only once something is already in the buffer, so codes 1
			// and 2 with short descriptions "A" and "B" give "1 - A; 2 - B", and an empty list
			// gives "".
			if (sb.length() > 0)
				sb.append("; ");
			sb.append(tipoPista.getCodigo().toString()).append(" - ").append(tipoPista.getDescripcionCorta());
		}
		return sb.toString();
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((auditoria == null) ? 0 : auditoria.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final AuditoriaDecorator other = (AuditoriaDecorator) obj;
		// Two decorators without an Auditoria are equal; otherwise only the ids are compared, not
		// the whole objects.
		if (auditoria == null) {
			if (other.auditoria != null)
				return false;
		} else if (other.auditoria == null || auditoria.getId() != other.auditoria.getId()) {
			return false;
		}
		return true;
	}

}
