package com.selrilin.auditoria.aop;

import com.selrilin.auditoria.bo.AuditoriaBo;
import com.selrilin.auditoria.domain.Auditable;
import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.auditoria.hibernate.AuditoriaInterceptor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

import org.springframework.aop.MethodBeforeAdvice;

/**
 * @description
 * Este MethodBeforeAdvice sera llamado para cada metodo que escriba 
 * a la base de datos, si llamamos a un metodo BO obtenemos el nombre
 * del BO invocado, de lo contrario obtenermos el nombre de la clase
 * que llamo directamente al objecto DAO.
 * 
 * Se asigna el nombre de la clase BO o de la clase que accesa el Dao
 * ya sea DAO, DAOimpl, HibernateTemplate etc. Este nombre de clase 
 * se usara en el hibernate Interceptor para saber cual fue la clase
 * BO que invocno y asi poder filtar los registros para cada consulta
 * de auditoria.
 * 
 * Solo se auditan los metodos que modifiquen la base de datos que
 * implementan Auditable
 *
 * */
public class AuditoriaAdvice implements MethodBeforeAdvice {

	private AuditoriaBo auditoriaBo;
	// personalizacion del archivo de configuracion
	private String creaRegistros = "agregar,insertar,guardar";
	/**
	 * Method names are matched against creaRegistros first, then modificaRegistros, then
	 * eliminaRegistros, so a name that matches several lists is logged only as the first one, e.g.
	 * "guardarYActualizar" is logged as a creation.
	 */
	private String modificaRegistros = "actualizar,modificar";
	private String eliminaRegistros = "eliminar,borrar";
	// personalizacion de los nombres de las clases del dolain para auditoria
	private static String domainValues = "domain,dominio";
	
	/**
	 * @return the domainValues
	 */
	public String getDomainValues() {
		return domainValues;
	}

	/**
	 * @param domainValues the domainValues to set
	 */
	public void setDomainValues(String domainValues) {
		// domainValues is static, so setting it through any one bean changes isDomain,
		// isDomainObject and isDomainClass for every instance.
		AuditoriaAdvice.domainValues = domainValues;
	}

	/**
	 * Verifica si el nombre de la clase apunta al dominio de la aplicacion, por eliminacion
	 * de basura cache servicio etc, se puede usar package com.my.domain
	 * @param domain
	 * @return
	 */
	public static boolean isDomain(String domain) {
		boolean respuesta = Boolean.FALSE;
		if(domain != null) {
			// Entries are matched as plain substrings and are not trimmed, so "domain, dominio"
			// looks for " dominio" with the leading space.
			String[] values = domainValues.split(",");
			for (String value : values) {
				if(domain.indexOf(value) > -1) {
					respuesta = Boolean.TRUE;
					break;
				}
			}
		}
		return respuesta;
	}
	
	/**
	 * Verifica si el nombre de la clase es un nombre de un Bean del modelo de dominio
	 * un dominio bean debe tener el signo @ por la etiqueta de hibernate para las llaves
	 * @param domain
	 * @return
	 */
	public static boolean isDomainObject(String domain) {
		boolean respuesta = Boolean.FALSE;
		if(isDomain(domain)) {
			// True only when the name both matches a domain entry and contains "@", for example
			// "com.my.domain.Cliente@1f2a".
			if(domain.indexOf("@") > -1) {
				respuesta = Boolean.TRUE;
			}
		}		
		return respuesta;
	}
	
	/**
	 * Verifica si el nombre de la clase apunte a un class de la forma .class
	 * @param domain
	 * @return
	 */
	public static boolean isDomainClass(String domain) {
		boolean respuesta = Boolean.FALSE;
		if(isDomain(domain)) {
			if(domain.endsWith(".class")) {
				respuesta = Boolean.TRUE;
			}
		}
		return respuesta;
	}
	
	/**
	 * Escribimos en el AuditoriaInterceptor el nombre de la clase y metodo que inicia la transaccion.
	 * Las clases con extension BO se distinguen fcilmente, las clases 
	 * que no son BO deben ser nombradas como XXXController
	 */
    public void before(Method method, Object[] args, Object obj) throws Throwable {
    	
    	// Obtenemos el nombre de la clase BO o DAO (si no se pudo pillar el BO) q llamo al metodo que modifica la BD
        
        String className = getClassName( method );
        String methodName = method.getName();
        // Solo auditamos metodos de acceso directo al Dao que no vengan de un BO        
        // verificamos si la clase tiene un nombre con terminacion BO (escribir con mayusculas)
        // o que tenga Controller deja el BO inicial de la transaccion
        if(className.toUpperCase().endsWith("BO") || className.indexOf("Controller") > -1) {
        	if(AuditoriaInterceptor.getInitialBo() == null) {
        		AuditoriaInterceptor.setInitialBo(className+"."+methodName);	
        	}
        } else {        	
            // Only calls with exactly one argument are audited. Calls with zero or several
            // arguments pass without a record.
            if(args != null && args.length == 1) {
                Object auditedObject = args[0];
                // Algunos metodos toman una lista como parametro
                if(auditedObject instanceof ArrayList){
                  try{
                    @SuppressWarnings("unchecked")
                    List<Object> list = (ArrayList<Object>)auditedObject;
                    for (Object temp : list) {
                      auditar(temp, className, methodName);
                    }
                    // Returns so that the list is not audited again as a single object.
                    return;
                  }catch(Exception e){
                    System.out.println("La lista no pudo ser auditada");
                    e.printStackTrace();
                    // Rethrowing from a before advice stops the advised write from running.
                    throw e;
                  }
                } else {
                  auditar(auditedObject, className, methodName);  
                }
            }
        }
        
    }

