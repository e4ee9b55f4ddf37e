/*
 * Holds one audit record: who acted (usuario), when (fecha, fechaFin), from where (ip, mac, uri),
 * and the list of AuditoriaObject snapshots captured for it. The two lookup methods walk that list
 * in order and return the first entry that matches both a tipoData and a claseObjeto.
 * getLocalizacion and getClienteId read each entry's raw JSON text for a fixed set of key names
 * and keep a number only when it reaches a minimum size. Equality and hash depend only on id, so
 * two records with the same id are equal whatever their other fields hold.
 */
package com.selrilin.auditoria.domain;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Mantiene el seguimiento de cambios realizados sobre objetos auditables
 */
public class Auditoria extends Auditable{

	public static final String TIPO_ACCION_AGREGAR	= "agregar";
	public static final String TIPO_ACCION_MODIFICAR	= "modificar";
	public static final String TIPO_ACCION_ELIMINAR		= "eliminar";
	
	private long id;
	
	private Date fecha;
	
	private Date fechaFin;
	
	private UsuarioAuditoria usuario;
	
	private String ip;
	
	private String mac;
	
	private String uri;
	
	private String claseBo;
	
	/**
	 * Starts empty rather than null, so the lookups and scans can iterate a fresh record.
	 */
	private List<AuditoriaObject> auditoriaObjects = new ArrayList<AuditoriaObject>();
	
	public Auditoria() {
		// usuario starts as an empty UsuarioAuditoria, so getUsuario does not return null until a
		// setter replaces it.
		usuario = new UsuarioAuditoria();
	}
	
	/**
	 * Returns the first TIPO_DATA_MODIFICADA entry whose claseObjeto equals className, or null if
	 * none does; later matches of the same class are ignored, and className must not be null
	 * because equals is called on it.
	 */
	public AuditoriaObject buscarObjetoModificado(String className){
        AuditoriaObject rtn = null;
        for(AuditoriaObject object : auditoriaObjects){
            if(object.getTipoData() == AuditoriaObject.TIPO_DATA_MODIFICADA && className.equals(object.getClaseObjeto())){
                rtn = object;
                break;
            }
        }
		return rtn;
	}

	/**
	 * Same walk as buscarObjetoModificado, but matching TIPO_DATA_ORIGINAL entries.
	 */
	public AuditoriaObject buscarObjetoOriginal(String className){
        AuditoriaObject rtn = null;
        for(AuditoriaObject object : auditoriaObjects){
            if(object.getTipoData() == AuditoriaObject.TIPO_DATA_ORIGINAL && className.equals(object.getClaseObjeto())){
                rtn = object;
                break;
            }
        }
        return rtn;
	}
	
	public String getClaseBo() {
		return claseBo;
	}

	public void setClaseBo(String claseBo) {
		this.claseBo = claseBo;
	}

	public Date getFecha() {
		return fecha;
	}
	
	/**
	 * Formats only the time of fecha on a 12-hour clock with an AM/PM marker, so 14:05:09 gives
	 * "02:05:09" plus the marker; a null fecha gives "".
	 */
	public String getHora(){
	    String hora = "";
	    if(fecha != null){
	        hora = new SimpleDateFormat("hh:mm:ss aa").format(getFecha());
	    }
	    return hora;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip_p) {
		ip = ip_p;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac_p) {
		mac = mac_p;
	}
	
	public String getTerminal(){
		// A null ip or mac shows up as the text "null".
		return getIp() + " - MAC: " + getMac();
	}

