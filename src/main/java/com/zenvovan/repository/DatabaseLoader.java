/*
 * A lazily created singleton over GameDatabase. Topics come straight from the DAO. Levels have
 * prepareList called with one shared Gson before they are handed out, so callers never need their
 * own parser.
 */
package com.zenvovan.repository;

import android.content.Context;

import com.google.gson.Gson;

import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;

import java.util.List;

/**
 * Reads topics and levels from GameDatabase; every level it returns has its words parsed.
 */
public class DatabaseLoader {
    private static DatabaseLoader instance;

    private GameDatabase database;
    private Gson gson;

    private DatabaseLoader(Context context) {
        database = GameDatabase.getInstance(context);
        gson = new Gson();
    }

    public static DatabaseLoader getInstance(Context context) {
        // Only the first call's context is used; every later context is ignored.
        if (instance == null) instance = new DatabaseLoader(context);
        return instance;
    }

    public List<Topic> getTopics() {
        return database.getTopicDao().getAll();
    }

    public Topic getTopic(int id) {
        return database.getTopicDao().getById(id);
    }

    /**
     * Null when no level has this id, e.g. past the last level.
     */
    public Level getLevel(int id) {
        Level level = database.getLevelDao().getById(id);
        if (level != null) {
            level.prepareList(gson);
        }
        return level;
    }

    public List<Level> getLevelsByTopic(int topicId) {
        // Each level in the list is prepared before it is returned; a topic with no levels gives
        // an empty list.
        List<Level> levels = database.getLevelDao().getByTopic(topicId);
        for (Level level : levels) {
            level.prepareList(gson);
        }
        return levels;
    }
}
