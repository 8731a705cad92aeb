// Stand-in for the Dropbox Core SDK (outside service, not here): a stored file's path and size.
package com.dropbox.core.v2.files;

public class FileMetadata {
  final String pathLower;
  final long size;

  FileMetadata(String pathLower, long size) {
    this.pathLower = pathLower;
    this.size = size;
  }

  public String getPathLower() {
    return pathLower;
  }

  public long getSize() {
    return size;
  }
}
