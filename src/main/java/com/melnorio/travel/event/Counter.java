/*
 * Mutable holder for a single int count, starting at zero.
 */
package com.melnorio.travel.event;

public class Counter {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
