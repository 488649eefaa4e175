package com.cyrilin.bean;

import java.util.ArrayList;
import java.util.List;

public class ChartData {

	/**
	 * Starts empty, so the getter returns null only after setChartColumnRow(null).
	 */
	private List<ChartDataRow> chartColumnRow = new ArrayList<ChartDataRow>();
	
	/**
	 * @return the chartColumnRow
	 */
	public List<ChartDataRow> getChartColumnRow() {
		return chartColumnRow;
	}
	
	/**
	 * @param chartColumnRow the chartColumnRow to set
	 */
	public void setChartColumnRow(List<ChartDataRow> chartColumnRow) {
		this.chartColumnRow = chartColumnRow;
	}
	
	
}
