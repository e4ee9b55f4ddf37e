/*
 * Backs the JSF pages that define audit queries and run audit searches. A ConsultaAuditoria holds
 * a list of ConsultaAuditoriaClase entries, and each entry holds ConsultaAuditoriaAtributo
 * entries. init fills a static, sorted list of auditable domain class names once by scanning
 * WEB-INF/auditoria; when the request carries "init", it also resets the page state and reloads
 * every query. The class and attribute combos are rebuilt from reflection and leave out entries
 * already added, and row actions read the row bound in the current request. Actions return the JSF
 * outcomes "success", "error" or "nodata", and validation messages go to component ids from
 * getPropertyFieldName.
 */
package com.selrilin.auditoria.web.controller;

import com.selrilin.auditoria.aop.AuditoriaAdvice;
import com.selrilin.auditoria.bo.ConsultaAuditoriaBo;
import com.selrilin.auditoria.domain.Auditable;
import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.auditoria.domain.ConsultaAuditoria;
import com.selrilin.auditoria.domain.ConsultaAuditoriaAtributo;
import com.selrilin.auditoria.domain.ConsultaAuditoriaClase;
import com.selrilin.auditoria.web.bundles.Bundle;
import com.selrilin.files.JarDir;
import com.selrilin.jsf.AbstractFacesController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.servlet.ServletContext;

public class ConsultaAuditoriaController extends AbstractFacesController
{	
	/**
	 * Injected through setConsultaAuditoriaBo. Every list, add, modify, delete, lookup and audit
	 * search goes through it.
	 */
	private ConsultaAuditoriaBo consultaAuditoriaBo;
	/**
	 * The query being created, edited, deleted or found by code. agregarNuevaConsulta,
	 * modificarConsultaAuditoria, eliminarConsultaAuditoria and buscarCodigo replace it.
	 */
	private ConsultaAuditoria consultaAuditoria;
	/**
	 * The class entry chosen with modificarAtributo. updateAtributoList, atributoCargado,
	 * agregarAtributo and eliminarAtributo all read it, so it must be set before any of them runs.
	 */
	private ConsultaAuditoriaClase consultaAuditoriaClase;
	private ConsultaAuditoriaAtributo consultaAuditoriaAtributo;
	
	/**
	 * Shared by every controller instance. It stays null until iniciarAuditedDomains assigns the
	 * fully built list in one step, and volatile makes that assignment visible to other request
	 * threads.
	 */
	private static volatile List<String> domainList;
	private String claseDomain;
	private String claseSeleccionada;
	/**
	 * Class combo options. Index 0 is the placeholder added by getDomainPackagesList, and
	 * validarComboAgregarClase relies on that layout.
	 */
	private List<SelectItem> clasesSeleccionadas = new ArrayList<SelectItem>();
	/**
	 * Attribute combo options. Index 0 is the placeholder added by updateAtributoList.
	 */
	private List<SelectItem> atributosList = new ArrayList<SelectItem>();
	
	
	private List<ConsultaAuditoria> consultaAuditorias;
	/**
	 * Holds the placeholder label when the user has picked no class, because the placeholder's
	 * value equals its label.
	 */
	private String claseCombo;
	private String atributoCombo;
	
	private HtmlDataTable consultasDataTable;
	private HtmlDataTable clasesDataTable;
	private HtmlDataTable atributosDataTable;
	
	
	/**
	 * Mode flags. Each selection action leaves exactly one of the three true. validarDatos checks
	 * that classes exist only when agregar is true.
	 */
	private boolean agregar;
	private boolean modificar;
	private boolean eliminar;
	
    /**
     * Read as an integer code by buscarCodigo and as free text by buscarDescripcion.
     */
    private String criterioBusqueda;
	//Variables consulta de auditoria
	private long cliente;
	private String nombre;
	private long localizacion;
	private int agencia;
	private Date fechaInicio;
	private Date fechaFin;
	private long idConsultaAuditoria;
	/**
	 * Filled by closePopUpTipos from the query picked in the popup, then passed to consultar.
	 */
	private int tipoConsulta;
	private Long usuario ;

