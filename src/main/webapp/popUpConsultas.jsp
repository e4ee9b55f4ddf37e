<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html>
<head><title>Consultas de auditoría</title></head>
<body>
<f:view>
	${popUpTipoConsultaAuditoriaController.init(facesContext)}
	<h3>Consultas de auditoría</h3>
	<h:form id="form1">
		<h:messages globalOnly="true"/>
		<h:inputText id="txtBusqueda" value="#{popUpTipoConsultaAuditoriaController.criterioBusqueda}"/>
		<h:commandButton value="Buscar por código" action="#{popUpTipoConsultaAuditoriaController.buscarCodigo}"/>
		<h:commandButton value="Buscar por descripción" action="#{popUpTipoConsultaAuditoriaController.buscarDescripcion}"/>
		<h:message for="txtBusqueda"/>
		<h:dataTable id="consultas" binding="#{popUpTipoConsultaAuditoriaController.consultasDataTable}" value="#{popUpTipoConsultaAuditoriaController.consultaAuditorias}" var="consulta" border="1">
			<h:column>
				<f:facet name="header"><h:outputText value="Código"/></f:facet>
				<h:commandLink value="#{consulta.codigo}" action="#{popUpTipoConsultaAuditoriaController.cargarObjeto}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Descripción"/></f:facet>
				<h:outputText value="#{consulta.descripcion}"/>
			</h:column>
		</h:dataTable>
	</h:form>
</f:view>
</body>
</html>
