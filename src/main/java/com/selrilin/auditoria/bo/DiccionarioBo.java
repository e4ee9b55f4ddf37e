/*
 * Declares the service contract for Diccionario records, looked up by class and attribute names.
 * Its three write operations declare the checked BussinessError, so callers must handle it or pass
 * it on.
 */
package com.selrilin.auditoria.bo;

import com.selrilin.auditoria.domain.Diccionario;
import com.selrilin.bussiness.BussinessError;

import java.util.HashMap;
import java.util.List;

public interface DiccionarioBo {

	List<Diccionario> buscarPorClaseAtributoList(String clase, String atributo);
	
	Diccionario buscarPorClaseAtributo(String clase, String atributo);

	void modificarDiccionario(Diccionario diccionario) throws BussinessError;
	
	void eliminarDiccionario(Diccionario diccionario) throws BussinessError;

	void agregarDiccionario(Diccionario diccionario) throws BussinessError;

	/**
	 * Takes any data object and returns a String-keyed map of Diccionario entries; the key format
	 * is left to implementations.
	 */
	HashMap<String, Diccionario> getDiccionarioMap(Object data);

	void clearCache();

	void cleanCache(String objectClassName);

	List<Diccionario> buscarTodos();

	List<Diccionario> buscarPorClase(String clase);

	List<Diccionario> buscarPorAtributo(String atributo);
	
}
