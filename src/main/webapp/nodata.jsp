<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<html>
<head><title>Ejecutar consulta</title></head>
<body>
<f:view>
	<p>No hay pistas de auditoría para la consulta.</p>
	<p><a href="ejecutarConsulta.jsf">Ejecutar otra consulta</a> | <a href="index.html">Inicio</a></p>
</f:view>
</body>
</html>
