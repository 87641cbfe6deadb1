package com.zenvovan.constant;

/**
 * Build-wide settings.
 */
public class ProjectSettings {
    /**
     * The database key is derived from this; changing it makes an existing database unreadable.
     */
    public static final String databasePassphrase = "word-search-levels";
}
