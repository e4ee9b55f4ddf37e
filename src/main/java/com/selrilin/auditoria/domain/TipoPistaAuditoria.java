package com.selrilin.auditoria.domain;

/**
 * Detalle de un tipo de pista: la pagina y el metodo BO que lo identifican
 */
public class TipoPistaAuditoria extends Auditable {

	private long id;
	/**
	 * AuditoriaDaoImpl compares this with the uri of a pista.
	 */
	private String pagina;
	/**
	 * Compared with the claseBo of a pista. It holds class and method, e.g.
	 * com.selrilin.auditoria.bo.TipoPistaBo.agregar.
	 */
	private String bo;
	private TipoPista tipoPista;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPagina() {
		return pagina;
	}

	public void setPagina(String pagina) {
		this.pagina = pagina;
	}

	public String getBo() {
		return bo;
	}

	public void setBo(String bo) {
		this.bo = bo;
	}

	public TipoPista getTipoPista() {
		return tipoPista;
	}

	public void setTipoPista(TipoPista tipoPista) {
		this.tipoPista = tipoPista;
	}

}
