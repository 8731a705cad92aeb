// Stand-in for the Dropbox Core SDK (outside service, not here): a client of the account that the
// access token names; its files live in a local folder (see DbxUserFilesRequests).
package com.dropbox.core.v2;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.files.DbxUserFilesRequests;

public class DbxClientV2 {
  private final DbxUserFilesRequests files;

  public DbxClientV2(DbxRequestConfig config, String accessToken) {
    files = new DbxUserFilesRequests(accessToken);
  }

  public DbxUserFilesRequests files() {
    return files;
  }
}
