/*
 * JSF controller for browsing audit trails: it holds the search filters, runs one of two kinds of
 * search through AuditoriaBo, and builds a per-attribute before/after detail of a selected record.
 * A search method first validates the filter fields, then copies the dates and user into the *Aux
 * fields, fetches the Auditoria list and decorates it for display. verDetalle reads the row chosen
 * in the bound data table and deserializes each stored JSON snapshot. It then labels every
 * attribute via DiccionarioBo and puts the rows in the session map. Pop-up open/close methods move
 * selections between this controller and other controllers through JSF value bindings.
 */
package com.selrilin.auditoria.web.controller;

import com.selrilin.auditoria.aop.AuditoriaAdvice;
import com.selrilin.auditoria.bo.AuditoriaBo;
import com.selrilin.auditoria.bo.ConsultaAuditoriaBo;
import com.selrilin.auditoria.bo.DiccionarioBo;
import com.selrilin.auditoria.bo.TipoPistaBo;
import com.selrilin.auditoria.domain.Auditable;
import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.auditoria.domain.AuditoriaObject;
import com.selrilin.auditoria.domain.ConsultaAuditoria;
import com.selrilin.auditoria.domain.DetallePista;
import com.selrilin.auditoria.domain.Diccionario;
import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.domain.UsuarioAuditoria;
import com.selrilin.auditoria.util.FlexJsonDateFactory;
import com.selrilin.auditoria.web.bundles.Bundle;
import com.selrilin.auditoria.web.decorator.AuditoriaDecorator;
import com.selrilin.jsf.AbstractFacesController;
import com.selrilin.reflection.ReflectionUtil;

import flexjson.JSONDeserializer;
import flexjson.JSONException;
import flexjson.JSONSerializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;

public class AuditoriaController extends AbstractFacesController {
	/**
	 * Business objects set from outside through the setters at the end of the class; every search
	 * and lookup goes through them, so they must be set before any action method runs.
	 */
	private AuditoriaBo auditoriaBo;
	private TipoPistaBo tipoPistaBo;
	private ConsultaAuditoriaBo consultaAuditoriaBo;
    private DiccionarioBo diccionarioBo;
	
	private Long idConsulta;
	private Date fechaInicio;
	private Date fechaFin;
	private Integer codigoConsulta;
	private String nombreConsulta;
    private Long usuario;
    /**
     * Copies of fechaInicio, fechaFin and usuario taken only after validation succeeds and before
     * the search runs. Later edits to the form fields do not change them.
     */
    private Date fechaInicioAux;
    private Date fechaFinAux;
    private Long usuarioAux;
    /**
     * Cleared at the start of each validation. validarConsultaTransaccion then fills it from
     * tipoTransaccion, replacing any value left by closePopUpTipos.
     */
    private TipoPista tipoPista;
	/**
	 * Either "porTransaccion" or "porConsultaAuditoria", set by the search last run and read by
	 * regresar to choose the navigation outcome.
	 */
	private String tipoConsultaActiva;
	private Integer tipoTransaccion;
	private ConsultaAuditoria consultaAuditoria;
	private String nombreTipoTransaccion;
	private String nombreUsuario;
	private Auditoria auditoria;
	/**
	 * False after consultaTransaccion, true after consultaDinamica. reiniciarFiltro resets it to
	 * false.
	 */
	private boolean transaccion;
	
	private DetallePista detalle;
	private List<Auditoria> auditoriaList;
	private List<AuditoriaDecorator> auditoriaDecoratorList;
	
	/**
	 * Bound table whose current row verDetalle reads with getRowData to know which audit record
	 * was clicked.
	 */
	private HtmlDataTable auditoriaDataTable;
	
	/**
	 * Sets up the default filter (last month up to now) and empty lists, so the page can render
	 * before any search.
	 */
	public AuditoriaController(){
		// Inicializar parametros
		
		reiniciarFiltro();
	}
	
	/**
	 * Builds a new serializer on each call, leaving out the "cloneCopy" and "string" properties of
	 * the serialized object. formatValue uses it when a value's text form is not usable for
	 * display.
	 */
	private JSONSerializer getSerializer() {
		JSONSerializer serializer = new JSONSerializer();
		// Excluir atributos
		ArrayList<String> excludes = new ArrayList<String>();
		excludes.add("cloneCopy");
		excludes.add("string");
		serializer.setExcludes(excludes);

		return serializer;
	}
	
