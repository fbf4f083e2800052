package com.contrarywind.listener;

/** Stand-in for Android-PickerView's wheel (com.contrarywind), because no registry here serves it: called when the wheel settles on another item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
