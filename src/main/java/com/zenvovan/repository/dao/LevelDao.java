/*
 * Declares the bulk insert and the two level reads that LevelDao_Impl runs against levels_table.
 */
package com.zenvovan.repository.dao;

import com.zenvovan.model.core.Level;

import java.util.List;

public interface LevelDao {
    /**
     * LevelDao_Impl uses INSERT OR REPLACE, so conflicting rows are overwritten.
     */
    void insertAll(List<Level> levels);

    /**
     * Null when no level has this id.
     */
    Level getById(int id);

    /**
     * The topic's levels in id order.
     */
    List<Level> getByTopic(int topicId);
}
