// Stand-in for the Dropbox Core SDK (outside service, not here): the account's files, kept in a
// local folder per access token under the system property "dropbox.folder" (default: the temp
// folder's "dropbox").
package com.dropbox.core.v2.files;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;

import java.io.File;

public class DbxUserFilesRequests {
  private final File root;

  public DbxUserFilesRequests(String accessToken) {
    String base = System.getProperty("dropbox.folder",
        new File(System.getProperty("java.io.tmpdir"), "dropbox").getPath());
    root = accessToken == null || accessToken.isEmpty() ? null : new File(base, accessToken);
  }

  private File file(String path) throws DbxException {
    if (root == null) {
      throw new DbxException("invalid_access_token");
    }
    return new File(root, path);
  }

  public UploadBuilder uploadBuilder(String path) {
    return new UploadBuilder(root == null ? null : new File(root, path), path);
  }

  public DbxDownloader<FileMetadata> download(String path, String rev) throws DbxException {
    File file = file(path);
    if (!file.isFile()) {
      throw new DbxException("path/not_found/: " + path);
    }
    return new DbxDownloader<>(new FileMetadata(path.toLowerCase(), file.length()), file);
  }
}
