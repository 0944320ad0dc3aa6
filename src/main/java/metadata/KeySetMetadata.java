package metadata;

/**
 * Marks the classes that give one entry of the Hilt view model key set.
 */
public interface KeySetMetadata {}
