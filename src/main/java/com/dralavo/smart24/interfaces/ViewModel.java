/*
 * Generic contract for objects that accept a data value of type T.
 */
package com.dralavo.smart24.interfaces;

public interface ViewModel<T> {

    public void setData(T data);
}
