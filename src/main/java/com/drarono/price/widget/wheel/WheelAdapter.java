package com.drarono.price.widget.wheel;

/**
 * Items of a WheelView.
 */
public interface WheelAdapter {
	/**
	 * Text of the item at index.
	 */
	String getItem(int index);

	/**
	 * Number of items.
	 */
	int getItemsCount();

	/**
	 * Length in characters of the longest item, used to size the wheel when its width is free.
	 */
	int getMaximumLength();
}
