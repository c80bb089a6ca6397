// Plays the web page: the stand-in tool's state comes from the arguments, then FtInfo is asked as
// a page's script would ask it.
//   java        sets the Java test domain
//   html=NAME   runs a test context holding an HTML domain implementation named NAME
//   tcref=D,... registers, under this process's parent id, a tcRef that supports the domains D
import com.rational.test.ft.bootstrap.Bootstrap;
import com.rational.test.ft.domain.html.HtmlTestDomainImplementation;
import com.rational.test.ft.sys.TestContext;

public class FtInfoPage
{
   public static void main(String[] args)
   {
      // Arguments apply in order and unknown ones are ignored; a later html= replaces an earlier
      // running context.
      for (String arg : args)
      {
         if (arg.equals("java"))
         {
            Bootstrap.setBootstrapDomain("Java");
         }
         else if (arg.startsWith("html="))
         {
            // "html=" is 5 characters, so "html=X" names the implementation "X".
            TestContext.setRunningTestContext(
               new TestContext(new HtmlTestDomainImplementation(arg.substring(5))));
         }
         else if (arg.startsWith("tcref="))
         {
            // "tcref=Html,Java" registers a reference that supports Html and Java.
            TestContext.setTcRef(TestContext.getParentProcessIdAsInteger(),
                                 new TestContext.Reference(arg.substring(6).split(",")));
         }
      }

      FtInfo applet = new FtInfo();
      applet.init();
      boolean bootstrapLoaded = applet.bootstrapLoaded();
      System.out.println("bootstrapLoaded: " + bootstrapLoaded);

      // The three domain queries run only when the bootstrap was found.
      if (bootstrapLoaded)
      {
         System.out.println("javaTestDomainLoaded: " + applet.javaTestDomainLoaded());
         System.out.println("htmlDomainLoaded: " + applet.htmlDomainLoaded());
         System.out.println("getHtmlDomainImplementationName: " + applet.getHtmlDomainImplementationName());
      }
   }
}