	public UsuarioAuditoria getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioAuditoria usuario_p) {
		usuario = usuario_p;
	}
	
	public void setUsuario(Long id){
		// Replaces the current usuario with a new one built from the id alone.
		usuario = new UsuarioAuditoria(id);
	}

	/**
	 * @return  the auditoriaObjects
	 */
	public List<AuditoriaObject> getAuditoriaObjects() {
		return auditoriaObjects;
	}

	/**
	 * @param auditoriaObjects the auditoriaObjects to set
	 */
	public void setAuditoriaObjects(List<AuditoriaObject> auditoriaObjects) {
		this.auditoriaObjects = auditoriaObjects;
	}

	public Date getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
	
	public Long getLocalizacion(){
		// For each entry, keys are tried in this order, not in the order they appear in the JSON.
		String lista = "localizacion,nuLocalizacion,numeroLocalizacion,numLocalizacion,codLocaliza,servicio,codigoServicio,lpLocalAnterior,nuLocalNueva,agenPueLoca,id";
		Long localizacion = null;
		// se recorren los objetos hasta encontrar una localizacion valida
		objetos:
		for(AuditoriaObject object : auditoriaObjects){
			String json = object.getJsonData();
			for(String atributo : lista.split(",")){
				// The key must be quoted and followed directly by a colon, so "id" does not match
				// inside "idCliente", and a space before the colon prevents any match.
				String column = "\"" + atributo + "\":";
				int idx1 = json.indexOf(column);
				if(idx1 > -1){
					// The value runs to the next comma, or to the end of the text; quotes and
					// closing braces are then removed. For example, {"localizacion":12345678901}
					// leaves "12345678901}", which becomes 12345678901.
					int idx2 = json.indexOf(",",idx1);
					if(idx2 == -1){
						idx2 = json.length();
					}
					if(idx2 > -1){
						String xLocalizacion = json.substring(idx1+column.length(), idx2).trim();
						xLocalizacion = xLocalizacion.replaceAll("\"", "");
						xLocalizacion = xLocalizacion.replaceAll("\\}", "");
						try{
							localizacion = Long.valueOf(xLocalizacion);
						}catch(Exception e){
							// Text or empty values that do not parse move on to the next key.
							continue;
						}
						// The first value of at least 10000000000 ends both loops at once; a
						// smaller value is only kept until a later candidate overwrites it.
						if(localizacion >= 10000000000L){
							break objetos;
						}
					}
				}
			}
		}
		// Discards a small value left over from the last candidate, so the result is either the
		// first qualifying value or null, which is also the result for an empty list. Every
		// entry's jsonData must be non-null.
		if(localizacion != null && localizacion < 10000000000L){
			localizacion = null;
		}
		return localizacion;
	}
	
	public Long getClienteId(){
		// Same scan as getLocalizacion, with client keys and a lower limit of 1000000000. For
		// example, {"codigo":42,"id":9876543210} parses 42, which is below the limit, then moves
		// on to "id" and returns 9876543210.
		String lista = "numAbonado,cliente,idCliente,abonado,nuAbonado,codigoCliente,codigoAbonado,abonadoCircuito,idAbonado,numeroAbonado,abonadoSeccion,codigo,id";
		Long clienteId = null;
		// se recorren los objetos hasta encontrar un cliente valido
		objetos:
		for(AuditoriaObject object : auditoriaObjects){
			String json = object.getJsonData();
			for(String atributo : lista.split(",")){
				String column = "\"" + atributo + "\":";
				int idx1 = json.indexOf(column);
				if(idx1 > -1){
					int idx2 = json.indexOf(",",idx1);
					if(idx2 == -1){
						idx2 = json.length();
					}
					if(idx2 > -1){
						String xCliente = json.substring(idx1+column.length(), idx2).trim();
						xCliente = xCliente.replaceAll("\"", "");
						xCliente = xCliente.replaceAll("\\}", "");
						try{
							clienteId = Long.valueOf(xCliente);
						}catch(Exception e){
							continue;
						}
						if(clienteId >= 1000000000L){
							break objetos;
						}
					}
				}
			}
		}
		if(clienteId != null && clienteId < 1000000000L){
			clienteId = null;
		}
		return clienteId;
	}

	@Override
	public String getString() {
		return id + " - (Auditoria)";
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// Folds the 64-bit id into an int, using the only field that equals compares.
		result = PRIME * result + (int) (id ^ (id >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact class, so an instance of a subclass never equals an Auditoria.
		if (getClass() != obj.getClass())
			return false;
		final Auditoria other = (Auditoria) obj;
		if (id != other.id)
			return false;
		return true;
	}

	
}
