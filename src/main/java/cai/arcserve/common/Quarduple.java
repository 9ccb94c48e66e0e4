/*
 * Carries four objects as one value in public, mutable fields, with no type checks and no copying.
 */
package cai.arcserve.common;

/**
 * Four objects passed together, as Pair passes two.
 */
public class Quarduple
{
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public Quarduple(Object first, Object second, Object third, Object fourth)
    {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
