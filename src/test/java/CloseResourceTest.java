import static org.junit.Assert.*;

import org.junit.Test;

public class CloseResourceTest {
  static Object close(Throwable primary, Object resource) {
    try {
      $r8$twr$utility.$closeResource(primary, resource);
      return "closed";
    } catch (Throwable t) {
      return t;
    }
  }

  @Test
  public void closesAndRethrows() {
    Exception primary = new Exception(), closing = new Exception();
    AutoCloseable failing = () -> { throw closing; };
    assertEquals("closed", close(null, (AutoCloseable) () -> {}));
    assertEquals(closing, close(null, new Object() { public void close() throws Exception { throw closing; } }));
    assertEquals(closing, close(null, failing));
    assertEquals(primary, close(primary, failing));
    assertTrue(close(null, new Object()) instanceof AssertionError);
  }
}
