/*
 * Checks GenerateReport against the /reporte.xml test resource. It verifies that parameters,
 * column settings, column names, typed row values and charts are read, and that removing the
 * charts block leaves getCharts null on a reused instance. It also checks that broken XML surfaces
 * as a TransformRuntimeException carrying a fixed message.
 */
package com.cyrilin.report;

import static org.junit.Assert.*;

import com.cyrilin.bean.Columna;
import com.tplus.transform.runtime.TransformRuntimeException;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import org.junit.Test;

public class GenerateReportTest {

	/**
	 * Public and static so that executeProcessTest runs on the same XML, decoded as UTF-8.
	 */
	public static String xml() throws Exception {
		return new String(GenerateReportTest.class.getResourceAsStream("/reporte.xml").readAllBytes(), "UTF-8");
	}

	@Test
	public void leeParametrosColumnasDatosYCharts() throws Exception {
		GenerateReport reporte = new GenerateReport();
		reporte.GenerateReportFromXML(xml());

		assertEquals("ReportTitle", reporte.getParametros().get(0).getId());
		assertEquals("Prueba", reporte.getParametros().get(1).getValue());
		Columna titulo = reporte.getColumnas().get(0);
		assertEquals("TITULOS", titulo.getLabel());
		assertEquals(60, titulo.getWidth());
		assertTrue(titulo.isBold());
		assertEquals("sum", titulo.getSummary());
		assertTrue(reporte.getColumnas().get(3).isGroupBy());
		assertArrayEquals(new String[] { "titulo", "fechaOper", "vence", "emisora", "monto" },
				reporte.getNombreColumnas());
		// Each value keeps the type the parser gives it: 1000 is an Integer, fechaOper stays text,
		// vence is a Date and monto a BigDecimal.
		Object[] fila = reporte.getDatos().get(0);
		assertEquals(1000, fila[0]);
		assertEquals("13-05-2013", fila[1]);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2013-06-01"), fila[2]);
		assertEquals(new BigDecimal("134.79"), fila[4]);
		assertEquals(1, reporte.getCharts().getChartRow().size());

		// Parsing again on the same instance shows that the earlier charts do not carry over.
		reporte.GenerateReportFromXML(xml().replaceAll("(?s)<charts>.*</charts>", ""));
		assertNull(reporte.getCharts());
	}

	@Test
	public void erroresDelXml() throws Exception {
		// A column without an id fails while unmarshalling; a data value under an id that no
		// column declares fails later with the generic message.
		assertError("Error al parsear el xml(UnmarshalException)",
				xml().replace("<column id=\"titulo\" pattern", "<column pattern"));
		assertError("Error desconocido al crear el report(Exception)",
				xml().replace("<column id=\"monto\">134.79", "<column id=\"otro\">134.79"));
	}

	private void assertError(String mensaje, String xml) {
		TransformRuntimeException error = assertThrows(TransformRuntimeException.class,
				() -> new GenerateReport().GenerateReportFromXML(xml));
		assertEquals(mensaje, error.getMessage());
	}
}
