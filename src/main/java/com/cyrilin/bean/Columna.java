/*
 * Mutable settings for one report column. The id is fixed by the constructor, and every other
 * value is set afterward through setters. XmlToExcel reads these values to build one styled report
 * column, with an optional footer total and grouping.
 */
package com.cyrilin.bean;

public class Columna {

	private String id;
	private String label;
	/**
	 * XmlToExcel.clase maps this name to the column class, for example "integer" to Integer and
	 * "date" to Date; any unlisted name gives String, and a null type throws NullPointerException
	 * in that switch.
	 */
	private String type;
	private String pattern;
	private String datePattern;
	/**
	 * Passed unchanged to the column builder's setWidth, and stays 0 when never set.
	 */
	private int width;
	/**
	 * A value of zero or less makes XmlToExcel fall back to the RowFontSize parameter, which
	 * defaults to 10.
	 */
	private int fontSize;
	private boolean bold;
	private boolean italic;
	private boolean underline;
	/**
	 * Both colour strings go through Color.decode, so they must be numeric forms such as
	 * "#FF0000"; null or blank means no colour.
	 */
	private String color;
	private String backcolor;
	private String textAlign;
	private String verticalAlign;
	/**
	 * Names a DJCalculation field, looked up after trimming and upper-casing, so "sum" finds SUM;
	 * blank means no footer total.
	 */
	private String summary;
	/**
	 * True makes the column both a report group and a sort key for the data rows.
	 */
	private boolean groupBy;

	public Columna(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getDatePattern() {
		return datePattern;
	}

	public void setDatePattern(String datePattern) {
		this.datePattern = datePattern;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public boolean isUnderline() {
		return underline;
	}

	public void setUnderline(boolean underline) {
		this.underline = underline;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getBackcolor() {
		return backcolor;
	}

	public void setBackcolor(String backcolor) {
		this.backcolor = backcolor;
	}

	public String getTextAlign() {
		return textAlign;
	}

	public void setTextAlign(String textAlign) {
		this.textAlign = textAlign;
	}

	public String getVerticalAlign() {
		return verticalAlign;
	}

	public void setVerticalAlign(String verticalAlign) {
		this.verticalAlign = verticalAlign;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public boolean isGroupBy() {
		return groupBy;
	}

	public void setGroupBy(boolean groupBy) {
		this.groupBy = groupBy;
	}
}
