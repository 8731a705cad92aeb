/*
 * Wraps a native vector whose elements are IntegerArrayWrapper rows, holding its address and an
 * ownership flag. Every method forwards that address and this object to HompathModuleJNI. Native
 * memory is released only through delete(), which finalize() also calls, and only when the flag
 * says this object owns it.
 */
package com.cynonex.swig;

public class IntegerArray2D {
  private long swigCPtr;
  /**
   * True for objects made by the public constructors and false for views returned by
   * IntegerArray3D.get, whose delete() only forgets the address.
   */
  protected boolean swigCMemOwn;

  protected IntegerArray2D(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntegerArray2D obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared before the native delete and the address is zeroed after it, so any
    // second call does nothing, whether explicit or from finalize().
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HompathModuleJNI.delete_IntegerArray2D(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntegerArray2D() {
    this(HompathModuleJNI.new_IntegerArray2D__SWIG_0(), true);
  }

  public IntegerArray2D(long n) {
    this(HompathModuleJNI.new_IntegerArray2D__SWIG_1(n), true);
  }

  public void clear() {
    HompathModuleJNI.IntegerArray2D_clear(swigCPtr, this);
  }

  public void add(IntegerArrayWrapper x) {
    HompathModuleJNI.IntegerArray2D_add(swigCPtr, this, IntegerArrayWrapper.getCPtr(x), x);
  }

  public long size() {
    return HompathModuleJNI.IntegerArray2D_size(swigCPtr, this);
  }

  public long capacity() {
    return HompathModuleJNI.IntegerArray2D_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    HompathModuleJNI.IntegerArray2D_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return HompathModuleJNI.IntegerArray2D_isEmpty(swigCPtr, this);
  }

  public IntegerArrayWrapper get(int i) {
    // The row is wrapped with ownership false, so deleting the returned proxy drops its address
    // without freeing the row.
    return new IntegerArrayWrapper(HompathModuleJNI.IntegerArray2D_get(swigCPtr, this, i), false);
  }

  public void set(int i, IntegerArrayWrapper val) {
    HompathModuleJNI.IntegerArray2D_set(swigCPtr, this, i, IntegerArrayWrapper.getCPtr(val), val);
  }

}
