/*
 * One object captured in an audit record: its class name, DAO class name, action and capture time,
 * with the object itself kept as JSON text in jsonData. tipoData says whether the snapshot is the
 * state before the change (TIPO_DATA_ORIGINAL) or after it (TIPO_DATA_MODIFICADA); the Auditoria
 * lookups filter on it. idAuditoria keeps the owning record's id as a plain number, and
 * refAuditoriaObject can point at a counterpart entry to compare against.
 */
package com.selrilin.auditoria.domain;

import com.selrilin.auditoria.util.FlexJsonDateFactory;

import flexjson.JSONDeserializer;

import java.util.Date;

/**
 * Objetos que pueden ser registrados en la funcion de LOG
 */
public class AuditoriaObject extends Auditable{
	
	/**
	 * Auditoria compares these with ==; a new object has tipoData 0, so it matches neither.
	 */
	public static final int TIPO_DATA_ORIGINAL = 1;
	public static final int TIPO_DATA_MODIFICADA = 2;

	private long id;
	
	private Date fecha;
	
	private String	claseObjeto;
	
	private String	claseDao;
	
	private String accion;
	// usa los mismos tipos de datos anteriores donde indica la modificacion que se presento
	private int	tipoData; 
	
	private String jsonData;
	
	private long idAuditoria;
	
	private AuditoriaObject refAuditoriaObject; //para colocar referencias para comparacion de los objetos

	/**
	 * Each call builds a new deserializer, registers FlexJsonDateFactory for Date values and
	 * parses jsonData, so the result is a fresh object graph and changes to it never reach
	 * jsonData.
	 */
	public Object getAuditoriaObject(){
	    JSONDeserializer<Object> jsondes = new JSONDeserializer<Object>();
	    jsondes.use(Date.class, new FlexJsonDateFactory());
	    return jsondes.deserialize(jsonData);
	}
	
	public String getAccion() {
		return accion;
	}

	public void setAccion(String accion) {
		this.accion = accion;
	}

	public String getClaseDao() {
		return claseDao;
	}

	public void setClaseDao(String claseDao) {
		this.claseDao = claseDao;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getJsonData() {
		return jsonData;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	public int getTipoData() {
		return tipoData;
	}

	public void setTipoData(int tipoData) {
		this.tipoData = tipoData;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha_p) {
		fecha = fecha_p;
	}

	public String getClaseObjeto() {
		return claseObjeto;
	}

	public void setClaseObjeto(String claseObjeto) {
		this.claseObjeto = claseObjeto;
	}

	public long getIdAuditoria() {
		return idAuditoria;
	}

	public void setIdAuditoria(long idAuditoria) {
		this.idAuditoria = idAuditoria;
	}

    public AuditoriaObject getRefAuditoriaObject() {
        return refAuditoriaObject;
    }

    public void setRefAuditoriaObject(AuditoriaObject refAuditoriaObject) {
        this.refAuditoriaObject = refAuditoriaObject;
    }

    @Override
    public String getString() {
        // Identifies the entry by id alone.
        return id + " - (AuditoriaObject)";
    }

}
