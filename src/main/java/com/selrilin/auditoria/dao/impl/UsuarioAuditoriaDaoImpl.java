/*
 * Implements the audit-user searches with HQL through HibernateTemplate.
 */
package com.selrilin.auditoria.dao.impl;

import com.selrilin.auditoria.dao.UsuarioAuditoriaDao;
import com.selrilin.auditoria.domain.UsuarioAuditoria;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

@SuppressWarnings("unchecked")
public class UsuarioAuditoriaDaoImpl extends HibernateDaoSupport implements UsuarioAuditoriaDao {

	@Override
	public List<UsuarioAuditoria> buscarPorCedula(Long cedula) {
		// Returns a list, which is empty when no user has the cedula.
		return (List<UsuarioAuditoria>) getHibernateTemplate().find("from UsuarioAuditoria where cedula = ?", cedula);
	}

	@Override
	public List<UsuarioAuditoria> buscarPorNombre(String nombre) {
		// Case-insensitive substring match on the trimmed name, sorted by name. A null nombre
		// throws NullPointerException.
		return (List<UsuarioAuditoria>) getHibernateTemplate().find("from UsuarioAuditoria where lower(nombre) like ? order by nombre", "%" + nombre.trim().toLowerCase() + "%");
	}

}
