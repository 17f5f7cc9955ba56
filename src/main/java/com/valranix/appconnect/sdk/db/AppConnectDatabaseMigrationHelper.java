/*
 * Moves an app's database files into the layout used for multiple instances, and hands encryption
 * changes to EncryptionMigrator. The constructor builds both migrators once, from the root data
 * directory, the instance id, the config, the encoder and the logger. The multi-instance step
 * copies the default database, its -shm file and its -wal file to a name prefixed by the instance
 * id. It skips everything when the instance's main file already exists and stops at the first copy
 * that fails.
 */
package com.valranix.appconnect.sdk.db;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.EncryptionMigrator;
import com.valranix.appconnect.sdk.internal.MultiInstanceMigrator;
import com.valranix.appconnect.sdk.util.Encoder;
import com.valranix.appconnect.sdk.util.FileOperationResult;
import com.valranix.appconnect.sdk.util.FileUtil;
import com.valranix.appconnect.sdk.util.Logger;

import java.io.File;
import java.util.Locale;

public final class AppConnectDatabaseMigrationHelper {

  /**
   * Each pattern takes the root data path first and then the database name; the order matches the
   * three files copied below, main file first.
   */
  public static final String[] databaseFilePatterns = {
      "%s/databases/%s", "%s/databases/%s-shm", "%s/databases/%s-wal"
  };
  public final MultiInstanceMigrator multiInstanceMigrator;
  public final EncryptionMigrator encryptionMigrator;

  public AppConnectDatabaseMigrationHelper(
      final ApplicationContextProvider applicationContextProvider,
      final AppConnectConfig config,
      final Encoder encoder,
      final Logger logger) {

    final File rootDataDirectory = applicationContextProvider.getRootDataDirectory();

    this.multiInstanceMigrator = new MultiInstanceMigrator(
        rootDataDirectory,
        config.getInstanceId(),
        logger);

    this.encryptionMigrator = new EncryptionMigrator(applicationContextProvider, config, encoder,
        logger
    );
  }

  /**
   * Copies the default database files to the instance-specific database name, unless the
   * instance database already exists.
   */
  public void applyMultipleInstanceMigrations() {
    MultiInstanceMigrator migrator = multiInstanceMigrator;
    // Locking on the migrator stops two concurrent calls on this helper from copying the same
    // files at once.
    synchronized (migrator) {
      File rootDataDirectory = migrator.rootDataDirectory;
      if (rootDataDirectory != null && rootDataDirectory.exists()) {
        String rootPath = migrator.rootDataDirectory.getPath();
        String instanceDatabaseName = migrator.instanceId + "AppConnect";
        String[] sourcePaths = buildDatabaseFilePaths(rootPath, "AppConnect");
        // For root /r and instance id abc, the targets are /r/databases/abcAppConnect and its -shm
        // and -wal siblings.
        String[] targetPaths = buildDatabaseFilePaths(rootPath, instanceDatabaseName);

        FileOperationResult result = null;
        int fileIndex;
        for (fileIndex = 0; fileIndex < 3; fileIndex++) {
          File sourceFile = new File(sourcePaths[fileIndex]);
          File targetFile = new File(targetPaths[fileIndex]);
          // Only the main file is checked, so an existing instance database ends the loop before
          // any copy is made.
          if (fileIndex == 0 && targetFile.exists()) {
            result = FileOperationResult.successful(
                "Migration for multiple instance not needed, files already exists. Skipping migration.");
            break;
          }
          result = FileUtil.copy(sourceFile, targetFile);
          if (!result.isSuccessful()) {
            break;
          }
        }
        // fileIndex reaches 3 only when all three copies succeeded; a skip or a failure breaks out
        // earlier and keeps its own result.
        if (fileIndex == 3) {
          result = FileOperationResult.successful("Multiple instance migration completed successfully");
        }

        if (result.isSuccessful()) {
          migrator.logger.debug(result.getMessage());
        } else {
          migrator.logger.error(result.getMessage());
        }
        return;
      }
      migrator.logger.error("Could not retrieve root data directory, skipping migration.");
    }
  }

  /**
   * Applies the database encryption migrations.
   */
  public void applyDatabaseEncryptionMigrations() {
    encryptionMigrator.migrate();
  }

  public static String[] buildDatabaseFilePaths(String rootPath, String databaseName) {
    // The array is sized for the three patterns, and Locale.US keeps the formatting independent of
    // the device locale.
    String[] result = new String[3];

    for (int i = 0; i < databaseFilePatterns.length; i++) {
      result[i] = String.format(Locale.US, databaseFilePatterns[i], rootPath, databaseName);
    }

    return result;
  }
}
