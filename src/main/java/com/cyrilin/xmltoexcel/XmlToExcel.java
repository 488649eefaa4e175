/*
 * Turns report XML into PDF or XLS bytes. GenerateReport parses the XML into parameters, columns
 * and row arrays, and the parameters become a map that drives fonts, paddings, page size, images
 * and auto texts. Each column becomes a styled DynamicJasper column with an optional footer total
 * and grouping. Grouped columns also extend a comparator that sorts the shared rows so that equal
 * keys sit together. The report is laid out by a layout manager that blanks images it cannot load,
 * filled from the sorted rows, and exported according to the file type.
 */
package com.cyrilin.xmltoexcel;

import com.cyrilin.bean.Columna;
import com.cyrilin.bean.Parameter;
import com.cyrilin.report.GenerateReport;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.domain.AutoText;
import ar.com.fdvs.dj.domain.DJCalculation;
import ar.com.fdvs.dj.domain.DynamicReport;
import ar.com.fdvs.dj.domain.ImageBanner;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.ColumnBuilder;
import ar.com.fdvs.dj.domain.builders.DynamicReportBuilder;
import ar.com.fdvs.dj.domain.builders.GroupBuilder;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;
import ar.com.fdvs.dj.domain.constants.ImageScaleMode;
import ar.com.fdvs.dj.domain.constants.Page;
import ar.com.fdvs.dj.domain.constants.Transparency;
import ar.com.fdvs.dj.domain.constants.VerticalAlign;
import ar.com.fdvs.dj.domain.entities.columns.AbstractColumn;
import ar.com.fdvs.dj.domain.entities.columns.PropertyColumn;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.ListOfArrayDataSource;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignImage;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.type.OnErrorTypeEnum;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsReportConfiguration;

/**
 * Construye el reporte con DynamicJasper a partir del XML le&iacute;do por
 * <code>GenerateReport</code> y lo exporta como PDF o XLS.
 */
public class XmlToExcel {

