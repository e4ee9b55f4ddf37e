/*
 * Declares trail-type persistence: listings, description search, lookup by code, existence check,
 * save, update, delete, and the types matched by a page and BO method.
 */
package com.selrilin.auditoria.dao;

import com.selrilin.auditoria.domain.TipoPista;

import java.util.List;

public interface TipoPistaDao {

	List<TipoPista> getTiposPista();

	List<TipoPista> getTiposPista(String descripcion);

	TipoPista getTiposPista(Integer codigo);

	boolean existe(TipoPista tipoPista);

	void agregar(TipoPista tipoPista);

	void modificar(TipoPista tipoPista);

	void eliminar(TipoPista tipoPista);

	List<TipoPista> getTipoPista(String uri, String claseBo);

}