	//Resultado Búsqueda auditoria
	private List<Auditoria> auditorias;

	
	public void init(FacesContext context)
	{		
		// The jar scan runs only while the shared list is unset. After it runs, all instances
		// reuse the list.
		if(domainList == null)
		{
			iniciarAuditedDomains();

		}
		
		// Any value of the "init" request parameter counts as a fresh entry to the page.
		Object init = context.getExternalContext().getRequestParameterMap().get("init");
        if(init != null)
        {        	
            reiniciarController();
    		/*Búsqueda Consulta auditoria/Búsqueda Resultado de la auditoria*/
    		consultaAuditorias = consultaAuditoriaBo.listAll ();
        } 
        
	}
	
	private void reiniciarController ()
	{
		 // A blank query and an empty criterion, so the form opens empty.
		 consultaAuditoria = new ConsultaAuditoria();
		 criterioBusqueda  = "";
		 reiniciarFiltro();
		 
	}
	
	private void reiniciarFiltro()
	{
		// New HtmlDataTable instances drop any row state bound in earlier requests.
		consultaAuditorias = new ArrayList <ConsultaAuditoria>();
		clasesDataTable 	= new HtmlDataTable();
		atributosDataTable 	= new HtmlDataTable();
		consultasDataTable 	= new HtmlDataTable();
				
	}

	
	@Override
	protected void resetController()
	{		
	}
	
	/**
	 * Maps a logical field name to the "form1:..." client id that addError attaches a message to.
	 * A null name or an unknown name returns null.
	 */
	@Override
	protected String getPropertyFieldName(String property)
	{
		if(property != null)
		{ 
			if(property.equals("identificacion"))
				return "form1:txtIdentificacion";
			if(property.equals("descripcion"))
				return "form1:txtDescripcion";
			if (property.equals("codigo"))
				return "form1:txtCodigo";
			if (property.equals("agregar"))
				return "form1:checkboxAgregar";
			if (property.equals("modificar"))
				return "form1:checkboxModificar";
			if (property.equals("eliminar"))
				return "form1:checkboxEliminar";
			if (property.equals("busqueda"))
				return "form1:txtBusqueda";
			if (property.equals("btnAgregarClase"))
				return "form1:btnAgregarClase";
	    }		
		return null;
	}
	
	public String crearNuevo()
	{
		return "success";
	}
	
	
	public String regresar()
	{
	
		buscarAuditoriasTodas();
		
		return "success";
	}

	
	public String agregar()
	{
		// Stays "error" when validation fails, so the page is shown again with its messages.
		String correcto = "error";	

		try
		{				
			// Because of the &&, validaCodigo runs only if validarDatos passes, so the
			// duplicate-code lookup is skipped when required fields are missing.
			if(validarDatos() &&  validaCodigo())
			{
				consultaAuditoriaBo.agregar(consultaAuditoria );									
				addInfo(null,Bundle.getEtiqueta("datosAgregados"));
				 
				buscarAuditoriasTodas();
				 correcto = "success";				
			}						

		}
		catch (Exception e) 
		{
			addError(null,Bundle.getEtiqueta("error")+e.getMessage());			
		}
		
		return correcto;		
	}
	
	/**
	 * Does not check whether the code is unique. validarDatos skips the class-list check here
	 * because agregar is false in modify mode, and the table is not reloaded.
	 */
	public String modificar()
	{
		String correcto = "error";
		
		if(validarDatos())
		{	
			try
			{					
				consultaAuditoriaBo.modificar(consultaAuditoria );						
				addInfo(null,Bundle.getEtiqueta("datosModificados"));
															
				correcto = "success";
			}
			catch (Exception e)
			{
				addError(null,e.getMessage());
			}						
		}	
		
		return correcto;
	}
	
	public String eliminar()
	{
		try
		{		
			// Deletes the query chosen earlier by eliminarConsultaAuditoria, then reloads the full
			// list.
			consultaAuditoriaBo.eliminar(consultaAuditoria);
			addInfo(null, Bundle.getEtiqueta("datosEliminados"));
			buscarAuditoriasTodas();
			
			return "success";
		}
		catch(Exception e)
		{
			addError(null, e.getMessage());
			return "error";
		}
	}
	
