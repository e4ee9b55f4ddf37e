/*
 * Declares lookup, listing, save, update and delete for audit queries, which are found by id, by
 * code (a single result) or by description text.
 */
package com.selrilin.auditoria.dao;

import com.selrilin.auditoria.domain.ConsultaAuditoria;

import java.util.List;

public interface ConsultaAuditoriaDao {

	ConsultaAuditoria buscar(long id);

	ConsultaAuditoria getConsultaAuditoriaCodigo(Integer codigo);

	List<ConsultaAuditoria> getConsultasAuditoriaDescripcion(String descripcion);

	List<ConsultaAuditoria> listAll();

	void agregar(ConsultaAuditoria consultaAuditoria);

	void modificar(ConsultaAuditoria consultaAuditoria);

	void eliminar(ConsultaAuditoria consultaAuditoria);

}
