/*
 * Wraps a native vector of IntegerArray2D elements behind an address and an ownership flag,
 * forwarding each call to HompathModuleJNI. delete(), called explicitly or from finalize(), frees
 * the memory only when this object owns it, and a zeroed address makes later calls no-ops.
 */
package com.cynonex.swig;

public class IntegerArray3D {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected IntegerArray3D(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntegerArray3D obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * synchronized so that an explicit delete() and finalize() cannot both pass the nonzero check
   * and free the same address twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HompathModuleJNI.delete_IntegerArray3D(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntegerArray3D() {
    this(HompathModuleJNI.new_IntegerArray3D__SWIG_0(), true);
  }

  public IntegerArray3D(long n) {
    this(HompathModuleJNI.new_IntegerArray3D__SWIG_1(n), true);
  }

  public void clear() {
    HompathModuleJNI.IntegerArray3D_clear(swigCPtr, this);
  }

  public void add(IntegerArray2D x) {
    HompathModuleJNI.IntegerArray3D_add(swigCPtr, this, IntegerArray2D.getCPtr(x), x);
  }

  public long size() {
    return HompathModuleJNI.IntegerArray3D_size(swigCPtr, this);
  }

  public long capacity() {
    return HompathModuleJNI.IntegerArray3D_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    HompathModuleJNI.IntegerArray3D_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return HompathModuleJNI.IntegerArray3D_isEmpty(swigCPtr, this);
  }

  public IntegerArray2D get(int i) {
    // The result is a non-owning IntegerArray2D view, so calling delete() on it never frees memory
    // held by this container.
    return new IntegerArray2D(HompathModuleJNI.IntegerArray3D_get(swigCPtr, this, i), false);
  }

  public void set(int i, IntegerArray2D val) {
    HompathModuleJNI.IntegerArray3D_set(swigCPtr, this, i, IntegerArray2D.getCPtr(val), val);
  }

}
