/*
 * Wraps a native vector of SingleRowMap elements behind an address and an ownership flag,
 * forwarding each call to HompathModuleJNI. Elements go in as map proxies and come out as
 * non-owning views, and delete() frees the vector only when this object owns it.
 */
package com.cynonex.swig;

public class MultipleRowVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MultipleRowVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MultipleRowVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After the first run swigCPtr is 0, so further calls, including the one from finalize(), skip
   * the native delete entirely.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HompathModuleJNI.delete_MultipleRowVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MultipleRowVector() {
    this(HompathModuleJNI.new_MultipleRowVector__SWIG_0(), true);
  }

  public MultipleRowVector(long n) {
    this(HompathModuleJNI.new_MultipleRowVector__SWIG_1(n), true);
  }

  public void clear() {
    HompathModuleJNI.MultipleRowVector_clear(swigCPtr, this);
  }

  public void add(SingleRowMap x) {
    // getCPtr turns a null map into address 0, and x itself is passed too so it stays reachable
    // during the call.
    HompathModuleJNI.MultipleRowVector_add(swigCPtr, this, SingleRowMap.getCPtr(x), x);
  }

  public long size() {
    return HompathModuleJNI.MultipleRowVector_size(swigCPtr, this);
  }

  public long capacity() {
    return HompathModuleJNI.MultipleRowVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    HompathModuleJNI.MultipleRowVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return HompathModuleJNI.MultipleRowVector_isEmpty(swigCPtr, this);
  }

  public SingleRowMap get(int i) {
    // Wrapped with ownership false, so the returned map's delete() leaves the element in place.
    return new SingleRowMap(HompathModuleJNI.MultipleRowVector_get(swigCPtr, this, i), false);
  }

  public void set(int i, SingleRowMap val) {
    HompathModuleJNI.MultipleRowVector_set(swigCPtr, this, i, SingleRowMap.getCPtr(val), val);
  }

}
