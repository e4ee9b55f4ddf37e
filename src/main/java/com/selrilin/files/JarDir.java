package com.selrilin.files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Lectura de los jars de un directorio
 */
public class JarDir {

	/**
	 * @param dir directorio con los jars
	 * @param prefix prefijo de las entradas buscadas
	 * @return los nombres de las entradas de todos los jars del directorio que empiezan con el prefijo
	 */
	public static String[] getAllJarEntries(String dir, String prefix) {
		List<String> entradas = new ArrayList<String>();
		// null when dir is missing or not a directory. The result is then an empty array.
		File[] jars = new File(dir).listFiles();
		if (jars != null) {
			for (File jar : jars) {
				if (!jar.getName().endsWith(".jar")) {
					continue;
				}
				try {
					JarFile jarFile = new JarFile(jar);
					try {
						Enumeration<JarEntry> entries = jarFile.entries();
						while (entries.hasMoreElements()) {
							String nombre = entries.nextElement().getName();
							// Jar entry names use '/', so the prefix must too, e.g.
							// "com/selrilin/".
							if (nombre.startsWith(prefix)) {
								entradas.add(nombre);
							}
						}
					} finally {
						jarFile.close();
					}
				} catch (IOException e) {
					// An unreadable jar is skipped, and the remaining jars are still read.
					e.printStackTrace();
				}
			}
		}
		return entradas.toArray(new String[entradas.size()]);
	}

}
