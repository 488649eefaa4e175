/*
 * Runs XmlParser.readXml with the W3C XML Schema language and rewraps any failure as a
 * TransformRuntimeException whose message names the caught type. Callers then read the results
 * through the inherited getters.
 */
package com.cyrilin.report;

import com.tplus.transform.runtime.TransformRuntimeException;
import com.cyrilin.parser.XmlParser;

import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.PropertyException;
import javax.xml.bind.UnmarshalException;

/**
 * Clase de acceso de la librer&iacute;a que lee el XML del reporte
 * y convierte los errores en <code>TransformRuntimeException</code>.
 * @see com.cyrilin.parser.XmlParser
 *
 */
public class GenerateReport extends XmlParser{
	
	private static final String SCHEMA = "http://www.w3.org/2001/XMLSchema";
	
	/**
	 * The JAXB subtypes are caught before JAXBException, and IllegalArgumentException before
	 * Exception. The reverse order would not compile, because a superclass catch placed first
	 * makes the later ones unreachable.
	 */
	public void GenerateReportFromXML(String xml)throws TransformRuntimeException {
		try{
			readXml(xml, SCHEMA);
		} catch (MarshalException jaxexp) {
			throw new TransformRuntimeException
			("Error al parsear el xml(MarshalException)", jaxexp);
		}catch (PropertyException propexp) {
			throw new TransformRuntimeException
			("Error al parsear el xml(PropertyException)", propexp);
		}catch (UnmarshalException unmexp) {
			throw new TransformRuntimeException
			("Error al parsear el xml(UnmarshalException)", unmexp);
		}catch (JAXBException jaxexp) {
			throw new TransformRuntimeException
			("Error al parsear el xml(JAXBException)", jaxexp);
		}catch (IllegalArgumentException illexp) {
			throw new TransformRuntimeException
			("Error al parsear el xml(IllegalArgumentException)", illexp);
		} catch (Exception exp) {
			throw new TransformRuntimeException
			("Error desconocido al crear el report(Exception)", exp);			
		}
}
}
