/*
 * Orders Columna objects by comparing their ids with compareTo, for sorting and binary search.
 */
package com.cyrilin.parser;

import com.cyrilin.bean.Columna;

import java.util.Comparator;

class ColumnComparator implements Comparator<Columna> {
    public int compare(Columna o1, Columna o2) {
        return o1.getId().compareTo(o2.getId());
    }
}
