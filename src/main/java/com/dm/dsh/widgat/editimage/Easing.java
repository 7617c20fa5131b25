package com.dm.dsh.widgat.editimage;

/**
 * An easing curve: the value at time t of a change from start by change over duration.
 */
public interface Easing {

    double easeIn(double time, double start, double change, double duration);

    double easeInOut(double time, double start, double change, double duration);

    double easeOut(double time, double start, double change, double duration);
}
