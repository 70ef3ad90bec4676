/*
 * Serves the four fixed distance labels to a wheel when built with DateType.YEAR. getItemsCount
 * gives their number, and getItem maps an index to a label through changDistance. The min and max
 * bounds feed only getMaximumLength, so they change the wheel's width but not which items show.
 */
package com.drarono.price.widget.wheel;

/**
 * Wheel adapter whose only type, YEAR, lists the four distance ranges in distance. minValue and
 * maxValue are used only by getMaximumLength.
 */
public class DistanceWheelAdapter implements WheelAdapter{
    // Values
    public static final int DEFAULT_MAX_VALUE = 9;
    
    private static final int DEFAULT_MIN_VALUE = 0;
    
    // Min and max values
    private int minValue;
    private int maxValue;

    /**
     * Set only by the constructors; no method changes it later.
     */
    private DateType eDateType;
    
    private String[] distance = {"不限", "500km以下", "500-1500km", "1500km以上"};
    
    /**
     * Fixed at 4 when the object is made, from the array above.
     */
    private int length = distance.length;
    
    /**
     * mDateType must be non-null before getItem or getItemsCount runs, because both switch on it.
     * The two-int constructors pass null.
     */
    public DistanceWheelAdapter(int minValue, int maxValue,DateType mDateType) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.eDateType = mDateType;
    }

    
    /**
     * Constructor
     * @param minValue the wheel min value
     */
    public DistanceWheelAdapter(int minValue, DateType mDateType) {
        // maxValue keeps its default 0, so getMaximumLength depends on minValue alone.
        this.minValue = minValue;
        this.eDateType = mDateType;
    }
    
    /**
     * Constructor
     */
    public DistanceWheelAdapter(DateType mDateType) {
        // Both bounds stay 0, which gives a maximum length of 1.
        this.eDateType = mDateType;
    }
    
    /**
     * Default constructor
     */
    public DistanceWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public DistanceWheelAdapter(int minValue, int maxValue) {
        this(minValue,maxValue,null);
    }

    @Override
    public String getItem(int index) {
    	String result = null;
        // Indexes outside the count give null here, not the empty string that changDistance uses.
        if (index >= 0 && index < getItemsCount()) {
            // The wheel index maps straight into the distance array, so index 2 gives
            // "500-1500km".
            switch (eDateType) {
            case YEAR://里程

                result = changDistance(index);

                break;
            default:
                break;
            }
        }
        
        return result;
    }
    /**
     * YEAR is the only constant, so with a non-null type the default branches below are never
     * taken.
     */
    public enum DateType{
        YEAR,
    }

    @Override
    public int getItemsCount() {
        int count = 0;
        
        // The count is the array length, 4, so getItem accepts indexes 0 to 3.
        switch (eDateType) {
        case YEAR:
        	count = length;
            break;
        default:
            break;
        }
        return count;
    }

    @Override
    public int getMaximumLength() {
        // Width in characters of the widest bound. Min 0 and max 9 give 1; min -12 gives 3,
        // counting the minus sign.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
    
    /**
     * Indexes outside 0 to 3 yield an empty string, not null.
     */
    private String changDistance(int index){
    	String result = null;
    	// Each case returns the array entry at the same index, so for 0 to 3 this equals
    	// distance[index].
    	if(index>=0&&index<=3){
	    	switch (index) {
	    	case 0:
	    	    result= distance[0];
	    	    break;
	    	case 1:
	    	    result= distance[1];
	    	    break;
	    	case 2:
	    	    result= distance[2];
	    	    break;
	    	case 3:
	    	    result= distance[3];
	    	    break;
	
	    	}
    	}else{
    		result ="";
    	}
    	return result;
    }

}