	public String buscarCodigo() 
	{
		String correcto = "error";	
		try
		{				 
			// The criterion is parsed again below because validarBusquedaCodigo does not keep the
			// value it parsed. For example, " 42 " is trimmed to "42" and becomes 42.
			if(validarBusquedaCodigo())	
			{
					Integer codigoParseado = Integer.parseInt(criterioBusqueda.trim());
					consultaAuditoria = consultaAuditoriaBo.getConsultaAuditoriaCodigo(codigoParseado);	
					
					if(consultaAuditoria != null)
					{
						// Replaces the list with a new empty one before the match is added, so the
						// table shows only that query.
						reiniciarFiltro();
						consultaAuditorias.add(consultaAuditoria);
						correcto = "success";	
					}
					else
					{
						// When no query has that code, the form is cleared and a "not found"
						// message is attached to the search box.
						reiniciarController();
						addError(getPropertyFieldName("busqueda"), Bundle.getEtiqueta("noHayDatosCodigo"));					
					}
			}			
		}
		catch (Exception e)
		{	
			e.printStackTrace();
			addError(null, Bundle.getEtiqueta("error")+e.getMessage());			
		}
		return correcto;
	}
	
	
	public String buscarDescripcion()  
	{
		String correcto = "error";
		try
		{	
			// A blank criterion lists every query and returns "error" without a message.
			if(validarBusquedaDescripcion())
			{
                consultaAuditorias = consultaAuditoriaBo.getConsultasAuditoriaDescripcion(criterioBusqueda);				
				
				if(!consultaAuditorias.isEmpty())
				{
					correcto = "success";
				}
				else
				{
					// A non-blank criterion with no matches keeps the empty list and reports it on
					// the search box.
					addError(getPropertyFieldName("busqueda"),Bundle.getEtiqueta("noHayDatosDescripcion"));					
					
					correcto ="error";
				}

			}			
		}
		catch (Exception e)
		{					
			addError(null, e.getMessage());	
		}
		return correcto;
	}

	
	
	
	private boolean validarBusquedaDescripcion()
	{				
		boolean correcto = true;
		
		if(criterioBusqueda == null || criterioBusqueda.trim().equals(""))
		{			
			buscarAuditoriasTodas();
			correcto = false;
		}
		return correcto;
	}
	
	/**
	 * Outcomes by input. Blank input lists all queries and returns false. "0" or "-3" gives
	 * codigoNoMenorIgualCero. "abc", or "99999999999" (past the int range), throws
	 * NumberFormatException, which resets the form and gives soloNumeros.
	 */
	private boolean validarBusquedaCodigo()
	{		
		boolean correcto = true;		
		if(criterioBusqueda != null && !criterioBusqueda.trim().equals(""))
		{
			try
			{
				Integer codigoParseado = Integer.parseInt(criterioBusqueda.trim());
				
				if(codigoParseado<=0)
				{
					addError(getPropertyFieldName("busqueda"), Bundle.getEtiqueta("codigoNoMenorIgualCero"));					
					correcto = false;
				}
			}
			catch (NumberFormatException nef)
			{				
				reiniciarController();
				addError(getPropertyFieldName("busqueda"), Bundle.getEtiqueta("soloNumeros"));					
				correcto = false;
			}
		}
		else
		{
			buscarAuditoriasTodas();
			correcto = false;
		}
		return correcto;		
	}

	
	/**
	 * Starts a new query in add mode. Only in this mode does validarDatos require at least one
	 * class.
	 */
	public String agregarNuevaConsulta ()
	{
		 consultaAuditoria = new ConsultaAuditoria();
		
		 agregar 	= true;
		 modificar 	= false;	
		 eliminar	= false;
		 
		 return "success";
	}
	
	public String modificarConsultaAuditoria ()
	{
		// consultasDataTable must be positioned on the row that was clicked in this request, or
		// getRowData fails.
		consultaAuditoria = (ConsultaAuditoria) consultasDataTable.getRowData();
		
		// Gives the query a non-null class list, so that adding and removing classes and
		// clasesCargadas can use it.
		if(consultaAuditoria.getClases() == null)
		{
			consultaAuditoria.setClases(new ArrayList<ConsultaAuditoriaClase>());			
		}
		
		agregar 	= false;
		modificar 	= true;	
		eliminar	= false;

		return "success";
	}
	
	public String eliminarConsultaAuditoria ()
	{
		consultaAuditoria = (ConsultaAuditoria) consultasDataTable.getRowData();
		
		agregar		= false;
        modificar 	= false;	
		eliminar	= true;
		
		return "success";
	}
	
