package com.dm.dsh.surface.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Gives a WheelView the items of a list, in list order.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }
}
