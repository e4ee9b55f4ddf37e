package com.selrilin.net;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;

/**
 * Obtiene la direccion MAC de una IP en Linux
 */
public class LinuxMacAddressUtil {

	private static final String TABLA_ARP = "/proc/net/arp";

	/**
	 * @param ip direccion IP
	 * @return la MAC de la tabla ARP, o la de la interfaz local que tiene la IP; null si no se conoce
	 */
	public static String getMacAddress(String ip) {
		if (ip == null) {
			return null;
		}
		try {
			BufferedReader reader = new BufferedReader(new FileReader(TABLA_ARP));
			try {
				String linea;
				while ((linea = reader.readLine()) != null) {
					String[] columnas = linea.trim().split("\\s+");
					// The columns are IP address, HW type, Flags, HW address, so index 3 is the
					// MAC. The header line's first column is not an address.
					if (columnas.length > 3 && columnas[0].equals(ip)) {
						return columnas[3];
					}
				}
			} finally {
				reader.close();
			}
			// Reached only when the ARP table has no entry for ip, e.g. an address of this
			// machine.
			NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
			byte[] mac = ni == null ? null : ni.getHardwareAddress();
			if (mac != null && mac.length > 0) {
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) {
						sb.append(':');
					}
					// Each byte becomes two hex digits, negatives included: -1 gives "ff".
					sb.append(String.format("%02x", b));
				}
				return sb.toString();
			}
		} catch (IOException e) {
			// Any IOException, including a missing table, ends the lookup with null.
			System.out.println("No se pudo obtener la MAC de " + ip + ": " + e.getMessage());
		}
		return null;
	}

}
