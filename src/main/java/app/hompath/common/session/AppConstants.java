package app.hompath.common.session;

import app.session.FavoritesStore;

/**
 * Names shared by the backup jobs.
 */
public class AppConstants
{
    public static final String BACKUP_FILE_NAME = FavoritesStore.FILE_NAME;
}
