/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.cyrilin.bean;

public class ChartColumn {
}
