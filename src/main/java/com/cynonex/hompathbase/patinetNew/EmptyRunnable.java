/*
 * A Runnable whose run does nothing; it only stores the patient reference.
 */
package com.cynonex.hompathbase.patinetNew;

class EmptyRunnable implements Runnable {
  final NewPatient patient;

  EmptyRunnable(NewPatient patient) {
    this.patient = patient;
  }
  
  @Override
  public void run() {}
}
