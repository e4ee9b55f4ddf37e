<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html>
<head><title>Consulta de pistas</title><script type="text/javascript" src="popup.js"></script></head>
<body>
<f:view>
	<span style="display:none">${auditoriaController.init(facesContext)}</span>
	<h2>Consulta de pistas de auditoría</h2>
	<h:form id="form1">
		<h:messages globalOnly="true"/>
		<h:panelGrid columns="3">
			<h:outputLabel for="fechaInicio" value="Fecha inicio (dd/MM/yyyy)"/>
			<h:inputText id="fechaInicio" value="#{auditoriaController.fechaInicio}">
				<f:convertDateTime pattern="dd/MM/yyyy"/>
			</h:inputText>
			<h:message for="fechaInicio"/>
			<h:outputLabel for="fechaFin" value="Fecha fin (dd/MM/yyyy)"/>
			<h:inputText id="fechaFin" value="#{auditoriaController.fechaFin}">
				<f:convertDateTime pattern="dd/MM/yyyy"/>
			</h:inputText>
			<h:message for="fechaFin"/>
			<h:outputLabel for="tipoTransaccion" value="Tipo de transacción"/>
			<h:panelGroup>
				<h:inputText id="tipoTransaccion" value="#{auditoriaController.tipoTransaccion}" size="5"/>
				<h:commandButton value="..." action="#{auditoriaController.openPopUpTipos}" onclick="return abrirPopUp(this, 'cerrarPopUpTipos');"/>
				<h:commandButton id="cerrarPopUpTipos" value="cerrar" action="#{auditoriaController.closePopUpTipos}" style="display:none"/>
				<h:outputText value=" #{auditoriaController.nombreTipoTransaccion}"/>
			</h:panelGroup>
			<h:message for="tipoTransaccion"/>
			<h:outputLabel for="codigoConsulta" value="Consulta"/>
			<h:panelGroup>
				<h:inputText id="codigoConsulta" value="#{auditoriaController.codigoConsulta}" size="5"/>
				<h:commandButton value="..." action="#{auditoriaController.openPopUpCodigoConsultas}" onclick="return abrirPopUp(this, 'cerrarPopUpCodigoConsultas');"/>
				<h:commandButton id="cerrarPopUpCodigoConsultas" value="cerrar" action="#{auditoriaController.closePopUpCodigoConsultas}" style="display:none"/>
				<h:outputText value=" #{auditoriaController.nombreConsulta}"/>
			</h:panelGroup>
			<h:message for="codigoConsulta"/>
			<h:outputLabel for="usuario1" value="Usuario (cédula)"/>
			<h:panelGroup>
				<h:inputText id="usuario1" value="#{auditoriaController.usuario}" size="10"/>
				<h:commandButton value="..." action="#{auditoriaController.openPopUpUsuarios}" onclick="return abrirPopUp(this, 'cerrarPopUpUsuarios');"/>
				<h:commandButton id="cerrarPopUpUsuarios" value="cerrar" action="#{auditoriaController.closePopUpUsuarios}" style="display:none"/>
				<h:outputText value=" #{auditoriaController.nombreUsuario}"/>
			</h:panelGroup>
			<h:message for="usuario1"/>
		</h:panelGrid>
		<h:commandButton value="Consultar por transacción" action="#{auditoriaController.consultaTransaccion}"/>
		<h:commandButton value="Consultar por consulta" action="#{auditoriaController.consultaDinamica}"/>

		<h:dataTable id="pistas" binding="#{auditoriaController.auditoriaDataTable}" value="#{auditoriaController.auditoriaDecoratorList}" var="pista" border="1">
			<h:column>
				<f:facet name="header"><h:outputText value="Fecha"/></f:facet>
				<h:outputText value="#{pista.auditoria.fecha}"><f:convertDateTime pattern="dd/MM/yyyy"/></h:outputText>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Hora"/></f:facet>
				<h:outputText value="#{pista.auditoria.hora}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Usuario"/></f:facet>
				<h:outputText value="#{pista.auditoria.usuario.cedula} - #{pista.auditoria.usuario.nombre}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Terminal"/></f:facet>
				<h:outputText value="#{pista.auditoria.terminal}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Tipos de pista"/></f:facet>
				<h:outputText value="#{pista.descripcionesCortas}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="BO"/></f:facet>
				<h:outputText value="#{pista.auditoria.claseBo}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Página"/></f:facet>
				<h:outputText value="#{pista.auditoria.uri}"/>
			</h:column>
			<h:column>
				<h:commandLink value="Detalle" action="#{auditoriaController.verDetalle}"/>
			</h:column>
		</h:dataTable>
	</h:form>
	<p><a href="index.html">Inicio</a></p>
</f:view>
</body>
</html>
