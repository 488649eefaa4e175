/*
 * Validates a report XML string against the generateReport.xsd schema on the classpath, unmarshals
 * it with JAXB, and copies its parameters, column metadata, chart section and data rows into
 * static fields that the getters expose. readXml drives the flow. It unmarshals, reads parameters
 * and columns, and sorts a copy of the columns by id. It then reads the rows, converting each cell
 * by looking up its column type in that sorted copy. Because the fields are static, every instance
 * shares one result, subclasses included, and each readXml call replaces the previous one.
 */
package com.cyrilin.parser;

import com.cyrilin.bean.Columna;
import com.cyrilin.bean.Parameter;
import com.cyrilin.xsd.GenerateReport;

import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.PropertyException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.velsavia.medusa.utils.datetime.convert;

public class XmlParser {

	/**
	 * Static, so shared by all instances, and null until readXml reaches this assignment.
	 */
	private static List<Parameter> parametros = null;
	private static List<Columna> columnas = null; 
	/**
	 * Copy of columnas sorted by id; getValueType binary-searches it, so it must stay sorted with
	 * ColumnComparator.
	 */
	private static List<Columna> orderedColumnas = null;
	private static List<Object[]> datos = null;
	/**
	 * Filled from the ids of the first data row, in that row's order, not from the metadata.
	 */
	private static String[] nombreColumnas = null;
	private static GenerateReport.Charts charts = null;
	
	public void readXml(String xml, String schemaLang) throws MarshalException,
	PropertyException, UnmarshalException, JAXBException,
	IllegalArgumentException, IndexOutOfBoundsException,
	UnsupportedOperationException, Exception {
		
		GenerateReport generateReport = null;
		
		generateReport = readMsgReporte(xml, XmlParser.class
				.getResource("/generateReport.xsd"), schemaLang);
		
		parametros = getParamsFromXml(generateReport);
		columnas = getColumnsFromXml(generateReport);
		// Sized by the metadata column count before rows are read, because getDataFromXml writes
		// names into this array in place.
		nombreColumnas = new String[columnas.size()];
		// Sorting a copy keeps columnas in XML order while giving getValueType a list ordered by
		// id.
		orderedColumnas = new ArrayList<Columna>(columnas);
		Collections.sort(orderedColumnas, new ColumnComparator());
		charts = generateReport.getCharts();
		// Must run last: it needs the sorted columns for type lookup and fills nombreColumnas as a
		// side effect.
		datos = getDataFromXml(generateReport, nombreColumnas, orderedColumnas);
	}
	
    private List<Parameter> getParamsFromXml(GenerateReport generateReport) throws Exception {

    	final List<GenerateReport.Parameters.Param> parameters;
    	parameters = generateReport.getParameters().getParam();
    	List<Parameter> listaParametro = new ArrayList<Parameter>();
		Parameter parametro = null;

    	// Copies only id and value; the list stays empty when the parameters element has no param
    	// entries.
    	for (GenerateReport.Parameters.Param param : parameters) {
    		parametro = new Parameter();
    		parametro.setId(param.getId());
    		parametro.setValue(param.getValue());
			listaParametro.add(parametro);
		}
 
        return listaParametro;
    }
    
    private List<Columna> getColumnsFromXml(GenerateReport generateReport) throws Exception {

    	final List<GenerateReport.MetaData.Column> columns;
    	columns = generateReport.getMetaData().getColumn();
    	List<Columna> listaColumna = new ArrayList<Columna>();
    	Columna columna = null;
		
    	for (GenerateReport.MetaData.Column column : columns) {
    		columna = new Columna(column.getId());
    		columna.setBackcolor(column.getBackcolor());
    		// Boolean.parseBoolean yields true only for "true" in any letter case; anything else,
    		// null included, becomes false.
    		columna.setBold(Boolean.parseBoolean(column.getBold()));
    		columna.setColor(column.getColor());
    		columna.setItalic(Boolean.parseBoolean(column.getItalic()));
    		columna.setPattern(column.getPattern());
    		columna.setDatePattern(column.getDatePattern());
    		// Integer.parseInt throws NumberFormatException on a missing or non-numeric width or
    		// fontSize, e.g. width="79" gives 79 but width="" fails.
    		columna.setWidth(Integer.parseInt(column.getWidth()));
    		columna.setFontSize(Integer.parseInt(column.getFontSize()));
    		columna.setTextAlign(column.getTextAlign());
    		columna.setType(column.getType());
    		columna.setUnderline(Boolean.parseBoolean(column.getUnderline()));
    		columna.setVerticalAlign(column.getVerticalAlign());
    		// The label comes from the column element's text, e.g. TITULOS for id titulo.
    		columna.setLabel(column.getValue());
    		columna.setSummary(column.getSummary());
    		columna.setGroupBy(Boolean.parseBoolean(column.getGroupBy()));
			listaColumna.add(columna);
		}
    	
        return listaColumna;
    }
    
