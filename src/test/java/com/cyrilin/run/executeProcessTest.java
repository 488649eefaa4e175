/*
 * Runs executeProcess.execute end to end on the shared test XML and inspects what comes out. For
 * PDF it reads page-one text to check title, values, totals, the date pattern, group order and a
 * big integer total. For XLS it reads the sheet through POI, and it also checks that an unknown
 * file type is rejected.
 */
package com.cyrilin.run;

import static org.junit.Assert.*;

import com.cyrilin.report.GenerateReportTest;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.ByteArrayInputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

public class executeProcessTest {

	private static String textoPdf(String xml) throws Exception {
		// Only the first page's text is extracted, so every check assumes the test data fits on
		// one page.
		byte[] pdf = executeProcess.execute(xml, "PDF", "");
		return new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
	}

	@Test
	public void pdfConTituloValoresYTotales() throws Exception {
		String texto = textoPdf(GenerateReportTest.xml());
		assertTrue(texto, texto.contains("Reporte de Prueba"));
		assertTrue(texto, texto.contains("MONTO"));
		assertTrue(texto, texto.contains("$ 134.79"));
		assertTrue(texto, texto.contains("$ 1,200.00"));
		assertTrue(texto, texto.contains("1320"));
	}

	@Test
	public void fechasConPatronYFilasAgrupadas() throws Exception {
		String texto = textoPdf(GenerateReportTest.xml());
		assertTrue(texto, texto.contains("01/06/2013"));
		// A single GOBFED shows the group value is printed once, and BANCO before it reflects the
		// sort by group column.
		assertEquals(texto.indexOf("GOBFED"), texto.lastIndexOf("GOBFED"));
		assertTrue(texto, texto.indexOf("BANCO") < texto.indexOf("GOBFED"));
	}

	@Test
	public void enteroGrandeBigInteger() throws Exception {
		// Switches the integer column to bigInteger and raises 1000 to 9999999999, beyond int
		// range.
		String xml = GenerateReportTest.xml().replace("type=\"integer\"", "type=\"bigInteger\"")
				.replace(">1000<", ">9999999999<");
		String texto = textoPdf(xml);
		// Whitespace is stripped before matching; 10000000319 is 9999999999 + 320, which is the
		// 1320 expected above less the replaced 1000.
		assertTrue(texto, texto.replaceAll("\\s", "").contains("10000000319"));
	}

	@Test
	public void xlsQuePoiAbre() throws Exception {
		byte[] xls = executeProcess.execute(GenerateReportTest.xml(), "XLS", "");
		// Lookup by name depends on the sheet name taken from the ReportName parameter.
		Sheet hoja = new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheet("Prueba");
		StringBuilder celdas = new StringBuilder();
		// Joins the cells with '|' so that whole-cell matches such as "|TITULOS|" can be checked.
		hoja.forEach(fila -> fila.forEach(celda -> celdas.append(celda).append('|')));
		assertTrue(celdas.toString(), celdas.indexOf("|TITULOS|") >= 0);
		assertTrue(celdas.toString(), celdas.indexOf("$ 134.79") >= 0);
	}

	@Test
	public void tipoDeArchivoDesconocido() throws Exception {
		// The message must name the rejected type.
		Exception error = assertThrows(IllegalArgumentException.class,
				() -> executeProcess.execute(GenerateReportTest.xml(), "DOC", ""));
		assertTrue(error.getMessage().contains("DOC"));
	}
}