	public String modificarAtributo()
	{
		// updateAtributoList runs before the null check below. atributoCargado catches the
		// resulting exception, so a class with no attribute list simply excludes nothing from the
		// combo.
		consultaAuditoriaClase = (ConsultaAuditoriaClase) clasesDataTable.getRowData();
		updateAtributoList();
		
		if(consultaAuditoriaClase.getAtributos() == null)
		{
			consultaAuditoriaClase.setAtributos(new ArrayList<ConsultaAuditoriaAtributo>());			
		}
		
		return "success";
	}
	
	public String eliminarAtributo()
	{
		consultaAuditoriaAtributo = (ConsultaAuditoriaAtributo) atributosDataTable.getRowData();
		// After the removal the combo is rebuilt, which makes the removed attribute selectable
		// again.
		consultaAuditoriaClase.getAtributos().remove(consultaAuditoriaAtributo);
		updateAtributoList();
		
		return "success";
	}
	
	/**
	 * Runs every check instead of stopping at the first failure, so each invalid field gets its
	 * own message in one round.
	 */
	private boolean validarDatos()
	{
		boolean valida = true;
		
		try
		{			
			if(agregar)
			{	
				valida = validarComboAgregar();
			}	
			
			// The code must be positive. Zero and negative values count as missing.
			if (consultaAuditoria.getCodigo()<=0)			
			{
				addError(getPropertyFieldName("codigo"),Bundle.getEtiqueta("campoRequerido"));
				valida = false;
			}
			
			if (consultaAuditoria.getIdentificacion() == null || consultaAuditoria.getIdentificacion().trim().equals(""))
			{
				addError(getPropertyFieldName("identificacion"),Bundle.getEtiqueta("campoRequerido"));
				valida = false;
			}

			if(consultaAuditoria.getDescripcion() == null || consultaAuditoria.getDescripcion().trim().equals(""))
			{
				addError(getPropertyFieldName("descripcion"),Bundle.getEtiqueta("campoRequerido"));
				valida = false;
			}
			
			// At least one of the three operation flags on the query must be checked. The message
			// is shown on the agregar checkbox.
			if(!consultaAuditoria.getAgregar() && 
					!consultaAuditoria.getModificar() && 
					!consultaAuditoria.getEliminar())
			{
			
				addError(getPropertyFieldName("agregar"), Bundle.getEtiqueta("campoRequerido"));				
				valida = false;
			
			}
			
			
                      	
		}
		catch(Exception e)
		{				
			addError(null, Bundle.getEtiqueta("error") +e.getMessage());			
		}
		
		return valida;
	}
	
	/**
	 * Lists every entry under the real path of WEB-INF/auditoria through JarDir and keeps the
	 * names AuditoriaAdvice.isDomainClass accepts. Each is loaded by name, concrete ones are built
	 * with their no-arg constructor, and only Auditable instances are kept. A class that fails to
	 * load or construct is printed and skipped.
	 */
	@SuppressWarnings("unchecked")
	private void iniciarAuditedDomains()
	{
    	// This local list hides the static field. It is built in full and published only at the
    	// assignment below.
    	List<String> domainList = new ArrayList<String>();

    	ServletContext context = (ServletContext) this.getFacesContext().getExternalContext().getContext();

    	String libPath = context.getRealPath("WEB-INF")+File.separatorChar+"auditoria";
    	String jarEntries[] = JarDir.getAllJarEntries(libPath, "");
    	for (String className : jarEntries)
    	{
    		// Example: the entry "com/a/Cliente.class" has 19 characters. Keeping the first 13
    		// leaves "com/a/Cliente", and replacing slashes gives "com.a.Cliente".
    		if(AuditoriaAdvice.isDomainClass(className))    		
        	{    			
    			// Quita la extension ".class" y convierte la ruta en nombre de clase
    			String nombreClase = className.subSequence	(
    										0, 
    										className.length()-6).toString  ().replaceAll	("/", ".");
			
    			try
    			{
    				Class clase = Class.forName(nombreClase);
    				
    				// Abstract classes and interfaces are skipped because newInstance cannot
    				// construct them.
    				if((!Modifier.isAbstract(clase.getModifiers()) && 
    						!Modifier.isInterface(clase.getModifiers())))
    				{    					
    					// Needs an accessible no-arg constructor. Without one, the class ends in
    					// one of the catch blocks below and is left out.
    					Object obj = clase.newInstance();
    					
    					if(obj instanceof Auditable)
    					{	 
    						domainList.add(nombreClase);        					        						
    					}
    				}
    			}
    			catch (IllegalAccessException e)
    			{
					e.printStackTrace();
				} 
    			catch (InstantiationException e) 
				{
					e.printStackTrace();
				} 
    			catch (ClassNotFoundException e) 
				{
					e.printStackTrace();
				}
        	}
    	}
    	
    	// Sorting by name gives the class combo its alphabetical order.
    	Collections.sort(domainList);
    	ConsultaAuditoriaController.domainList = domainList;
    	
		try
		{
			System.out.println("------INICIA PRUEBA DE CARGA DE CLASES -------");
            System.out.println("------FINALIZA PRUEBA DE CARGA DE CLASES -------");
    	}
    	catch(Exception e)	
    	{
    		e.printStackTrace();
    	}

	}
	
