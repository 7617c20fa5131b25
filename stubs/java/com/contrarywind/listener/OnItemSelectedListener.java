package com.contrarywind.listener;

/**
 * Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind, not served by any
 * registry here): gets the wheel's index once a scroll has settled on it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
