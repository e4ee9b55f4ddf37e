package com.selrilin.auditoria.web.bundles;

import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

/**
 * Recurso bundle propio del sistema
 * 
 */
public class Bundle {

	public static final String PISTAS_AUDITORIA_BUNDLES_RESOURCES = "com.selrilin.auditoria.web.bundles.recursos";

	/**
	 * Recurso bundle del archivo properties de auditoria
	 */
	private final static PropertyResourceBundle rcs = (PropertyResourceBundle) ResourceBundle
			.getBundle(PISTAS_AUDITORIA_BUNDLES_RESOURCES);

	/**
	 * Este metodo obtiene el texto del bundle de recursos properties
	 * 
	 * @param llave de la propiedad a obtener
	 * @return valor de la propiedad
	 */
	public static String getEtiqueta(String llave) {
		// A missing key returns the key in question marks, for example "?titulo?".
		String rtn = "?" + llave + "?";
		try {
			rtn = rcs.getString(llave);
		} catch (MissingResourceException mre) {
			System.out.println(mre.getMessage());
		}
		return rtn;
	}

	/**
	 * Este metodo obtiene el texto del bundle de recursos properties y reemplaza
	 * los parametros {0}{1}{2}...{n} por los valores recibidos.
	 * 
	 * @param key llave de la propiedad a obtener
	 * @param parametros valores a reemplazar en el texto
	 * @return valor de la propiedad con los parametros reemplazados
	 */
	public static String getEtiqueta(String key, String... parametros) {
		String rtn;

		try {
			rtn = rcs.getString(key);
		} catch (MissingResourceException mre) {
			rtn = "?" + key + "?";
		}

		if (parametros != null && parametros.length > 0) {
			for (int i = 0; i < parametros.length; i++) {
				// Braces are escaped for the regex, and the value is quoted so "$" and "\" stay
				// literal.
				String replaceKey = "\\{" + i + "\\}";
				rtn = rtn.replaceAll(replaceKey, Matcher.quoteReplacement(parametros[i]));
			}
		}
		// Placeholders with no matching parameter are removed. For example, "{0}-{1}" with ("a")
		// gives "a-".
		rtn = rtn.replaceAll("\\{\\d+\\}", "");
		return rtn;
	}
}