	/**
	 * JSF calls this each time it renders the combo, and the list is rebuilt on every call. It
	 * relies on init having filled domainList. The placeholder uses the same text as value and
	 * label, which is the string the validators compare against, and classes already on the
	 * current query are left out.
	 */
	public List<SelectItem> getDomainPackagesList()
	{		
		
		clasesSeleccionadas = new ArrayList<SelectItem>();
		
		clasesSeleccionadas.add(new SelectItem(Bundle.getEtiqueta("seleccioneUnaOpcion"),Bundle.getEtiqueta("seleccioneUnaOpcion")));
						
		for(String clase: domainList)
			if(!clasesCargadas(clase))
				clasesSeleccionadas.add(new SelectItem(clase, clase));
		
			
		return clasesSeleccionadas;
	}
	
	/**
	 * Used only in add mode. An empty class list puts the message on the add-class button.
	 */
	private boolean validarComboAgregar()
	{
		boolean correcto = true;
		
		try
		{
			if(consultaAuditoria.getClases().isEmpty())
			{
				addError(getPropertyFieldName("btnAgregarClase"), Bundle.getEtiqueta("agregarOpcion"));					
				correcto = false;	
			}
			
			
		}
		catch (Exception e)
		{			
			addError(null, Bundle.getEtiqueta("error")+e.getMessage());
			correcto = false;
		}
		
	  return correcto;
	}
	
	/**
	 * Index 1 exists only when at least one class remains besides the placeholder; in that case,
	 * choosing the placeholder is rejected. With just the placeholder (size 1), get(1) throws, and
	 * the catch rejects the request when the query has no classes or the placeholder is chosen.
	 */
	private boolean validarComboAgregarClase()
	{
		boolean correcto = true;
		
		try
		{	
			
				if(clasesSeleccionadas.get(1).getValue() != null) 			
		    	{
		    		if (claseCombo.equals(Bundle.getEtiqueta("seleccioneUnaOpcion"))) 
		    		{
		    			addError(getPropertyFieldName("btnAgregarClase"), Bundle.getEtiqueta("seleccioneOpcion"));				
		    			correcto = false;
		    		}
				}				
	         
			
		}
		catch (IndexOutOfBoundsException out)
		{
			if (consultaAuditoria.getClases().isEmpty() || claseCombo.equals(Bundle.getEtiqueta("seleccioneUnaOpcion"))) 
			{
				addError(null, Bundle.getEtiqueta("noHayClaseRegistradas"));				
				correcto = false;
			}
			
		}
		catch (Exception e)
		{			
			addError(null, Bundle.getEtiqueta("error")+e.getMessage());
			correcto = false;
		}
		
	  return correcto;
	}
	
	/**
	 * Appends a new class entry named after the combo choice. The next render of the combo leaves
	 * that name out, so it cannot be picked twice from the combo.
	 */
	public String agregarClase()
	{
		String correcto = "error";
		
		try
		{
			if(validarComboAgregarClase())
			{
				consultaAuditoriaClase = new ConsultaAuditoriaClase();
				consultaAuditoriaClase.setClase(claseCombo);
				consultaAuditoria.getClases().add(consultaAuditoriaClase);
				
				correcto = "success";			
			}				
		}
		catch (Exception e)
		{	
			e.printStackTrace();
			addError(null,Bundle.getEtiqueta("error")+e.getMessage());					
		}
		
		return correcto;
	}
	
