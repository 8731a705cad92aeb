/*
 * Wraps a native vector of int values behind an address and an ownership flag, forwarding each
 * call to HompathModuleJNI. Values cross the boundary directly, so get and set need no element
 * proxies; only the vector's own memory is freed, by delete() when owned.
 */
package com.cynonex.swig;

public class IntegerArrayWrapper {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected IntegerArrayWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null proxy to address 0, which lets callers such as IntegerArray2D.add pass null
   * without a NullPointerException on the Java side.
   */
  protected static long getCPtr(IntegerArrayWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HompathModuleJNI.delete_IntegerArrayWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntegerArrayWrapper() {
    this(HompathModuleJNI.new_IntegerArrayWrapper__SWIG_0(), true);
  }

  /**
   * n is forwarded as the long count for the __SWIG_1 constructor, and the new proxy owns the
   * result.
   */
  public IntegerArrayWrapper(long n) {
    this(HompathModuleJNI.new_IntegerArrayWrapper__SWIG_1(n), true);
  }

  public void clear() {
    HompathModuleJNI.IntegerArrayWrapper_clear(swigCPtr, this);
  }

  public void add(int x) {
    HompathModuleJNI.IntegerArrayWrapper_add(swigCPtr, this, x);
  }

  public long size() {
    return HompathModuleJNI.IntegerArrayWrapper_size(swigCPtr, this);
  }

  public long capacity() {
    return HompathModuleJNI.IntegerArrayWrapper_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    HompathModuleJNI.IntegerArrayWrapper_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return HompathModuleJNI.IntegerArrayWrapper_isEmpty(swigCPtr, this);
  }

  public int get(int i) {
    // Indices are Java ints; Java checks no range here, so any bound is enforced natively.
    return HompathModuleJNI.IntegerArrayWrapper_get(swigCPtr, this, i);
  }

  public void set(int i, int val) {
    HompathModuleJNI.IntegerArrayWrapper_set(swigCPtr, this, i, val);
  }

}
