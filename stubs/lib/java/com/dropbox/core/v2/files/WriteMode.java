// Stand-in for the Dropbox Core SDK (outside service, not here): what an upload does to an
// existing file.
package com.dropbox.core.v2.files;

public enum WriteMode {
  ADD, OVERWRITE
}
