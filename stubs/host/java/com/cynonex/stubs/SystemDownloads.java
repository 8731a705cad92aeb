package com.cynonex.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Stand-in for the system's download service, which Robolectric's DownloadManager only records:
 * fetches an enqueued request's address into its destination, marks it successful and sends the
 * ACTION_DOWNLOAD_COMPLETE broadcast the app listens for.
 */
public class SystemDownloads {
  public static File complete(Context context, long id) throws IOException {
    DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
    File file = new File(request.getDestination().getPath());
    file.getParentFile().mkdirs();
    try (InputStream in = new URL(request.getUri().toString()).openStream()) {
      Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
    context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    return file;
  }
}
