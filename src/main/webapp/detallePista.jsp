<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html>
<head><title>Detalle de la pista</title></head>
<body>
<f:view>
	<h2>Detalle de la pista</h2>
	<h:form id="form1">
		<h:panelGrid columns="2">
			<h:outputText value="Fecha"/>
			<h:outputText value="#{auditoriaDecorator.auditoria.fecha}"><f:convertDateTime pattern="dd/MM/yyyy HH:mm:ss"/></h:outputText>
			<h:outputText value="Usuario"/>
			<h:outputText value="#{auditoriaDecorator.auditoria.usuario.cedula} - #{auditoriaDecorator.auditoria.usuario.nombre}"/>
			<h:outputText value="Tipos de pista"/>
			<h:outputText value="#{auditoriaDecorator.descripcionesCortas}"/>
			<h:outputText value="BO"/>
			<h:outputText value="#{auditoriaDecorator.auditoria.claseBo}"/>
			<h:outputText value="Página"/>
			<h:outputText value="#{auditoriaDecorator.auditoria.uri}"/>
		</h:panelGrid>
		<%-- una fila de encabezado por objeto, luego rotulo, valor y, al modificar, el valor nuevo --%>
		<h:dataTable id="detalle" value="#{detalle}" var="fila" border="1">
			<h:column>
				<f:facet name="header"><h:outputText value="Atributo"/></f:facet>
				<h:outputText value="#{fila[0]}" style="#{fila.size() == 1 ? 'font-weight:bold' : ''}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Valor"/></f:facet>
				<h:outputText value="#{fila[1]}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Valor modificado"/></f:facet>
				<h:outputText value="#{fila[2]}"/>
			</h:column>
		</h:dataTable>
		<h:commandButton value="Regresar" action="#{auditoriaController.regresar}"/>
	</h:form>
</f:view>
</body>
</html>