    private void auditar(Object auditedObject, String className, String methodName){
      // Nothing is logged for non-Auditable arguments, for methods matching none of the name
      // lists, or when the session holds no Auditoria.
      if(auditedObject instanceof Auditable) {
        Auditoria auditoria = getAuditoria(className, methodName);
        if(auditoria != null) {
          if(isThisMethod(methodName, this.creaRegistros)) {
            logAgregar(auditoria, className, methodName, (Auditable) auditedObject);
          } else if(isThisMethod(methodName, this.modificaRegistros)) {
            logModificar(auditoria, className, methodName, (Auditable) auditedObject);
          } else if(isThisMethod(methodName, this.eliminaRegistros)) {
            logEliminar(auditoria, className, methodName, (Auditable) auditedObject);
          }
        }
      }
    }
    
    /**
     * Obtenemos el nombre de la clase de quien llamo a metodo que modifia la BD, ya sea XXBo o YYDao.
     * @param m
     * @return Nombre del objeto BO que llamo a este metodo
     */    
    private String getClassName(Method m) {
        String className = m.getDeclaringClass().toString();
        // toString devuelve "class paquete.Clase", se quita el prefijo
        int idx = className.indexOf(" ");
        if(idx > -1) {

            className = className.substring(idx+1);
        }
        return className;
    }

    /**
     * Obtenemos la auditoria desde el mapa de sesion del FacesContext
     * @param className
     * @param methodName
     * @return
     */
    private Auditoria getAuditoria(String className, String methodName) {
    	Auditoria respuesta = null;
    	FacesContext fc = FacesContext.getCurrentInstance();
    	// Outside a JSF request there is no current FacesContext, so such writes are never
    	// audited.
    	if(fc != null) {
    		respuesta = (Auditoria) fc.getExternalContext().getSessionMap().get(AuditoriaInterceptor.TRANSACCION_AUDIT_OBJECT);
    		if(respuesta == null) {
    			System.out.println("No se encontro el objeto de auditoria en la sesion");
    		}
    	}
		return respuesta;
	}

	/**
     * Verifica si pattrList es parte de methodName
     * @param methodName nombre del metodo con el que se llamo este MethodBeforeAdvise
     * @param patternList lista con la que se quiere hacer el matching
     * @return
     */
    private boolean isThisMethod( String methodName, String patternList ){
        boolean rtn = false;
        // Buscar el patron de busqueda es patternList en el nombre del metodo methodName
        String[] patterns = patternList.split( "," );
        for ( String pattern : patterns ){
            pattern = pattern.trim();
            if ( methodName.indexOf( pattern ) > -1 ){
                rtn = true;
                break;
            }
        }
        return rtn;
    }

    /**
     * Registramos un nuevo objeto en la auditoria
     * @param auditoria El objeto auditoria que se va actualizar
     * @param clase
     * @param metodo
     * @param newObject
     */
    private void logAgregar(Auditoria auditoria, String clase, String metodo, Auditable newObject) {
    	// auditoriaBo must be injected through setAuditoriaBo before any auditable write is
    	// advised.
    	auditoriaBo.logAgregar(auditoria, clase, metodo, newObject);
    }

    /**
     * Registramos las modificaciones en la auditoria, version clonada y actualizada del objeto(empezando por clonado)
     * @param auditoria El objeto auditoria que se va actualizar
     * @param clase
     * @param metodo
     * @param modifiedObject
     */
    private void logModificar(Auditoria auditoria, String clase, String metodo, Auditable modifiedObject) {
    	// The clone copy is passed as the original. In AuditoriaBoImpl a null copy makes the write
    	// be recorded as an insertion.
    	auditoriaBo.logModificar(auditoria, clase, metodo, (Auditable)modifiedObject.getCloneCopy(), modifiedObject);
    }

    /**
     * Registramos el objeto eliminado en la auditoria
     * @param auditoria
     * @param clase
     * @param metodo
     * @param deletedObject
     */
    private void logEliminar(Auditoria auditoria, String clase, String metodo, Auditable deletedObject) {
    	auditoriaBo.logEliminar(auditoria, clase, metodo, deletedObject);
    }

    /**
     * @param auditoriaBo the auditoriaBo to set
     */
    public void setAuditoriaBo(AuditoriaBo auditoriaBo) {
        this.auditoriaBo = auditoriaBo;
    }

    public void setCreaRegistros(String creaRegistros) {
        this.creaRegistros = creaRegistros;
    }

    public void setEliminaRegistros(String eliminaRegistros) {
        this.eliminaRegistros = eliminaRegistros;
    }

    public void setModificaRegistros(String modificaRegistros) {
        this.modificaRegistros = modificaRegistros;
    }
    
}
