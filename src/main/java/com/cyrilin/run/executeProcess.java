/*
 * Passes the XML and file type to XmlToExcel.getAndReadXml and returns its bytes; delimiter is not
 * used.
 */
package com.cyrilin.run;

import com.cyrilin.xmltoexcel.XmlToExcel;

public class executeProcess {

	public static byte[] execute(String xmlData, String fileType, String delimiter) throws Exception {
		
		return XmlToExcel.getAndReadXml(xmlData, fileType);
		
	}
}