    /**
     * Each row becomes an array as long as nombreColumnas. A row with more columns throws
     * ArrayIndexOutOfBoundsException and a shorter one leaves trailing nulls. Values go by their
     * position in the row, not by id.
     */
    private List<Object[]> getDataFromXml(GenerateReport generateReport, String[] nombreColumnas, List<Columna> columnas)throws Exception {
        final List<com.cyrilin.xsd.GenerateReport.Data.Row> listRow =
                generateReport.getData().getRow();
        List<Object[]> listData = new ArrayList<Object[]>();
        Object[] data = null;
        boolean firstRow = true;
        
        for (com.cyrilin.xsd.GenerateReport.Data.Row row : listRow) {
            final List<com.cyrilin.xsd.GenerateReport.Data.Row.Column> listColumns = row.getColumn();
            data = new Object[nombreColumnas.length];
            int col = 0;
            for (com.cyrilin.xsd.GenerateReport.Data.Row.Column column : listColumns) {
           		// Names are taken only from the first row; with no rows, nombreColumnas keeps only
           		// null entries.
           		if (firstRow){
           			nombreColumnas[col] = column.getId();
           		}
                // The cell's id picks its type from the sorted metadata, while its position picks
                // the slot in the array.
                data[col] = getValueType(column.getId(), column.getValue(), columnas);
                col++;
            }
            listData.add(data);
            firstRow = false;
        }
        return listData;
    }
    
    /**
     * Each row gets an array of its own length, so rows of any size fit; cells are stored via
     * toString rather than getValue, with no type conversion.
     */
    private List<String[]> getDataFromXml(GenerateReport generateReport)throws Exception {
        final List<com.cyrilin.xsd.GenerateReport.Data.Row> listRow =
                generateReport.getData().getRow();
        List<String[]> listData = new ArrayList<String[]>();
        String[] data = null;
        int col = 0;
        
        for (com.cyrilin.xsd.GenerateReport.Data.Row row : listRow) {
            final List<com.cyrilin.xsd.GenerateReport.Data.Row.Column> listColumns = row.getColumn();
            data = new String[listColumns.size()];
            col = 0;
            for (com.cyrilin.xsd.GenerateReport.Data.Row.Column column : listColumns) {
                data[col] = column.toString();
                col++;
            }
            listData.add(data);
        }
        return listData;
    }

