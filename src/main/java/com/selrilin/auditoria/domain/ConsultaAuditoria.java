package com.selrilin.auditoria.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Consulta de auditoria: las clases, sus atributos y las acciones que se quieren ver en las pistas
 */
public class ConsultaAuditoria extends Auditable {

	private long id;
	private int codigo;
	private String identificacion;
	private String descripcion;
	private boolean agregar;
	private boolean modificar;
	private boolean eliminar;
	/**
	 * Starts empty, so a new consulta can take classes before the setter is called.
	 */
	private List<ConsultaAuditoriaClase> clases = new ArrayList<ConsultaAuditoriaClase>();

	/**
	 * @return las acciones (agregar, modificar, eliminar) seleccionadas
	 */
	public List<String> getAcciones() {
		// The order is always agregar, modificar, eliminar. With no flag set, the list is empty,
		// not null.
		List<String> acciones = new ArrayList<String>();
		if (agregar) {
			acciones.add(Auditoria.TIPO_ACCION_AGREGAR);
		}
		if (modificar) {
			acciones.add(Auditoria.TIPO_ACCION_MODIFICAR);
		}
		if (eliminar) {
			acciones.add(Auditoria.TIPO_ACCION_ELIMINAR);
		}
		return acciones;
	}

	/**
	 * @param clase nombre de la clase
	 * @return los atributos de la clase en la consulta, o null si la clase no esta en ella
	 */
	public List<ConsultaAuditoriaAtributo> getAtributos(String clase) {
		for (ConsultaAuditoriaClase consultaClase : clases) {
			// The match is exact and case-sensitive, and the first matching class wins. Every
			// class must have a non-null name.
			if (consultaClase.getClase().equals(clase)) {
				return consultaClase.getAtributos();
			}
		}
		// null means the class is not in the consulta. An empty list means it is there with no
		// attributes.
		return null;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public String getIdentificacion() {
		return identificacion;
	}

	public void setIdentificacion(String identificacion) {
		this.identificacion = identificacion;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public boolean getAgregar() {
		return agregar;
	}

	public void setAgregar(boolean agregar) {
		this.agregar = agregar;
	}

	public boolean getModificar() {
		return modificar;
	}

	public void setModificar(boolean modificar) {
		this.modificar = modificar;
	}

	public boolean getEliminar() {
		return eliminar;
	}

	public void setEliminar(boolean eliminar) {
		this.eliminar = eliminar;
	}

	public List<ConsultaAuditoriaClase> getClases() {
		return clases;
	}

	public void setClases(List<ConsultaAuditoriaClase> clases) {
		this.clases = clases;
	}

}
