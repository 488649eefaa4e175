package com.cyrilin.bean;

import java.util.ArrayList;
import java.util.List;

public class Charts {
	
	/**
	 * Starts empty; null only after setChartRow(null).
	 */
	private List<ChartRow> chartRow = new ArrayList<ChartRow>();

	/**
	 * @return the chartRow
	 */
	public List<ChartRow> getChartRow() {
		return chartRow;
	}

	/**
	 * @param chartRow the chartRow to set
	 */
	public void setChartRow(List<ChartRow> chartRow) {
		this.chartRow = chartRow;
	}
	
	
}