    /**
     * Funci&oacute;n que realiza la validaci&oacute;n del string
     * <i>as_msgXML</i> contra el xsd y genera un objeto del tipo
     * <code>GenerateReport</code>.
     * 
     * @param as_msgXML
     *            <code>String</code><br>
     *            Cadena XML que se desea llevar a un objeto <code>GenerateReport</code>
     *            (El GenerateReport validado segun el <i>xsdFile</i>).
     * @param aurl_xsdFile
     *            <code>URL</code><br>
     *            <code>URL</code> del xsd contra el cual se desea validar el XML.
     * @param as_schemaLang
     *            <code>String</code> con el lenguaje del esquema,
     *            usado para crear el <code>SchemaFactory</code>.
     * @return <code>GenerateReport</code><br>
     *         <code>GenerateReport</code> parseado desde el String
     *         <tt>as_msgXML</tt>
     * @throws MarshalException <code>MarshalException</code>     
     * @throws PropertyException <code>PropertyException</code>
     * @throws UnmarshalException <code>UnmarshalException</code>
     * @throws JAXBException <code>JAXBException</code>
     * @throws IllegalArgumentException  <code>IllegalArgumentException</code>
     * @throws Exception <code>Exception</code>
     */
	private GenerateReport readMsgReporte(String as_msgXML, 
												URL aurl_xsdFile, 
												String as_schemaLang) 
												throws MarshalException,
                                 				PropertyException, 
                                 				UnmarshalException, 
                                 				JAXBException,
                                 				IllegalArgumentException, 
                                 				Exception 
	{
		StringReader sr_msgXml = new StringReader(as_msgXML);
		GenerateReport generateReport = null;
		// SchemaFactory.newInstance throws IllegalArgumentException when the schema language is
		// not supported.
		SchemaFactory schf_factory = SchemaFactory.
									 newInstance(as_schemaLang);
		JAXBContext jaxb_context = JAXBContext.
								   newInstance(GenerateReport.class);
		Unmarshaller lobj_unMarshaller = jaxb_context.
										 createUnmarshaller();
		Schema sch_schema = schf_factory.newSchema(aurl_xsdFile);
		// Attaching the schema makes unmarshal validate the input, so XML that breaks the xsd
		// raises UnmarshalException instead of producing an object.
		lobj_unMarshaller.setSchema(sch_schema);
		generateReport = (GenerateReport) lobj_unMarshaller.
						  				  unmarshal(sr_msgXml);
		
		return generateReport;
	}

    private Object getValueType(String id, String value, List<Columna> columnas) {
   	    	
    	// binarySearch needs columnas sorted by this same comparator; an id absent from the
    	// metadata gives a negative index, and the get below then throws
    	// IndexOutOfBoundsException.
    	int col = Collections.binarySearch(columnas, new Columna(id), new ColumnComparator());
    	
    	// Type names match case-sensitively, and a column with a null type throws
    	// NullPointerException here. Example: id titulo with type integer and value "1000" returns
    	// Integer 1000.
    	if (columnas.get(col).getType().equals("string")) {
            return value;
       } else if (columnas.get(col).getType().equals("integer")) { 
            return Integer.parseInt(value);   
        } else if (columnas.get(col).getType().equals("double")) { 
            return Double.parseDouble(value);   
        } else if (columnas.get(col).getType().equals("boolean")) { 
            return Boolean.parseBoolean(value);   
        } else if (columnas.get(col).getType().equals("bigInteger")) { 
            return new BigInteger(value);   
        }  else if (columnas.get(col).getType().equals("bigDecimal")) { 
            // bigDecimal, currency, number and decimal all yield BigDecimal, e.g. "134.79" for a
            // currency column becomes BigDecimal 134.79; malformed text throws
            // NumberFormatException.
            return new BigDecimal(value);   
        }  else if (columnas.get(col).getType().equals("currency")){
        	return new BigDecimal(value);   
        }  else if (columnas.get(col).getType().equals("number")){   
        	return new BigDecimal(value);   
        }  else if (columnas.get(col).getType().equals("decimal")){   
        	return new BigDecimal(value);   
        }  else if (columnas.get(col).getType().equals("date")){
        	// Dates are parsed by convert.StrtoDate with the column's datePattern, not its display
        	// pattern.
        	return convert.StrtoDate(value, columnas.get(col).getDatePattern());
        }    	        
        // An unrecognised type puts null in the cell instead of failing.
        return null;
    }
    
    /**
     * The getters return the shared static objects themselves, so callers see and can change the
     * last parse's results; all of them are null before readXml has run.
     */
    public List<Columna> getColumnas() {
		return columnas;
	}

	public List<Object[]> getDatos() {
		return datos;
	}

	public List<Parameter> getParametros() {
		return parametros;
	}

	public String[] getNombreColumnas() {
		return nombreColumnas;
	}

	public GenerateReport.Charts getCharts() {
		return charts;
	}

	/**
	 * Writes the static field, so the new charts value is seen by every instance.
	 */
	public void setCharts(GenerateReport.Charts charts) {
		XmlParser.charts = charts;
	}

}
