/*
 * Holds one topic as plain mutable fields with no logic of its own. TopicDao_Impl builds a fresh
 * instance through the setters for each row it reads from topics_table, and reads the getters to
 * bind each column when it inserts.
 */
package com.zenvovan.model.core;

import com.zenvovan.model.extra.BaseEntity;

/**
 * A topics_table row.
 */
public class Topic extends BaseEntity {

    private int id;
    private int themeId;
    private String name;
    private String punchLine;
    /**
     * Kept as a String, not an int, and stored as text; a null stays null in the table.
     */
    private String iconResId;
    /**
     * The three flags are stored as 1 or 0, and any nonzero column value reads back as true.
     */
    private boolean isUnlocked;
    private boolean isExpanded;
    private boolean isLetter;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPunchLine() {
        return punchLine;
    }

    public void setPunchLine(String punchLine) {
        this.punchLine = punchLine;
    }

    public String getIconResId() {
        return iconResId;
    }

    public void setIconResId(String iconResId) {
        this.iconResId = iconResId;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public void setUnlocked(boolean unlocked) {
        isUnlocked = unlocked;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isLetter() {
        return isLetter;
    }

    public void setLetter(boolean letter) {
        isLetter = letter;
    }
}
