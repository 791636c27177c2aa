/*
 * Linked list of string IDs whose overridden members each delegate straight to LinkedList, so it
 * behaves like a plain LinkedList<String>, including throwing on an out-of-range removeAt.
 */
package com.brivemex.sdk.api.common

import java.util.LinkedList

class ListIdDTO : LinkedList<String>(){
    override fun contains(element: String): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: String): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: String): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: String): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): String {
        return super.removeAt(index)
    }


}
