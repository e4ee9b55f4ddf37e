/*
 * Base class for integration tests. It starts the application's Spring context once, against an
 * in-memory H2 database. Before each test it builds a Mockito FacesContext with a fixed session
 * map, request parameters, page, remote address and remote user, then installs it as the current
 * instance. Messages added to that context are captured in mensajes so tests can check their
 * summaries. Helpers fetch beans by name, find today's newest trail and create a trail type with
 * one detail.
 */
package com.selrilin.auditoria;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.nullable;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.selrilin.auditoria.bo.AuditoriaBo;
import com.selrilin.auditoria.bo.TipoPistaAuditoriaBo;
import com.selrilin.auditoria.bo.TipoPistaBo;
import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.domain.TipoPistaAuditoria;
import com.selrilin.bussiness.BussinessError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Base de las pruebas: el contexto de Spring de la aplicacion sobre una base en memoria
 * y un FacesContext simulado (sesion, pagina, IP y usuario 1001).
 */
public abstract class ContextoPrueba {

	protected static final String PAGINA = "/pistas/tipoPista.jsf";
	protected static final Long USUARIO = 1001L;

	/**
	 * Static so that the context, and the in-memory database it opens, are shared by every test
	 * class in the same JVM.
	 */
	private static ClassPathXmlApplicationContext contexto;

	protected FacesContext facesContext;
	protected HttpServletRequest request;
	protected Map<String, String> parametros = new HashMap<String, String>();
	protected List<FacesMessage> mensajes = new ArrayList<FacesMessage>();

	@BeforeClass
	public static void iniciarContexto() {
		// The null check stops later test classes from starting a second context.
		if (contexto == null) {
			// Set before the context is built so the property is already in place when it starts.
			// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection
			// closes.
			System.setProperty("pistas.jdbc.url", "jdbc:h2:mem:pistas;DB_CLOSE_DELAY=-1");
			contexto = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
	}

	@Before
	public void simularPagina() {
		facesContext = mock(FacesContext.class);
		ExternalContext externalContext = mock(ExternalContext.class);
		request = mock(HttpServletRequest.class);
		ServletContext servletContext = mock(ServletContext.class);
		when(facesContext.getExternalContext()).thenReturn(externalContext);
		// thenReturn hands back this one map for the whole test, and each test gets a fresh one.
		// Session values such as the interceptor's initial BO therefore do not carry over between
		// tests.
		when(externalContext.getSessionMap()).thenReturn(new HashMap<String, Object>());
		when(externalContext.getRequestParameterMap()).thenReturn(parametros);
		when(externalContext.getRequest()).thenReturn(request);
		when(externalContext.getContext()).thenReturn(servletContext);
		// The remote user is the cedula as text, which AuditoriaInterceptorImpl parses back into a
		// Long.
		when(externalContext.getRemoteUser()).thenReturn(USUARIO.toString());
		when(servletContext.getRealPath("WEB-INF")).thenReturn("target/pistas-auditoria/WEB-INF");
		when(request.getRequestURI()).thenReturn(PAGINA);
		when(request.getRemoteAddr()).thenReturn("127.0.0.1");
		// Argument 1 of addMessage is the FacesMessage. nullable also lets the null client id used
		// by addError(null, ...) match.
		doAnswer(invocacion -> mensajes.add(invocacion.getArgument(1))).when(facesContext).addMessage(nullable(String.class), any(FacesMessage.class));
		// Goes through Actual because setCurrentInstance is protected.
		// FacesContext.getCurrentInstance then returns the mock inside the code under test.
		Actual.fijar(facesContext);
	}

	@After
	public void quitarPagina() {
		// Clearing the instance keeps a stale mock from being seen by the next test.
		Actual.fijar(null);
	}

	@SuppressWarnings("unchecked")
	protected <T> T bean(String nombre) {
		return (T) contexto.getBean(nombre);
	}

	/**
	 * Summaries only, in the order the messages were added.
	 */
	protected List<String> textos() {
		List<String> textos = new ArrayList<String>();
		for (FacesMessage mensaje : mensajes) {
			textos.add(mensaje.getSummary());
		}
		return textos;
	}

	/**
	 * @return la pista mas reciente de hoy
	 */
	protected Auditoria ultimaPista() {
		Auditoria ultima = null;
		// Passes a null type and user and today for both dates, which the DAO widens to the whole
		// day. The trail with the highest id wins regardless of list order, and null is returned
		// when today has no trail.
		for (Auditoria pista : this.<AuditoriaBo> bean("auditoriaBo").buscarPorTransaccion(null, new Date(), new Date(), null)) {
			if (ultima == null || pista.getId() > ultima.getId()) {
				ultima = pista;
			}
		}
		return ultima;
	}

	/**
	 * Agrega un tipo de pista con un detalle de esa pagina y el metodo TipoPistaBo.agregar
	 */
	protected TipoPista agregarTipo(int codigo, String pagina) throws BussinessError {
		TipoPista tipoPista = new TipoPista(codigo, "Tipo " + codigo, "T" + codigo);
		this.<TipoPistaBo> bean("tipoPistaBo").agregar(tipoPista);
		TipoPistaAuditoria detalle = new TipoPistaAuditoria();
		detalle.setPagina(pagina);
		// The page and BO method form the pair that the DAO queries compare with a trail's uri and
		// claseBo.
		detalle.setBo("com.selrilin.auditoria.bo.TipoPistaBo.agregar");
		detalle.setTipoPista(tipoPista);
		this.<TipoPistaAuditoriaBo> bean("tipoPistaAuditoriaBo").agregar(detalle);
		return tipoPista;
	}

	/**
	 * An abstract subclass used only to reach FacesContext's protected static setCurrentInstance;
	 * it is never instantiated.
	 */
	private abstract static class Actual extends FacesContext {
		static void fijar(FacesContext facesContext) {
			setCurrentInstance(facesContext);
		}
	}

}
