package keys;

/**
 * Keys of the Hilt view model key set. Hilt's factory looks a requested view model up by its fully
 * qualified class name, so a view model's key is that name as its key module provides it.
 */
public final class ViewModelKeys {
  private ViewModelKeys() {
  }

  public static String keyFor(String viewModelClassName) {
    return viewModelClassName;
  }
}
