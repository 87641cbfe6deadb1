/*
 * Holds one puzzle level, as read from the JSON assets and stored by the database: its topic,
 * status, door, grid size and words. Words arrive as JSON text in wordsString. prepareList turns
 * that text into the words list, and resetWords clears the found flag on each word.
 */
package com.zenvovan.model.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zenvovan.model.extra.BaseEntity;

import java.lang.reflect.Type;
import java.util.List;

public class Level extends BaseEntity {

    private int id;
    private int topicId;
    private int statusId;
    private int doorNumber;
    private int verticalCellCount;
    private int horizontalCellCount;
    private boolean currentLevel;
    private String wordsString;

    // not stored in the database; parsed from wordsString
    private List<Word> words;

    /**
     * Columns are the horizontal cell count, so this returns the same value as
     * getHorizontalCellCount.
     */
    public int getColumnCount() {
        return horizontalCellCount;
    }

    public int getDoorNumber() {
        return doorNumber;
    }

    public int getHorizontalCellCount() {
        return horizontalCellCount;
    }

    public int getId() {
        return id;
    }

    /**
     * Rows come from verticalCellCount, the same value getVerticalCellCount returns.
     */
    public int getRowCount() {
        return verticalCellCount;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getVerticalCellCount() {
        return verticalCellCount;
    }

    public List<Word> getWords() {
        return words;
    }

    public String getWordsString() {
        return wordsString;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDoorNumber(int doorNumber) {
        this.doorNumber = doorNumber;
    }

    public void setHorizontalCellCount(int horizontalCellCount) {
        this.horizontalCellCount = horizontalCellCount;
    }

    public void setVerticalCellCount(int verticalCellCount) {
        this.verticalCellCount = verticalCellCount;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public boolean isCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(boolean currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }

    public void setWordsString(String wordsString) {
        this.wordsString = wordsString;
    }

    public void prepareList(Gson gson) {
        // The anonymous TypeToken subclass keeps the List<Word> element type, which Gson needs in
        // order to build Word objects rather than generic maps.
        Type wordListType = new TypeToken<List<Word>>(){}.getType();
        // Replaces any previous list; Gson returns null for a null wordsString, which leaves words
        // null.
        this.words = gson.fromJson(this.wordsString, wordListType);
    }

    public void resetWords() {
        // Needs words to be prepared first; the found flag is set back to false on each Word in
        // place, so every holder of this list sees the reset.
        for (Word word: words) {
            word.setFound(false);
        }
    }

    @Override
    public String toString() {
        return "Level{" +
                "id=" + id +
                ", topicId=" + topicId +
                ", statusId=" + statusId +
                ", doorNumber=" + doorNumber +
                ", verticalCellCount=" + verticalCellCount +
                ", horizontalCellCount=" + horizontalCellCount +
                ", currentLevel=" + currentLevel +
                ", words=" + words +
                ", wordsString='" + wordsString + '\'' +
                '}';
    }
}
