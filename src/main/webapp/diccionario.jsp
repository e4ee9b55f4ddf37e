<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html>
<head><title>Diccionario</title></head>
<body>
<f:view>
	${mantenimientoDiccionarioController.init(facesContext)}
	<h2>Diccionario</h2>
	<h:form id="form1">
		<h:messages globalOnly="true"/>
		<p>
			<h:outputLabel for="txtBusquedaClase" value="Clase"/>
			<h:inputText id="txtBusquedaClase" value="#{mantenimientoDiccionarioController.claseBusqueda}" size="50"/>
			<h:outputLabel for="txtBusquedaAtributo" value="Atributo"/>
			<h:inputText id="txtBusquedaAtributo" value="#{mantenimientoDiccionarioController.atributoBusqueda}"/>
			<h:commandButton value="Buscar" action="#{mantenimientoDiccionarioController.buscarPalabra}"/>
			<h:commandButton value="Buscar todos" action="#{mantenimientoDiccionarioController.buscarTodos}"/>
		</p>
		<h:dataTable id="diccionarios" binding="#{mantenimientoDiccionarioController.diccionariosDataTable}" value="#{mantenimientoDiccionarioController.diccionarios}" var="entrada" border="1">
			<h:column>
				<f:facet name="header"><h:outputText value="Clase"/></f:facet>
				<h:outputText value="#{entrada.clase}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Atributo"/></f:facet>
				<h:commandLink value="#{entrada.atributo}" action="#{mantenimientoDiccionarioController.selectDiccionario}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Rótulo"/></f:facet>
				<h:outputText value="#{entrada.rotulo}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Formato"/></f:facet>
				<h:outputText value="#{entrada.formato}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Descripción"/></f:facet>
				<h:outputText value="#{entrada.descripcion}"/>
			</h:column>
		</h:dataTable>
		<h:panelGrid columns="3">
			<h:outputLabel for="txtClase" value="Clase"/>
			<h:selectOneMenu id="txtClase" value="#{mantenimientoDiccionarioController.diccionario.clase}" onchange="submit()">
				<f:selectItems value="#{mantenimientoDiccionarioController.claseListItems}"/>
			</h:selectOneMenu>
			<h:message for="txtClase"/>
			<h:outputLabel for="txtAtributo" value="Atributo"/>
			<h:selectOneMenu id="txtAtributo" value="#{mantenimientoDiccionarioController.diccionario.atributo}">
				<f:selectItems value="#{mantenimientoDiccionarioController.atributoListItems}"/>
			</h:selectOneMenu>
			<h:message for="txtAtributo"/>
			<h:outputLabel for="txtRotulo" value="Rótulo"/>
			<h:inputText id="txtRotulo" value="#{mantenimientoDiccionarioController.diccionario.rotulo}"/>
			<h:message for="txtRotulo"/>
			<h:outputLabel for="txtFormato" value="Formato"/>
			<h:inputText id="txtFormato" value="#{mantenimientoDiccionarioController.diccionario.formato}"/>
			<h:message for="txtFormato"/>
			<h:outputLabel for="txtDescripcion" value="Descripción"/>
			<h:inputText id="txtDescripcion" value="#{mantenimientoDiccionarioController.diccionario.descripcion}" size="60"/>
			<h:message for="txtDescripcion"/>
		</h:panelGrid>
		<h:commandButton value="Agregar" action="#{mantenimientoDiccionarioController.agregar}" rendered="#{!mantenimientoDiccionarioController.modificar}"/>
		<h:commandButton value="Modificar" action="#{mantenimientoDiccionarioController.modificar}" rendered="#{mantenimientoDiccionarioController.modificar}"/>
		<h:commandButton value="Eliminar" action="#{mantenimientoDiccionarioController.eliminar}" rendered="#{mantenimientoDiccionarioController.modificar}"/>
		<h:commandButton value="Regresar" action="#{mantenimientoDiccionarioController.regresar}"/>
	</h:form>
	<p><a href="index.html">Inicio</a></p>
</f:view>
</body>
</html>
