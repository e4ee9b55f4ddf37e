/*
 * When the servlet starts, it builds a path under WEB-INF from the "brokerSources" context
 * variable and stores it in a static field that other code reads through getRealPath.
 */
package com.selrilin.auditoria.web.servlet;

import com.selrilin.utilidades.Utilidades;

import java.io.File;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class ServletConsultasPistas extends HttpServlet {

	private static final long serialVersionUID = -3807132264838928585L;
	/**
	 * Shared by all instances, and stays empty until init has run.
	 */
	private static String realPath = "";

	@Override
	public void init() throws ServletException {
		super.init();
		realPath = getServletContext().getRealPath("WEB-INF") + File.separatorChar + Utilidades.getContextVariable("brokerSources");
	}

	public static String getRealPath() {
		return realPath;
	}

}
