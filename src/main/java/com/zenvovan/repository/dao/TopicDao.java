/*
 * Declares the bulk insert and the two topic reads that TopicDao_Impl runs against topics_table.
 */
package com.zenvovan.repository.dao;

import com.zenvovan.model.core.Topic;

import java.util.List;

public interface TopicDao {
    /**
     * TopicDao_Impl uses INSERT OR REPLACE, so conflicting rows are overwritten.
     */
    void insertAll(List<Topic> topics);

    /**
     * All topics in id order.
     */
    List<Topic> getAll();

    /**
     * Null when no topic has this id.
     */
    Topic getById(int id);
}