	public String eliminarClase()
	{		
		String correcto = "error";
		
		try
		{
		  // clasesDataTable must be positioned on the clicked row of the current query's class
		  // table.
		  consultaAuditoriaClase = (ConsultaAuditoriaClase) clasesDataTable.getRowData();
		  consultaAuditoria.getClases().remove(consultaAuditoriaClase);		
		  correcto = "success";
		}
		catch (Exception e)
		{
			e.printStackTrace();
			addError(null,Bundle.getEtiqueta("error")+e.getMessage());					
		}
		
		return correcto;
	}
	
	
	/**
	 * Adds to the class chosen by modificarAtributo, then rebuilds the combo so the added
	 * attribute no longer appears.
	 */
	public String agregarAtributo ()
	{
		String correcto = "error";	
			
		 if(validarComboAgregarAtributo() )
		 {
			consultaAuditoriaAtributo = new ConsultaAuditoriaAtributo();
			consultaAuditoriaAtributo.setAtributo(atributoCombo);
			consultaAuditoriaClase.getAtributos().add(consultaAuditoriaAtributo);
			updateAtributoList();
			correcto = "success";
		}			
			
		return correcto;		
	}
	private boolean validarComboAgregarAtributo()
	{
		boolean correcto = true;
		
		try
		{
			// Same index-1 test as the class combo: the lookup throws when only the placeholder
			// remains.
			if(atributosList.get(1).getValue() != null)
			{
		    	if (atributoCombo.equals(Bundle.getEtiqueta("seleccioneUnaOpcion")))
		    	{
		    		// getPropertyFieldName has no entry for this key, so this message is tied to
		    		// no component.
		    		addError(getPropertyFieldName("btnAgregarAtributo"), Bundle.getEtiqueta("seleccioneOpcion"));				
		    		correcto = false;
		    	}
			}			
		}
		catch (IndexOutOfBoundsException out)
		{
			if (consultaAuditoriaClase.getAtributos().isEmpty() || atributoCombo.equals(Bundle.getEtiqueta("seleccioneUnaOpcion")))
			{
				addError(null, Bundle.getEtiqueta("noHayDatos"));				
				correcto = false;
			}
			
		}
		catch (Exception e)
		{			
			addError(null, Bundle.getEtiqueta("error")+e.getMessage());
			correcto = false;
		}
		
	  return correcto;
	}
	
	
	/**
	 * Builds the attribute combo for the selected class. It loads and instantiates the class by
	 * name and keeps each declared field, inherited ones excluded, that has a public getter named
	 * "get" plus the capitalized field name and is not already added. For example, field "nombre"
	 * needs getNombre(). Boolean "is" getters do not count.
	 */
	private void updateAtributoList(){
        String value = consultaAuditoriaClase.getClase();
        // Clears the list in place, so the list object bound to the combo stays the same.
        atributosList.clear();
        Field[] fields = null;

        try{        	
        	// The placeholder is added before loading, so it stays even when the class cannot be
        	// loaded or built.
        	atributosList.add(new SelectItem(Bundle.getEtiqueta("seleccioneUnaOpcion"),Bundle.getEtiqueta("seleccioneUnaOpcion")));
        	Object obj = Class.forName(value).newInstance();
        	fields = obj.getClass().getDeclaredFields();     
        	

            // Solo se listan los atributos que tienen getter y aun no estan cargados
            for(Field field : fields)
            {            	
                 String atributo = field.getName();                                                                                                       
          
                try{
                   // getMethod finds only public methods, inherited ones included. A missing
                   // getter throws NoSuchMethodException, and the empty catch skips that field.
                   Method m = obj.getClass().getMethod("get"+atributo.substring(0, 1).toUpperCase()+atributo.substring(1));
                   if (m != null ){
                	   if(!atributoCargado(field.getName()))
                		   atributosList.add(new SelectItem(field.getName()));                	   
                   } 
                }catch(NoSuchMethodException ns){}
             }            
            }
            catch(ClassNotFoundException e) {
                    e.printStackTrace();
            } catch (IllegalAccessException e) {
                    e.printStackTrace();
            } catch (InstantiationException e) {
                    e.printStackTrace();
            } catch (SecurityException e) {
                    e.printStackTrace();
            }
    } 
	
	/**
	 * True when the current query already has a class with this exact name. A null query, or one
	 * with no classes, gives false.
	 */
	private boolean clasesCargadas(String claseNombre)
	{			

		if(consultaAuditoria != null && !consultaAuditoria.getClases().isEmpty())
		{			
			for(ConsultaAuditoriaClase clase: consultaAuditoria.getClases())
				if(clase.getClase().equals(claseNombre))     
					return true;											
		}
					
		return false;
	}
	
