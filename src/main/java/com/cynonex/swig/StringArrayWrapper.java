/*
 * Wraps a native string list behind the pointer in swigCPtr, forwarding each list operation to
 * HompathModuleJNI with that pointer. Both public constructors give an owning proxy. delete frees
 * the native list once and zeroes the pointer, and finalize calls delete if the caller did not.
 */
package com.cynonex.swig;

/** Proxy for a native list of strings; frees it only when swigCMemOwn is true. */
public class StringArrayWrapper {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StringArrayWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null proxy.
   */
  protected static long getCPtr(StringArrayWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HompathModuleJNI.delete_StringArrayWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringArrayWrapper() {
    this(HompathModuleJNI.new_StringArrayWrapper__SWIG_0(), true);
  }

  public StringArrayWrapper(long n) {
    this(HompathModuleJNI.new_StringArrayWrapper__SWIG_1(n), true);
  }

  public void clear() {
    HompathModuleJNI.StringArrayWrapper_clear(swigCPtr, this);
  }

  public void add(String x) {
    HompathModuleJNI.StringArrayWrapper_add(swigCPtr, this, x);
  }

  public long size() {
    return HompathModuleJNI.StringArrayWrapper_size(swigCPtr, this);
  }

  public long capacity() {
    return HompathModuleJNI.StringArrayWrapper_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    HompathModuleJNI.StringArrayWrapper_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return HompathModuleJNI.StringArrayWrapper_isEmpty(swigCPtr, this);
  }

  /**
   * The index is an int while size() returns a long, so a loop over the list casts the size down.
   */
  public String get(int i) {
    return HompathModuleJNI.StringArrayWrapper_get(swigCPtr, this, i);
  }

  public void set(int i, String val) {
    HompathModuleJNI.StringArrayWrapper_set(swigCPtr, this, i, val);
  }

}
