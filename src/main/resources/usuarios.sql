-- Usuarios del sistema (los mismos del archivo de usuarios del inicio de sesion)
MERGE INTO USUARIO (CEDULA, NOMBRE) KEY (CEDULA) VALUES (1001, 'Ana Morales');
MERGE INTO USUARIO (CEDULA, NOMBRE) KEY (CEDULA) VALUES (1002, 'Luis Rojas');
MERGE INTO USUARIO (CEDULA, NOMBRE) KEY (CEDULA) VALUES (1003, 'Carmen Vargas');
