/*
 * Declares access to dictionary entries keyed by class and attribute name: lookups by either or
 * both, a full listing, an existence check, and save, update and delete.
 */
package com.selrilin.auditoria.dao;

import com.selrilin.auditoria.domain.Diccionario;

import java.util.List;

public interface DiccionarioDao {

	List<Diccionario> buscarPorClase(String clase);

	List<Diccionario> buscarPorAtributo(String atributo);

	Diccionario buscarPorClaseAtributo(String clase, String atributo);

	List<Diccionario> buscarPorClaseAtributoList(String clase, String atributo);

	List<Diccionario> buscarTodos();

	boolean existe(String clase, String atributo);

	void agregar(Diccionario diccionario);

	void modificar(Diccionario diccionario);

	void eliminar(Diccionario diccionario);

}
