/*
 * Converts between date strings and Date values using SimpleDateFormat patterns, and answers date
 * questions on top of that. StrtoDate is the shared parser: DayofWeek and the string form of
 * compareDate both call it. Every compareDate overload ends in the Date-to-Date check.
 */
package org.velsavia.medusa.utils.datetime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class convert 
{
	
	/**
	 * Any failure, whether an unparsable string or an invalid pattern, is caught and turned into a
	 * null return, so callers must check for null.
	 */
	public static Date StrtoDate(String as_Date, String as_Format)
	{
		SimpleDateFormat sf_Format = null;
		Date ld_Date = null;

		try
		{
			sf_Format = new SimpleDateFormat(as_Format);
			ld_Date = sf_Format.parse(as_Date);
		}
		 catch (Exception e)
        {
			ld_Date = null;
        }
        finally
        {
        	sf_Format = null;        	
        }
		
		return ld_Date;
	}
	
	public String DateFormat(String as_Format)
	{
		// Formats the current time.
		return DateFormat(new Date(), as_Format);
	}
	
	public String DateFormat(Date adat_Date, String as_Format)
	{
		String ls_Day;
		String ls_TimeFormat;
		
		ls_TimeFormat = as_Format;
		
		// "XXXXX" is a placeholder for the time part of the pattern
		int li_PosSpecial = as_Format.lastIndexOf("XXXXX");
		if(li_PosSpecial >= 0)
		{
			// Only the first occurrence is replaced, so "yyyy-MM-dd XXXXX" becomes "yyyy-MM-dd
			// HH:mm:ss".
			ls_TimeFormat = ls_TimeFormat.replaceFirst("XXXXX", "HH:mm:ss");
		}
		
		
		SimpleDateFormat sf_Date = new SimpleDateFormat(ls_TimeFormat);
		ls_Day = sf_Date.format(adat_Date);
		
		return ls_Day;
	}	
		
	public int DayofWeek(String as_Date, String as_Format)
	{
		GregorianCalendar lgc_Calendar = null;
		int li_DOW = -1;
		
		try
		{
			lgc_Calendar = new GregorianCalendar();
			
			lgc_Calendar.setTime(convert.StrtoDate(as_Date, as_Format));
			// Sunday is 1 and Saturday 7. An unparsable string gives a null date, and -1 is returned.
			li_DOW =  lgc_Calendar.get(Calendar.DAY_OF_WEEK);
		}
		catch (Exception e)
		{
			li_DOW = -1;
		}
		finally
		{
			lgc_Calendar = null;
		}
		
		return li_DOW;
	}

	public boolean compareDate(int year,
			                   int month,
			                   int day,
			                   int hour,
			                   int min,
			                   Date CompareTo)
	{
		boolean lb_ret = false;
		
		try
		{
			Calendar calendar = Calendar.getInstance();
			// Month is zero-based here, so 0 means January. Seconds and milliseconds are not set
			// and keep the current clock's values.
			calendar.set(year, month, day, hour, min);
			lb_ret = compareDate(calendar.getTime(), CompareTo);
		}
		catch (Exception e)
		{
			lb_ret = false;
		}
		
		return lb_ret;
	}
	
	public boolean compareDate(String compare, Date CompareTo, String format)
	{
		Date ld_Compare = StrtoDate(compare, format);
		// An unparsable string yields false rather than an exception.
		return ld_Compare != null && compareDate(ld_Compare, CompareTo);
	}
	
	public boolean compareDate(Date compare, Date compareTo)
	{
		// True only when compare is strictly later; equal instants give false.
		return compare.after(compareTo);
	}	

}
