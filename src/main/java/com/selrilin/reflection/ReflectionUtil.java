package com.selrilin.reflection;

import java.lang.reflect.Method;

/**
 * Utilidades de reflexion
 */
public class ReflectionUtil {

	/**
	 * Obtiene el valor de un atributo por medio de su getter
	 * 
	 * @return el valor del atributo, o null si el objeto no tiene getter para el
	 */
	public static Object getAttributeValue(Object obj, String attribute) throws Exception {
		// "nombre" becomes getNombre. attribute must not be empty, and is-prefixed boolean getters
		// are not found.
		String nombre = attribute.substring(0, 1).toUpperCase() + attribute.substring(1);
		Method method;
		try {
			method = obj.getClass().getMethod("get" + nombre);
		} catch (NoSuchMethodException e) {
			return null;
		}
		return method.invoke(obj);
	}

}
