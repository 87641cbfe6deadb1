/*
 * Provides the single encrypted Room database for topics and levels. getInstance and
 * getInstanceWithCallback build it lazily under double-checked locking, installing a SQLCipher
 * factory, allowing main-thread queries and falling back to destructive migration. When the file
 * is first created, or its tables are dropped by a migration, both tables are filled from the JSON
 * assets on a background thread. Start and end are reported through the static DatabaseCallback,
 * which getInstanceWithCallback must have set beforehand.
 */
package com.zenvovan.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zenvovan.constant.ProjectSettings;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.network.Logger;
import com.zenvovan.repository.dao.LevelDao;
import com.zenvovan.repository.dao.TopicDao;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

public abstract class GameDatabase extends RoomDatabase {

    // singleton pattern
    private static volatile GameDatabase instance;
    /**
     * Population runs here so the open callbacks return without waiting for asset parsing and
     * inserts.
     */
    private static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);
    /**
     * Shared by every build path; the last value passed to getInstanceWithCallback is the one
     * used.
     */
    private static DatabaseCallback callback;

    private static void insertInitialData(GameDatabase instance, List<Topic> topics, List<Level> levels) {
        // Both inserts share one transaction, so topics and levels are committed together or not
        // at all.
        instance.runInTransaction(() -> {
            Logger.debug("hop", "inserting data to database");
            instance.getTopicDao().insertAll(topics);
            instance.getLevelDao().insertAll(levels);
        });
    }

    public static boolean databaseExists(Context context) {
        // The name must match the one given to Room.databaseBuilder; the check looks only at the
        // file, not at whether population finished.
        File dbFile = context.getDatabasePath("magic_db");
        return dbFile.exists();
    }

    // main database instance
    public static GameDatabase getInstance(Context context) {
        // The volatile instance lets this unlocked check see a fully built database; the second
        // check inside the lock stops two threads from each building one.
        if (instance == null)
            synchronized (GameDatabase.class) {
                if (instance == null) {
                    Logger.debug("hop", "buildingDatabase");
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        return instance;
    }

    // builds the encrypted database and fills it from the bundled assets
    private static GameDatabase buildDatabase(Context context) {
        // The passphrase characters become the key bytes that SupportFactory hands to SQLCipher,
        // so the same passphrase is needed to reopen the file.
        byte[] databaseKey = SQLiteDatabase.getBytes(ProjectSettings.databasePassphrase.toCharArray());
        SupportFactory factory = new SupportFactory(databaseKey);
        RoomDatabase.Builder<GameDatabase> builder = Room.databaseBuilder(
                context,
                GameDatabase.class,
                "magic_db"
        );
        builder.allowMainThreadQueries();
        builder.addCallback(new RoomDatabase.Callback() {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                super.onCreate(db);

                Logger.debug("hop", "inside database onCreate");

                // onCreate runs on the thread that opens the database; moving the inserts to the
                // executor keeps that open quick, and it means onPopulateStart and onPopulateEnd
                // run off the main thread.
                databaseWriteExecutor.execute(() -> {

                    callback.onPopulateStart();
                    Logger.debug("hop", "started : " + System.currentTimeMillis());
                    // insertInitialData inserts topics before levels.
                    insertInitialData(getInstance(context), AssetLoader.loadTopics(), AssetLoader.loadLevels());
                    Logger.debug("hop", "ended   : " + System.currentTimeMillis());
                    Logger.debug("hop", "database created");
                    callback.onPopulateEnd();
                });
            }
            @Override
            public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
                super.onDestructiveMigration(db);
                // A destructive migration drops the tables and recreates them empty, so they are
                // refilled from the assets exactly as on first creation.
                databaseWriteExecutor.execute(() -> {
                    callback.onPopulateStart();
                    Logger.debug("hop", "started : " + System.currentTimeMillis());
                    insertInitialData(getInstance(context), AssetLoader.loadTopics(), AssetLoader.loadLevels());
                    Logger.debug("hop", "ended   : " + System.currentTimeMillis());
                    Logger.debug("hop", "database created");
                    callback.onPopulateEnd();
                });
            }
        });
        builder.openHelperFactory(factory);
        // With no migrations registered, a version change wipes the tables instead of failing.
        builder.fallbackToDestructiveMigration();
        return builder.build();
    }

    public static GameDatabase getInstanceWithCallback(Context context, DatabaseCallback c) {
        // Set before any build, so the population code, which reads this field, finds it.
        callback = c;
        if (instance == null)
            synchronized (GameDatabase.class) {
                if (instance == null)
                    instance = buildDatabase(context.getApplicationContext());
            }
        return instance;
    }

    // abstract methods
    public abstract TopicDao getTopicDao();
    public abstract LevelDao getLevelDao();

    public interface DatabaseCallback {
        void onPopulateStart();
        void onPopulateEnd();
    }
}
