/*
 * Supplies row labels for a date wheel in one of three DateType modes: a run of years, the twelve
 * months, or a count of days. getItemsCount decides how many rows the mode has. getItem turns a
 * row index into text with a year, month or day suffix, and returns null outside that range. Both
 * methods switch on the mode, so it should come from a constructor that takes a DateType.
 */
package com.drarono.price.widget.wheel;

public class DateWheelAdapter implements WheelAdapter{
    // Values
    public static final int DEFAULT_MAX_VALUE = 9;
    
    private static final int DEFAULT_MIN_VALUE = 0;
    
    // Min and max values
    private int minValue;
    private int maxValue;

    private DateType eDateType;
    
    /**
     * Default constructor
     */
    public DateWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public DateWheelAdapter(int minValue, int maxValue) {
        this(minValue,maxValue,null);
    }
    
    public DateWheelAdapter(int minValue, int maxValue,DateType mDateType) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.eDateType = mDateType;
    }
    
    /**
     * Constructor
     * @param minValue the wheel min value
     */
    public DateWheelAdapter(int minValue, DateType mDateType) {
        this.minValue = minValue;
        this.eDateType = mDateType;
    }
    
    /**
     * Constructor
     */
    public DateWheelAdapter(DateType mDateType) {
        this.eDateType = mDateType;
    }
    public enum DateType{
    YEAR,
    MONTH,
    DAY
}
    @Override
    public String getItem(int index) {
    	String result = null;
        if (index >= 0 && index < getItemsCount()) {
            int value = (index);
            switch (eDateType) {
            case YEAR:
                    // The row index is an offset from minValue: with minValue 2010 and maxValue
                    // 2015 there are 6 rows, and row 2 reads 2012 plus the year suffix.
                    result = (minValue + value)+"年";
                break;
            case MONTH:
                    result = changeMonthToPRC(value)+"月";
                break;
            case DAY:
                	// Day rows are numbered from 1, so row 0 shows day 1.
                	result = (value+1)+"  "+"日";
            }
        }
        
        return result;
    }

    @Override
    public int getItemsCount() {
        int count = 0;
        
        switch (eDateType) {
        case YEAR:
                count = maxValue - minValue +1;
            break;
        case MONTH:
                count =12;
            break;
        case DAY:
                // DAY reuses minValue as the day count, so DateWheelAdapter(30, DAY) shows 30
                // days.
                count = minValue;
            break;
        }
        return count;
    }

    @Override
    public int getMaximumLength() {
        // Width is the digit count of the larger magnitude, plus one for a minus sign when
        // minValue is negative: for -5 to 12 that is 2 + 1 = 3.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
    
    /**
     * Maps a zero-based month index to its one-based number text. Indexes outside 0 to 11 yield an
     * empty string rather than null.
     */
    private String changeMonthToPRC(int index){
    	 String result = null;
    	if(index>=0&&index<=11){
	    	switch (index) {
	    	case 0:
	    	    result= "1 ";
	    	    break;
	    	case 1:
	    	    result= "2 ";
	    	    break;
	    	case 2:
	    	    result= "3 ";
	    	    break;
	    	case 3:
	    	    result= "4 ";
	    	    break;
	    	case 4:
	    	    result= "5 ";
	    	    break;
	    	case 5:
	    	    result= "6 ";
	    	    break;
	    	case 6:
	    	    result= "7 ";
	    	    break;
	    	case 7:
	    	    result= "8 ";
	    	    break;
	    	case 8:
	    	    result= "9 ";
	    	    break;
	    	case 9:
	    	    result= "10";
	    	    break;
	    	case 10:
	    	    result= "11 ";
	    	    break;
	    	case 11:
	    	    result= "12 ";
	    	    break;
	
	    	}
    	}else{
    		result ="";
    	}
    	return result;
    }

}
