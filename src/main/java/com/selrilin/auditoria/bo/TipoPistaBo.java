/*
 * Declares the service contract for TipoPista records: listing, lookup by query or code, writes
 * that may throw BussinessError, and a lookup by uri and BO class.
 */
package com.selrilin.auditoria.bo;

import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.bussiness.BussinessError;

import java.util.List;

public interface TipoPistaBo {

	List<TipoPista> getTiposPista();

	List<TipoPista> getTiposPista(String query);

	TipoPista getTiposPista(Integer codigo);

	public void agregar(TipoPista tipoPista) throws BussinessError;

	public void modificar(TipoPista tipoPista) throws BussinessError;

	public void eliminar(TipoPista tipoPista) throws BussinessError;

	boolean existe(TipoPista tipoPista);

	/**
	 * AuditoriaBoImpl.decorarAuditoria calls isEmpty on this result, so implementations must not
	 * return null.
	 */
	List<TipoPista> getTipoPista(String uri, String claseBo);

}