	/**
	 * Any exception, such as no selected class or a null attribute list, is printed and treated as
	 * "not added".
	 */
	public boolean atributoCargado(String nombre)
	{					
		try
		{	
			if(!consultaAuditoriaClase.getAtributos().isEmpty())
			{							
				for(ConsultaAuditoriaAtributo atributo:consultaAuditoriaClase.getAtributos())
				{  
					if(atributo.getAtributo().equals(nombre) )     
						return true;						
				}
			}
				
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Searches audit records by date range, the type picked in the popup, and the user. An empty
	 * result gives the outcome "nodata".
	 */
	public String consultar ()	
	{
		auditorias = consultaAuditoriaBo.consultaAuditoria (fechaInicio, 
				fechaFin, 
				tipoConsulta, 
				usuario);
		
		if(auditorias.size () == 0)
		{
			return "nodata";
		}
			
		return "success";		
	}
	
	/**
	 * Used only when adding. Any existing query with the same code blocks the add, and a lookup
	 * failure also counts as invalid.
	 */
	private boolean validaCodigo()
	{		
		boolean correcto = true;
		
		try
		{			
			if(consultaAuditoriaBo.getConsultaAuditoriaCodigo(consultaAuditoria.getCodigo())!=null)
			{
				addError(getPropertyFieldName("codigo"), Bundle.getEtiqueta("registroExiste"));					
				correcto = false;
			}
			
		}
		catch (NullPointerException n) 
		{
			addError(null,Bundle.getEtiqueta("error")+n.getMessage());
			correcto = false;
		}
		catch (Exception e)
		{
			addError(null,Bundle.getEtiqueta("error")+e.getMessage());
			correcto = false;
		}
		
		return correcto;
	}
	
	   
	/**
	 * Replaces the table's list with every stored query, as the fallback used after blank searches
	 * and after changes.
	 */
	private void buscarAuditoriasTodas()
	{
		consultaAuditorias= consultaAuditoriaBo.listAll();		
	}
	
	/**
	 * Reads the query picked in the popup controller through its EL binding and copies its code
	 * into tipoConsulta. It then sets that binding to null, so the popup opens empty next time.
	 */
	public String closePopUpTipos ()
	{
		//Cierra el popUp.
		tipoConsulta	= ((ConsultaAuditoria) getValueBinding("#{popUpTipoConsultaAuditoriaController.consultaAuditoria}")).getCodigo();
			
		//Anula el objeto consultaAuditoria en session.
		setValueBinding("#{popUpTipoConsultaAuditoriaController.consultaAuditoria}", null);

		return "success";
	}
	
	public String openPopUpTipos ()
	{
		return "success";
	}
	
	public String getClaseDomain()
	{
		return claseDomain;
	}

	public void setClaseDomain(String claseDomain)
	{
		this.claseDomain = claseDomain;
	}

	public List<SelectItem> getClasesSeleccionadas()
	{
		return clasesSeleccionadas;
	}

	public void setClasesSeleccionadas(List<SelectItem> clasesSeleccionadas)
	{
		this.clasesSeleccionadas = clasesSeleccionadas;
	}

	public String getClaseSeleccionada()
	{
		return claseSeleccionada;
	}

	public void setClaseSeleccionada(String claseSeleccionada)
	{
		this.claseSeleccionada = claseSeleccionada;
	}

	public List<SelectItem> getAtributosList()
	{
		return atributosList;
	}

	public void setAtributosList(List<SelectItem> atributosList)
	{
		this.atributosList = atributosList;
	}

	/**
	 * Setter injection point for the business object. It must be set before init or any action
	 * runs.
	 */
	public void setConsultaAuditoriaBo(ConsultaAuditoriaBo consultaAuditoriaBo)
	{
		this.consultaAuditoriaBo = consultaAuditoriaBo;
	}

	public List<ConsultaAuditoria> getConsultaAuditorias()
	{
		return consultaAuditorias;
	}

	public void setConsultaAuditorias(List<ConsultaAuditoria> consultaAuditorias)
	{
		this.consultaAuditorias = consultaAuditorias;
	}

	/**
	 * Bound to the query table so that the modify and delete actions can read the clicked row.
	 */
	public HtmlDataTable getConsultasDataTable()
	{
		return consultasDataTable;
	}

	public void setConsultasDataTable(HtmlDataTable consultasDataTable)
	{
		this.consultasDataTable = consultasDataTable;
	}

	public ConsultaAuditoria getConsultaAuditoria()
	{
		return consultaAuditoria;
	}

	public void setConsultaAuditoria(ConsultaAuditoria consultaAuditoria)
	{
		this.consultaAuditoria = consultaAuditoria;
	}

	public boolean getAgregar()
	{
		return agregar;
	}

	public void setAgregar(boolean agregar)
	{
		this.agregar = agregar;
	}

	public boolean getEliminar()
	{
		return eliminar;
	}

	public void setEliminar(boolean eliminar)
	{
		this.eliminar = eliminar;
	}


	public boolean getModificar()
	{
		return modificar;
	}

	public void setModificar(boolean modificar)
	{
		this.modificar = modificar;
	}

	/**
	 * Bound to the attribute table that eliminarAtributo reads its row from.
	 */
	public HtmlDataTable getAtributosDataTable()
	{
		return atributosDataTable;
	}

	public void setAtributosDataTable(HtmlDataTable atributosDataTable)
	{
		this.atributosDataTable = atributosDataTable;
	}

	/**
	 * Bound to the class table that modificarAtributo and eliminarClase read their rows from.
	 */
	public HtmlDataTable getClasesDataTable()
	{
		return clasesDataTable;
	}

	public void setClasesDataTable(HtmlDataTable clasesDataTable)
	{
		this.clasesDataTable = clasesDataTable;
	}

	public ConsultaAuditoriaAtributo getConsultaAuditoriaAtributo()
	{
		return consultaAuditoriaAtributo;
	}

	public void setConsultaAuditoriaAtributo(
			ConsultaAuditoriaAtributo consultaAuditoriaAtributo)
	{
		this.consultaAuditoriaAtributo = consultaAuditoriaAtributo;
	}

	public ConsultaAuditoriaClase getConsultaAuditoriaClase()
	{
		return consultaAuditoriaClase;
	}

	public void setConsultaAuditoriaClase(
			ConsultaAuditoriaClase consultaAuditoriaClase)
	{
		this.consultaAuditoriaClase = consultaAuditoriaClase;
	}

	public String getClaseCombo()
	{
		return claseCombo;
	}

	public void setClaseCombo(String claseCombo)
	{
		this.claseCombo = claseCombo;
	}

	public String getAtributoCombo()
	{
		return atributoCombo;
	}

	public void setAtributoCombo(String atributoCombo)
	{
		this.atributoCombo = atributoCombo;
	}

	public String getCriterioBusqueda()
	{
		return criterioBusqueda;
	}

	public void setCriterioBusqueda(String criterioBusqueda)
	{
		this.criterioBusqueda = criterioBusqueda;
	}
	public int getAgencia() {
		return agencia;
	}

	public void setAgencia(int agencia) {
		this.agencia = agencia;
	}

	public List<Auditoria> getAuditorias() {
		return auditorias;
	}

	public void setAuditorias(List<Auditoria> auditorias) {
		this.auditorias = auditorias;
	}

	public long getCliente() {
		return cliente;
	}

	public void setCliente(long cliente) {
		this.cliente = cliente;
	}

	/**
	 * fechaInicio and fechaFin are passed to the audit search as the date range.
	 */
	public Date getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public long getIdConsultaAuditoria() {
		return idConsultaAuditoria;
	}

	public void setIdConsultaAuditoria(long idConsultaAuditoria) {
		this.idConsultaAuditoria = idConsultaAuditoria;
	}

	public long getLocalizacion() {
		return localizacion;
	}

	public void setLocalizacion(long localizacion) {
		this.localizacion = localizacion;
	}

	/**
	 * A Long rather than a long, so an empty input can bind null and is passed to the search as it
	 * is.
	 */
	public Long getUsuario() {
		return usuario;
	}

	public void setUsuario(Long usuario) {
		this.usuario = usuario;
	}

	public int getTipoConsulta() {
		return tipoConsulta;
	}

	/**
	 * Also written by closePopUpTipos, which overrides any value bound from the form.
	 */
	public void setTipoConsulta(int tipoConsulta) {
		this.tipoConsulta = tipoConsulta;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

}
