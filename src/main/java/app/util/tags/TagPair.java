/*
 * Pairs a tag, rejected at construction if null, with a value that may be null.
 */
package app.util.tags;

import logging.GamesLog;

public final class TagPair {

    public final String tag;

    public final String value;

    public TagPair(String tag, String value) {
        GamesLog.checkNotNull("tag", tag);
        this.tag = tag;
        this.value = value;
    }
}
