/*
 * Declares the persistence operations for audit trails: saving a trail and its object details,
 * loading one by id, listing trails in a date range for a user (optionally narrowed by trail type
 * or by audited class names), and loading any mapped entity by class and id.
 */
package com.selrilin.auditoria.dao;

import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.auditoria.domain.AuditoriaObject;
import com.selrilin.auditoria.domain.TipoPista;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public interface AuditoriaDao {

	/**
	 * Guarda la auditoria; puede llamarse varias veces para la misma auditoria en una transaccion.
	 */
	void agregar(Auditoria auditoria);

	void agregarDetalle(AuditoriaObject auditoriaObject);

	Auditoria buscar(Long idAuditoria);

	List<Auditoria> buscarPorTransaccion(Date fechaInicio, Date fechaFin, Long usuario);

	List<Auditoria> buscarPorTransaccion(TipoPista tipoPista, Date fechaInicio, Date fechaFin, Long usuario);

	List<Auditoria> buscarPorConsulta(Date fechaInicio, Date fechaFin, Long usuario);

	List<Auditoria> buscarPorConsulta(List<String> clases, Date fechaInicio, Date fechaFin, Long usuario);

	Object buscaObjeto(Class<?> aClass, Serializable id);

}
