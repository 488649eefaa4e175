/*
 * Command-line check that builds a sample report XML inline, runs it through
 * executeProcess.execute asking for PDF, and prints the returned bytes. Any failure is caught and
 * its stack trace printed.
 */
package com.cyrilin.run;

public class testReport {

	public static void main(String[] args) {

		try {
			
			// The sample has a parameters block of report settings, five metadata columns and five
			// data rows. Each row lists the same five column ids in metadata order, so every row
			// has as many cells as there are metadata columns and each id has a matching metadata
			// entry. Under XmlParser's conversion rules, titulo is integer, so "1000" becomes
			// 1000, and monto is currency, so "134.79" becomes a BigDecimal. fechaOper is declared
			// string, so its dd-MM-yyyy text stays text even though a yyyy-MM-dd datePattern is
			// given. titulo and monto carry summary="sum", while the other columns leave summary
			// empty.
			String content = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + 
					"<generaReporte xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" + 
					"\t<parameters>\n" + 
					"\t\t<param id=\"Font\">Arial</param>\n" + 
					"\t\t<param id=\"OddRowColor\">#F8C62D</param>\n" + 
					"\t\t<param id=\"RowFontSize\">9</param>\n" + 
					"\t\t<param id=\"ReportTitle\">Reporte de Actividades</param>\n" + 
					"\t\t<param id=\"ReportName\">Actividades</param>\n" + 
					"\t\t<param id=\"PageOrientation\">PORTRAIT</param>\n" + 
					"\t\t<param id=\"PageType\">LETTER</param>\n" + 
					"\t\t<param id=\"TitleColor\">#382E11</param>\n" + 
					"\t\t<param id=\"TitlebackColor\">#F8C62D</param>\n" + 
					"\t\t<param id=\"TitleFontSize\">10</param>\n" + 
					"\t\t<param id=\"LogoImage\">/home/usuario/proyectos/reportes/images/logo.png</param>\n" + 
					"\t\t<param id=\"EnableOddRow\">TRUE</param>\n" + 
					"\t\t<param id=\"BottomPadding\">4</param>\n" + 
					"\t\t<param id=\"TopPadding\">4</param>\n" + 
					"\t\t<param id=\"ImageWidth\">80</param>\n" + 
					"\t\t<param id=\"UserName\">Usuario Demo</param>\n" + 
					"\t\t<param id=\"TextAlign\">CENTER</param>\n" + 
					"\t\t<param id=\"FotterImage\">/home/usuario/proyectos/reportes/images/logo.png</param>\n" + 
					"\t\t<param id=\"LabelFooter\">Este es un texto de prueba para verificar que se vea bien,Con salto de linea 1,salto de liea 2\t\t\t\t\t\t\t</param>\n" + 
					"\t\t<param id=\"ImageHeight\">80</param>\n" + 
					"\t</parameters>\n" + 
					"\t<metaData>\n" + 
					"\t\t<column id=\"titulo\" textAlign=\"RIGHT\" verticalAlign=\"MIDDLE\" pattern=\"###0\" type=\"integer\" width=\"79\" fontSize=\"10\" bold=\"true\" italic=\"false\" underline=\"false\" color=\"#00000\" backcolor=\"#FFFFFF\" summary=\"sum\">TITULOS</column>\n" + 
					"\t\t<column id=\"fechaOper\" textAlign=\"RIGHT\" verticalAlign=\"MIDDLE\" pattern=\"yyyy/MM/dd\" datePattern=\"yyyy-MM-dd\" type=\"string\" width=\"90\" fontSize=\"10\" bold=\"true\" italic=\"true\" underline=\"false\" color=\"#FFFFFF\" backcolor=\"#F8C62D\" summary=\"\">FECHA</column>\n" + 
					"\t\t<column id=\"traspasante\" textAlign=\"RIGHT\" verticalAlign=\"MIDDLE\" pattern=\"\" type=\"string\" width=\"100\" fontSize=\"5\" bold=\"false\" italic=\"false\" underline=\"false\" color=\"#00000\" backcolor=\"#F8C62D\" summary=\"\">TRASPASANTE</column>\n" + 
					"\t\t<column id=\"emisora\" textAlign=\"RIGHT\" verticalAlign=\"MIDDLE\" pattern=\"\" type=\"string\" width=\"100\" fontSize=\"10\" bold=\"true\" italic=\"true\" underline=\"false\" color=\"#00000\" backcolor=\"#F8C62D\" summary=\"\">EMISORA</column>\n" + 
					"\t\t<column id=\"monto\" textAlign=\"RIGHT\" verticalAlign=\"MIDDLE\" pattern=\"$ #,##0.00\" type=\"currency\" width=\"200\" fontSize=\"10\" bold=\"true\" italic=\"false\" underline=\"true\" color=\"\" backcolor=\"#F8C62D\" summary=\"sum\">MONTO</column>\n" + 
					"\t</metaData>\n" + 
					"\t<data>\n" + 
					"\t\t<row id=\"1\">\n" + 
					"\t\t\t<column id=\"titulo\">1000</column>\n" + 
					"\t\t\t<column id=\"fechaOper\">13-05-2013</column>\n" + 
					"\t\t\t<column id=\"traspasante\">010240001</column>\n" + 
					"\t\t\t<column id=\"emisora\">GOBFED</column>\n" + 
					"\t\t\t<column id=\"monto\">134.79</column>\n" + 
					"\t\t</row>\n" + 
					"\t\t<row id=\"2\">\n" + 
					"\t\t\t<column id=\"titulo\">14567</column>\n" + 
					"\t\t\t<column id=\"fechaOper\">14-05-2013</column>\n" + 
					"\t\t\t<column id=\"traspasante\">020345500</column>\n" + 
					"\t\t\t<column id=\"emisora\">GOBFED</column>\n" + 
					"\t\t\t<column id=\"monto\">656.79</column>\n" + 
					"\t\t</row>\n" + 
					"\t\t<row id=\"3\">\n" + 
					"\t\t\t<column id=\"titulo\">1460</column>\n" + 
					"\t\t\t<column id=\"fechaOper\">10-06-2013</column>\n" + 
					"\t\t\t<column id=\"traspasante\">010234500</column>\n" + 
					"\t\t\t<column id=\"emisora\">GOBFED</column>\n" + 
					"\t\t\t<column id=\"monto\">4589.34</column>\n" + 
					"\t\t</row>\n" + 
					"\t\t<row id=\"4\">\n" + 
					"\t\t\t<column id=\"titulo\">4560</column>\n" + 
					"\t\t\t<column id=\"fechaOper\">01-06-2013</column>\n" + 
					"\t\t\t<column id=\"traspasante\">020452700</column>\n" + 
					"\t\t\t<column id=\"emisora\">GOBFED</column>\n" + 
					"\t\t\t<column id=\"monto\">345.89</column>\n" + 
					"\t\t</row>\n" + 
					"\t\t<row id=\"5\">\n" + 
					"\t\t\t<column id=\"titulo\">865789</column>\n" + 
					"\t\t\t<column id=\"fechaOper\">14-06-2013</column>\n" + 
					"\t\t\t<column id=\"traspasante\">010562700</column>\n" + 
					"\t\t\t<column id=\"emisora\">GOBFED</column>\n" + 
					"\t\t\t<column id=\"monto\">5670.34</column>\n" + 
					"\t\t</row>\n" + 
					"\t</data>\n" + 
					"</generaReporte>";
			

			// The empty delimiter has no effect because execute does not forward it; the "PDF"
			// string is passed on unchanged as the file type.
			byte[] salida = executeProcess.execute(content, "PDF", "");
			// new String decodes the returned bytes with the platform default charset before
			// printing.
			System.out.println(new String(salida));

		} catch (Exception exp) {
			// Any exception, checked or not, is only printed here, and main then returns normally.
			exp.printStackTrace();
		}
	}
}
