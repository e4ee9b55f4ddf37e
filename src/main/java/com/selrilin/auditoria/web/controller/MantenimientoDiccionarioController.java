/*
 * Backs a JSF page that searches, adds, edits and deletes dictionary entries, each pairing a
 * domain class and one of its attributes with a label and format. Actions validate the shared
 * diccionario form object or the two search strings, delegate to the injected DiccionarioBo, and
 * report outcomes through addInfo/addError with texts from Bundle, returning "success", "error" or
 * "failure" as navigation outcomes. A row picked in the bound data table becomes the current
 * diccionario for editing or deletion. The class and attribute drop-downs come from scanning jars
 * under WEB-INF/auditoria and inspecting the classes found by reflection.
 */
package com.selrilin.auditoria.web.controller;

import com.selrilin.auditoria.aop.AuditoriaAdvice;
import com.selrilin.auditoria.bo.DiccionarioBo;
import com.selrilin.auditoria.domain.Auditable;
import com.selrilin.auditoria.domain.Diccionario;
import com.selrilin.auditoria.web.bundles.Bundle;
import com.selrilin.bussiness.BussinessError;
import com.selrilin.files.JarDir;
import com.selrilin.jsf.AbstractFacesController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.servlet.ServletContext;

public class MantenimientoDiccionarioController extends AbstractFacesController 
{
	/**
	 * Edit-mode flag, set true only when a row is picked in selectDiccionario and cleared by
	 * reiniciarController.
	 */
	private Boolean modificar;
	private String claseBusqueda;
	private String atributoBusqueda;
	private Diccionario diccionario;
	private List<Diccionario> diccionarios;
	private HtmlDataTable diccionariosDataTable;
	/**
	 * Injected through its setter and left untouched by reiniciarController; every action that
	 * reaches the store needs it set first.
	 */
	private DiccionarioBo diccionarioBo;	
	
	public MantenimientoDiccionarioController() 
	{
		reiniciarController();
	}
	
	public void init(FacesContext context)
	{
		// Any request carrying an "init" parameter, whatever its value, starts the page from a
		// blank state.
		Object init = context.getExternalContext().getRequestParameterMap().get("init");	
		if (init != null)
			reiniciarController();
	}		
	
	/**
	 * Kept empty; the clearing lives in reiniciarController, which the constructor, init, eliminar
	 * and regresar call.
	 */
	protected void resetController()
	{
	}

	protected void reiniciarController()
	{
		this.atributoBusqueda = "";
		this.claseBusqueda = "";
		this.diccionario = new Diccionario();
		this.diccionarios = new ArrayList<Diccionario>();
		this.diccionariosDataTable = new HtmlDataTable();
		this.modificar = false;
	}

	/**
	 * Translates a property key into the client id of its input inside form1 so addError can
	 * attach the message to that field; unknown keys and null give null, which posts the message
	 * without a field.
	 */
	protected String getPropertyFieldName(String property) 
	{
		if (property != null)
		{
			if (property.equals("diccionario.atributo"))
				return "form1:txtAtributo"; 
			if (property.equals("diccionario.clase"))
				return "form1:txtClase";
			if (property.equals("diccionario.rotulo"))
				return "form1:txtRotulo";
			if (property.equals("diccionario.formato"))
				return "form1:txtFormato";
			if (property.equals("diccionario.busquedaClase"))
				return "form1:txtBusquedaClase";
			if (property.equals("diccionario.busquedaAtributo"))
				return "form1:txtBusquedaAtributo";
		}
		return null;
	}

	public String getAtributoBusqueda() {
		return atributoBusqueda;
	}

	public void setAtributoBusqueda(String atributoBusqueda) {
		this.atributoBusqueda = atributoBusqueda;
	}

	public String getClaseBusqueda() {
		return claseBusqueda;
	}

	public void setClaseBusqueda(String claseBusqueda) {
		this.claseBusqueda = claseBusqueda;
	}

	public Boolean getModificar() {
		return modificar;
	}

	public void setModificar(Boolean modificar) {
		this.modificar = modificar;
	}

	public Diccionario getDiccionario() {
		return diccionario;
	}

	public void setDiccionario(Diccionario diccionario) {
		this.diccionario = diccionario;
	}

	public List<Diccionario> getDiccionarios() {
		return diccionarios;
	}

	public void setDiccionarios(List<Diccionario> diccionarios) {
		this.diccionarios = diccionarios;
	}

	public HtmlDataTable getDiccionariosDataTable() {
		return diccionariosDataTable;
	}

	public void setDiccionariosDataTable(HtmlDataTable diccionariosDataTable) {
		this.diccionariosDataTable = diccionariosDataTable;
	}

	public DiccionarioBo getDiccionarioBo() {
		return diccionarioBo;
	}

