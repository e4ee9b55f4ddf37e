<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html>
<head><title>Ejecutar consulta</title><script type="text/javascript" src="popup.js"></script></head>
<body>
<f:view>
	${consultaAuditoriaController.init(facesContext)}
	<h2>Ejecutar consulta de auditoría</h2>
	<h:form id="form1">
		<h:messages globalOnly="true"/>
		<h:panelGrid columns="3">
			<h:outputLabel for="fechaInicio" value="Fecha inicio (dd/MM/yyyy)"/>
			<h:inputText id="fechaInicio" value="#{consultaAuditoriaController.fechaInicio}">
				<f:convertDateTime pattern="dd/MM/yyyy"/>
			</h:inputText>
			<h:message for="fechaInicio"/>
			<h:outputLabel for="fechaFin" value="Fecha fin (dd/MM/yyyy)"/>
			<h:inputText id="fechaFin" value="#{consultaAuditoriaController.fechaFin}">
				<f:convertDateTime pattern="dd/MM/yyyy"/>
			</h:inputText>
			<h:message for="fechaFin"/>
			<h:outputLabel for="tipoConsulta" value="Consulta"/>
			<h:panelGroup>
				<h:inputText id="tipoConsulta" value="#{consultaAuditoriaController.tipoConsulta}"/>
				<h:commandButton value="..." action="#{consultaAuditoriaController.openPopUpTipos}" onclick="return abrirPopUp(this, 'cerrarPopUpTipos');"/>
				<h:commandButton id="cerrarPopUpTipos" value="cerrar" action="#{consultaAuditoriaController.closePopUpTipos}" style="display:none"/>
			</h:panelGroup>
			<h:message for="tipoConsulta"/>
			<h:outputLabel for="usuario" value="Usuario (cédula)"/>
			<h:inputText id="usuario" value="#{consultaAuditoriaController.usuario}"/>
			<h:message for="usuario"/>
		</h:panelGrid>
		<h:commandButton value="Consultar" action="#{consultaAuditoriaController.consultar}"/>
		<h:dataTable id="pistas" value="#{consultaAuditoriaController.auditorias}" var="pista" border="1" rendered="#{not empty consultaAuditoriaController.auditorias}">
			<h:column>
				<f:facet name="header"><h:outputText value="Fecha"/></f:facet>
				<h:outputText value="#{pista.fecha}"><f:convertDateTime pattern="dd/MM/yyyy"/></h:outputText>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Hora"/></f:facet>
				<h:outputText value="#{pista.hora}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Usuario"/></f:facet>
				<h:outputText value="#{pista.usuario.cedula} - #{pista.usuario.nombre}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Terminal"/></f:facet>
				<h:outputText value="#{pista.terminal}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="BO"/></f:facet>
				<h:outputText value="#{pista.claseBo}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Página"/></f:facet>
				<h:outputText value="#{pista.uri}"/>
			</h:column>
		</h:dataTable>
	</h:form>
	<p><a href="index.html">Inicio</a></p>
</f:view>
</body>
</html>
