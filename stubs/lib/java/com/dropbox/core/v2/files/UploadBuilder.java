// Stand-in for the Dropbox Core SDK (outside service, not here): an upload of one file into the
// stand-in's local folder.
package com.dropbox.core.v2.files;

import com.dropbox.core.DbxException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UploadBuilder {
  private final File file;
  private final String path;
  private WriteMode mode = WriteMode.ADD;

  UploadBuilder(File file, String path) {
    this.file = file;
    this.path = path;
  }

  public UploadBuilder withMode(WriteMode mode) {
    this.mode = mode;
    return this;
  }

  public FileMetadata uploadAndFinish(InputStream in) throws DbxException, IOException {
    if (file == null) {
      throw new DbxException("invalid_access_token");
    }
    if (mode != WriteMode.OVERWRITE && file.exists()) {
      // The Dropbox SDK reports an upload conflict as UploadErrorException, a DbxException
      // subclass, but this stub throws a plain DbxException.
      throw new DbxException("path/conflict/file/: " + path);
    }
    file.getParentFile().mkdirs();
    try (InputStream source = in) {
      Files.copy(source, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    return new FileMetadata(path.toLowerCase(), file.length());
  }
}
