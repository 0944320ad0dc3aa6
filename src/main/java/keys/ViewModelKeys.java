package keys;

/**
 * The key under which Hilt keeps a view model: its fully qualified class name, as is.
 */
public final class ViewModelKeys {
  private ViewModelKeys() {}

  public static String keyFor(String viewModelClassName) {
    return viewModelClassName;
  }
}
