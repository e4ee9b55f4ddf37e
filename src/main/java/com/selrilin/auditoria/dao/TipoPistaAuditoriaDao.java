/*
 * Declares persistence for trail-type details, each tying a page and a BO method to a trail type:
 * existence check, lookup, save, update, delete, and listings of all details or per type.
 */
package com.selrilin.auditoria.dao;

import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.domain.TipoPistaAuditoria;

import java.util.List;

public interface TipoPistaAuditoriaDao {

	boolean existe(TipoPistaAuditoria tipoPistaAuditoria);

	TipoPistaAuditoria buscar(TipoPistaAuditoria tipoPistaAuditoria);

	void agregar(TipoPistaAuditoria tipoPistaAuditoria);

	void modificar(TipoPistaAuditoria tipoPistaAuditoria);

	void eliminar(TipoPistaAuditoria tipoPistaAuditoria);

	List<TipoPistaAuditoria> getTiposPistaAuditoria();

	List<TipoPistaAuditoria> getTiposPistaAuditoria(TipoPista tipoPista);

}
