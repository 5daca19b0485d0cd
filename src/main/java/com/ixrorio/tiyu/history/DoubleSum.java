package com.ixrorio.tiyu.history;

import java.util.function.BinaryOperator;

/**
 * BinaryOperator that takes two Doubles and returns their
 * sum as a Double.
 */
public final class DoubleSum implements BinaryOperator {

    private DoubleSum(){}

    public static final DoubleSum DOUBLE_SUM = new DoubleSum();


    /**
     * Null arguments throw NullPointerException on unboxing, and non-Double ones throw
     * ClassCastException.
     */
    @Override
    public final Object apply(Object x, Object y) {
        return ((Double) x) + ((Double) y);
    }
}
