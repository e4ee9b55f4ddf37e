package com.selrilin.auditoria.bo;

import com.selrilin.auditoria.domain.Auditable;
import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.auditoria.domain.AuditoriaObject;
import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.web.decorator.AuditoriaDecorator;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Audit service used by AuditoriaAdvice. The log methods add detail records to the Auditoria taken
 * from the current session.
 */
public interface AuditoriaBo {
    
	void logAgregar(Auditoria auditoria, String clase, String metodo, Auditable newObject);

	/**
	 * In AuditoriaBoImpl a null originalObject is recorded as an insertion of modifedObject, and a
	 * non-null one produces two detail records.
	 */
	void logModificar(Auditoria auditoria, String clase, String metodo, Auditable originalObject, Auditable modifedObject);

	void logEliminar(Auditoria auditoria, String clase, String metodo, Auditable deletedObject);

	/**
	 * Busca auditoria de acuerdo a los parametros dados.
	 * 
	 * @param idConsulta Codigo de la ConsultaAuditoria que se quiere ejecutar.
	 * @param fechaInicio Fecha de inicio del rango.
	 * @param fechaFin Fecha de final del rango.
	 * @param usuario Codigo del usuario.
	 * @return Los registros de la auditoria filtrados de acuerdo a los parametros dados.
	 */
	List<Auditoria> buscarPorConsulta(Long idConsulta, Date fechaInicio, Date fechaFin, Long usuario);
	
	/**
	 * Busca auditoria de acuerdo a los parametros dados.
	 * 
	 * @param tipoPista TipoPista de la transaccion que se quiere buscar.
	 * @param fechaInicio Fecha de inicio del rango.
	 * @param fechaFin Fecha de final del rango.
	 * @param usuario Codigo del usuario.
	 * @return Los registros de la auditoria filtrados de acuerdo a los parametros dados.
	 */
	List<Auditoria> buscarPorTransaccion(TipoPista tipoPista, Date fechaInicio, Date fechaFin, Long usuario);

	void agregar(Auditoria auditoria);

	List<AuditoriaDecorator> decorarAuditoria(List<Auditoria> auditorias);

	Auditoria buscar(Long idAuditoria);

	/**
	 * Returns the first modified-version record whose object class equals className, or null when
	 * none matches.
	 */
	AuditoriaObject buscarObjetoModificado(List<AuditoriaObject> auditoriaObjects, String className);

	void escoba();

	/**
	 * Loads the entity of the given class by its identifier.
	 */
	Object buscaObjeto(Class<?> aClass, Serializable id);
	
}