	public void setDiccionarioBo(DiccionarioBo diccionarioBo) {
		this.diccionarioBo = diccionarioBo;
	}
	
	public String agregar()
	{
		// Stays "error" when validation fails, so the page is shown again with the per-field
		// messages.
		String resul = "error";
		try
		{
			if (validarDatosInsertar())
			{
				diccionarioBo.agregarDiccionario(diccionario);
				addInfo(null, Bundle.getEtiqueta("datosAgregados"));
				resul = "success";
			}
		} catch (BussinessError be)
		{
			// Business errors get their own handling from the base class; any other exception is
			// shown as the generic error label followed by its message.
			processBussinessError(be);
		} catch (Exception e)
		{
			addError(null, Bundle.getEtiqueta("error") + e.getMessage());
		}
		return resul;
	}

	public String agregarPalabra()
	{
		return "success";
	}
	
	public String selectDiccionario()
	{
		modificar = true;
		// getRowData returns the row whose command fired, so the entry shown for editing is the
		// object held in the list.
		diccionario = (Diccionario) diccionariosDataTable.getRowData();
		return "success";
	}
	
	public String buscarPalabra()
	{

		String resultado = "success";
		
		try
		{
			// The branch depends on which criteria are non-blank: both search by class and
			// attribute, only one uses the matching single-criterion query, and neither leaves the
			// list as it was, posts a message and returns "success". Example: class "com.x.Foo"
			// with attribute "  " takes the class-only branch.
			if (validarFormato(claseBusqueda) && validarFormato(atributoBusqueda))
			{
				diccionarios = diccionarioBo.buscarPorClaseAtributoList(claseBusqueda, atributoBusqueda);
				// Only a null result counts as no data here; an empty list is kept and the outcome
				// stays "success".
				if (diccionarios == null) 
				{
					addError(null, Bundle.getEtiqueta("diccionario.noHayDatos"));
					resultado = "failure";
				}
			}
			else if (validarFormato(claseBusqueda) && !validarFormato(atributoBusqueda))
			{
				diccionarios = diccionarioBo.buscarPorClase(claseBusqueda);
				if (diccionarios == null) 
				{
					addError(null, Bundle.getEtiqueta("diccionario.noHayDatos"));
					resultado = "failure";
				}
			}
			else if (!validarFormato(claseBusqueda) && validarFormato(atributoBusqueda))
			{
				diccionarios = diccionarioBo.buscarPorAtributo(atributoBusqueda);
				if (diccionarios == null) 
				{
					addError(null, Bundle.getEtiqueta("diccionario.noHayDatos"));
					resultado = "failure";
				}
			}
			else
				addError(null, Bundle.getEtiqueta("diccionario.busquedaSinDatos"));
		} catch (Exception e) 
		{
			addError(null, Bundle.getEtiqueta("error") + e.getMessage());
		}
		return resultado;
	}

	public String buscarTodos()
	{
		diccionarios = diccionarioBo.buscarTodos();
		
		if (diccionarios.isEmpty())
			this.addError(null, Bundle.getEtiqueta("noHayRegistros"));
		
		return  "success";
	}
	
	public String modificar()
	{
		String correcto = "error";
		
		try
		{	
			// Editing reuses the insert validation, so class, attribute and label are required in
			// both flows.
			if (validarDatosInsertar())
			{
				diccionarioBo.modificarDiccionario(diccionario);
				addInfo(null, Bundle.getEtiqueta("datosModificados"));
				correcto = "success";
			}
		} catch (Exception e)
		{			
			addError(null, Bundle.getEtiqueta("error") + e.getMessage());			
		}
		
		return correcto;
	}
	
	public String eliminar()
	{
		String correcto = "error";
		
		try
		{
			diccionarioBo.eliminarDiccionario(diccionario);
			addInfo(null, Bundle.getEtiqueta("datosEliminados"));
			// Clearing the form drops the deleted entry and the edit flag, then buscarTodos
			// refills the table with everything still stored.
			reiniciarController();
			buscarTodos();
			correcto = "success";
		} catch (Exception e)
		{
			addError(null, Bundle.getEtiqueta("error") + e.getMessage());			
		}
	
		return correcto;
	}
	
	public boolean validarFormato(String palabra)
	{
		// Whitespace-only text counts as blank, e.g. "  " gives false.
		if (palabra == null || palabra.trim().equals(""))
			return false;
		return true;
	}
	
