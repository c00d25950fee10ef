/*
 * Keeps only the newest maxSize elements: with maxSize 3, adding d to [a, b, c] removes a, giving
 * [b, c, d].
 */
package com.valnoza.dmqtt.utils;

import java.util.LinkedList;

/** A list that keeps only its newest maxSize elements. */
public class BoundedLinkedList<E> extends LinkedList<E> {
    private final int maxSize;

    public BoundedLinkedList(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(E element) {
        if (size() == maxSize) {
            removeFirst();
        }
        return super.add(element);
    }
}
