/*
 * Singleton raw BinaryOperator that unboxes two Integer operands and returns their boxed int sum.
 */
package com.ixrorio.tiyu.service;

import java.util.function.BinaryOperator;

/**
 * Adds two {@link Integer} operands.
 */
public final class IntSumOperator implements BinaryOperator {

    public static final IntSumOperator INSTANCE = new IntSumOperator();

    private IntSumOperator() {}

    @Override
    public final Object apply(Object t1, Object t2) {
        // Non-Integer operands throw ClassCastException and null ones throw NullPointerException;
        // the sum wraps on overflow, for example Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
        return ((Integer) t1).intValue() + ((Integer) t2).intValue();
    }
}
