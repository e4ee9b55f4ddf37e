/*
 * Declares the service contract for TipoPistaAuditoria records: three write operations that may
 * throw BussinessError, plus single lookup, an existence check and listing.
 */
package com.selrilin.auditoria.bo;

import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.domain.TipoPistaAuditoria;
import com.selrilin.bussiness.BussinessError;

import java.util.List;

public interface TipoPistaAuditoriaBo {

	void agregar(TipoPistaAuditoria tipoPistaAuditoria) throws BussinessError;

	void modificar(TipoPistaAuditoria tipoPistaAuditoria) throws BussinessError;

	void eliminar(TipoPistaAuditoria tipoPistaAuditoria) throws BussinessError;

	TipoPistaAuditoria buscar(TipoPistaAuditoria tipoPistaAuditoria);

	boolean existe(TipoPistaAuditoria tipoPistaAuditoria);

	List<TipoPistaAuditoria> getTiposPistaAuditoria();

	/**
	 * Overload of the listing above that takes a TipoPista argument.
	 */
	List<TipoPistaAuditoria> getTiposPistaAuditoria(TipoPista object);

}
