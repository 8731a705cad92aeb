// Stand-in for the Dropbox Core SDK (outside service, not here): a failed Dropbox call.
package com.dropbox.core;

public class DbxException extends Exception {
  public DbxException(String message) {
    super(message);
  }
}
