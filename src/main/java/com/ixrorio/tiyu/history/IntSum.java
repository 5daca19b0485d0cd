package com.ixrorio.tiyu.history;

import java.util.function.BinaryOperator;

/**
 * BinaryOperator that takes two integers and returns their
 * sum as an Integer.
 */
public final class IntSum implements BinaryOperator {

    private IntSum(){}

    public static final IntSum INT_SUM = new IntSum();

    /**
     * Overflow wraps: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE. Non-Integer arguments
     * throw ClassCastException.
     */
    @Override
    public final Object apply(Object x, Object y) {
        return ((Integer) x) + ((Integer) y);
    }
}
