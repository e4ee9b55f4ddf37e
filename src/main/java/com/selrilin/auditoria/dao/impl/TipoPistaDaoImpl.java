/*
 * Implements trail-type persistence with HibernateTemplate, keyed by codigo. Deleting a type first
 * bulk-deletes its details. getTipoPista works back from a detail's page and BO method to the
 * types that own such details.
 */
package com.selrilin.auditoria.dao.impl;

import com.selrilin.auditoria.dao.TipoPistaDao;
import com.selrilin.auditoria.domain.TipoPista;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

@SuppressWarnings("unchecked")
public class TipoPistaDaoImpl extends HibernateDaoSupport implements TipoPistaDao {

	@Override
	public List<TipoPista> getTiposPista() {
		return (List<TipoPista>) getHibernateTemplate().find("from TipoPista order by codigo");
	}

	/**
	 * Tipos cuya descripcion corta o larga contiene el texto, sin importar mayusculas
	 */
	@Override
	public List<TipoPista> getTiposPista(String descripcion) {
		// The pattern is built once and bound to both description columns, so ' Ventas ' becomes
		// '%ventas%'. A null descripcion throws NullPointerException.
		String texto = "%" + descripcion.trim().toLowerCase() + "%";
		return (List<TipoPista>) getHibernateTemplate().find("from TipoPista where lower(descripcionCorta) like ? or lower(descripcionLarga) like ? order by codigo", texto, texto);
	}

	@Override
	public TipoPista getTiposPista(Integer codigo) {
		// codigo is used as the identifier here. Returns null when no type has it.
		return getHibernateTemplate().get(TipoPista.class, codigo);
	}

	@Override
	public boolean existe(TipoPista tipoPista) {
		return ((Long) getHibernateTemplate().find("select count(*) from TipoPista where codigo = ?", tipoPista.getCodigo()).get(0)) > 0;
	}

	@Override
	public void agregar(TipoPista tipoPista) {
		getHibernateTemplate().save(tipoPista);
	}

	@Override
	public void modificar(TipoPista tipoPista) {
		getHibernateTemplate().update(tipoPista);
	}

	/**
	 * Elimina el tipo junto con sus detalles
	 */
	@Override
	public void eliminar(TipoPista tipoPista) {
		// The bulk HQL delete runs first so that no detail row still refers to the type when the
		// type is deleted. It goes straight to the database, so detail objects already loaded in
		// the session are not changed.
		getHibernateTemplate().bulkUpdate("delete from TipoPistaAuditoria where tipoPista.codigo = ?", tipoPista.getCodigo());
		getHibernateTemplate().delete(tipoPista);
	}

	/**
	 * Tipos que tienen un detalle con esa pagina y ese metodo BO
	 */
	@Override
	public List<TipoPista> getTipoPista(String uri, String claseBo) {
		// distinct lists a type once even when several of its details share the same page and BO
		// method.
		return (List<TipoPista>) getHibernateTemplate().find("select distinct d.tipoPista from TipoPistaAuditoria d where d.pagina = ? and d.bo = ?", uri, claseBo);
	}

}
