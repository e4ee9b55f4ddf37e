/*
 * Implements dictionary access with positional-parameter HQL through HibernateTemplate. Entries
 * are identified by the pair of class and attribute names, and the single-entry lookup and the
 * existence check both query on that pair.
 */
package com.selrilin.auditoria.dao.impl;

import com.selrilin.auditoria.dao.DiccionarioDao;
import com.selrilin.auditoria.domain.Diccionario;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

@SuppressWarnings("unchecked")
public class DiccionarioDaoImpl extends HibernateDaoSupport implements DiccionarioDao {

	@Override
	public List<Diccionario> buscarPorClase(String clase) {
		// Entries of one class, sorted by attribute name.
		return (List<Diccionario>) getHibernateTemplate().find("from Diccionario where clase = ? order by atributo", clase);
	}

	@Override
	public List<Diccionario> buscarPorAtributo(String atributo) {
		// Entries with this attribute name in any class, sorted by class.
		return (List<Diccionario>) getHibernateTemplate().find("from Diccionario where atributo = ? order by clase", atributo);
	}

	@Override
	public Diccionario buscarPorClaseAtributo(String clase, String atributo) {
		// Delegates to the list query and keeps its first row, or null when none match. With
		// duplicate pairs, which row comes first is not fixed because that query has no order by.
		List<Diccionario> diccionarios = buscarPorClaseAtributoList(clase, atributo);
		return diccionarios.isEmpty() ? null : diccionarios.get(0);
	}

	@Override
	public List<Diccionario> buscarPorClaseAtributoList(String clase, String atributo) {
		return (List<Diccionario>) getHibernateTemplate().find("from Diccionario where clase = ? and atributo = ?", clase, atributo);
	}

	@Override
	public List<Diccionario> buscarTodos() {
		// Sorted by class, then attribute, so the entries of each class are grouped together.
		return (List<Diccionario>) getHibernateTemplate().find("from Diccionario order by clase, atributo");
	}

	@Override
	public boolean existe(String clase, String atributo) {
		// count(*) always yields exactly one Long row, so get(0) is safe to call. Any count above
		// zero, duplicates included, means the pair exists.
		return ((Long) getHibernateTemplate().find("select count(*) from Diccionario where clase = ? and atributo = ?", clase, atributo).get(0)) > 0;
	}

	@Override
	public void agregar(Diccionario diccionario) {
		getHibernateTemplate().save(diccionario);
	}

	@Override
	public void modificar(Diccionario diccionario) {
		getHibernateTemplate().update(diccionario);
	}

	@Override
	public void eliminar(Diccionario diccionario) {
		getHibernateTemplate().delete(diccionario);
	}

}
