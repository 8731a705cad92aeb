/*
 * Walks the entries of a SingleRowMap on the native side, reading each key and value through
 * HompathModuleJNI. The iterator owns the native object it creates and frees it through delete, or
 * through finalize if the caller does not.
 */
package com.cynonex.swig;

/** Proxy for a native iterator over a SingleRowMap; frees it only when swigCMemOwn is true. */
public class SingleRowMapIterator {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SingleRowMapIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SingleRowMapIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HompathModuleJNI.delete_SingleRowMapIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SingleRowMapIterator(SingleRowMap map) {
    // The map proxy travels with its pointer, so the Java map stays reachable during the native
    // call that builds the iterator.
    this(HompathModuleJNI.new_SingleRowMapIterator(SingleRowMap.getCPtr(map), map), true);
  }

  public String getKey() {
    return HompathModuleJNI.SingleRowMapIterator_getKey(swigCPtr, this);
  }

  public String getValue() {
    return HompathModuleJNI.SingleRowMapIterator_getValue(swigCPtr, this);
  }

  public void next() {
    HompathModuleJNI.SingleRowMapIterator_next(swigCPtr, this);
  }

  public boolean hasNext() {
    return HompathModuleJNI.SingleRowMapIterator_hasNext(swigCPtr, this);
  }

}
