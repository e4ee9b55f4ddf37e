<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html>
<head><title>Tipos de pista</title></head>
<body>
<f:view>
	${tipoPistaController.init(facesContext)}
	<h3>Tipos de pista</h3>
	<h:form id="form1">
		<h:messages globalOnly="true"/>
		<h:inputText id="txtBuscar" value="#{tipoPistaController.busqueda}"/>
		<h:commandButton value="Buscar por código" action="#{tipoPistaController.buscarPorCodigo}"/>
		<h:commandButton value="Buscar por descripción" action="#{tipoPistaController.buscarPorDescripcion}"/>
		<h:message for="txtBuscar"/>
		<h:dataTable id="tipos" binding="#{tipoPistaController.tiposDataTable}" value="#{tipoPistaController.tipos}" var="tipo" border="1">
			<h:column>
				<f:facet name="header"><h:outputText value="Código"/></f:facet>
				<h:commandLink value="#{tipo.codigo}" action="#{tipoPistaController.seleccionar}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Descripción"/></f:facet>
				<h:outputText value="#{tipo.descripcionLarga}"/>
			</h:column>
		</h:dataTable>
	</h:form>
</f:view>
</body>
</html>
