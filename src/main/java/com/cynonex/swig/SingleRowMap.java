/*
 * Wraps a native map through the raw pointer in swigCPtr; every accessor passes that pointer and
 * this proxy to HompathModuleJNI. Objects from the public constructors own their native map.
 * delete releases it at most once and zeroes the pointer, and finalize calls delete if the caller
 * did not.
 */
package com.cynonex.swig;

/** Proxy for a native string-to-string map (one row); frees it only when swigCMemOwn is true. */
public class SingleRowMap {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SingleRowMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null proxy maps to pointer 0 for native calls.
   */
  protected static long getCPtr(SingleRowMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before the native free, together with zeroing swigCPtr, keeps a second
        // delete from freeing the same native map.
        swigCMemOwn = false;
        HompathModuleJNI.delete_SingleRowMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SingleRowMap() {
    this(HompathModuleJNI.new_SingleRowMap__SWIG_0(), true);
  }

  public SingleRowMap(SingleRowMap other) {
    this(HompathModuleJNI.new_SingleRowMap__SWIG_1(SingleRowMap.getCPtr(other), other), true);
  }

  public String get(String key) {
    return HompathModuleJNI.SingleRowMap_get(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return HompathModuleJNI.SingleRowMap_has_key(swigCPtr, this, key);
  }

  public void del(String key) {
    HompathModuleJNI.SingleRowMap_del(swigCPtr, this, key);
  }

  public void clear() {
    HompathModuleJNI.SingleRowMap_clear(swigCPtr, this);
  }

  public boolean empty() {
    return HompathModuleJNI.SingleRowMap_empty(swigCPtr, this);
  }

  public long size() {
    return HompathModuleJNI.SingleRowMap_size(swigCPtr, this);
  }

  public void set(String key, String x) {
    HompathModuleJNI.SingleRowMap_set(swigCPtr, this, key, x);
  }

}
