/*
 * Checks what FtInfo reports about the testing tool by setting the stubbed tool's static state and
 * then calling the applet's query methods. Each test starts from freshState, which clears the
 * stubs' bootstrap domain, running test context and parent-process tcRef along with FtInfo's
 * static htmlDomain field. Tests that try several setups call freshState again in between, because
 * the cached value would otherwise carry over. The HTML-domain tests cover three sources: nothing
 * set, a running test context, and a tcRef registered under the parent process id.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rational.test.ft.bootstrap.Bootstrap;
import com.rational.test.ft.domain.html.HtmlTestDomainImplementation;
import com.rational.test.ft.sys.TestContext;

import java.lang.reflect.Field;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FtInfoTest
{
   private final FtInfo applet = new FtInfo();

   /**
    * May be null when the process has no visible parent; the stub's HashMap accepts a null key, so
    * registering and looking up a tcRef still pair up.
    */
   private final Integer ppid = TestContext.getParentProcessIdAsInteger();

   /** Empties FtInfo's never-cleared cache and the stand-in tool's state, as in a new page. */
   @BeforeEach
   void freshState() throws Exception
   {
      Field cache = FtInfo.class.getDeclaredField("htmlDomain");
      cache.setAccessible(true);
      // The field is static, hence the null target object.
      cache.set(null, null);
      Bootstrap.setBootstrapDomain(null);
      TestContext.setRunningTestContext(null);
      TestContext.setTcRef(ppid, null);
   }

   @Test
   void bootstrapIsFoundOnTheClassPath()
   {
      assertTrue(applet.bootstrapLoaded());
   }

   @Test
   void javaTestDomainIsLoadedOnceSet() throws Exception
   {
      assertFalse(applet.javaTestDomainLoaded());
      Bootstrap.setBootstrapDomain("Java");
      assertTrue(applet.javaTestDomainLoaded());

      Object withoutTheTool = appletWithoutTheTool();
      // The copy's class is not the FtInfo type seen here, so the call goes through reflection; a
      // thrown error would surface as InvocationTargetException and fail the test instead of
      // giving false.
      assertEquals(false, withoutTheTool.getClass().getMethod("javaTestDomainLoaded").invoke(withoutTheTool));
   }

   /** FtInfo as a page loads it when the tool's classes are not on the class path. */
   private static Object appletWithoutTheTool() throws Exception
   {
      byte[] bytes = FtInfo.class.getResourceAsStream("FtInfo.class").readAllBytes();
      ClassLoader loader = new ClassLoader(FtInfo.class.getClassLoader())
      {
         @Override
         protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
         {
            // Hiding the tool's packages makes the copy see a page where the tool is absent.
            if (name.startsWith("com.rational."))
            {
               throw new ClassNotFoundException(name);
            }
            if (!name.equals("FtInfo"))
            {
               return super.loadClass(name, resolve);
            }
            // Defining FtInfo here rather than delegating matters, since the parent would return
            // the already loaded class, which sees the stubs.
            return defineClass(name, bytes, 0, bytes.length);
         }
      };
      return loader.loadClass("FtInfo").getConstructor().newInstance();
   }

   @Test
   void nothingRunningMeansNoHtmlDomain()
   {
      assertFalse(applet.htmlDomainLoaded());
      assertEquals("Unknown", applet.getHtmlDomainImplementationName());
   }

   @Test
   void runningHtmlDomainGivesItsName() throws Exception
   {
      TestContext.setRunningTestContext(
         new TestContext("Java", new HtmlTestDomainImplementation("Internet Explorer")));
      assertTrue(applet.htmlDomainLoaded());
      assertEquals("Internet Explorer", applet.getHtmlDomainImplementationName());

      freshState();
      TestContext.setRunningTestContext(new TestContext(new HtmlTestDomainImplementation("")));
      assertEquals("Unknown", applet.getHtmlDomainImplementationName());
   }

   @Test
   void tcRefOfTheParentProcessIsTheFallback() throws Exception
   {
      TestContext.setTcRef(ppid, new TestContext.Reference("Html"));
      assertTrue(applet.htmlDomainLoaded());
      assertEquals("Netscape (Mozilla)", applet.getHtmlDomainImplementationName());

      freshState();
      // The running context holds no HTML implementation, so the name has to come from the tcRef.
      TestContext.setRunningTestContext(new TestContext("Java"));
      TestContext.setTcRef(ppid, new TestContext.Reference("Html"));
      assertEquals("Netscape (Mozilla)", applet.getHtmlDomainImplementationName());

      freshState();
      TestContext.setTcRef(ppid, new TestContext.Reference("Java"));
      // A tcRef supporting only Java still counts as loaded, yet gives no implementation name.
      assertTrue(applet.htmlDomainLoaded());
      assertEquals("Unknown", applet.getHtmlDomainImplementationName());
   }
}
