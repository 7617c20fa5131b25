/*
 * Cubic easing curves that map elapsed time onto start through start + change over duration; each
 * returns start at time 0 and start + change at time equal to duration.
 */
package com.dm.dsh.widgat;

import com.dm.dsh.widgat.editimage.Easing;

public class Cubic implements Easing{
    @Override
    public double easeIn( double time, double start, double change, double duration ) {
        double  t = time;
        double  d = duration;
        double  c = change;
        double  b = start;
        return c*(t/=d)*t*t + b;
    }

    @Override
    public double easeInOut( double time, double start, double change, double duration ) {
        double  t = time;
        double  d = duration;
        double  c = change;
        double  b = start;
        // Time is scaled to 0..2. Example: time 1, duration 2, change 8 gives t=1, takes the
        // second branch, and returns 4, half the change at the midpoint.
        if ((t /= d/2) < 1) return c/2*t*t*t + b;
        return c/2*((t-=2)*t*t + 2) + b;
    }

    @Override
    public double easeOut( double time, double start, double change, double duration ) {
        double  t = time;
        double  d = duration;
        double  c = change;
        double  b = start;
        return c*((t=t/d-1)*t*t + 1) + b;
    }
}
