// Stand-in for the Dropbox Core SDK (outside service, not here): the client's identity.
package com.dropbox.core;

public class DbxRequestConfig {
  final String clientIdentifier;
  final String userLocale;

  public DbxRequestConfig(String clientIdentifier, String userLocale) {
    this.clientIdentifier = clientIdentifier;
    this.userLocale = userLocale;
  }
}
