package com.contrarywind.adapter;

/**
 * Stand-in for Android-PickerView's WheelAdapter (com.contrarywind, not served by any registry
 * here): the items a WheelView shows, in order. The wheel shows each item's toString().
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
