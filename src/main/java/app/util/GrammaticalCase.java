/*
 * Four grammatical case constants with no fields or behavior of their own.
 */
package app.util;

public enum GrammaticalCase {
    DATIV, AKKUSATIV, GENETIV, NOMINATIV
}
