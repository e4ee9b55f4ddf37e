package com.selrilin.utilidades;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Utilidades generales
 */
public class Utilidades {

	/**
	 * @param name nombre de la variable de entorno (env-entry) de la aplicacion web
	 * @return su valor, o null si no esta definida
	 */
	public static String getContextVariable(String name) {
		try {
			// Non-string entries go through String.valueOf, e.g. Integer 5 becomes "5". A new
			// InitialContext is made on every call.
			return String.valueOf(new InitialContext().lookup("java:comp/env/" + name));
		} catch (NamingException e) {
			System.out.println("No se encontro la variable de contexto " + name + ": " + e.getMessage());
			return null;
		}
	}

}
