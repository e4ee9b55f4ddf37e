package com.selrilin.bussiness;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase base de los objetos de negocio: acumula los errores de negocio
 * y los lanza juntos en un BussinessError.
 */
public class BussinessObject {

	private List<String[]> errores = new ArrayList<String[]>();

	/**
	 * Agrega un error de negocio
	 * 
	 * @param key llave del error
	 * @param message mensaje del error
	 */
	public void addError(String key, String message) {
		errores.add(new String[] { key, message });
	}

	/**
	 * Lanza un BussinessError con los errores acumulados y los limpia
	 * 
	 * @throws BussinessError
	 */
	public void throwBussinessError() throws BussinessError {
		// Thrown even when no error was added.
		BussinessError be = new BussinessError(errores);
		// A new list instead of clear(), so the thrown error keeps its errors while this object
		// starts over.
		errores = new ArrayList<String[]>();
		throw be;
	}

}
