import java.lang.reflect.InvocationTargetException;

/**
 * Helper for desugared try-with-resources statements.
 */
public class $r8$twr$utility {

  /**
   * Calls close() on the specified resource. If closing fails, the primary
   * exception is re-thrown when there is one, otherwise the close exception.
   *
   * @param primaryException The (nullable) primary exception.
   * @param resource The resource to close.
   */
  public static void $closeResource(Throwable primaryException, Object resource) {
    try {
      try {
        if (resource instanceof AutoCloseable) {
          ((AutoCloseable) resource).close();
        } else {
          try {
            resource.getClass().getMethod("close").invoke(resource);
          } catch (NoSuchMethodException | SecurityException ex) {
            throw new AssertionError(resource.getClass() + " does not have a close() method.");
          } catch (IllegalAccessException | IllegalArgumentException | ExceptionInInitializerError ex) {
            throw new AssertionError("Fail to call close() on " + resource.getClass());
          } catch (InvocationTargetException ex) {
            throw ex.getCause();
          }
        }
      } catch (Throwable closeException) {
        if (primaryException == null) {
          throw closeException;
        }

        throw primaryException;
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
