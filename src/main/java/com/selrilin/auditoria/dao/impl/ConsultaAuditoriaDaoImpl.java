/*
 * Implements audit-query persistence with HibernateTemplate: get by id, HQL lookups by code and by
 * description text, and save, update and delete of whole queries.
 */
package com.selrilin.auditoria.dao.impl;

import com.selrilin.auditoria.dao.ConsultaAuditoriaDao;
import com.selrilin.auditoria.domain.ConsultaAuditoria;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Las clases de la consulta y sus atributos se guardan y eliminan en cascada
 */
@SuppressWarnings("unchecked")
public class ConsultaAuditoriaDaoImpl extends HibernateDaoSupport implements ConsultaAuditoriaDao {

	@Override
	public ConsultaAuditoria buscar(long id) {
		return getHibernateTemplate().get(ConsultaAuditoria.class, id);
	}

	@Override
	public ConsultaAuditoria getConsultaAuditoriaCodigo(Integer codigo) {
		// When several rows share the code, the first one returned is kept, and the query has no
		// order by to fix which one that is. No match gives null.
		List<ConsultaAuditoria> consultas = (List<ConsultaAuditoria>) getHibernateTemplate().find("from ConsultaAuditoria where codigo = ?", codigo);
		return consultas.isEmpty() ? null : consultas.get(0);
	}

	@Override
	public List<ConsultaAuditoria> getConsultasAuditoriaDescripcion(String descripcion) {
		// Case-insensitive substring match on the trimmed text, so ' Pago ' becomes '%pago%'.
		// Results are ordered by code. A null descripcion throws NullPointerException on trim.
		return (List<ConsultaAuditoria>) getHibernateTemplate().find("from ConsultaAuditoria where lower(descripcion) like ? order by codigo", "%" + descripcion.trim().toLowerCase() + "%");
	}

	@Override
	public List<ConsultaAuditoria> listAll() {
		// Sorted by codigo, the same order the description search uses.
		return (List<ConsultaAuditoria>) getHibernateTemplate().find("from ConsultaAuditoria order by codigo");
	}

	@Override
	public void agregar(ConsultaAuditoria consultaAuditoria) {
		getHibernateTemplate().save(consultaAuditoria);
	}

	@Override
	public void modificar(ConsultaAuditoria consultaAuditoria) {
		getHibernateTemplate().update(consultaAuditoria);
	}

	@Override
	public void eliminar(ConsultaAuditoria consultaAuditoria) {
		getHibernateTemplate().delete(consultaAuditoria);
	}

}
