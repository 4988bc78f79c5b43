import static org.junit.Assert.*;

import org.junit.Test;

public class CloseResourceTest {
  static Object thrown(Throwable primary, Object resource) {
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
    assertEquals("closed", thrown(null, (AutoCloseable) () -> {}));
    assertEquals(closing, thrown(null, new Object() { public void close() throws Exception { throw closing; } }));
    assertEquals(closing, thrown(null, (AutoCloseable) () -> { throw closing; }));
    assertEquals(primary, thrown(primary, (AutoCloseable) () -> { throw closing; }));
    assertTrue(thrown(null, new Object()) instanceof AssertionError);
  }
}