	private boolean validarDatosInsertar(){
		
		// Checks all three required fields without stopping early, so one submit can show up to
		// three field messages.
		boolean correcto = true;

		if ( diccionario.getClase() == null || diccionario.getClase().trim().equals(""))
		{
			addError(getPropertyFieldName("diccionario.clase"), Bundle.getEtiqueta("claseRequerida"));
			correcto = false;
		}
		if (diccionario.getAtributo() == null || diccionario.getAtributo().trim().equals(""))
		{
			addError(getPropertyFieldName("diccionario.atributo"), Bundle.getEtiqueta("atributoRequerido"));
			correcto = false;
		}
		if (diccionario.getRotulo() == null || diccionario.getRotulo().trim().equals(""))
		{
			addError(getPropertyFieldName("diccionario.rotulo"), Bundle.getEtiqueta("rotuloRequerido"));
			correcto = false;
		}
		return correcto;
	}
	
	public List<SelectItem> getClaseListItems()
	{
		List<SelectItem> items = new ArrayList<SelectItem>();
		// The placeholder's label serves as its value too, which is how getAtributoListItems
		// recognises that no class was picked.
		items.add(new SelectItem(Bundle.getEtiqueta("seleccioneUnaOpcion"), Bundle.getEtiqueta("seleccioneUnaOpcion")));
		for (String clase : getDomainList()) {
			items.add(new SelectItem(clase, clase));
		}
		return items;
	}
	
	private List<String> getDomainList() {
		List<String> domainList = new ArrayList<String>();
		ServletContext context = (ServletContext) getFacesContext().getExternalContext().getContext();
		// Jars are read from the auditoria folder inside the deployed WEB-INF directory, resolved
		// through the servlet context's real path.
		String libPath = context.getRealPath("WEB-INF") + File.separatorChar + "auditoria";
		String[] entries = JarDir.getAllJarEntries(libPath, "");
		for (String entry : entries) {
			if (AuditoriaAdvice.isDomainClass(entry)) {
				// Quita la extension ".class" y convierte la ruta en nombre de clase
				String nombreClase = entry.substring(0, entry.length()-6).replaceAll("/", ".");
				try {
					// A class is listed only when it is concrete, can be built with an accessible
					// no-argument constructor and the instance implements Auditable; classes that
					// fail to load or instantiate are skipped after printing the trace.
					Class<?> clase = Class.forName(nombreClase);
					if (!Modifier.isAbstract(clase.getModifiers()) && !Modifier.isInterface(clase.getModifiers())) {
						Object obj = clase.newInstance();
						if (obj instanceof Auditable)
							domainList.add(nombreClase);
					}
				} catch (IllegalAccessException iae) {
					iae.printStackTrace();
				} catch (InstantiationException ie) {
					ie.printStackTrace();
				} catch (ClassNotFoundException cnfe) {
					cnfe.printStackTrace();
				}
			}
		}
		// Sorted by fully qualified name so the drop-down order is stable.
		Collections.sort(domainList);
		return domainList;
	}
	
	public List<SelectItem> getAtributoListItems()
	{
		// The class chosen in the form gets attributes only when it is an entry of the scanned
		// domain list, which is rebuilt on each call.
		String value = diccionario.getClase();
		List<SelectItem> items = new ArrayList<SelectItem>();
		items.add(new SelectItem(Bundle.getEtiqueta("seleccioneUnaOpcion"), Bundle.getEtiqueta("seleccioneUnaOpcion")));
		if (value != null && !value.equals(Bundle.getEtiqueta("seleccioneUnaOpcion")) && getDomainList().contains(value)) {
			Field[] fields;
			try {
				Class<?> clase = Class.forName(value);
				if (Modifier.isAbstract(clase.getModifiers()) || Modifier.isInterface(clase.getModifiers()))
					return items;
				Object obj = Class.forName(value).newInstance();
				// getDeclaredFields covers only fields declared on the class itself, not inherited
				// ones.
				fields = obj.getClass().getDeclaredFields();
				for (Field field : fields) {
					if (Modifier.isStatic(field.getModifiers()))
						continue;
					String atributo =  field.getName();
					try {
						// A non-static field is offered only when a public getter named get plus
						// the capitalised field name exists; for field "rotulo" that is getRotulo,
						// and a field with only an is-style getter raises NoSuchMethodException
						// and is left out.
						Method m = obj.getClass().getMethod("get" + atributo.substring(0, 1).toUpperCase() + atributo.substring(1));
						if (m != null)
							items.add(new SelectItem(field.getName()));
					} catch (NoSuchMethodException nsme) {
						nsme.printStackTrace();
					}
				}
			} catch (ClassNotFoundException cnfe) {
				cnfe.printStackTrace();
			} catch (IllegalAccessException iae) {
				iae.printStackTrace();
			} catch (InstantiationException ie) {
				ie.printStackTrace();
			} catch (SecurityException se) {
				se.printStackTrace();
			}
		}
		return items;
	}
	
	public String regresar()
	{
		// Returning to the list clears the form and search fields, then reloads every entry.
		reiniciarController();
		buscarTodos();
		return "success";
	}

}