	/**
	 * Registers FlexJsonDateFactory for Date so that Date fields in stored snapshots come back as
	 * Date objects when verDetalle deserializes them.
	 */
	private JSONDeserializer<Object> getDeserializer() {
		JSONDeserializer<Object> jsondes = new JSONDeserializer<Object>();
		jsondes.use(Date.class, new FlexJsonDateFactory());
		return jsondes;
	}
	
	/**
	 * Search by trail type. The result list is replaced before validation, so a failed validation
	 * shows an empty table. Returns "error" when validation fails or the search throws, and
	 * "success" otherwise, including when nothing is found; in that case only a message is added.
	 */
	public String consultaTransaccion(){
		transaccion = false;
		auditoriaDecoratorList = new ArrayList<AuditoriaDecorator>();
		tipoConsultaActiva = "porTransaccion";
		
		String respuesta = "error";
		if(validarConsultaTransaccion()) {
			fechaFinAux = fechaFin;
			fechaInicioAux = fechaInicio;
			usuarioAux = usuario;
			
			try {
				// tipoPista was resolved during validation and may be null when no type code above
				// zero was entered.
				auditoriaList = auditoriaBo.buscarPorTransaccion(tipoPista, fechaInicio, fechaFin, usuario);
				auditoriaDecoratorList = auditoriaBo.decorarAuditoria(auditoriaList);
				
				if(auditoriaDecoratorList.isEmpty()) {
					addError(null,Bundle.getEtiqueta("noHayRegistros"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				addError(null, Bundle.getEtiqueta("error") + e.getMessage());
				return respuesta;
			}		
			
			respuesta = "success";
		}
		
		return respuesta;
	}
	
	/**
	 * Search by stored audit query, built the same way as consultaTransaccion but marking
	 * transaccion as true.
	 */
	public String consultaDinamica(){
		transaccion = true;
		auditoriaDecoratorList = new ArrayList<AuditoriaDecorator>();

		tipoConsultaActiva = "porConsultaAuditoria";
		
		String respuesta = "error";
		
		if(validarConsultaDinamica()) {
			fechaFinAux = fechaFin;
			fechaInicioAux = fechaInicio;
			usuarioAux = usuario;
			
			try {
				// The Integer code is widened to Long, and a null code stays null. A code of 0
				// skips the lookup in validation but is still passed here as 0L.
				Long codConsulta = null;
				if(codigoConsulta!=null) {codConsulta=codigoConsulta.longValue();}
				auditoriaList = auditoriaBo.buscarPorConsulta(codConsulta, fechaInicio, fechaFin, usuario);
				auditoriaDecoratorList = auditoriaBo.decorarAuditoria(auditoriaList);
				
				if(auditoriaDecoratorList.isEmpty()) {
					addError(null,Bundle.getEtiqueta("noHayRegistros"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				addError(null, Bundle.getEtiqueta("error") + e.getMessage());
				return respuesta;
			}
			
			respuesta = "success";
		}
		
		return respuesta;
	}

	/**
	 * Every check runs, so all field errors are reported together rather than stopping at the
	 * first. The date order check runs only when both dates are present and the end is not after
	 * now. For example, start 10 May and end 5 May fails with fechaInicioMenorFechaFin.
	 */
	private boolean validarConsultaTransaccion() {
		boolean correcto = true;
		
		if (fechaInicio == null || fechaInicio.toString().trim().equals("")) {
			addError(getPropertyFieldName("fechaInicio"),
					Bundle.getEtiqueta("fechaInicioRequerida"));
			correcto = false;
		}

		if (fechaFin == null || fechaFin.toString().trim().equals("")) {
			addError(getPropertyFieldName("fechaFin"),
					Bundle.getEtiqueta("fechaFinRequerida"));
			correcto = false;
		}
		else{
			Date now = new Date();
			
			if(fechaFin.after(now)){
				addError(getPropertyFieldName("fechaFin"),
						Bundle.getEtiqueta("fechaFinNoPosteriorFechaActual"));
				correcto = false;
			}
		}

		if (correcto) {
			if (fechaInicio.compareTo(fechaFin) > 0) {
				addError(getPropertyFieldName("fechaInicio"),
						Bundle.getEtiqueta("fechaInicioMenorFechaFin"));
				correcto = false;
			}
		}

		consultaAuditoria = null;
		tipoPista = null;
		// A null code or one of zero or less means no type filter, and tipoPista stays null.
		if(tipoTransaccion != null && tipoTransaccion.intValue() > 0) {
			tipoPista = tipoPistaBo.getTiposPista(tipoTransaccion);
			
			if(tipoPista == null) {
				addError(getPropertyFieldName("tipoTransaccion"),
						Bundle.getEtiqueta("tipoDatoNoExiste"));
				correcto = false;
			}
		}
		
		return correcto;
	}
	
	/**
	 * Same date rules as validarConsultaTransaccion. The query code is checked instead of the
	 * trail type, and an unknown code is reported against the tipoTransaccion form field.
	 */
	private boolean validarConsultaDinamica() {
		boolean correcto = true;
		
		if (fechaInicio == null || fechaInicio.toString().trim().equals("")) {
			addError(getPropertyFieldName("fechaInicio"),
					Bundle.getEtiqueta("fechaInicioRequerida"));
			correcto = false;
		}

		if (fechaFin == null || fechaFin.toString().trim().equals("")) {
			addError(getPropertyFieldName("fechaFin"),
					Bundle.getEtiqueta("fechaFinRequerida"));
			correcto = false;
		}
		else{
			Date now = new Date();
			
			if(fechaFin.after(now)){
				addError(getPropertyFieldName("fechaFin"),
						Bundle.getEtiqueta("fechaFinNoPosteriorFechaActual"));
				correcto = false;
			}
		}

		if (correcto) {
			if (fechaInicio.compareTo(fechaFin) > 0) {
				addError(getPropertyFieldName("fechaInicio"),
						Bundle.getEtiqueta("fechaInicioMenorFechaFin"));
				correcto = false;
			}
		}
		
		consultaAuditoria = null;
		tipoPista = null;
		if(codigoConsulta != null) {
			if(codigoConsulta != 0) {
				consultaAuditoria = consultaAuditoriaBo.buscarPorCodigo(codigoConsulta);
				
				if(consultaAuditoria == null) {
					addError(getPropertyFieldName("tipoTransaccion"),
							Bundle.getEtiqueta("codigoConsultaNoExiste"));
					correcto = false;
				}
			}
		}

		return correcto;
	}
	
	public List getDetalle2() {
		ArrayList detalle = new ArrayList();
		return detalle;
	}
	
	/**
	 * Turns one attribute value into display text. Null input and a null dictionary format both
	 * give "". When AuditoriaAdvice.isDomainObject accepts the formatted text, the object's own
	 * text (getString for Auditable, toString otherwise) is used, falling back to JSON if that
	 * text is also accepted.
	 */
	private String formatValue(Diccionario diccionario, Object ovalue) {
		if(ovalue == null) {
			return "";
		}
		
		String formatedValue = diccionario.getFormatedValue(ovalue); 
		
		if(formatedValue == null) {
			return "";
		}
		
		if(AuditoriaAdvice.isDomainObject(formatedValue)) {
			if(ovalue instanceof Auditable) {
				String value = ((Auditable) ovalue).getString(); 
				if(AuditoriaAdvice.isDomainObject(value)) {
					value = getSerializer().serialize(ovalue);
				}
				
				return value;
			}
			else {
				String value = ovalue.toString();
				if(AuditoriaAdvice.isDomainObject(value)) {
					value = getSerializer().serialize(ovalue);
				}
				
				return value;
			}		
		}		
		else {
			// When the dictionary description names a related class and attribute, it is split at
			// the last dot. For example, "a.b.Cliente.nombre" gives class "a.b.Cliente" and
			// attribute "nombre". The value is used as the key to load that object, and " - " plus
			// the attribute's value is appended.
			if(AuditoriaAdvice.isDomain(diccionario.getDescripcion())) {
				String descripcion = diccionario.getDescripcion();
				int idx = descripcion.lastIndexOf(".");
				String clase = descripcion.substring(0, idx);
				String attr = descripcion.substring(idx+1);
						
				try {
					Class<?> clazz = Class.forName(clase);
					Object relObj = auditoriaBo.buscaObjeto(clazz, (Serializable) ovalue);
					if(relObj != null) {
						formatedValue += " - " + ReflectionUtil.getAttributeValue(relObj, attr);
					}
				} catch (Exception e) {
					System.err.println(e.getMessage() + Bundle.getEtiqueta("diccionario.errorDescripcion", clase, diccionario.getClase(), diccionario.getAtributo()));
					formatedValue += Bundle.getEtiqueta("diccionario.formatedValue", descripcion);
				}
			}
		}
		
		return formatedValue;		
	}
	
	public DetallePista getDetalle() {
		return detalle;
	}

	public void setDetalle(DetallePista detalle) {
		this.detalle = detalle;
	}

	public Date getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Date fechaHasta) {
		this.fechaFin = fechaHasta;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Date fechaDesde) {
		this.fechaInicio = fechaDesde;
	}

	public List<Auditoria> getPistas() {
		return auditoriaList;
	}

	public void setPistas(List<Auditoria> pistas) {
		this.auditoriaList = pistas;
	}

	public List<AuditoriaDecorator> getAuditoriaDecoratorList() {
		return auditoriaDecoratorList;
	}

	public void setAuditoriaDecoratorList(
			List<AuditoriaDecorator> auditoriaDecoratorList) {
		this.auditoriaDecoratorList = auditoriaDecoratorList;
	}

	public boolean isTransaccion() {
		return transaccion;
	}

	public void setTransaccion(boolean consultaDinamica) {
		this.transaccion = consultaDinamica;
	}

	/**
	 * Any value of the "init" request parameter, even empty, resets the filters. Without the
	 * parameter the current state is kept.
	 */
	public String init(FacesContext context){
		Object init = context.getExternalContext().getRequestParameterMap().get("init");
		
		if(init != null){
			reiniciarFiltro();
		}
		
		return "success";
	}
	
	/**
	 * Sets fechaFin to now and fechaInicio one calendar month earlier. For example, 31 March gives
	 * 28 or 29 February because Calendar clamps the day. It also clears the selections and
	 * replaces the table binding and lists.
	 */
	private void reiniciarFiltro(){
		Calendar calendar = Calendar.getInstance();
		fechaFin = calendar.getTime();
		calendar.add(Calendar.MONTH, -1);
		fechaInicio = calendar.getTime();
		codigoConsulta = null;
		nombreConsulta = null;
		tipoTransaccion = null;
		nombreTipoTransaccion = null;
		usuario = null;
		transaccion = false;
		auditoria = new Auditoria();
		auditoriaDataTable = new HtmlDataTable();
		auditoriaList = new ArrayList<Auditoria>();
		detalle = new DetallePista();
		nombreTipoTransaccion = "";
		nombreUsuario = "";		
	}
	
	public String regresar(){
		String rtn = "regresar";
		if(tipoConsultaActiva.equals("porConsultaAuditoria"))
			rtn = "regresarConsulta";
		return rtn;
	}
	
	/**
	 * Builds the detail rows for the clicked record. For each snapshot that is not itself a
	 * "modified" one, it adds a header row, then one row per dictionary attribute in key order.
	 * Each row holds the label and value, plus the new value when the action is a modify. The rows
	 * go to the session under "detalle", and the decorator under "auditoriaDecorator". Any failure
	 * returns "error" without touching the session.
	 */
	public String verDetalle() {
		JSONDeserializer<Object> json = getDeserializer();
	    String jsonData = "";
		List<List<String>> valorDetalles = new ArrayList<List<String>>();

		try {
			AuditoriaDecorator auditoriaDecorator = (AuditoriaDecorator) auditoriaDataTable.getRowData();
			// The record is reloaded by id because the decorator row does not carry the snapshot
			// list.
			auditoria = auditoriaBo.buscar(auditoriaDecorator.getAuditoria().getId());
			List<AuditoriaObject> auditedObjects = auditoria.getAuditoriaObjects();
			AuditoriaObject objectModificado;
			Object object1;
			Object object2;
			
			for(AuditoriaObject auditObject : auditedObjects){
				// Snapshots that hold the state after a change are read only as the partner of an
				// earlier snapshot, so they get no rows of their own.
				if(auditObject.getTipoData() == AuditoriaObject.TIPO_DATA_MODIFICADA) continue;
				
				jsonData = auditObject.getJsonData();
				object1 = json.deserialize(jsonData);
				// el modificado de este objeto es el primero de su clase que le sigue
				objectModificado = auditoriaBo.buscarObjetoModificado(auditedObjects.subList(auditedObjects.indexOf(auditObject), auditedObjects.size()), auditObject.getClaseObjeto());
				String className = object1.getClass().getName();
				List<String> detalle = new ArrayList<String>();
				// An entry for attribute "*" holds the class's own label. Without it, the header
				// shows only the class name.
				Diccionario dic = diccionarioBo.buscarPorClaseAtributo(className, "*");
				if(dic != null) {
					detalle.add(dic.getRotulo() + "," + className + " - " + Bundle.getEtiqueta("consultaAuditoria.accion") + ": " + auditObject.getAccion()
							+ " id: " + auditObject.getId());
				}
				else {
					detalle.add(className + " - " + Bundle.getEtiqueta("consultaAuditoria.accion") + ": " + auditObject.getAccion() + " id: " + auditObject.getId());
				}
				valorDetalles.add(detalle);

				Map<String, Diccionario> dicMap = diccionarioBo.getDiccionarioMap(object1);
				// Sorting the keys gives a stable attribute order in the table. Values are still
				// read from the unsorted map by key.
				TreeMap<String, Diccionario> sortedMap = new TreeMap<String, Diccionario>(dicMap);
				for (String atribute : sortedMap.keySet()) {
					Diccionario diccionario = dicMap.get(atribute);
					List<String> detalleAtributo = new ArrayList<String>();
					Object ovalue = ReflectionUtil.getAttributeValue(object1, atribute);
					detalleAtributo.add(diccionario.getRotulo());
					detalleAtributo.add(formatValue(diccionario, ovalue));
					if (auditObject.getAccion().equals(Auditoria.TIPO_ACCION_MODIFICAR)){
						if(objectModificado != null) {
							jsonData = objectModificado.getJsonData();
							object2 = json.deserialize(jsonData);
							Object ovalue2 = ReflectionUtil.getAttributeValue(object2, atribute);
							detalleAtributo.add(formatValue(diccionario, ovalue2));
						}
						else {
							// Marks a modify action whose later snapshot was not found, so the row
							// keeps three columns.
							detalleAtributo.add("?????");
						}
					}
						
					valorDetalles.add(detalleAtributo);
				}
			}
			
			FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put("auditoriaDecorator", auditoriaDecorator);
			FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put("detalle", valorDetalles);
		} catch (JSONException jsonEx) {
			System.out.println("Error JSON >> " + jsonData);
			jsonEx.printStackTrace();
			return "error";
		} catch (Throwable e) {
			e.printStackTrace();
			return "error";
		}

		return "success";
	}
	
	public String abrirPopUp() {
		
		// Clears the client pop-up's selection before opening it and returns the "clientes"
		// navigation outcome.
		setValueBinding("#{popUpClienteController.cliente}", null);
		
		return "clientes";
	}
	
    public String openPopUpTipos() {
    	// Clears the type pop-up's selection, list and table so that it opens empty.
    	setValueBinding("#{tipoPistaController.tipoPista}", null);
    	setValueBinding("#{tipoPistaController.tipos}", null);
    	setValueBinding("#{tipoPistaController.tiposDataTable}", null);
    	
		return "success";
	}

	public String closePopUpTipos() {
		// Copies the type chosen in the pop-up into the filter fields. The code goes to
		// tipoTransaccion, which validation later uses to look up tipoPista again.
		tipoPista = (TipoPista) getValueBinding("#{tipoPistaController.tipoPista}");
		tipoTransaccion = tipoPista.getCodigo();
		nombreTipoTransaccion = tipoPista.getDescripcionLarga();
		return "success";
	}
	
	public String cancelar(){
		return "success";
	}
	
	@Override
	protected void resetController() {
	}

	@Override
	protected String getPropertyFieldName(String property) {
		if(property.equals("cliente")){
			return "form1:cliente";
		}else if(property.equals("servicio")){
			return "form1:localizacion";
		}else if(property.equals("fechaInicio")){
			return "form1:fechaInicio";
		}else if(property.equals("fechaFin")){
			return "form1:fechaFin";
		}else if(property.equals("tipoTransaccion")){
			return "form1:tipoTransaccion";
		}else if(property.equals("agencia")){
			return "form1:agencia";
		}else if(property.equals("usuario")){
			return "form1:usuario1";
		}
		
		return null;
	}
	
	/**
	 * Copies the chosen query's code and description, then clears the pop-up's binding so the next
	 * opening shows no previous choice.
	 */
	public String closePopUpCodigoConsultas() {
		ConsultaAuditoria consultaAuditoria = 
			(ConsultaAuditoria) getValueBinding("#{popUpTipoConsultaAuditoriaController.consultaAuditoria}");
		
		codigoConsulta = consultaAuditoria.getCodigo();
		nombreConsulta = consultaAuditoria.getDescripcion();
		setValueBinding("#{popUpTipoConsultaAuditoriaController.consultaAuditoria}", null);
		return "success";
	}
	
	public String openPopUpCodigoConsultas() {
		return "success";
	}
	
    public String openPopUpUsuarios() {
		return "success";
	}

	public String closePopUpUsuarios() {
		// The user's cedula becomes the usuario filter sent to the searches, and the name is kept
		// only for display.
		UsuarioAuditoria usuario = (UsuarioAuditoria) getValueBinding("#{popUpUsuarioController.usuario}");
		this.usuario = usuario.getCedula();
		nombreUsuario = usuario.getNombre();
		
		return "success";
	}

    //**************************************
    //Inyeccion de dependencias
	public void setAuditoriaBo(AuditoriaBo auditoriaBo) {
		this.auditoriaBo = auditoriaBo;
	}
    
    public void setTipoPistaBo(TipoPistaBo tipoPistaBo) {
		this.tipoPistaBo = tipoPistaBo;
	}

    public void setConsultaAuditoriaBo(ConsultaAuditoriaBo consultaAuditoriaBo) {
		this.consultaAuditoriaBo = consultaAuditoriaBo;
	}

 	public Long getUsuario() {
		return usuario;
	}

	public void setUsuario(Long usuario) {
		this.usuario = usuario;
	}
	
    public Long getIdConsulta() {
		return idConsulta;
	}

	public void setIdConsulta(Long idConsulta) {
		this.idConsulta = idConsulta;
	}

	public Integer getTipoTransaccion() {
		return tipoTransaccion;
	}

	public void setTipoTransaccion(Integer tipoTransaccion) {
		this.tipoTransaccion = tipoTransaccion;
	}

	public TipoPista getTipoPista() {
		return tipoPista;
	}

	public void setTipoPista(TipoPista tipoPista) {
		this.tipoPista = tipoPista;
	}

	public HtmlDataTable getAuditoriaDataTable() {
		return auditoriaDataTable;
	}

	public void setAuditoriaDataTable(HtmlDataTable auditoriaDataTable) {
		this.auditoriaDataTable = auditoriaDataTable;
	}

	public List<Auditoria> getAuditoriaList() {
		return auditoriaList;
	}

	public void setAuditoriaList(List<Auditoria> auditoriaList) {
		this.auditoriaList = auditoriaList;
	}

	/**
	 * Lookup of dictionary labels and formats used by verDetalle and, through each Diccionario, by
	 * formatValue.
	 */
	public void setDiccionarioBo(DiccionarioBo diccionarioBo) {
		this.diccionarioBo = diccionarioBo;
	}

	public Integer getCodigoConsulta() {
		return codigoConsulta;
	}

	public void setCodigoConsulta(Integer codigoConsulta) {
		this.codigoConsulta = codigoConsulta;
	}

	public String getNombreConsulta() {
		return nombreConsulta;
	}

	public void setNombreConsulta(String nombreConsulta) {
		this.nombreConsulta = nombreConsulta;
	}

	public ConsultaAuditoria getConsultaAuditoria() {
		return consultaAuditoria;
	}

	public void setConsultaAuditoria(ConsultaAuditoria consultaAuditoria) {
		this.consultaAuditoria = consultaAuditoria;
	}

	public String getNombreTipoTransaccion() {
		return nombreTipoTransaccion;
	}

	public void setNombreTipoTransaccion(String descripcionTipoTransaccion) {
		this.nombreTipoTransaccion = descripcionTipoTransaccion;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public void setNombreUsuario(String descripcionUsuario) {
		this.nombreUsuario = descripcionUsuario;
	}

	/**
	 * The *Aux accessors expose the criteria of the last validated search, unlike fechaFin,
	 * fechaInicio and usuario, which follow the form.
	 */
	public Date getFechaFinAux() {
		return fechaFinAux;
	}

	public void setFechaFinAux(Date fechaFinAux) {
		this.fechaFinAux = fechaFinAux;
	}

	public Date getFechaInicioAux() {
		return fechaInicioAux;
	}

	public void setFechaInicioAux(Date fechaInicioAux) {
		this.fechaInicioAux = fechaInicioAux;
	}

	public Long getUsuarioAux() {
		return usuarioAux;
	}

	public void setUsuarioAux(Long usuarioAux) {
		this.usuarioAux = usuarioAux;
	}


}