	/**
	 * Returns the exported bytes. fileType must be exactly "PDF" or "XLS"; any other value,
	 * lowercase included, throws IllegalArgumentException, and only after the whole report has
	 * been filled.
	 */
	public static byte[] getAndReadXml(String xmlData, String fileType) throws Exception {

		GenerateReport reporte = new GenerateReport();
		reporte.GenerateReportFromXML(xmlData);

		Map<String, String> param = new HashMap<String, String>();
		for (Parameter parametro : reporte.getParametros()) {
			// When two parameters share an id, the later one overwrites the earlier.
			param.put(parametro.getId(), parametro.getValue().trim());
		}
		String fuente = param.get("Font");
		// Paddings stay null when absent and are passed to each cell style as null; non-numeric
		// text throws NumberFormatException from entero.
		Integer topPadding = entero(param.get("TopPadding"), null);
		Integer bottomPadding = entero(param.get("BottomPadding"), null);
		int tamanoFila = entero(param.get("RowFontSize"), 10);

		DynamicReportBuilder drb = new DynamicReportBuilder();
		drb.setTitle(param.get("ReportTitle"));
		drb.setReportName(param.get("ReportName"));
		drb.setGrandTotalLegend("");

		Style encabezado = estilo(fuente, entero(param.get("TitleFontSize"), 10), true, false, false,
				param.get("TitleColor"), param.get("TitlebackColor"));
		Style totales = estilo(fuente, tamanoFila, true, false, false, null, null);

		List<Object[]> datos = reporte.getDatos();
		// Jasper agrupa filas consecutivas: los datos se ordenan por las columnas de agrupacion
		Comparator<Object[]> orden = (fila, otra) -> 0;
		// Position of the current column inside each row array, so it advances once per column and
		// assumes rows hold their values in column order.
		int indice = 0;
		for (Columna columna : reporte.getColumnas()) {
			// A column font size of zero or less falls back to the row size; for example, fontSize
			// 0 with RowFontSize 12 gives 12.
			Style celda = estilo(fuente, columna.getFontSize() > 0 ? columna.getFontSize() : tamanoFila,
					columna.isBold(), columna.isItalic(), columna.isUnderline(),
					columna.getColor(), columna.getBackcolor());
			celda.setPaddingTop(topPadding);
			celda.setPaddingBottom(bottomPadding);
			if (!vacio(columna.getTextAlign())) {
				// The alignment name is looked up as a constant field, so " center " finds CENTER;
				// an unknown name throws NoSuchFieldException.
				celda.setHorizontalAlign(constante(HorizontalAlign.class, columna.getTextAlign()));
			}
			if (!vacio(columna.getVerticalAlign())) {
				celda.setVerticalAlign(constante(VerticalAlign.class, columna.getVerticalAlign()));
			}
			if ("bigInteger".equals(columna.getType())) {
				// Jasper no suma BigInteger: sus valores van como BigDecimal, con todos sus digitos
				for (Object[] fila : datos) {
					// Rows are converted in place before the sort and fill, so each value matches
					// the BigDecimal class that clase gives bigInteger; a non-null value that is
					// not a BigInteger throws ClassCastException.
					fila[indice] = fila[indice] == null ? null : new BigDecimal((BigInteger) fila[indice]);
				}
			}
			// The property name is the column id, which the data source resolves against
			// getNombreColumnas; a blank pattern is passed as null.
			AbstractColumn columnaReporte = ColumnBuilder.getNew()
					.setColumnProperty(columna.getId(), clase(columna.getType()))
					.setTitle(columna.getLabel()).setWidth(columna.getWidth())
					.setPattern(vacio(columna.getPattern()) ? null : columna.getPattern())
					.setStyle(celda).setHeaderStyle(encabezado).build();
			drb.addColumn(columnaReporte);
			if (!vacio(columna.getSummary())) {
				// Adds a grand total for this column in the global footer, using the bold totales
				// style.
				drb.addGlobalFooterVariable(columnaReporte, constante(DJCalculation.class, columna.getSummary()), totales);
			}
			if (columna.isGroupBy()) {
				// Groups are added in column order, one for each grouped column.
				drb.addGroup(new GroupBuilder().setCriteriaColumn((PropertyColumn) columnaReporte).build());
				// Copied to a final local because the lambda below cannot capture indice, which
				// keeps changing.
				final int grupo = indice;
				// Each grouped column becomes the next tie-breaker, with nulls first. Grouping
				// columns 3 then 4 sorts by fila[3] and then by fila[4]. The values must be
				// mutually Comparable or the sort throws ClassCastException.
				orden = orden.thenComparing(fila -> (Comparable) fila[grupo],
						Comparator.nullsFirst(Comparator.naturalOrder()));
			}
			indice++;
		}
		// List.sort is stable, so rows with equal keys keep their input order; with no grouped
		// column the comparator always returns 0 and the order is unchanged.
		datos.sort(orden);

		// A missing key, or any value other than "true" in any case, leaves odd rows without a
		// background.
		if (Boolean.parseBoolean(param.get("EnableOddRow"))) {
			drb.setPrintBackgroundOnOddRows(true);
			drb.setOddRowBackgroundStyle(estilo(fuente, tamanoFila, false, false, false, null, param.get("OddRowColor")));
		}
		if (param.containsKey("PageType") || param.containsKey("PageOrientation")) {
			// Finds a static Page factory by reflection. PageType "A4" with PageOrientation
			// "LANDSCAPE" gives Page_A4_Landscape, and a missing key defaults to A4 or PORTRAIT. A
			// name with no such method throws NoSuchMethodException.
			drb.setPageSizeAndOrientation((Page) Page.class.getMethod("Page_"
					+ capital(param.getOrDefault("PageType", "A4")) + "_"
					+ capital(param.getOrDefault("PageOrientation", "PORTRAIT"))).invoke(null));
		}
		// Logo and footer banners share one size, 80 by 80 unless ImageWidth or ImageHeight is
		// given.
		int ancho = entero(param.get("ImageWidth"), 80);
		int alto = entero(param.get("ImageHeight"), 80);
		if (param.containsKey("LogoImage")) {
			drb.addFirstPageImageBanner(param.get("LogoImage"), ancho, alto, ImageBanner.Alignment.Left);
		}
		if (param.containsKey("FotterImage")) {
			drb.addFooterImageBanner(param.get("FotterImage"), ancho, alto, ImageBanner.Alignment.Left, ImageScaleMode.FILL_PROPORTIONALLY);
		}
		if (param.containsKey("UserName")) {
			// The UserName value is printed as right-aligned header text, 300 wide.
			drb.addAutoText(param.get("UserName"), AutoText.POSITION_HEADER, AutoText.ALIGNMENT_RIGHT, 300);
		}
		if (param.containsKey("LabelFooter")) {
			// Each comma-separated piece becomes its own trimmed footer line, so "A, B" gives "A"
			// and "B".
			for (String linea : param.get("LabelFooter").split(",")) {
				drb.addAutoText(linea.trim(), AutoText.POSITION_FOOTER, AutoText.ALIGNMENT_LEFT, 500);
			}
		}

		DynamicReport dr = drb.build();
		// Applied to the built report's title style, so it must come after build().
		if (param.containsKey("TextAlign")) {
			dr.getTitleStyle().setHorizontalAlign(constante(HorizontalAlign.class, param.get("TextAlign")));
		}
		// The override runs after the standard banner placement, so every image element already in
		// the band, including the new banners, gets the blank-on-error setting.
		ClassicLayoutManager disenio = new ClassicLayoutManager() {
			@Override
			protected void applyImageBannersToBand(JRDesignBand banda, Collection imagenes,
					JRDesignExpression expresion, boolean primeraPagina) {
				super.applyImageBannersToBand(banda, imagenes, expresion, primeraPagina);
				// una imagen que no se encuentra deja su lugar en blanco
				for (JRElement elemento : banda.getElements()) {
					if (elemento instanceof JRDesignImage) {
						((JRDesignImage) elemento).setOnErrorType(OnErrorTypeEnum.BLANK);
					}
				}
			}
		};
		// The column names map each array position to a property name, so a column id missing from
		// that list finds no values.
		JasperPrint jp = DynamicJasperHelper.generateJasperPrint(dr, disenio,
				new ListOfArrayDataSource(datos, reporte.getNombreColumnas()));

		if ("PDF".equals(fileType)) {
			return JasperExportManager.exportReportToPdf(jp);
		} else if ("XLS".equals(fileType)) {
			// XLS is written to memory; the sheet takes the ReportName value only when that
			// parameter exists.
			ByteArrayOutputStream salida = new ByteArrayOutputStream();
			JRXlsExporter exporter = new JRXlsExporter();
			exporter.setExporterInput(new SimpleExporterInput(jp));
			exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(salida));
			SimpleXlsReportConfiguration configuracion = new SimpleXlsReportConfiguration();
			if (param.containsKey("ReportName")) {
				configuracion.setSheetNames(new String[] { param.get("ReportName") });
			}
			exporter.setConfiguration(configuracion);
			exporter.exportReport();
			return salida.toByteArray();
		}
		throw new IllegalArgumentException("Tipo de archivo no soportado: " + fileType);
	}

	/**
	 * Builds a new Style on each call, so padding or alignment set on one column never reaches
	 * another. Colours go through Color.decode, where "#FF0000" gives red and text that cannot be
	 * decoded throws NumberFormatException. A background also sets OPAQUE, because a transparent
	 * element does not paint its background.
	 */
	private static Style estilo(String fuente, int tamano, boolean negrita, boolean cursiva,
			boolean subrayado, String color, String fondo) {
		Style estilo = new Style();
		estilo.setFont(new Font(tamano, fuente, negrita, cursiva, subrayado));
		if (!vacio(color)) {
			estilo.setTextColor(Color.decode(color));
		}
		if (!vacio(fondo)) {
			estilo.setBackgroundColor(Color.decode(fondo));
			estilo.setTransparency(Transparency.OPAQUE);
		}
		return estilo;
	}

	/**
	 * Clase de la columna segun su tipo, como XmlParser convierte los valores (bigInteger va como BigDecimal).
	 */
	private static Class<?> clase(String tipo) {
		// A null type throws NullPointerException; an unlisted name such as "string" falls to
		// String.
		switch (tipo) {
		case "integer":
			return Integer.class;
		case "double":
			return Double.class;
		case "boolean":
			return Boolean.class;
		case "bigInteger":
		case "bigDecimal":
		case "currency":
		case "number":
		case "decimal":
			return BigDecimal.class;
		case "date":
			return Date.class;
		default:
			return String.class;
		}
	}

	/**
	 * Constante de DynamicJasper por su nombre, por ejemplo "sum" da DJCalculation.SUM.
	 */
	private static <T> T constante(Class<T> clase, String nombre) throws Exception {
		// Reads a public static field by name, so lowercase XML names work. An unknown name throws
		// NoSuchFieldException, and a field of another type fails the cast.
		return clase.cast(clase.getField(nombre.trim().toUpperCase()).get(null));
	}

	/**
	 * Keeps the first character as written and lower-cases the rest, so "LANDSCAPE" gives
	 * "Landscape" while "a4" stays "a4"; an empty string throws StringIndexOutOfBoundsException.
	 */
	private static String capital(String texto) {
		return texto.charAt(0) + texto.substring(1).toLowerCase();
	}

	/**
	 * Blank text gives the default; anything else goes to Integer.valueOf untrimmed, though map
	 * values are already trimmed.
	 */
	private static Integer entero(String texto, Integer defecto) {
		return vacio(texto) ? defecto : Integer.valueOf(texto);
	}

	/**
	 * Null and whitespace-only text both count as empty.
	 */
	private static boolean vacio(String texto) {
		return texto == null || texto.trim().length() == 0;
	}
}
