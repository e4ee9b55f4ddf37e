package com.selrilin.auditoria.bo;

import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.auditoria.domain.ConsultaAuditoria;

import java.util.Date;
import java.util.List;

/**
 * Service for saved audit queries, which name the domain classes whose audit records they select.
 */
public interface ConsultaAuditoriaBo {

	ConsultaAuditoria buscar(long consultaId);

	ConsultaAuditoria buscarPorCodigo(Integer codigo);
	
	List<ConsultaAuditoria> listAll();

	void agregar(ConsultaAuditoria consultaAuditoria);
	
	void modificar(ConsultaAuditoria consultaAuditoria);
	
    void eliminar(ConsultaAuditoria consultaAuditoria);
	
	/**
	 * AuditoriaBoImpl returns this result as the answer of buscarPorConsulta, after the DAO has
	 * already limited rows to the query's classes.
	 */
	List<Auditoria> filtrar(ConsultaAuditoria consultaAuditoria, List<Auditoria> auditorias);
	
	List<ConsultaAuditoria> getConsultasAuditoriaDescripcion(String descripcion);

	/**
	 * AuditoriaBoImpl passes a Long narrowed with intValue here, so ids above Integer.MAX_VALUE
	 * wrap.
	 */
	ConsultaAuditoria getConsultaAuditoriaCodigo(Integer codigo);
	
	/**
	 * Obtiene los registros de la auditoria en los parametros dados.
	 * 
	 * @param fechaInicio Fecha de inico.
	 * @param fechaFin Fecha final.
	 * @param consultaId ConsultaId del query que debe ser ejecutado.
	 * @param usuario Codigo del usuario.
	 * @return Lista de todos los registros de la auditoria establecidos en los parametros.
	 */
	public List<Auditoria> consultaAuditoria(Date fechaInicio, Date fechaFin, long consultaId, Long usuario);
	
}
