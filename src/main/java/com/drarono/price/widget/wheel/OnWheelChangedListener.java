/*
 * A single callback that carries the wheel and the item indexes before and after the change.
 */
package com.drarono.price.widget.wheel;

/**
 * Told each time the current item of a WheelView changes, by scrolling or by setCurrentItem.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
