/*
 * Exercises the static and instance date helpers of convert: parsing with a pattern, formatting,
 * day of week and comparison. Text that is not a date gives null, false or -1.
 */
package org.velsavia.medusa.utils.datetime;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class convertTest {

	private final convert conversor = new convert();

	@Test
	public void convierteYComparaFechas() {
		Date fecha = new GregorianCalendar(2013, Calendar.MAY, 13, 10, 20, 30).getTime();
		assertEquals(fecha, convert.StrtoDate("13-05-2013 10:20:30", "dd-MM-yyyy HH:mm:ss"));
		assertNull(convert.StrtoDate("no es fecha", "dd-MM-yyyy"));
		assertEquals("2013-05-13 10:20:30", conversor.DateFormat(fecha, "yyyy-MM-dd XXXXX"));
		assertEquals(Calendar.MONDAY, conversor.DayofWeek("13-05-2013", "dd-MM-yyyy"));
		assertTrue(conversor.compareDate("14-05-2013", fecha, "dd-MM-yyyy"));
		// Two Dates holding the same instant compare false, while 14-05-2013 against the 13th
		// compares true.
		assertFalse(conversor.compareDate(fecha, new Date(fecha.getTime())));
		assertFalse(conversor.compareDate("no es fecha", fecha, "dd-MM-yyyy"));
		assertEquals(-1, conversor.DayofWeek("no es fecha", "dd-MM-yyyy"));
	}
}
