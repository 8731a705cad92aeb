/*
 * Carries a bare native address of an opaque type, with no ownership flag or delete, so it never
 * frees what it points to. futureUse is ignored.
 */
package com.cynonex.swig;

public class SWIGTYPE_p_AAssetManager {
  private long swigCPtr;

  protected SWIGTYPE_p_AAssetManager(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_AAssetManager() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_AAssetManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
