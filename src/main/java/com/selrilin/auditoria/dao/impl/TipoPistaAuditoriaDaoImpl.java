/*
 * Implements persistence for trail-type details with HibernateTemplate. existe and buscar take a
 * detail object but read only its id. The listings are ordered by id and can be restricted to one
 * trail type through its codigo.
 */
package com.selrilin.auditoria.dao.impl;

import com.selrilin.auditoria.dao.TipoPistaAuditoriaDao;
import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.domain.TipoPistaAuditoria;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

@SuppressWarnings("unchecked")
public class TipoPistaAuditoriaDaoImpl extends HibernateDaoSupport implements TipoPistaAuditoriaDao {

	@Override
	public boolean existe(TipoPistaAuditoria tipoPistaAuditoria) {
		// id is a primitive long, so an unsaved detail carries 0. It is reported as existing only
		// if a row with id 0 is stored.
		return ((Long) getHibernateTemplate().find("select count(*) from TipoPistaAuditoria where id = ?", tipoPistaAuditoria.getId()).get(0)) > 0;
	}

	@Override
	public TipoPistaAuditoria buscar(TipoPistaAuditoria tipoPistaAuditoria) {
		// Returns null when no detail has this id.
		return getHibernateTemplate().get(TipoPistaAuditoria.class, tipoPistaAuditoria.getId());
	}

	@Override
	public void agregar(TipoPistaAuditoria tipoPistaAuditoria) {
		getHibernateTemplate().save(tipoPistaAuditoria);
	}

	@Override
	public void modificar(TipoPistaAuditoria tipoPistaAuditoria) {
		getHibernateTemplate().update(tipoPistaAuditoria);
	}

	@Override
	public void eliminar(TipoPistaAuditoria tipoPistaAuditoria) {
		getHibernateTemplate().delete(tipoPistaAuditoria);
	}

	@Override
	public List<TipoPistaAuditoria> getTiposPistaAuditoria() {
		return (List<TipoPistaAuditoria>) getHibernateTemplate().find("from TipoPistaAuditoria order by id");
	}

	@Override
	public List<TipoPistaAuditoria> getTiposPistaAuditoria(TipoPista tipoPista) {
		// Filters on the type's codigo rather than on the object itself. A null tipoPista throws
		// NullPointerException.
		return (List<TipoPistaAuditoria>) getHibernateTemplate().find("from TipoPistaAuditoria where tipoPista.codigo = ? order by id", tipoPista.getCodigo());
	}

}
