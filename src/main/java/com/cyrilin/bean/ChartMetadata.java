package com.cyrilin.bean;

import java.util.ArrayList;
import java.util.List;

public class ChartMetadata {

	/**
	 * Starts empty; the getter returns null only after setChartColumn(null).
	 */
	private List<ChartColumn> chartColumn = new ArrayList<ChartColumn>();

	
	/**
	 * @return the chartColumn
	 */
	public List<ChartColumn> getChartColumn() {
		return chartColumn;
	}

	/**
	 * @param chartColumn the chartColumn to set
	 */
	public void setChartColumn(List<ChartColumn> chartColumn) {
		this.chartColumn = chartColumn;
	}
}
