package metadata;

/**
 * Marks the generated classes that describe one entry of the Hilt view model key set.
 */
public interface KeySetMetadata {
}
